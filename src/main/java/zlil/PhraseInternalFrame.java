/*
 * Shows one jMusic Phrase in a Swing internal frame and edits it through menu actions that
 * transpose, stretch, cut, paste, re-rhythm, harmonize, play, notate and save it. initComponents
 * binds each menu item to an @Action method of this instance by name through the application's
 * ActionMap, so the keys used there must match the method names. Most edits either change MyPhrase
 * in place through jMusic's Mod or replace it with a newly built phrase, then call SetBeatSpinners
 * so the from/to selection spinners cannot go past the new length. Frames share state through
 * static fields here and through ZlilApp's CopyPhrase clipboard and Current_Score.
 */
package zlil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import jm.gui.sketch.SketchScore;
import jm.music.data.Note;
import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Rest;
import jm.music.data.Score;
import jm.music.tools.Mod;
import jm.util.View;
import jm.util.Write;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * This class represents frame with phrase being used in the application
 *
 * When on screen each phrase has 3 panels:
 * -First panel is where the functions and options of a this phrase are supported.
 * -Second panel is where the notes of the phrase are drawn.
 * -The third panel contains information about the current status of this frame.
 * 
 *
 */
public class PhraseInternalFrame
extends JInternalFrame implements InternalFrameListener
{

    static final int MAXPHRASES=70;
    /**
     * Counts frames built by either constructor, and this class never lowers it; it gives each
     * frame its number in the default title and its cascade position.
     */
    static int openFrameCount = 0;
    /**
     * Cascade step in pixels: frame n is placed at (30·n, 20·n + 100), so the third frame lands at
     * (90, 160).
     */
    static final int xOffset = 30, yOffset = 20;
    public static PhraseInternalFrame[] ActivePhrases;
    /**
     * Set to whichever frame was last activated, by internalFrameActivated; nothing in this class
     * clears it when that frame closes.
     */
    public static PhraseInternalFrame ActivePhrase;
    /**
     * Frames currently open: raised by both constructors and lowered in internalFrameClosed, which
     * runs only for frames registered as their own listener, as CreateNewPhraseFrame_ does.
     */
    public static int activeFrameCount;
    private JMenuItem AccentItem;
    private JMenuItem BeatNumbeItem;
    private JMenuItem BorrowRythmItem;
    private JMenuItem ChangeTitleItem;
    private JMenuItem ChooseInstMenuItem;
    private JMenuItem CloseItem;
    private JMenuItem CopyItem;
    private JMenuItem CurrentRythmItem;
    private JMenuItem CyclicRythmPatternItem;
    private JMenu DefinitionsMenu;
    private JMenu DynamicsMenu;
    private JMenu EditMenu;
    private JMenuItem ElongateMenu;
    private JMenuItem EmptyItem;
    private JLabel ErrorLabel;
    private JMenuItem FadeInItem;
    private JMenuItem FadeOutItem;
    private JMenu GuiMenu;
    private JMenuItem NewItem;
    private JMenuItem NormilizeItem;
    private JMenuItem OpenMenu;
    private JMenu OperationsMenu;
    private JMenuItem PalindromeMenu;
    private JMenuItem PasteItem;
    private JMenu PharseMenu;
    private JMenuItem PlayMenu;
    private JSpinner QuantSpinner;
    private JMenuItem QuantizeItem;
    private JSpinner RandomSpinner;
    private JMenuItem RandomizeItem;
    private JMenuItem RepeatItem;
    private JMenuItem RetrogradeItem;
    private JMenuItem ReverseMenu;
    private JMenu RythmMenu;
    private JMenuItem SaveMenu;
    private JMenuItem ScaleItem;
    private JMenuItem ShakeItem;
    private JMenuItem ShuffleItem;
    /**
     * Shows short confirmations after the copy, cut and accent actions.
     */
    private JLabel StatusLabel;
    private JPanel StatusPanel;
    /**
     * Second tab; DrawPhrase hands it the frame's Graphics to paint with.
     */
    private JPanel StavePanel;
    /**
     * Stretch factor read by Elongate_.
     */
    private JSpinner TempoSpinner;
    private JMenuItem TransposeMenu;
    /**
     * Step count read by both Transpose_ and ModalTranspose.
     */
    private JSpinner TranspositionSpinner;
    /**
     * Selection start beat for CopyToClipBoard and CutSelection; the selection is used only when
     * toSpinner holds a larger value.
     */
    private JSpinner fromSpinner;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenu jMenu4;
    private JMenu jMenu5;
    private JMenu jMenu6;
    private JMenu jMenu7;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem10;
    private JMenuItem jMenuItem11;
    private JMenuItem jMenuItem12;
    private JMenuItem jMenuItem13;
    private JMenuItem jMenuItem14;
    private JMenuItem jMenuItem15;
    private JMenuItem jMenuItem16;
    private JMenuItem jMenuItem17;
    private JMenuItem jMenuItem18;
    private JMenuItem jMenuItem19;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem20;
    private JMenuItem jMenuItem21;
    private JMenuItem jMenuItem22;
    private JMenuItem jMenuItem23;
    private JMenuItem jMenuItem24;
    private JMenuItem jMenuItem25;
    private JMenuItem jMenuItem26;
    private JMenuItem jMenuItem27;
    private JMenuItem jMenuItem28;
    private JMenuItem jMenuItem29;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem30;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTabbedPane jTabbedPane1;
    private JSpinner toSpinner;
    ///// jm.music reperesentation of the music:
    public Phrase MyPhrase;
    ////scales and modes of this phrase
    public int[] CurrentScale;
    //// array of rythmic dutation to serve as rythm for the phrase:
    public double[] CurrentRythm;
    //// midi instrument of this phrase
    public int Inst;

    /**
     * Octave count returned by ZlilDialogs.showOctaveDialog after a scale is picked in ShowScales;
     * ModalTranspose passes it with CurrentScale to ArrayFunc.TransposeModal.
     */
    public int OctaveNumber;
    public int[] Mesure;



    /** This is the default constructor */
    public PhraseInternalFrame()
    {
        // Pre-increment, so the first frame is titled "Phrase #1" and openFrameCount already holds
        // this frame's number when setBounds uses it. initComponents ends with pack(), so
        // setBounds has to come after it or the 500×200 size would be replaced by the packed size.
        super("Phrase #" + (++openFrameCount),  true, //resizable
                        true, //closable
                        true, //maximizable
                        true);//iconifiable
	//...Create the GUI and put it in the window...
        initComponents();
        //...Then set the window size...
        setBounds(xOffset*openFrameCount, yOffset*openFrameCount+100,
                                  500, 200);
        // Balanced by internalFrameClosed only if this frame is later registered as its own
        // listener.
        activeFrameCount++;
	// Starts with an empty phrase so menu actions have something to work on before setPhrase or an
	// edit replaces it.
	this.MyPhrase=new Phrase();
    }

    /**
     * Same steps as the no-argument constructor, but also gives the phrase and the frame a title:
     * a null or empty argument opens an input dialog, and its answer is used as given.
     */
    public PhraseInternalFrame(String title) {
        super("Phrase #" + (++openFrameCount),
              true, //resizable
              true, //closable
              true, //maximizable
              true);//iconifiable
         //...Create the GUI and put it in the window...
         initComponents();
         //...Then set the window size...
         setBounds(xOffset * openFrameCount, yOffset * openFrameCount + 100,
                   500, 200);
         activeFrameCount++;
         this.MyPhrase = new Phrase();
         // If that dialog is cancelled, title stays null and both setTitle calls below receive
         // null.
         if (title==null||title.length()==0)
         title = JOptionPane.showInputDialog("Title for new phrase:");
         this.MyPhrase.setTitle(title);
         setTitle(title);
     }

    /**
     * Builds a frame around an existing phrase and adds it to the desktop pane. The frame listens
     * to its own events, so activation updates ActivePhrase and closing lowers activeFrameCount,
     * while DISPOSE_ON_CLOSE releases it when closed. The default constructor's empty phrase is
     * dropped by setPhrase and its "Phrase #n" title by setTitle, but openFrameCount still rises.
     */
    public static PhraseInternalFrame CreateNewPhraseFrame_(
									Phrase p,
									JDesktopPane d)
    {
		PhraseInternalFrame frame=new PhraseInternalFrame();
		frame.setDefaultCloseOperation(
			PhraseInternalFrame.DISPOSE_ON_CLOSE);
		// Without this registration internalFrameActivated and internalFrameClosed never run for
		// the frame.
		frame.addInternalFrameListener(frame);
        frame.setPhrase(p);
        frame.setTitle(p.getTitle());
		d.add(frame);

        // The frame is returned so the caller can show or select it.
        return frame;
    }

    public void setWaveCanvas()
    {
    }

    public void internalFrameClosed(InternalFrameEvent e)
    {
        // Lowers the open-frame count once the frame has closed; it fires only for frames
        // registered as listener.
        PhraseInternalFrame.activeFrameCount--;
    }

    public void internalFrameActivated(InternalFrameEvent e)
    {
        // Records this as the most recently activated phrase frame.
        PhraseInternalFrame.ActivePhrase=this;
		// Ensures a phrase exists, since setPhrase may have stored null.
		if(MyPhrase==null)this.MyPhrase=new Phrase();
    }

    public void internalFrameDeactivated(InternalFrameEvent e)
    {
    }

    public void internalFrameClosing(InternalFrameEvent e)
    {
    }

    public void internalFrameOpened(InternalFrameEvent e){}

    public void internalFrameIconified(InternalFrameEvent e) {}

    public void internalFrameDeiconified(InternalFrameEvent e){}
  

    /** 
     * Builds the components, layouts and menus of this frame.
     */
     private void initComponents()
     {
         StatusPanel = new JPanel();
         StatusLabel = new JLabel();
         ErrorLabel = new JLabel();
         jTabbedPane1 = new JTabbedPane();
         jPanel1 = new JPanel();
         jLabel1 = new JLabel();
         TranspositionSpinner = new JSpinner();
         jLabel2 = new JLabel();
         TempoSpinner = new JSpinner();
         jLabel3 = new JLabel();
         RandomSpinner = new JSpinner();
         jLabel4 = new JLabel();
         QuantSpinner = new JSpinner();
         jPanel2 = new JPanel();
         jLabel5 = new JLabel();
         fromSpinner = new JSpinner();
         jLabel6 = new JLabel();
         toSpinner = new JSpinner();
         jLabel7 = new JLabel();
         StavePanel = new JPanel();
         jButton1 = new JButton();
         jMenuBar1 = new JMenuBar();
         PharseMenu = new JMenu();
         NewItem = new JMenuItem();
         OpenMenu = new JMenuItem();
         SaveMenu = new JMenuItem();
         jMenuItem23 = new JMenuItem();
         PlayMenu = new JMenuItem();
         CloseItem = new JMenuItem();
         jMenu2 = new JMenu();
         jMenuItem1 = new JMenuItem();
         jMenuItem2 = new JMenuItem();
         jMenuItem6 = new JMenuItem();
         DefinitionsMenu = new JMenu();
         ScaleItem = new JMenuItem();
         ChooseInstMenuItem = new JMenuItem();
         ChangeTitleItem = new JMenuItem();
         jMenuItem16 = new JMenuItem();
         jMenuItem17 = new JMenuItem();
         RythmMenu = new JMenu();
         BorrowRythmItem = new JMenuItem();
         CyclicRythmPatternItem = new JMenuItem();
         CurrentRythmItem = new JMenuItem();
         jMenuItem28 = new JMenuItem();
         EditMenu = new JMenu();
         CopyItem = new JMenuItem();
         jMenu6 = new JMenu();
         jMenuItem18 = new JMenuItem();
         jMenuItem25 = new JMenuItem();
         jMenu4 = new JMenu();
         PasteItem = new JMenuItem();
         jMenuItem7 = new JMenuItem();
         jMenuItem11 = new JMenuItem();
         jMenu5 = new JMenu();
         jMenuItem20 = new JMenuItem();
         jMenuItem12 = new JMenuItem();
         jMenuItem21 = new JMenuItem();
         jMenuItem22 = new JMenuItem();
         OperationsMenu = new JMenu();
         ElongateMenu = new JMenuItem();
         TransposeMenu = new JMenuItem();
         jMenuItem4 = new JMenuItem();
         NormilizeItem = new JMenuItem();
         QuantizeItem = new JMenuItem();
         RetrogradeItem = new JMenuItem();
         ReverseMenu = new JMenuItem();
         PalindromeMenu = new JMenuItem();
         RepeatItem = new JMenuItem();
         ShuffleItem = new JMenuItem();
         ShakeItem = new JMenuItem();
         RandomizeItem = new JMenuItem();
         EmptyItem = new JMenuItem();
         jMenuItem19 = new JMenuItem();
         jMenu3 = new JMenu();
         jMenuItem3 = new JMenuItem();
         jMenuItem13 = new JMenuItem();
         jMenuItem14 = new JMenuItem();
         jMenuItem15 = new JMenuItem();
         jMenuItem29 = new JMenuItem();
         jMenu7 = new JMenu();
         jMenuItem24 = new JMenuItem();
         jMenuItem30 = new JMenuItem();
         DynamicsMenu = new JMenu();
         FadeInItem = new JMenuItem();
         FadeOutItem = new JMenuItem();
         AccentItem = new JMenuItem();
         jMenuItem5 = new JMenuItem();
         GuiMenu = new JMenu();
         jMenuItem8 = new JMenuItem();
         jMenuItem9 = new JMenuItem();
         jMenuItem10 = new JMenuItem();
         jMenu1 = new JMenu();
         BeatNumbeItem = new JMenuItem();
         jMenuItem26 = new JMenuItem();
         jMenuItem27 = new JMenuItem();

         setName("Form"); // NOI18N

         StatusPanel.setBorder(BorderFactory.createTitledBorder(""));
         StatusPanel.setName("StatusPanel"); // NOI18N

         // Looks up this class's resource map through the ZlilApp application instance; every
         // text, colour and font below is read from it by key, such as "StatusLabel.text", so
         // those keys must be present there.
         ResourceMap resourceMap = Application.getInstance(ZlilApp.class).getContext().getResourceMap(PhraseInternalFrame.class);
         StatusLabel.setForeground(resourceMap.getColor("StatusLabel.foreground")); // NOI18N
         StatusLabel.setText(resourceMap.getString("StatusLabel.text")); // NOI18N
         StatusLabel.setName("StatusLabel"); // NOI18N

         ErrorLabel.setFont(resourceMap.getFont("ErrorLabel.font")); // NOI18N
         ErrorLabel.setForeground(resourceMap.getColor("ErrorLabel.foreground")); // NOI18N
         ErrorLabel.setText(resourceMap.getString("ErrorLabel.text")); // NOI18N
         ErrorLabel.setName("ErrorLabel"); // NOI18N

         GroupLayout StatusPanelLayout = new GroupLayout(StatusPanel);
         StatusPanel.setLayout(StatusPanelLayout);
         // Status label 176 px wide on the left, error label 126 px wide on the right with an 18
         // px margin, and a stretchable gap preferring 236 px between them that takes up extra
         // width.
         StatusPanelLayout.setHorizontalGroup(
             StatusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(StatusPanelLayout.createSequentialGroup()
                 .addComponent(StatusLabel, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 236, Short.MAX_VALUE)
                 .addComponent(ErrorLabel, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                 .addGap(18, 18, 18))
         );
         // Both labels share one row, preferring 25 px of height and free to grow.
         StatusPanelLayout.setVerticalGroup(
             StatusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addComponent(StatusLabel, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
             .addComponent(ErrorLabel, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
         );

         // Tabs sit on the right edge, leaving the full width for controls and the stave.
         jTabbedPane1.setTabPlacement(JTabbedPane.RIGHT);
         jTabbedPane1.setName("jTabbedPane1"); // NOI18N

         jPanel1.setName("jPanel1"); // NOI18N

         jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
         jLabel1.setName("jLabel1"); // NOI18N

         // Integer model from -24 to 24 in steps of 1, so Transpose_ and ModalTranspose can cast
         // its value straight to Integer; read as semitones, ±24 is two octaves.
         TranspositionSpinner.setModel(new SpinnerNumberModel(0, -24, 24, 1));
         TranspositionSpinner.setName("TranspositionSpinner"); // NOI18N

         jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
         jLabel2.setName("jLabel2"); // NOI18N

         // Float model from 0.1 to 3.0, starting at 1.0, in steps of 0.1; Elongate_ uses it as the
         // stretch factor, so 1.0 leaves lengths unchanged and 2.0 doubles them.
         TempoSpinner.setModel(new SpinnerNumberModel(Float.valueOf(1.0f), Float.valueOf(0.1f), Float.valueOf(3.0f), Float.valueOf(0.1f)));
         TempoSpinner.setToolTipText(resourceMap.getString("TempoSpinner.toolTipText")); // NOI18N
         TempoSpinner.setName("TempoSpinner"); // NOI18N

         jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
         jLabel3.setName("jLabel3"); // NOI18N

         // Integer model with no lower bound (null minimum), upper bound 50 and step 1; Randomize
         // casts the value to Integer and passes it to Mod.randomize.
         RandomSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0), null, Integer.valueOf(50), Integer.valueOf(1)));
         RandomSpinner.setName("RandomSpinner"); // NOI18N

         jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
         jLabel4.setName("jLabel4"); // NOI18N

         // Float model from 0 to 3 in steps of 0.05, read by Quantise_ through Number.doubleValue.
         QuantSpinner.setModel(new SpinnerNumberModel(Float.valueOf(0.0f), Float.valueOf(0.0f), Float.valueOf(3.0f), Float.valueOf(0.05f)));
         QuantSpinner.setName("QuantSpinner"); // NOI18N

         jPanel2.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, resourceMap.getColor("jPanel2.border.matteColor"))); // NOI18N
         jPanel2.setName("jPanel2"); // NOI18N

         jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
         jLabel5.setName("jLabel5"); // NOI18N

         // Double model starting at 0 with minimum 0 and, until SetBeatSpinners runs, no maximum;
         // it steps by 0.125 beat. CopyToClipBoard and CutSelection cast its value to Double,
         // which matches this model.
         fromSpinner.setModel(new SpinnerNumberModel(Double.valueOf(0.0d), Double.valueOf(0.0d), null, Double.valueOf(0.125d)));
         fromSpinner.setName("fromSpinner"); // NOI18N

         jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
         jLabel6.setName("jLabel6"); // NOI18N

         // Same model as fromSpinner; this is the end beat of the selection.
         toSpinner.setModel(new SpinnerNumberModel(Double.valueOf(0.0d), Double.valueOf(0.0d), null, Double.valueOf(0.125d)));
         toSpinner.setName("toSpinner"); // NOI18N

         jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
         jLabel7.setName("jLabel7"); // NOI18N

         // The from and to spinners sit side by side under jLabel7, each with its label above it.
         GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
         jPanel2.setLayout(jPanel2Layout);
         jPanel2Layout.setHorizontalGroup(
             jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(jPanel2Layout.createSequentialGroup()
                 .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addGroup(jPanel2Layout.createSequentialGroup()
                         .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addComponent(jLabel5)
                             .addComponent(fromSpinner, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                         .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                         .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addComponent(toSpinner, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                             .addComponent(jLabel6)))
                     .addComponent(jLabel7))
                 .addContainerGap())
         );
         jPanel2Layout.setVerticalGroup(
             jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(jPanel2Layout.createSequentialGroup()
                 .addComponent(jLabel7)
                 .addGap(18, 18, 18)
                 .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addGroup(jPanel2Layout.createSequentialGroup()
                         .addComponent(jLabel6)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                         .addComponent(toSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                     .addGroup(jPanel2Layout.createSequentialGroup()
                         .addComponent(jLabel5)
                         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                         .addComponent(fromSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                 .addContainerGap(28, Short.MAX_VALUE))
         );

         // First tab: transposition and quantise spinners on the first row, tempo and random on
         // the second, with the selection box jPanel2 to their right.
         GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
         jPanel1.setLayout(jPanel1Layout);
         jPanel1Layout.setHorizontalGroup(
             jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(jPanel1Layout.createSequentialGroup()
                 .addContainerGap()
                 .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addGroup(jPanel1Layout.createSequentialGroup()
                         .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addComponent(jLabel1)
                             .addComponent(TranspositionSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                         .addGap(54, 54, 54)
                         .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                             .addComponent(QuantSpinner)
                             .addComponent(jLabel4)))
                     .addComponent(jLabel2)
                     .addComponent(TempoSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addGroup(jPanel1Layout.createSequentialGroup()
                         .addGap(157, 157, 157)
                         .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                             .addComponent(RandomSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                 .addGap(18, 18, 18)
                 .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                 .addGap(25, 25, 25))
         );
         jPanel1Layout.setVerticalGroup(
             jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(jPanel1Layout.createSequentialGroup()
                 .addContainerGap()
                 .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addGroup(jPanel1Layout.createSequentialGroup()
                         .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addGroup(jPanel1Layout.createSequentialGroup()
                                 .addComponent(jLabel1)
                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                 .addComponent(TranspositionSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                             .addGroup(jPanel1Layout.createSequentialGroup()
                                 .addComponent(jLabel4)
                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                 .addComponent(QuantSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                         .addGap(18, 18, 18)
                         .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                             .addGroup(jPanel1Layout.createSequentialGroup()
                                 .addComponent(jLabel3)
                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                 .addComponent(RandomSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                             .addGroup(jPanel1Layout.createSequentialGroup()
                                 .addComponent(jLabel2)
                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                 .addComponent(TempoSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                 .addContainerGap(25, Short.MAX_VALUE))
         );

         // Tab titles also come from the resource map.
         jTabbedPane1.addTab(resourceMap.getString("jPanel1.TabConstraints.tabTitle"), jPanel1); // NOI18N

         StavePanel.setName("StavePanel"); // NOI18N

         GroupLayout StavePanelLayout = new GroupLayout(StavePanel);
         StavePanel.setLayout(StavePanelLayout);
         // The stave tab has no child components, only an empty area preferring 465 × 138 px that
         // grows with the frame.
         StavePanelLayout.setHorizontalGroup(
             StavePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGap(0, 465, Short.MAX_VALUE)
         );
         StavePanelLayout.setVerticalGroup(
             StavePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGap(0, 138, Short.MAX_VALUE)
         );

         jTabbedPane1.addTab(resourceMap.getString("StavePanel.TabConstraints.tabTitle"), StavePanel); // NOI18N

         // Maps each @Action method of this instance to a Swing Action keyed by its method name;
         // every actionMap.get below must use one of those names exactly, e.g. "DrawPhrase" runs
         // DrawPhrase().
         ActionMap actionMap = Application.getInstance(ZlilApp.class).getContext().getActionMap(PhraseInternalFrame.class, this);
         jButton1.setAction(actionMap.get("DrawPhrase")); // NOI18N
         jButton1.setName("jButton1"); // NOI18N
         // The third tab is just this button, titled "tab3", which draws the phrase when pressed.
         jTabbedPane1.addTab("tab3", jButton1);

         jMenuBar1.setName("jMenuBar1"); // NOI18N

         PharseMenu.setText(resourceMap.getString("PharseMenu.text")); // NOI18N
         PharseMenu.setName("PharseMenu"); // NOI18N

         // setText after setAction replaces the text taken from the action with the resource
         // string for this item; the same order is used for every item below.
         NewItem.setAction(actionMap.get("CreateRestPhrase")); // NOI18N
         NewItem.setText(resourceMap.getString("NewItem.text")); // NOI18N
         NewItem.setToolTipText(resourceMap.getString("NewItem.toolTipText")); // NOI18N
         NewItem.setName("NewItem"); // NOI18N
         PharseMenu.add(NewItem);

         OpenMenu.setAction(actionMap.get("Open")); // NOI18N
         OpenMenu.setText(resourceMap.getString("OpenMenu.text")); // NOI18N
         OpenMenu.setName("OpenMenu"); // NOI18N
         PharseMenu.add(OpenMenu);

         SaveMenu.setAction(actionMap.get("SavePhrase")); // NOI18N
         SaveMenu.setText(resourceMap.getString("SaveMenu.text")); // NOI18N
         SaveMenu.setName("SaveMenu"); // NOI18N
         PharseMenu.add(SaveMenu);

         jMenuItem23.setAction(actionMap.get("SaveAsAudioFile")); // NOI18N
         jMenuItem23.setText(resourceMap.getString("jMenuItem23.text")); // NOI18N
         jMenuItem23.setName("jMenuItem23"); // NOI18N
         PharseMenu.add(jMenuItem23);

         PlayMenu.setAction(actionMap.get("Play")); // NOI18N
         PlayMenu.setText(resourceMap.getString("PlayMenu.text")); // NOI18N
         PlayMenu.setName("PlayMenu"); // NOI18N
         PharseMenu.add(PlayMenu);

         CloseItem.setAction(actionMap.get("ClosePhraseFrame")); // NOI18N
         CloseItem.setText(resourceMap.getString("CloseItem.text")); // NOI18N
         CloseItem.setName("CloseItem"); // NOI18N
         PharseMenu.add(CloseItem);

         jMenu2.setText(resourceMap.getString("jMenu2.text")); // NOI18N
         jMenu2.setName("jMenu2"); // NOI18N

         jMenuItem1.setAction(actionMap.get("AddAsPart")); // NOI18N
         // Resource keys here follow the component name "AddAsPartItem" set below rather than the
         // field name jMenuItem1; jMenuItem3 and jMenuItem4 follow the same pattern.
         jMenuItem1.setText(resourceMap.getString("AddAsPartItem.text")); // NOI18N
         jMenuItem1.setToolTipText(resourceMap.getString("AddAsPartItem.toolTipText")); // NOI18N
         jMenuItem1.setName("AddAsPartItem"); // NOI18N
         jMenu2.add(jMenuItem1);

         jMenuItem2.setAction(actionMap.get("AddToPart")); // NOI18N
         jMenuItem2.setText(resourceMap.getString("jMenuItem2.text")); // NOI18N
         jMenuItem2.setToolTipText(resourceMap.getString("jMenuItem2.toolTipText")); // NOI18N
         jMenuItem2.setName("jMenuItem2"); // NOI18N
         jMenu2.add(jMenuItem2);

         PharseMenu.add(jMenu2);

         jMenuItem6.setAction(actionMap.get("CreatePhraseFromBW_Bmp")); // NOI18N
         jMenuItem6.setText(resourceMap.getString("jMenuItem6.text")); // NOI18N
         jMenuItem6.setName("jMenuItem6"); // NOI18N
         PharseMenu.add(jMenuItem6);

         jMenuBar1.add(PharseMenu);

         DefinitionsMenu.setText(resourceMap.getString("DefinitionsMenu.text")); // NOI18N
         DefinitionsMenu.setName("DefinitionsMenu"); // NOI18N

         ScaleItem.setAction(actionMap.get("ShowScales")); // NOI18N
         ScaleItem.setText(resourceMap.getString("ScaleItem.text")); // NOI18N
         ScaleItem.setName("ScaleItem"); // NOI18N
         DefinitionsMenu.add(ScaleItem);

         ChooseInstMenuItem.setAction(actionMap.get("showInstrumentList")); // NOI18N
         ChooseInstMenuItem.setText(resourceMap.getString("ChooseInstMenuItem.text")); // NOI18N
         ChooseInstMenuItem.setName("ChooseInstMenuItem"); // NOI18N
         // Clicking this item fires both the showInstrumentList action set above and this
         // listener.
         ChooseInstMenuItem.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 ChooseInstMenuItemActionPerformed(evt);
             }
         });
         DefinitionsMenu.add(ChooseInstMenuItem);

         ChangeTitleItem.setAction(actionMap.get("ChangeTitle")); // NOI18N
         ChangeTitleItem.setText(resourceMap.getString("ChangeTitleItem.text")); // NOI18N
         ChangeTitleItem.setName("ChangeTitleItem"); // NOI18N
         DefinitionsMenu.add(ChangeTitleItem);

         jMenuItem16.setText(resourceMap.getString("jMenuItem16.text")); // NOI18N
         jMenuItem16.setName("jMenuItem16"); // NOI18N
         DefinitionsMenu.add(jMenuItem16);

         jMenuItem17.setText(resourceMap.getString("jMenuItem17.text")); // NOI18N
         jMenuItem17.setName("jMenuItem17"); // NOI18N
         DefinitionsMenu.add(jMenuItem17);

         jMenuBar1.add(DefinitionsMenu);

         RythmMenu.setText(resourceMap.getString("RythmMenu.text")); // NOI18N
         RythmMenu.setName("RythmMenu"); // NOI18N

         BorrowRythmItem.setAction(actionMap.get("BorrowRythm")); // NOI18N
         BorrowRythmItem.setText(resourceMap.getString("BorrowRythmItem.text")); // NOI18N
         BorrowRythmItem.setName("BorrowRythmItem"); // NOI18N
         RythmMenu.add(BorrowRythmItem);

         CyclicRythmPatternItem.setAction(actionMap.get("SetCyclicRythm")); // NOI18N
         CyclicRythmPatternItem.setText(resourceMap.getString("CyclicRythmPatternItem.text")); // NOI18N
         CyclicRythmPatternItem.setName("CyclicRythmPatternItem"); // NOI18N
         RythmMenu.add(CyclicRythmPatternItem);

         CurrentRythmItem.setAction(actionMap.get("ApplyCurrentRythmicPattern")); // NOI18N
         CurrentRythmItem.setText(resourceMap.getString("CurrentRythmItem.text")); // NOI18N
         CurrentRythmItem.setName("CurrentRythmItem"); // NOI18N
         RythmMenu.add(CurrentRythmItem);

         jMenuItem28.setText(resourceMap.getString("jMenuItem28.text")); // NOI18N
         jMenuItem28.setName("jMenuItem28"); // NOI18N
         RythmMenu.add(jMenuItem28);

         jMenuBar1.add(RythmMenu);

         EditMenu.setText(resourceMap.getString("EditMenu.text")); // NOI18N
         EditMenu.setName("EditMenu"); // NOI18N

         CopyItem.setAction(actionMap.get("CopyToClipBoard_")); // NOI18N
         CopyItem.setText(resourceMap.getString("CopyItem.text")); // NOI18N
         CopyItem.setToolTipText(resourceMap.getString("CopyItem.toolTipText")); // NOI18N
         CopyItem.setName("CopyItem"); // NOI18N
         EditMenu.add(CopyItem);

         jMenu6.setText(resourceMap.getString("jMenu6.text")); // NOI18N
         jMenu6.setName("jMenu6"); // NOI18N

         jMenuItem18.setAction(actionMap.get("CopyToClipBoard")); // NOI18N
         jMenuItem18.setText(resourceMap.getString("jMenuItem18.text")); // NOI18N
         jMenuItem18.setName("jMenuItem18"); // NOI18N
         jMenu6.add(jMenuItem18);

         jMenuItem25.setAction(actionMap.get("CutSelection")); // NOI18N
         jMenuItem25.setText(resourceMap.getString("jMenuItem25.text")); // NOI18N
         jMenuItem25.setName("jMenuItem25"); // NOI18N
         jMenu6.add(jMenuItem25);

         EditMenu.add(jMenu6);

         jMenu4.setText(resourceMap.getString("jMenu4.text")); // NOI18N
         jMenu4.setName("jMenu4"); // NOI18N

         PasteItem.setAction(actionMap.get("PasteBefore_")); // NOI18N
         PasteItem.setText(resourceMap.getString("PasteItem.text")); // NOI18N
         PasteItem.setToolTipText(resourceMap.getString("PasteItem.toolTipText")); // NOI18N
         PasteItem.setName("PasteItem"); // NOI18N
         jMenu4.add(PasteItem);

         jMenuItem7.setAction(actionMap.get("PasteAfter")); // NOI18N
         jMenuItem7.setText(resourceMap.getString("jMenuItem7.text")); // NOI18N
         jMenuItem7.setName("jMenuItem7"); // NOI18N
         jMenu4.add(jMenuItem7);

         jMenuItem11.setAction(actionMap.get("PasteInsert")); // NOI18N
         jMenuItem11.setText(resourceMap.getString("jMenuItem11.text")); // NOI18N
         jMenuItem11.setName("jMenuItem11"); // NOI18N
         jMenu4.add(jMenuItem11);

         EditMenu.add(jMenu4);

         jMenu5.setText(resourceMap.getString("jMenu5.text")); // NOI18N
         jMenu5.setName("jMenu5"); // NOI18N

         jMenuItem20.setAction(actionMap.get("InsertRestStart")); // NOI18N
         jMenuItem20.setText(resourceMap.getString("jMenuItem20.text")); // NOI18N
         jMenuItem20.setName("jMenuItem20"); // NOI18N
         jMenu5.add(jMenuItem20);

         jMenuItem12.setAction(actionMap.get("InsertRestMiddle")); // NOI18N
         jMenuItem12.setText(resourceMap.getString("jMenuItem12.text")); // NOI18N
         jMenuItem12.setName("jMenuItem12"); // NOI18N
         jMenu5.add(jMenuItem12);

         jMenuItem21.setAction(actionMap.get("AddRestAtEnd")); // NOI18N
         jMenuItem21.setText(resourceMap.getString("jMenuItem21.text")); // NOI18N
         jMenuItem21.setName("jMenuItem21"); // NOI18N
         jMenu5.add(jMenuItem21);

         EditMenu.add(jMenu5);

         jMenuItem22.setText(resourceMap.getString("jMenuItem22.text")); // NOI18N
         jMenuItem22.setName("jMenuItem22"); // NOI18N
         EditMenu.add(jMenuItem22);

         jMenuBar1.add(EditMenu);

         OperationsMenu.setText(resourceMap.getString("OperationsMenu.text")); // NOI18N
         OperationsMenu.setName("OperationsMenu"); // NOI18N

         ElongateMenu.setAction(actionMap.get("Elongate_")); // NOI18N
         ElongateMenu.setText(resourceMap.getString("ElongateMenu.text")); // NOI18N
         ElongateMenu.setName("ElongateMenu"); // NOI18N
         OperationsMenu.add(ElongateMenu);

         TransposeMenu.setAction(actionMap.get("Transpose_")); // NOI18N
         TransposeMenu.setText(resourceMap.getString("TransposeMenu.text")); // NOI18N
         TransposeMenu.setToolTipText(resourceMap.getString("TransposeMenu.toolTipText")); // NOI18N
         TransposeMenu.setName("TransposeMenu"); // NOI18N
         OperationsMenu.add(TransposeMenu);

         jMenuItem4.setAction(actionMap.get("ModalTranspose")); // NOI18N
         jMenuItem4.setText(resourceMap.getString("TransposeModalItem.text")); // NOI18N
         jMenuItem4.setToolTipText(resourceMap.getString("TransposeModalItem.toolTipText")); // NOI18N
         jMenuItem4.setName("TransposeModalItem"); // NOI18N
         OperationsMenu.add(jMenuItem4);

         NormilizeItem.setAction(actionMap.get("Normalize")); // NOI18N
         NormilizeItem.setText(resourceMap.getString("NormilizeItem.text")); // NOI18N
         NormilizeItem.setName("NormilizeItem"); // NOI18N
         OperationsMenu.add(NormilizeItem);

         QuantizeItem.setAction(actionMap.get("Quantize")); // NOI18N
         QuantizeItem.setText(resourceMap.getString("QuantizeItem.text")); // NOI18N
         QuantizeItem.setName("QuantizeItem"); // NOI18N
         OperationsMenu.add(QuantizeItem);

         RetrogradeItem.setAction(actionMap.get("Retrograde")); // NOI18N
         RetrogradeItem.setText(resourceMap.getString("RetrogradeItem.text")); // NOI18N
         RetrogradeItem.setName("RetrogradeItem"); // NOI18N
         OperationsMenu.add(RetrogradeItem);

         ReverseMenu.setAction(actionMap.get("Inversion")); // NOI18N
         ReverseMenu.setText(resourceMap.getString("ReverseMenu.text")); // NOI18N
         ReverseMenu.setToolTipText(resourceMap.getString("ReverseMenu.toolTipText")); // NOI18N
         ReverseMenu.setName("ReverseMenu"); // NOI18N
         OperationsMenu.add(ReverseMenu);

         PalindromeMenu.setAction(actionMap.get("Palindrome")); // NOI18N
         PalindromeMenu.setText(resourceMap.getString("PalindromeMenu.text")); // NOI18N
         PalindromeMenu.setName("PalindromeMenu"); // NOI18N
         OperationsMenu.add(PalindromeMenu);

         RepeatItem.setAction(actionMap.get("Repeat")); // NOI18N
         RepeatItem.setText(resourceMap.getString("RepeatItem.text")); // NOI18N
         RepeatItem.setName("RepeatItem"); // NOI18N
         OperationsMenu.add(RepeatItem);

         ShuffleItem.setAction(actionMap.get("Shuffle")); // NOI18N
         ShuffleItem.setText(resourceMap.getString("ShuffleItem.text")); // NOI18N
         ShuffleItem.setName("ShuffleItem"); // NOI18N
         OperationsMenu.add(ShuffleItem);

         ShakeItem.setAction(actionMap.get("Shake")); // NOI18N
         ShakeItem.setText(resourceMap.getString("ShakeItem.text")); // NOI18N
         ShakeItem.setName("ShakeItem"); // NOI18N
         OperationsMenu.add(ShakeItem);

         RandomizeItem.setAction(actionMap.get("Randomize")); // NOI18N
         RandomizeItem.setText(resourceMap.getString("RandomizeItem.text")); // NOI18N
         RandomizeItem.setName("RandomizeItem"); // NOI18N
         OperationsMenu.add(RandomizeItem);

         EmptyItem.setAction(actionMap.get("Empty_")); // NOI18N
         EmptyItem.setText(resourceMap.getString("EmptyItem.text")); // NOI18N
         EmptyItem.setName("EmptyItem"); // NOI18N
         OperationsMenu.add(EmptyItem);

         jMenuItem19.setAction(actionMap.get("Tie")); // NOI18N
         jMenuItem19.setText(resourceMap.getString("jMenuItem19.text")); // NOI18N
         jMenuItem19.setToolTipText(resourceMap.getString("jMenuItem19.toolTipText")); // NOI18N
         jMenuItem19.setName("jMenuItem19"); // NOI18N
         OperationsMenu.add(jMenuItem19);

         jMenuBar1.add(OperationsMenu);

         jMenu3.setText(resourceMap.getString("jMenu3.text")); // NOI18N
         jMenu3.setName("jMenu3"); // NOI18N

         jMenuItem3.setAction(actionMap.get("AddCrash")); // NOI18N
         jMenuItem3.setText(resourceMap.getString("AddCrashItem.text")); // NOI18N
         jMenuItem3.setToolTipText(resourceMap.getString("AddCrashItem.toolTipText")); // NOI18N
         jMenuItem3.setName("AddCrashItem"); // NOI18N
         jMenu3.add(jMenuItem3);

         jMenuItem13.setText(resourceMap.getString("jMenuItem13.text")); // NOI18N
         jMenuItem13.setName("jMenuItem13"); // NOI18N
         jMenu3.add(jMenuItem13);

         jMenuItem14.setText(resourceMap.getString("jMenuItem14.text")); // NOI18N
         jMenuItem14.setName("jMenuItem14"); // NOI18N
         jMenu3.add(jMenuItem14);

         jMenuItem15.setText(resourceMap.getString("jMenuItem15.text")); // NOI18N
         jMenuItem15.setName("jMenuItem15"); // NOI18N
         jMenu3.add(jMenuItem15);

         jMenuItem29.setAction(actionMap.get("BasicBassHarmony")); // NOI18N
         jMenuItem29.setText(resourceMap.getString("jMenuItem29.text")); // NOI18N
         jMenuItem29.setName("jMenuItem29"); // NOI18N
         jMenu3.add(jMenuItem29);

         jMenuBar1.add(jMenu3);

         jMenu7.setText(resourceMap.getString("jMenu7.text")); // NOI18N
         jMenu7.setName("jMenu7"); // NOI18N

         jMenuItem24.setAction(actionMap.get("TriolVariations")); // NOI18N
         jMenuItem24.setText(resourceMap.getString("jMenuItem24.text")); // NOI18N
         jMenuItem24.setName("jMenuItem24"); // NOI18N
         jMenu7.add(jMenuItem24);

         jMenuItem30.setAction(actionMap.get("QuaterVar")); // NOI18N
         jMenuItem30.setText(resourceMap.getString("jMenuItem30.text")); // NOI18N
         jMenuItem30.setName("jMenuItem30"); // NOI18N
         jMenu7.add(jMenuItem30);

         jMenuBar1.add(jMenu7);

         DynamicsMenu.setText(resourceMap.getString("DynamicsMenu.text")); // NOI18N
         DynamicsMenu.setName("DynamicsMenu"); // NOI18N

         FadeInItem.setAction(actionMap.get("FadeIn")); // NOI18N
         FadeInItem.setText(resourceMap.getString("FadeInItem.text")); // NOI18N
         FadeInItem.setName("FadeInItem"); // NOI18N
         DynamicsMenu.add(FadeInItem);

         FadeOutItem.setAction(actionMap.get("FadeOut")); // NOI18N
         FadeOutItem.setText(resourceMap.getString("FadeOutItem.text")); // NOI18N
         FadeOutItem.setName("FadeOutItem"); // NOI18N
         DynamicsMenu.add(FadeOutItem);

         AccentItem.setAction(actionMap.get("Accentuate")); // NOI18N
         AccentItem.setText(resourceMap.getString("AccentItem.text")); // NOI18N
         AccentItem.setName("AccentItem"); // NOI18N
         DynamicsMenu.add(AccentItem);

         jMenuItem5.setText(resourceMap.getString("jMenuItem5.text")); // NOI18N
         jMenuItem5.setName("jMenuItem5"); // NOI18N
         DynamicsMenu.add(jMenuItem5);

         jMenuBar1.add(DynamicsMenu);

         GuiMenu.setAction(actionMap.get("ShowNotation")); // NOI18N
         GuiMenu.setText(resourceMap.getString("GuiMenu.text")); // NOI18N
         GuiMenu.setName("GuiMenu"); // NOI18N

         jMenuItem8.setAction(actionMap.get("SketchScore")); // NOI18N
         jMenuItem8.setText(resourceMap.getString("jMenuItem8.text")); // NOI18N
         jMenuItem8.setName("jMenuItem8"); // NOI18N
         GuiMenu.add(jMenuItem8);

         jMenuItem9.setAction(actionMap.get("ShowWave")); // NOI18N
         jMenuItem9.setText(resourceMap.getString("jMenuItem9.text")); // NOI18N
         jMenuItem9.setName("jMenuItem9"); // NOI18N
         GuiMenu.add(jMenuItem9);

         jMenuItem10.setAction(actionMap.get("ShowNotation")); // NOI18N
         jMenuItem10.setText(resourceMap.getString("jMenuItem10.text")); // NOI18N
         jMenuItem10.setName("jMenuItem10"); // NOI18N
         // Clicking fires the ShowNotation action and this listener, which copies the phrase's
         // instrument into Inst.
         jMenuItem10.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent evt) {
                 jMenuItem10ActionPerformed(evt);
             }
         });
         GuiMenu.add(jMenuItem10);

         jMenuBar1.add(GuiMenu);

         jMenu1.setText(resourceMap.getString("jMenu1.text")); // NOI18N
         jMenu1.setName("jMenu1"); // NOI18N

         BeatNumbeItem.setAction(actionMap.get("GetBeatNumber_")); // NOI18N
         BeatNumbeItem.setText(resourceMap.getString("BeatNumbeItem.text")); // NOI18N
         BeatNumbeItem.setName("BeatNumbeItem"); // NOI18N
         jMenu1.add(BeatNumbeItem);

         jMenuItem26.setText(resourceMap.getString("jMenuItem26.text")); // NOI18N
         jMenuItem26.setName("jMenuItem26"); // NOI18N
         jMenu1.add(jMenuItem26);

         jMenuItem27.setText(resourceMap.getString("jMenuItem27.text")); // NOI18N
         jMenuItem27.setName("jMenuItem27"); // NOI18N
         jMenu1.add(jMenuItem27);

         jMenuBar1.add(jMenu1);

         // The menus live in the internal frame's own menu bar, so each phrase frame has its own
         // set.
         setJMenuBar(jMenuBar1);

         // Tabbed pane on top, fixed at 143 px high with 10 px left and 26 px right margins; the
         // status panel spans the bottom; a stretchable gap preferring 46 px between them takes
         // any extra height.
         GroupLayout layout = new GroupLayout(getContentPane());
         getContentPane().setLayout(layout);
         layout.setHorizontalGroup(
             layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                     .addGroup(layout.createSequentialGroup()
                         .addGap(10, 10, 10)
                         .addComponent(jTabbedPane1)
                         .addGap(26, 26, 26))
                     .addComponent(StatusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                 .addContainerGap())
         );
         layout.setVerticalGroup(
             layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                 .addContainerGap()
                 .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 46, Short.MAX_VALUE)
                 .addComponent(StatusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
         );

         // Sizes the frame to the preferred layout; both constructors then override this size with
         // setBounds.
         pack();
     }

    private void ChooseInstMenuItemActionPerformed(ActionEvent evt) {
    }

    private void jMenuItem10ActionPerformed(ActionEvent evt) {
		// Runs alongside the ShowNotation action of the same menu item.
		Inst=MyPhrase.getInstrument();
    }

    //////////gui actions
    private void Elongate(Double amount)
    {
        // Mod.elongate scales every duration by amount, e.g. a 4-beat phrase with amount 1.5
        // becomes 6 beats.
        Mod.elongate(this.MyPhrase,amount);
        // The selection spinners are capped at end time minus start time, the phrase's span after
        // stretching.
        this.SetBeatSpinners
                (MyPhrase.getEndTime()-MyPhrase.getStartTime());
    }

    private void Transpose(int i)
    {
		// Applies the same shift i to the notes and, through ArrayFunc.transpose, to CurrentScale,
		// so both move by one step count.
		Mod.transpose(this.MyPhrase,i);
        ArrayFunc.transpose(this.CurrentScale,i);
    }

    @Action
    public void Shuffle()
    {
		// Mod.shuffle reorders the notes in place; reordering keeps the total length, so the
		// spinners are not reset.
		Mod.shuffle(this.MyPhrase);
    }

    @Action
    public void Inversion()
    {
        // Mod.inversion mirrors the pitches of MyPhrase in place.
        Mod.inversion(MyPhrase);
    }

    @Action
    public void Retrograde()
    {
        // Mod.retrograde reverses the note order in place.
        Mod.retrograde(this.MyPhrase);
    }

    @Action
    public void Palindrome()
    {
       Mod.palindrome(this.MyPhrase);
       // Mod.palindrome appends the same Note objects again; copies give each its own.
       this.MyPhrase.setNoteList(this.MyPhrase.copy().getNoteList());
    }

    @Action
    public void FadeIn()
    {
          // A cancelled prompt returns null and ends the action; text that isn't a number is
          // caught below and ignored, leaving the phrase unchanged.
          String s= JOptionPane.showInputDialog
            ("Fade in over beats");
          if(s==null)return;
           try{
		// The typed number is the fade length in beats, e.g. "4" fades over the first four beats.
		Mod.fadeIn(this.MyPhrase,Double.parseDouble(s));
        }
        catch(NumberFormatException e){}
    }

    @Action
    public void FadeOut()
    {
          // Same handling as FadeIn: cancel returns, bad input is ignored, and a number such as
          // "2" fades over the last two beats.
          String s= JOptionPane.showInputDialog
            ("Fade out over beats");
          if(s==null)return;
           try{
		Mod.fadeOut(this.MyPhrase,Double.parseDouble(s));
        }
        catch(NumberFormatException e){}
    }

	/**
	 * Appends p2 to p1 in place and returns p1 itself, so callers get back the same object they
	 * passed.
	 */
	private Phrase Append(Phrase p1,Phrase p2)
	{
		Mod.append(p1,p2);
		return p1;
	}

	@Action
	public void Empty()
	{
		// Removes every note from the phrase object; Empty_ runs this and then refreshes the
		// spinners.
		MyPhrase.empty();
	}

	/**
	 * Quantises with the QuantSpinner value instead of a prompt; the Quantize action prompts
	 * instead.
	 */
	public void Quantise_()
	{
		Mod.quantise(
		this.MyPhrase,((Number)QuantSpinner.getValue()).doubleValue());
	}
    @Action
	public void Repeat()
	{
		// The phrase is repeated so it plays twice in a row, e.g. 4 beats become 8.
		Mod.repeat(this.MyPhrase,2);
	}
	private void Accents(double d)
	{
		// Passes meter d to Mod.accents; Accentuate does the same after prompting.
		Mod.accents(this.MyPhrase,d);
	}


	private void ChangeInstrument(int i)
	{
		// Keeps the Inst field and the phrase's instrument equal; SetInstrument and
		// showInstrumentList set only the phrase's instrument.
		this.Inst=i;
		this.MyPhrase.setInstrument(i);
	}

    private void Sketch()
    {
    }

    @Action
    public void Play()
    {

        // Opens jMusic's View.show window for the phrase; nothing happens when there is no phrase.
        if(this.MyPhrase!=null){
        View.show(MyPhrase);
	}

    }
    @Action
   public void ShowWave()
   {
        try{
            // The temp file gets prefix "zlil" and suffix ".au", and deleteOnExit removes it when
            // the JVM exits, so each call's file lasts only for this run.
            File f=File.createTempFile("zlil",".au");
            f.deleteOnExit();
            WriteAudio(f.getAbsolutePath());
            // View.au opens the written file; a failed temp-file creation is reported on stderr
            // and nothing is shown.
            View.au(f.getAbsolutePath());
        }
        catch(IOException e){ System.err.println(e.getMessage());
        }
   }

    /**
     * Renders the phrase with a sine instrument into an .au file.
     */
    private void WriteAudio(String fileName)
    {
        Write.au(this.MyPhrase,fileName,new SineInstrument(44100));
    }

    @Action
    public void SaveAU()
    {

    }
    ///////////
    public void setPhrase(Phrase p)
    {
        // Stores the reference as given, including null; internalFrameActivated replaces a null
        // with a new empty phrase.
        this.MyPhrase=p;
    }

    public Phrase getPhrase()
    {
        // Returns the live phrase, not a copy, so changes made by the caller show up in this
        // frame.
        return this.MyPhrase;
    }

    @Action
    public void Elongate_()
    {

        String s;
        // The Float value is turned into text and parsed back, so 1.1f becomes exactly 1.1 instead
        // of the widened 1.100000023841858.
        s=TempoSpinner.getValue().toString();
        Double d=new Double(s);
        this.Elongate(d);
    }

    @Action
    public void Transpose_()
    {
        // The spinner's integer model makes this cast hold; the count goes to Transpose, e.g. 7
        // moves the phrase and CurrentScale by 7.
        int i=(Integer)TranspositionSpinner.getValue();
        Transpose(i);
    }
    
    /**
     * Wraps the phrase in a single Part inside a new Score titled with the frame title;
     * SketchScore opens it.
     */
    public Score MakeScore()
    {
    	Part p=new Part();
        p.add(this.MyPhrase);
        Score s=new Score();
        s.add(p);
        s.setTitle(this.getTitle());
        return s;
    }
    
    @Action
    public void SketchScore()
    {
        // Opens jMusic's sketch view on the one-part score from MakeScore.
        new SketchScore(MakeScore());
     }
    
     @Action
    public void ShowNotation()
    {
        // View.notate shows the phrase in common notation.
        View.notate(this.MyPhrase);
     }

    @Action
    public void GetBeatNumber_()
    {
        // The beat length is shown to the user, in a dialog anchored to PalindromeMenu, and then
        // becomes the new spinner maximum.
        double d=MyPhrase.getBeatLength();
        javax.swing.JOptionPane.showMessageDialog(this.PalindromeMenu,
                "The beat number is: "+d);

        SetBeatSpinners(d);
    }

    public void SetBeatSpinners(double d)
    {
         // Sets only the maximum of both selection spinners to d; their current values are not
         // moved, and the 0 minimum stays. E.g. after a 6-beat phrase, from and to can step from 0
         // up to 6 in 0.125 steps.
         SpinnerNumberModel model=
         (SpinnerNumberModel)fromSpinner.getModel();
                model.setMaximum(d);
                SpinnerNumberModel m=
                (SpinnerNumberModel)toSpinner.getModel();
                m.setMaximum(d);
    }

    @Action
    public void CreateRestPhrase()
    {
		// Null means the prompt was cancelled or the input was not a number, and the current
		// phrase stays.
		Phrase rst=PhraseInternalFrame.RestPhrase();
		if(rst==null)return;
		this.MyPhrase=rst;
        SetBeatSpinners(this.MyPhrase.getBeatLength());
    }

    /**
     * Asks for a duration and returns a new phrase holding one Rest of that many beats, e.g. "2.5"
     * gives a single 2.5-beat rest. It is static, so CreateRestPhrase, InsertRestStart and
     * InsertRestMiddle share it.
     */
    public static Phrase RestPhrase()
    {
	Phrase p;
        String ret= JOptionPane.showInputDialog
                ("Please input duration as floating point number:");
        if(ret==null)return null;
        Rest r;
        try
        {   double d=Double.parseDouble(ret);
            r=new Rest(d);
            p=new Phrase();
            p.addNote(r);
            return p;
        }
        catch(NumberFormatException e)
        {
            // The parse error message goes to standard output, and the method falls through to
            // return null.
            System.out.println(e.getMessage());
        }
		// Null comes back when the prompt is cancelled or the text isn't a valid number; callers
		// then keep their phrase.
		return null;
    }
    @Action
    public void showInstrumentList(){
    // The dialog returns an instrument name or null on cancel; InstrumentChoice.getInstrument maps
    // the name to the instrument number stored on the phrase, while Inst is left unchanged.
    String s=ZlilDialogs.showInstrumentDialog(this);
    if(s!=null)this.MyPhrase.setInstrument(InstrumentChoice.getInstrument(s));
    }
    /**
     * Sets only the phrase's instrument, not the Inst field.
     */
    public void SetInstrument(int instrument){
		this.MyPhrase.setInstrument(instrument);
    }
	
	@Action
    public void CopyToClipBoard_()
	{
		// A null or note-less phrase is refused with a message instead of an empty phrase being
		// put on the clipboard.
		if(this.MyPhrase ==null||
				this.MyPhrase.length()==0)
		{
			javax.swing.JOptionPane.showMessageDialog(
				this.CopyItem,"The is nothing to copy!" );
			return;
		}
		// Stores a copy, so edits made here after copying don't reach the clipboard shared through
		// ZlilApp.
		ZlilApp.CopyPhrase=this.MyPhrase.copy();
	}
	
    @Action
    public void PasteBefore_()
	{
		// Same emptiness check as copying, applied to the shared clipboard.
		if(ZlilApp.CopyPhrase==null||
			ZlilApp.CopyPhrase.length()==0)
		{
			javax.swing.JOptionPane.showMessageDialog(
				this.PasteItem,"The is nothing to paste!" );
			return;
		}
		// Works on a copy of the clipboard so it can be pasted again; this phrase is appended
		// after it, e.g. a 2-beat clip before a 4-beat phrase gives 6 beats with the clip at beats
		// 0–2.
		Phrase phr=ZlilApp.CopyPhrase.copy();
		Mod.append(phr,this.MyPhrase);
		this.MyPhrase=phr;
        SetBeatSpinners(this.MyPhrase.getBeatLength());
	}


	@Action
	public void Empty_()
	{
		// Runs Empty and then caps the spinners at the emptied phrase's beat length.
		this.Empty();
        SetBeatSpinners(this.MyPhrase.getBeatLength());
	}

    @Action
    public void ClosePhraseFrame()
    {
        // dispose closes the frame, which fires internalFrameClosed when the frame is its own
        // listener.
        this.dispose();
    }
    @Action
	public void Shake()
	{
        // Mod.shake changes the phrase in place; the spinners are left as they are.
        Mod.shake(this.MyPhrase);
    }
    @Action
    public void Normalize()
    {
    Mod.normalise(this.MyPhrase);
    SetBeatSpinners(this.MyPhrase.getBeatLength());
    }

        @Action
    public void SavePhrase(){
    // The MIDI filter is added as one choice next to the chooser's default filter; only an
    // approved dialog writes, and Write.midi saves to the path exactly as chosen.
    JFileChooser chooser = new JFileChooser();
    chooser.addChoosableFileFilter(new MidiFileFilter());
    int returnVal=chooser.showSaveDialog(this);
    if(returnVal==JFileChooser.APPROVE_OPTION)
        Write.midi(this.MyPhrase,chooser.getSelectedFile().getAbsolutePath());
    }
    @Action
    public void Open(){
    // A null score ends the action and keeps the phrase; otherwise general.addAllPhrases turns the
    // whole score into the single phrase that replaces MyPhrase.
    Score s=general.OpenMidiFile();
    if(s!=null){
    this.MyPhrase=general.addAllPhrases(s);
    SetBeatSpinners(this.MyPhrase.getBeatLength());
        }
    }
    @Action
	public void OpenPhrase()
	{
	JFileChooser chooser = new JFileChooser();

    chooser.addChoosableFileFilter(new MidiFileFilter());

    chooser.showOpenDialog(this);
	}

    @Action
    public void Randomize(){
    // The cast relies on RandomSpinner's Integer model; the value goes to Mod.randomize as its
    // amount.
    Mod.randomize(this.MyPhrase,(Integer)RandomSpinner.getValue());
    SetBeatSpinners(this.MyPhrase.getBeatLength());
    }
    @Action
    public void ShowScales(){
    // s is the chosen scale name, or null on cancel; UScale.getConstantScale turns it into the
    // scale array.
    String s=ZlilDialogs.showScaleDialog(this);
    // A cancelled choice keeps the scale and octave number as they are.
    if(s!=null){
    this.CurrentScale=UScale.getConstantScale(s);
    // The octave dialog appears only after a scale has been chosen.
    this.OctaveNumber=ZlilDialogs.showOctaveDialog(this);
        }
    }

	/**
	 * Paints the phrase onto this frame's Graphics and returns that context for the caller to
	 * dispose. Each note is a filled circle: x = 15 + 15·index, y = 127 − pitch, diameter =
	 * (int)(duration·10 + 4), colour by duration band. E.g. the third note (index 2) with pitch 60
	 * and duration 0.5 gives a magenta circle at (45, 67), 9 px wide. The frame must be
	 * displayable, because getGraphics returns null otherwise.
	 */
	public java.awt.Graphics BuildGraphicsPhrase
		(Phrase phr)
	{
        double d;
		java.awt.Graphics g=this.getGraphics();
		g.setColor(java.awt.Color.BLACK);
		// A zero-length line, so only the pixel at (1, 64) is drawn.
		g.drawLine(1,7*9+1,
			1,7*9+1);
		Note[] notes=phr.getNoteArray();
        int i=0,l=notes.length;
        int w,offset=15;
        Float f;
        // color by duration, size grows with duration, height by pitch
        for(i=0;i<l;i++)
        {
            d=notes[i].getDuration();
            // Bands are checked from longest down and the first match wins: 1 beat or more red,
            // from 0.75 orange, from 0.5 and from 0.33 magenta, from 0.25 pink, from 0.12 blue,
            // anything shorter green.
            if(d>=1)
                g.setColor(java.awt.Color.red);
            else if(d>=0.75)
                g.setColor(java.awt.Color.ORANGE);
            else if(d>=0.5)
                g.setColor(java.awt.Color.MAGENTA);
            else if(d>=0.33)
                g.setColor(java.awt.Color.magenta);
            else if(d>=0.25)
                g.setColor(java.awt.Color.PINK);
            else if(d>=0.12)
                g.setColor(java.awt.Color.BLUE);
            else
                g.setColor(java.awt.Color.green);
            // E.g. duration 1.0 gives 14, and duration 0.25 gives 6 (6.5 truncated by intValue).
            f=new Float(d*10+4);
            w=f.intValue();
            g.fillOval(
            offset+(i*15),
            127-notes[i].getPitch(),w,w);


        }
        return g;
        }
	@Action
	public void DrawPhrase()
	{
	// getGraphics hands out a new context, so it is disposed here after StavePanel.paintComponents
	// has used it.
	java.awt.Graphics g=BuildGraphicsPhrase(this.MyPhrase);
								StavePanel.paintComponents(g);
								g.dispose();
	}


	@Action
    public void BorrowRythm()
    {
		// Prints the action name to standard output without a newline.
		System.out.append("BorrowRythm");
        // The rhythm comes from another MIDI file: all its phrases are merged and their note
        // durations are read with getRhythmArray.
        Score s=general.OpenMidiFile();
        Phrase p=general.addAllPhrases(s);
        // Kept in CurrentRythm so ApplyCurrentRythmicPattern can reuse it later.
        CurrentRythm=p.getRhythmArray();
		this.MyPhrase=general.setRythm(MyPhrase,CurrentRythm);
        SetBeatSpinners(this.MyPhrase.getBeatLength());
    }

	@Action
    public void SetCyclicRythm()
    {
        // Same steps as BorrowRythm, but the borrowed durations go to general.setCyclicRythm; they
        // are also kept in CurrentRythm.
        Score s=general.OpenMidiFile();
        Phrase p=general.addAllPhrases(s);
        double[]arr=p.getRhythmArray();
        this.CurrentRythm=arr;
        this.MyPhrase=general.setCyclicRythm(this.MyPhrase,arr);
        SetBeatSpinners(this.MyPhrase.getBeatLength());
    }
	@Action
    public void ApplyCurrentRythmicPattern()
    {
        // When this frame has no rhythm of its own (null or empty) but ZlilView.CurrentRythm holds
        // one, a clone of it is adopted, so later changes to either array don't affect the other.
        if(((CurrentRythm==null)||
			(CurrentRythm.length==0))
            &&(ZlilView.CurrentRythm!=null)
            &&(ZlilView.CurrentRythm.length>0))
            this.CurrentRythm=ZlilView.CurrentRythm.clone();
        // Nothing happens unless both a rhythm and a phrase exist; the rhythm is then applied
        // cyclically with general.setCyclicRythm.
        if((this.CurrentRythm!= null)&&
			(MyPhrase!=null))
        {
            this.MyPhrase=general.setCyclicRythm(this.MyPhrase,this.CurrentRythm);
            SetBeatSpinners(this.MyPhrase.getBeatLength());
        }

    }

    @Action
    public void ChangeTitle()
    {
        // The prompt shows the current title in brackets; the answer becomes both the phrase's and
        // the frame's title.
        String ret= JOptionPane.showInputDialog("Please type new title:"+
                                                "(" + MyPhrase.getTitle()+")");
		this.MyPhrase.setTitle(ret);
        this.setTitle(ret);
    }

    @Action
    public void AddAsPart()
    {
        // Channel for the new part: 0 for a newly created score, otherwise the current part count,
        // e.g. a score with 2 parts gives channel 2.
        int i=0;
        if(ZlilApp.Current_Score==null)
        ZlilApp.Current_Score=general.CreateEmptyScore();
        else
        i=ZlilApp.Current_Score.getPartArray().length;
        // A copy goes into the part, so later edits in this frame leave the score's part
        // unchanged.
        Phrase phr=this.MyPhrase.copy();
        String s= JOptionPane.showInputDialog
        ("Type title for the part");
        // The part gets the typed title, this phrase's instrument and channel i.
        Part p=new Part(s,MyPhrase.getInstrument(),i);
        p.setTitle(s);
        p.add(phr);
        ZlilApp.Current_Score.addPart(p);
    }

    @Action public void Quantize(){
        // Asks for a quantise value; cancel returns, and bad input is printed to standard output
        // and ignored.
        String ret= JOptionPane.showInputDialog("Enter floating point value:");
        if(ret==null)return;
        double d;
			try{
        d=Double.parseDouble(ret);
        // The typed value sets the grid, e.g. 0.25 quantises to quarter-beat steps; the spinners
        // then follow the new beat length.
        Mod.quantise(this.MyPhrase,d);
        this.SetBeatSpinners(MyPhrase.getBeatLength());
	  }
		catch(NumberFormatException e){ System.out.println(e.getMessage());
								 return;

	  }
    }
    
    @Action
    public void AddCrash(){
        if(ZlilApp.Current_Score==null)
        ZlilApp.Current_Score=general.CreateEmptyScore();
        // Makes sure a score exists, then adds the part built by Drums.GetSimpleDrumPattern.
        ZlilApp.Current_Score.addPart(Drums.GetSimpleDrumPattern());
    }
    
    @Action
    public void ModalTranspose(){
        // CheckScale fails when no scale is stored and the phrase has no notes, or when the stored
        // scale is empty.
        if (!CheckScale()){
            ZlilDialogs.showMessageDialog(PalindromeMenu,"The phrase is empty!");
            return;
        }
        // Same spinner as plain transposition, here given to ArrayFunc.TransposeModal together
        // with CurrentScale and OctaveNumber; its result replaces MyPhrase.
        int i=(Integer)TranspositionSpinner.getValue();
        MyPhrase=ArrayFunc.TransposeModal(MyPhrase,CurrentScale,
                                            OctaveNumber,i);
		
    }
    
    @Action
    public void AddToPart(){
        // Without a score there is no part to add to, so the action stops with a message.
        if(ZlilApp.Current_Score==null){
            JOptionPane.showMessageDialog(this.PalindromeMenu,"The score is empty!");
            return;
        }
        // Highest valid part index, e.g. 3 parts allow 0 to 2.
        int i=ZlilApp.Current_Score.getPartArray().length-1;
        String ret= JOptionPane.showInputDialog("Please type the part number (0 to "+
                                                i+""+
								 "To see parts use SHOW SCORE from main application window");
		try{
			// A cancelled prompt passes null here, which Integer.parseInt rejects with
			// NumberFormatException, so it ends in the catch like any other non-number.
			int k=Integer.parseInt(ret);
			if(k>i||k<0)
			JOptionPane.showMessageDialog(this.PalindromeMenu,
				"There is no such part!");
				 else
				 {
					// The part is removed and inserted again at k after appending, so it keeps its
					// position in the score.
					Part p=ZlilApp.Current_Score.getPart(k);
					ZlilApp.Current_Score.removePart(k);
					p.appendPhrase(MyPhrase);
					ZlilApp.Current_Score.insertPart(p,k);
				 }

	  }
	  catch(NumberFormatException e){ System.out.println(e.getMessage());
	  }
          
        
    }
    
    @Action
    public void setCrescendo(){
        
    }
    
    @Action
    public void setDininuendo(){
        
    }
    
    @Action
    public void PasteAfter()
	{
		if(ZlilApp.CopyPhrase==null||
			ZlilApp.CopyPhrase.length()==0)
		{
			javax.swing.JOptionPane.showMessageDialog(
				this.PasteItem,"The is nothing to paste!" );
			return;
		}
		// The clipboard is copied so it stays reusable; the copy is appended to this phrase in
		// place.
		Phrase phr=ZlilApp.CopyPhrase.copy();
		Mod.append(this.MyPhrase,phr);
        SetBeatSpinners(this.MyPhrase.getBeatLength());
	}
    
    @Action
    public void PasteInsert(){
        if(ZlilApp.CopyPhrase==null||
			ZlilApp.CopyPhrase.length()==0)
		{
			javax.swing.JOptionPane.showMessageDialog(PalindromeMenu,
			"Nothing to paste! Please copy something to clipboard..");
			return;
		}
            // The prompt shows the phrase's beat length as the upper bound for the insert
            // position.
            String s= JOptionPane.showInputDialog
            ("Please type insert-position as floating point number"+
                " - must be less than "+this.MyPhrase.getBeatLength());
            if(s==null)return;

            try{
                double d;
                d=Double.parseDouble(s);
                // Splits at beat d and rebuilds as first half + clipboard copy + second half, e.g.
                // an 8-beat phrase, a 2-beat clip and d = 3 give the phrase's beats 0–3, the clip
                // at 3–5 and the remaining 5 beats at 5–10.
                Phrase p1=this.MyPhrase.copy(0.0,d);
                Phrase p2=MyPhrase.copy(d,MyPhrase.getBeatLength());
                Phrase c=ZlilApp.CopyPhrase.copy();
                Mod.append(p1, c);
                Mod.append(p1, p2);
                MyPhrase=p1;
                SetBeatSpinners(this.MyPhrase.getBeatLength());
	  }
	  catch(NumberFormatException e){ System.out.println(e.getMessage());
	  }

    }

    @Action
    public void CopyToClipBoard()
    {
        // Both casts rely on the Double models of the selection spinners.
        double d1=((Double)this.fromSpinner.getValue()).doubleValue();
        double d2=((Double)toSpinner.getValue()).doubleValue();
        // An empty or reversed range is refused with a message; e.g. from 1.0 to 2.5 copies beats
        // 1 to 2.5 to the clipboard.
        if(d1<d2){
        ZlilApp.CopyPhrase=this.MyPhrase.copy(d1, d2);
        this.StatusLabel.setText("Selection copied to clipboard...");
                    }
        else
        javax.swing.JOptionPane.showMessageDialog(PalindromeMenu,
        "Nothing to copy! Start beat must be less than end beat!");

    }
    @Action
    public void CutSelection(){
double d1=((Double)this.fromSpinner.getValue()).doubleValue();
        double d2=((Double)toSpinner.getValue()).doubleValue();
        if(d1<d2){
        // Keeps beats 0 to d1 and d2 to the end and joins them, e.g. cutting 1 to 3 from an 8-beat
        // phrase leaves 1 + 5 = 6 beats when notes start on those beats.
        Phrase p1=this.MyPhrase.copy(0, d1);
        Phrase p2=this.MyPhrase.copy(d2, this.MyPhrase.getBeatLength());
        Mod.append(p1,p2);
        this.MyPhrase=p1;
        this.StatusLabel.setText("Selection deleted...");
        this.SetBeatSpinners(this.MyPhrase.getBeatLength());
                    }
        else
        javax.swing.JOptionPane.showMessageDialog(PalindromeMenu,
        "Nothing to delete! Start beat must be less than end beat!");
    }

    @Action
    public void Tie(){
        // Mod.tiePitches joins neighbouring notes of equal pitch into longer notes.
        Mod.tiePitches(this.MyPhrase);
    }

    @Action
    public void InsertRestStart(){
        // The rest phrase becomes the new start and the current phrase is appended after it.
        Phrase rst=PhraseInternalFrame.RestPhrase();
        if(rst==null)return;
        Mod.append(rst, this.MyPhrase);
        this.MyPhrase=rst;
        // Uses end time minus start time here, where most other actions use getBeatLength.
        SetBeatSpinners(this.MyPhrase.getEndTime()
                -this.MyPhrase.getStartTime());
    }
    @Action
    public void InsertRestEnd(){
           // Cancel returns; a number adds a rest of that many beats at the end, and other text is
           // ignored.
           String s= JOptionPane.showInputDialog
            ("Please input rest duration as floating point number");
        if(s==null)return;
        try{
            double d=Double.parseDouble(s);
            this.MyPhrase.addRest(new Rest(d));
            this.SetBeatSpinners(this.MyPhrase.getBeatLength());
        }
        catch(NumberFormatException e){}
    }

    @Action
    public void InsertRestMiddle(){
    // Either prompt can be cancelled; the rest duration is asked first, then the beat to insert
    // at.
    Phrase r=PhraseInternalFrame.RestPhrase();
    if(r==null)return;
         String s= JOptionPane.showInputDialog
            ("Please input insertion beat as floating point number");
         if(s==null)return;
            Phrase p1,p2;
        try{
            double d=Double.parseDouble(s);
            // Both halves are copied before empty() clears the current phrase object; in the
            // reverse order they would be taken from an empty phrase. p1 then becomes the phrase:
            // first half, rest, second half.
            p1=this.MyPhrase.copy(0, d);
            p2=this.MyPhrase.copy(d, MyPhrase.getBeatLength());
            this.MyPhrase.empty();
            Mod.append(p1,r);
            Mod.append(p1,p2);
            this.MyPhrase=p1;
            this.SetBeatSpinners(this.MyPhrase.getBeatLength());
        }
        catch(NumberFormatException e){}
    }

    @Action
    public void Accentuate(){
          // The typed number is the meter passed to Mod.accents; the status label confirms, and
          // non-numbers are ignored.
          String s= JOptionPane.showInputDialog
            ("Accentuate melody at meter");
          if(s==null)return;
           try{
               double d=Double.parseDouble(s);
               Mod.accents(this.MyPhrase,d);
               this.StatusLabel.setText("Accentuated...");
        }
        catch(NumberFormatException e){}
    }

    @Action
    public void AddRestAtEnd(){
        // Adds the rest as InsertRestEnd does, which also refreshes the beat spinners.
        InsertRestEnd();
    }

    @Action
    public void BasicBassHarmony(){
        // CheckScale may derive and store a scale from the phrase's pitches when none was chosen.
        if (!CheckScale()){
            ZlilDialogs.showMessageDialog(PalindromeMenu,"The phrase is empty!");
            return;
        }
        String s= JOptionPane.showInputDialog
            ("Please type beat number:");
        if(s==null)return;
        try{
               double d=Double.parseDouble(s);
               // Beat number d is passed together with a third of it, e.g. 3 gives 1.0 and 3.0.
               // The harmony goes to the clipboard, and this frame's phrase is left unchanged.
               // Input that isn't a number is only logged to stderr.
               ZlilApp.CopyPhrase=Harmony.BasicBassHarmony(MyPhrase,d/3.0,d,CurrentScale);
        }
        catch(NumberFormatException e){System.err.println(e.getMessage());}
    }
    
    @Action
    public void SaveAsAudioFile(){
        // No file filter is added; the .au data goes to the chosen path as typed.
        JFileChooser c=new JFileChooser();
        if(c.showSaveDialog(this)==JFileChooser.APPROVE_OPTION)
            WriteAudio(c.getSelectedFile().getAbsolutePath());
    }
    
    /**
     * Returns whether a usable scale exists, deriving one when needed: a non-empty stored scale
     * gives true; no scale and a phrase with notes lets ArrayFunc.getMelodyScale build one from
     * the pitches, which is stored for later calls, and gives true; no scale and no notes gives
     * false; an empty stored array gives false and is not rebuilt.
     */
    public boolean CheckScale(){
        if((this.CurrentScale!=null)&&(this.CurrentScale.length>0))
            return true;
        else
            if(this.CurrentScale==null){
                // CheckPhrase may also create an empty phrase when MyPhrase is null.
                if (this.CheckPhrase())
                {
                    this.CurrentScale=ArrayFunc.getMelodyScale(MyPhrase.getPitchArray());
                    return true;
                }
                else
                    return false;
            }
            else
                if (this.CurrentScale.length==0)
                    return false;
                else
                    return true;
    }
    
    /**
     * True only when a phrase exists and has at least one note; a null phrase is replaced with a
     * new empty one and false is returned.
     */
    public boolean CheckPhrase(){
        if (MyPhrase==null){
            MyPhrase=new Phrase();
            return false;
        }
        else
            if (MyPhrase.length()==0)
                return false;
            else
                return true;
    }
    
    @Action
    public void TriolVariations(){
        int ret;
        // Needs a scale from CheckScale. Yes stores the current phrase object itself on the
        // clipboard before it is replaced; No goes on without it; Cancel stops; closing the dialog
        // counts like No, since it is neither Yes nor Cancel.
        if (CheckScale()){
            ret=JOptionPane.showConfirmDialog(PalindromeMenu,
                    "Copy original phrase in Clipboard?");
            if (ret==JOptionPane.YES_OPTION)
                ZlilApp.CopyPhrase=this.MyPhrase;
            if (ret==JOptionPane.CANCEL_OPTION)
                return;
            // Variations.TriolVariations builds the new phrase from this one and CurrentScale, and
            // it replaces MyPhrase.
            this.MyPhrase=Variations.TriolVariations(this.MyPhrase,this.CurrentScale);
        }
        else
            ZlilDialogs.showMessageDialog(PalindromeMenu,"The phrase is empty!");
    }
    
    @Action
    public void QuaterVar(){
        int ret;
        // Same flow as TriolVariations, with Variations.FourVariations building the replacement.
        if (CheckScale()){
            ret=JOptionPane.showConfirmDialog(PalindromeMenu,
                    "Copy original phrase in Clipboard?");
            if (ret==JOptionPane.YES_OPTION)
                ZlilApp.CopyPhrase=this.MyPhrase;
            if (ret==JOptionPane.CANCEL_OPTION)
                return;
            this.MyPhrase=Variations.FourVariations(this.MyPhrase,this.CurrentScale);
        }
        else
            ZlilDialogs.showMessageDialog(PalindromeMenu,"The phrase is empty!");
    }

}

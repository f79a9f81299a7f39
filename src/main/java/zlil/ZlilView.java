package zlil;

import java.awt.Dimension;
import java.beans.PropertyVetoException;

import javax.swing.ActionMap;
import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

import jm.music.data.Phrase;
import jm.music.data.Score;
import jm.util.View;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main window: a desktop that holds the phrase windows, with the menus that reach the score,
 * the shared rythm and the user's scales.
 */
public class ZlilView extends FrameView {

    /**
     * The rythm made with New rythm; a phrase window without a rythm of its own applies this one.
     */
    public static double[] CurrentRythm;

    private JDesktopPane desktop;

    public ZlilView(SingleFrameApplication app) {
        super(app);
        initComponents();
    }

    private void initComponents() {
        desktop = new JDesktopPane();
        desktop.setName("desktop"); // NOI18N
        desktop.setPreferredSize(new Dimension(800, 600));

        // Item texts come from the "<action>.Action.text" keys of this class's resource map; quit
        // is the framework's own action.
        ResourceMap resourceMap = getResourceMap();
        // The keys are the @Action method names, so renaming a method breaks its menu item.
        ActionMap actionMap = getContext().getActionMap(ZlilView.class, this);
        JMenuBar menuBar = new JMenuBar();

        JMenu fileMenu = new JMenu(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N
        fileMenu.add(actionMap.get("NewPhrase")); // NOI18N
        fileMenu.add(actionMap.get("ShowScore")); // NOI18N
        fileMenu.add(actionMap.get("ShowParts")); // NOI18N
        fileMenu.addSeparator();
        fileMenu.add(actionMap.get("quit")); // NOI18N
        menuBar.add(fileMenu);

        JMenu definitionsMenu = new JMenu(resourceMap.getString("definitionsMenu.text")); // NOI18N
        definitionsMenu.setName("definitionsMenu"); // NOI18N
        definitionsMenu.add(actionMap.get("NewRythm")); // NOI18N
        definitionsMenu.add(actionMap.get("DefineNewScale")); // NOI18N
        menuBar.add(definitionsMenu);

        setComponent(desktop);
        setMenuBar(menuBar);
    }

    @Action
    public void NewPhrase() {
        PhraseInternalFrame frame = PhraseInternalFrame.CreateNewPhraseFrame_(new Phrase(), desktop);
        frame.setVisible(true);
        // Selecting the frame makes it the desktop's active frame. A veto only leaves it
        // unselected.
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
            System.err.println(e.getMessage());
        }
    }

    /**
     * Tells the user when there is no score yet.
     */
    private boolean ScoreMissing() {
        if (ZlilApp.Current_Score == null) {
            JOptionPane.showMessageDialog(getFrame(), "The score is empty!");
        }
        // Returns true exactly when the message was shown, so callers act only on false.
        return ZlilApp.Current_Score == null;
    }

    @Action
    public void ShowScore() {
        if (!ScoreMissing()) {
            View.show(ZlilApp.Current_Score);
        }
    }

    @Action
    public void ShowParts() {
        if (!ScoreMissing()) {
            new PartDialog(getFrame(), true).setVisible(true);
        }
    }

    /**
     * Makes CurrentRythm random, typed in, or imported from a MIDI file; a cancelled or invalid
     * answer keeps the rythm as it was.
     */
    @Action
    public void NewRythm() {
        // 0, 1 and 2 are Random, Input and Import. Any other answer changes nothing.
        int n = ZlilDialogs.showNewRythmDialog(getFrame());
        if (n == 0) {
            int length = ZlilDialogs.getInteger("Length of the rythm in beats:");
            // A length of 0 or less keeps the current rythm.
            if (length > 0) {
                CurrentRythm = Pur.CreateRandomRythmBeats(length);
            }
        } else if (n == 1) {
            String s = JOptionPane.showInputDialog(getFrame(), "Please type durations, using space between.");
            // Cancel gives null.
            if (s == null) {
                return;
            }
            // Trimming first keeps a leading space from making an empty first entry, and " +"
            // absorbs runs of spaces. Example: " 0.5  1 0.25" gives 0.5, 1, 0.25. An empty answer
            // fails to parse and shows the format error.
            String[] durations = s.trim().split(" +");
            double[] rythm = new double[durations.length];
            try {
                for (int i = 0; i < durations.length; i++) {
                    rythm[i] = Double.parseDouble(durations[i]);
                }
                // This is assigned only after every entry has parsed, so a bad entry leaves the
                // old rythm whole.
                CurrentRythm = rythm;
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(getFrame(), "Format error, only numbers separated by space are valid durations!");
            }
        } else if (n == 2) {
            Score s = general.OpenMidiFile();
            if (s != null) {
                // This is the rhythm of every part's phrases, joined one after another.
                CurrentRythm = general.addAllPhrases(s).getRhythmArray();
            }
        }
    }

    @Action
    public void DefineNewScale() {
        UScale.DefineNewScale(getFrame());
    }
}

/*
 * Shows the parts of the shared score ZlilApp.Current_Score as a list of their titles and edits
 * them in place: renaming a part, setting its instrument, appending a part, and moving a part one
 * place up or down. Row i of the list stands for part i of the score, so each action that changes
 * a title or the order updates both the list model and the score. InitParts rebuilds the list from
 * the score after a part is added. Buttons reach the @Action methods through the application
 * framework's ActionMap, which looks them up by method name. OK, Cancel and closing the window
 * record a return status and dispose the dialog.
 */
package zlil;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ActionMap;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import jm.music.data.Part;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class PartDialog extends JDialog {
    /**
     * Return status values; returnStatus starts as RET_CANCEL, so any close other than OK reports
     * cancel.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    /**
     * initComponents must run first because InitParts fills PartList, which it creates;
     * ZlilApp.Current_Score must already be set, since InitParts reads its parts.
     */
    public PartDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        InitParts();
    }

    /**
     * Meant to be read after a modal setVisible(true) returns: RET_OK only when OK was pressed,
     * otherwise RET_CANCEL.
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    public void InitParts(){
        // Builds a fresh model on each call, so the list mirrors the score's current parts in
        // order; an empty score gives an empty list. Replacing a JList's model also clears its
        // selection.
        DefaultListModel listModel = new DefaultListModel();
        Part[] parts = ZlilApp.Current_Score.getPartArray();
        for (int i =0 ; i < parts.length; i++){
            listModel.addElement(parts[i].getTitle());
        }
        PartList.setModel(listModel);
        PartList.invalidate();
    }

    private void initComponents() {
        okButton = new JButton();
        cancelButton = new JButton();
        jPanel1 = new JPanel();
        EditButton = new JButton();
        DeleteButton = new JButton();
        AddButton = new JButton();
        RenameButon = new JButton();
        UpBtn = new JButton();
        DownBtn = new JButton();
        jScrollPane1 = new JScrollPane();
        PartList = new JList<>();
        ApplyBtn = new JButton();
        jLabel1 = new JLabel();

        setName("Form");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // The button texts and the status label's text and colour come from the framework's
        // resource map for this class, looked up by the keys below.
        ResourceMap resourceMap = Application.getInstance(ZlilApp.class).getContext().getResourceMap(PartDialog.class);
        okButton.setText(resourceMap.getString("okButton.text")); // NOI18N
        okButton.setName("okButton"); // NOI18N
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText(resourceMap.getString("cancelButton.text")); // NOI18N
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        jPanel1.setName("jPanel1"); 
        // The action map holds one entry per @Action method of this dialog, keyed by method name,
        // so each string passed to get must match a method name exactly.
        ActionMap actionMap = Application.getInstance(ZlilApp.class).getContext().getActionMap(PartDialog.class, this);
        // setAction copies the action's own text onto the button, so setText has to come after it
        // for the resource text to show.
        EditButton.setAction(actionMap.get("SetInstrument")); // NOI18N
        EditButton.setText(resourceMap.getString("EditButton.text")); // NOI18N
        EditButton.setName("EditButton"); // NOI18N

        DeleteButton.setText(resourceMap.getString("DeleteButton.text")); // NOI18N
        DeleteButton.setName("DeleteButton"); // NOI18N

        AddButton.setAction(actionMap.get("AddPart")); // NOI18N
        AddButton.setText(resourceMap.getString("AddButton.text")); // NOI18N
        AddButton.setName("AddButton"); // NOI18N

        RenameButon.setAction(actionMap.get("ChangeTitle")); // NOI18N
        RenameButon.setText(resourceMap.getString("RenameButon.text")); // NOI18N
        RenameButon.setName("RenameButon"); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Right-aligned row of the four edit buttons; the stretchable gap after the rename button,
        // preferred width 102, takes up any extra width.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(RenameButon)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 102, Short.MAX_VALUE)
                        .addComponent(EditButton, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                        .addGap(30, 30, 30)
                        .addComponent(DeleteButton)
                        .addGap(29, 29, 29)
                        .addComponent(AddButton)
                        .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addContainerGap(12, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(AddButton)
                                .addComponent(DeleteButton)
                                .addComponent(EditButton)
                                .addComponent(RenameButon))
                )
        );

        UpBtn.setAction(actionMap.get("GoUp")); // NOI18N
        UpBtn.setText(resourceMap.getString("UpBtn.text")); // NOI18N
        UpBtn.setName("UpBtn"); // NOI18N

        DownBtn.setAction(actionMap.get("GoDown")); // NOI18N
        DownBtn.setText(resourceMap.getString("DownBtn.text")); // NOI18N
        DownBtn.setName("DownBtn"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); 
        // Single selection keeps at most one selected index, which every action reads as the part
        // number.
        PartList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        PartList.setName("PartsList"); // NOI18N
        PartList.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent evt) {
                PartListMouseWheelMoved(evt);
            }
        });
        jScrollPane1.setViewportView(PartList);

        ApplyBtn.setText(resourceMap.getString("ApplyBtn.text")); // NOI18N
        ApplyBtn.setName("ApplyBtn"); // NOI18N

        jLabel1.setForeground(resourceMap.getColor("statusLabel.foreground")); // NOI18N
        jLabel1.setText(resourceMap.getString("statusLabel.text")); // NOI18N
        jLabel1.setName("statusLabel"); // NOI18N

        // Main layout: the button row on top, the list with Up and Down beside it, then Apply, OK
        // and Cancel, then the status label at the bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                                                        .addGap(18, 18, 18)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                .addComponent(UpBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(DownBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        )
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(ApplyBtn)
                                                .addGap(256, 256, 256)
                                                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cancelButton)
                                        )
                                )
                        ))
                        .addContainerGap()
                )
        );

        // Gives OK and Cancel the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(UpBtn)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(DownBtn)
                                )
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 203, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(cancelButton)
                                .addComponent(okButton)
                                .addComponent(ApplyBtn))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the dialog to the preferred sizes of the layout.
        pack();
    } 

    private void okButtonActionPerformed(ActionEvent evt) {
        doClose(RET_OK);
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        doClose(RET_CANCEL);
    }

    private void closeDialog(WindowEvent evt) {
        doClose(RET_CANCEL);
    }

    private void PartListMouseWheelMoved(MouseWheelEvent evt) {
    }

    /**
     * Stores the status before disposing, so getReturnStatus returns it once a modal
     * setVisible(true) returns to the caller.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    /**
     * Runs the dialog alone on the event thread, on an empty score when there is none yet; closing
     * its window ends the whole process.
     */
    public static void main(String args[]) {
        // Builds and shows the dialog on the event dispatch thread, where Swing components are
        // meant to be created.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // InitParts reads the score while the dialog is being constructed, so a score must
                // exist first.
                if (ZlilApp.Current_Score == null) {
                    ZlilApp.Current_Score = general.CreateEmptyScore();
                }
                // A JFrame that is never made visible serves only as the owner. Because the dialog
                // is modal, setVisible blocks until the dialog closes.
                PartDialog dialog = new PartDialog(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        // In standalone use, closing the window ends the process instead of only
                        // disposing the dialog.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }


    @Action
    public void SetInstrument() {
        // The selected row is used directly as the score's part index; with nothing selected the
        // index is -1 and nothing happens.
        int i = PartList.getSelectedIndex();
        if ( i < 0 ) return; //No index selected
        String s = ZlilDialogs.showInstrumentDialog(this);
        if ( s == null ) return; //Input cancelled
        // InstrumentChoice.getInstrument turns the chosen name into the instrument, which is then
        // set on part i.
        ZlilApp.Current_Score.getPart(i).setInstrument(InstrumentChoice.getInstrument(s));
    }


    @Action
    public void GoUp() {
        //Move UP One place
        int c  = PartList.getModel().getSize();
        // i > 0 rules out both no selection (-1) and the top row, which has nothing above it. Any
        // i > 0 already means the list has at least two rows.
        int i = PartList.getSelectedIndex();
        if ( i > 0 ){
            if ( c > 1 ){
                DefaultListModel m = (DefaultListModel) PartList.getModel();
                String s1 = (String)m.getElementAt(i);
                String s2 = (String)m.getElementAt(i-1);
                // Swaps the selected entry with the one above it, and the score's parts with them.
                m.set(i, s2);
                m.set( i-1, s1);
                // Example: titles A, B, C with C selected (i = 2) become A, C, B. MovePart(2, 1)
                // removes C and reinserts it at index 1, so the score also reads A, C, B.
                MovePart(i, i-1);
                // Setting the model clears the selection, so the moved part must be selected again
                // before it can be moved again.
                PartList.setModel(m);
                PartList.repaint();
            }
        }

    }

    @Action
    public void GoDown() {
        //Move Down One place
        int c  = PartList.getModel().getSize();
        int i = PartList.getSelectedIndex();
        if( c > 1 ){
            // Needs a selection that is not the last row, so that i + 1 is a valid index.
            if (i >= 0 && i < c - 1){
                DefaultListModel m = (DefaultListModel) PartList.getModel();
                String s1 = (String)m.getElementAt(i);
                String s2 = (String)m.getElementAt(i+1);
                // Swaps the selected entry with the one below it, and the score's parts with them.
                m.set(i, s2);
                m.set( i+1, s1);
                // Example: titles A, B, C with A selected (i = 0) become B, A, C. MovePart(0, 1)
                // removes A, leaving B, C, then inserts it at index 1.
                MovePart(i, i+1);
                // As in GoUp, this clears the selection.
                PartList.setModel(m);
                PartList.repaint();
            }
        }
    } 

    /**
     * Moves score part from to index to, so the score keeps the list's order.
     */
    private void MovePart(int from, int to) {
        // Removing shifts the later parts down by one. For the adjacent moves used here, inserting
        // at to then lands the part exactly one place from where it was, in either direction.
        Part p = ZlilApp.Current_Score.getPart(from);
        ZlilApp.Current_Score.removePart(from);
        ZlilApp.Current_Score.insertPart(p, to);
    }

    @Action
    public void ChangeTitle () {
        int i = PartList.getSelectedIndex();
        if ( i < 0 ) return; //No index selected
        // Any text the user confirms, including an empty string, becomes the title.
        String s = JOptionPane.showInputDialog("Please type new title:");
        if ( s == null ) return; //Input cancelled
        DefaultListModel m = (DefaultListModel) PartList.getModel();
        // Setting both the list row and the part's title keeps them equal without rebuilding the
        // list.
        m.set(i, s);
        PartList.setModel(m);
        PartList.repaint();
        ZlilApp.Current_Score.getPart(i).setTitle(s);
    } 

    @Action
    public void AddPart() {
        // Any confirmed text, including an empty string, becomes the new part's title.
        String s = JOptionPane.showInputDialog("Type title for the part");
        if ( s == null ) return; //Input cancelled
        // The new part goes at the end of the score; InitParts then rebuilds the list, so the part
        // shows as the last row and the selection is cleared.
        ZlilApp.Current_Score.addPart(new Part(s));
        InitParts();
    }

    
    private JButton AddButton;
    private JButton ApplyBtn;
    private JButton DeleteButton;
    private JButton DownBtn;
    private JButton EditButton;
    /**
     * Raw JList whose model is a DefaultListModel of String titles, which the casts in the actions
     * rely on.
     */
    private JList PartList;
    private JButton RenameButon;
    private JButton UpBtn;
    private JButton cancelButton;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JButton okButton;

    /**
     * Defaults to cancel, so closing the dialog without pressing OK reports RET_CANCEL.
     */
    private int returnStatus = RET_CANCEL;
    // End of variables declaration
}

/*
 * Exercises the Up, Down, Rename, Edit and Add buttons of the Parts dialog on a three-part score,
 * and checks after each change that the list and the score's part order agree. Before every test a
 * fresh score is set and the dialog is opened from File > Parts...; after every test it is closed
 * with OK and the menu action is awaited. No test sees another's edits.
 */
package zlil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.ListModel;

import jm.constants.Instruments;
import jm.music.data.Part;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Parts dialog, opened from the main window on a score of three parts.
 */
public class PartDialogTest {

    /**
     * Shared by all tests and set once in start.
     */
    static ZlilView view;
    /**
     * The menu action's task, which stays pending while the modal dialog is open; close waits on
     * it after OK.
     */
    Future<?> opened;
    JDialog dialog;
    JList list;

    @BeforeClass
    public static void start() throws Exception {
        view = Ui.start();
    }

    @Before
    public void open() throws Exception {
        // A new score each time, so moved, renamed or added parts do not carry over.
        ZlilApp.Current_Score = MainWindowTest.score("Song", "Melody", "Bass", "Drums");
        opened = Ui.click(view.getMenuBar(), "File", "Parts...");
        dialog = Ui.nextDialog();
        list = Ui.find(dialog, JList.class).get(0);
    }

    @After
    public void close() throws Exception {
        Ui.answer(dialog, null, "OK");
        Ui.done(opened);
    }

    /** Selects list entry i, then presses the button. */
    Future<?> press(final int i, final String button) {
        // Selection and click run in one Runnable, so the button acts on entry i; doClick(0)
        // presses the button with no hold time.
        return Ui.run(new Runnable() {
            public void run() {
                list.setSelectedIndex(i);
                for (JButton b : Ui.find(dialog, JButton.class)) {
                    if (button.equals(b.getText())) {
                        b.doClick(0);
                    }
                }
            }
        });
    }

    static String[] titles() {
        Part[] parts = ZlilApp.Current_Score.getPartArray();
        String[] titles = new String[parts.length];
        for (int i = 0; i < parts.length; i++) {
            titles[i] = parts[i].getTitle();
        }
        return titles;
    }

    String[] listed() {
        ListModel m = list.getModel();
        String[] listed = new String[m.getSize()];
        for (int i = 0; i < listed.length; i++) {
            listed[i] = (String) m.getElementAt(i);
        }
        return listed;
    }

    @Test
    public void upAndDownMoveThePartInTheScoreSoRenameRenamesThePartShown() throws Exception {
        // Up on Drums at index 2 gives Melody, Drums, Bass; Down on Melody at index 0 then gives
        // Drums, Melody, Bass.
        Ui.done(press(2, "Up"));
        Ui.done(press(0, "Down"));
        assertArrayEquals(new String[] {"Drums", "Melody", "Bass"}, listed());
        // The score's part titles must follow the same order, which shows the buttons move parts
        // in the score itself.
        assertArrayEquals(listed(), titles());

        // Renaming index 0 must rename the part that the list shows there, so the list and the
        // score match afterwards.
        Future<?> f = press(0, "Rename");
        Ui.answer("Beat", "OK");
        Ui.done(f);
        assertArrayEquals(new String[] {"Beat", "Melody", "Bass"}, titles());
        assertArrayEquals(titles(), listed());
    }

    @Test
    public void editSetsTheInstrumentOfTheSelectedPart() throws Exception {
        Future<?> f = press(1, "Edit");
        // The typed name FLUTE must set the jMusic constant of that name on part 1 only.
        Ui.answer("FLUTE", "OK");
        Ui.done(f);
        assertEquals(Instruments.FLUTE, ZlilApp.Current_Score.getPart(1).getInstrument());
    }

    @Test
    public void addAddsAnEmptyPartWithTheTypedTitle() throws Exception {
        Future<?> f = press(0, "Add");
        Ui.answer("Strings", "OK");
        Ui.done(f);
        // Add appends at the end whatever entry is selected, and the new part holds no phrases.
        assertArrayEquals(new String[] {"Melody", "Bass", "Drums", "Strings"}, listed());
        assertEquals(0, ZlilApp.Current_Score.getPart(3).size());
    }

    @Test
    public void itsOwnMainOpensItOnAnEmptyScore() throws Exception {
        // With no score, main must create an empty one before showing the dialog; Cancel then
        // closes it.
        ZlilApp.Current_Score = null;
        PartDialog.main(new String[0]);
        JDialog own = Ui.nextDialog();
        assertTrue(own instanceof PartDialog);
        assertEquals(0, ZlilApp.Current_Score.size());
        Ui.answer(own, null, "Cancel");
    }
}

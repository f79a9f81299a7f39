/*
 * Drives the main window's menus as a user would and checks what each choice leaves behind: the
 * open phrase window count, the message shown, the Parts dialog's list, ZlilView.CurrentRythm and
 * the exit request. One window is started for the whole class and shared by every test, so each
 * test first sets the static state it reads, such as ZlilApp.Current_Score.
 */
package zlil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.EventObject;
import java.util.concurrent.Future;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;

import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Score;
import jm.util.Write;

import org.jdesktop.application.Application;
import org.jdesktop.application.Application.ExitListener;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main window's menu, chosen as a user chooses it.
 */
public class MainWindowTest {

    /**
     * Shared by all tests and set once in start.
     */
    static ZlilView view;
    static JMenuBar bar;

    @BeforeClass
    public static void start() throws Exception {
        // The menu bar is read once, because ZlilView builds and installs it only in its
        // constructor.
        view = Ui.start();
        bar = view.getMenuBar();
    }

    @Test
    public void startShowsADecoratedFrameHoldingADesktop() {
        assertTrue(view.getFrame().isShowing());
        assertEquals(JRootPane.FRAME, view.getFrame().getRootPane().getWindowDecorationStyle());
        assertTrue(view.getComponent() instanceof JDesktopPane);
        // ZlilView asks for an 800 by 600 desktop, so a height above 200 shows the desktop was
        // laid out and not left at zero.
        assertTrue(view.getComponent().getHeight() > 200);
    }

    @Test
    public void newPhraseOpensASelectedPhraseWindowThatItsCloseButtonCloses() throws Exception {
        // The count is read first, so windows left open by other tests do not affect the result.
        int open = PhraseInternalFrame.activeFrameCount;
        Ui.choose(bar, "File", "New phrase");
        final PhraseInternalFrame frame = PhraseInternalFrame.ActivePhrase;
        // NewPhrase selects the frame it opens, so the desktop's selected frame is the active
        // phrase.
        assertSame(frame, ((JDesktopPane) view.getComponent()).getSelectedFrame());
        assertTrue(frame.isShowing());
        assertEquals(open + 1, PhraseInternalFrame.activeFrameCount);

        // The close is handed over as a Runnable and awaited before the checks, so the frame's
        // state is read only after it finishes.
        Ui.done(Ui.run(new Runnable() {
            public void run() {
                frame.doDefaultCloseAction();
            }
        }));
        assertTrue(frame.isClosed());
        assertEquals(open, PhraseInternalFrame.activeFrameCount);
    }

    @Test
    public void showScoreAndPartsSayWhenThereIsNoScore() throws Exception {
        // With no score, ScoreMissing shows its message and the action does nothing; both items
        // share that check, so both are tried.
        ZlilApp.Current_Score = null;
        Future<?> f = Ui.click(bar, "File", "Show score");
        // The modal message blocks the menu action, so it is answered before the action is
        // awaited.
        assertEquals("The score is empty!", Ui.answer(null, "OK"));
        Ui.done(f);
        f = Ui.click(bar, "File", "Parts...");
        assertEquals("The score is empty!", Ui.answer(null, "OK"));
        Ui.done(f);
    }

    /**
     * Each part gets its title and the same three one-beat notes 60, 64 and 67; PartDialogTest
     * reuses this helper.
     */
    static Score score(String title, String... parts) {
        Score s = new Score(title);
        for (String t : parts) {
            Phrase p = new Phrase();
            p.addNoteList(new int[] {60, 64, 67}, 1.0);
            s.addPart(new Part(p, t));
        }
        return s;
    }

    @Test
    public void showScoreShowsTheScore() throws Exception {
        ZlilApp.Current_Score = score("Song", "Melody");
        Ui.choose(bar, "File", "Show score");
        // The window looked for carries the score's title, Song.
        Ui.window("Song");
    }

    @Test
    public void partsOpensTheDialogOnTheScoresParts() throws Exception {
        ZlilApp.Current_Score = score("Song", "Melody", "Bass");
        Future<?> f = Ui.click(bar, "File", "Parts...");
        JDialog d = Ui.nextDialog();
        JList list = Ui.find(d, JList.class).get(0);
        // The list shows part titles in score order.
        assertEquals("Melody", list.getModel().getElementAt(0));
        assertEquals("Bass", list.getModel().getElementAt(1));
        // ZlilView opens the dialog as modal, so the click's task ends only once OK closes it.
        Ui.answer(d, null, "OK");
        Ui.done(f);
    }

    @Test
    public void newRythmRandomLastsTheTypedLength() throws Exception {
        Future<?> f = Ui.click(bar, "Definitions", "New rythm...");
        // Random leads to NewRythm's length prompt, and 6 beats must give durations that add up to
        // 6.
        Ui.answer(null, "Random");
        Ui.answer("6", "OK");
        Ui.done(f);
        assertEquals(6.0, general.DurationsWeight(ZlilView.CurrentRythm), 1e-9);
    }

    @Test
    public void newRythmInputTakesTheTypedDurationsAndKeepsThemOnAFormatError() throws Exception {
        Future<?> f = Ui.click(bar, "Definitions", "New rythm...");
        Ui.answer(null, "Input");
        // The leading space and the double space test the trim and the split on one or more
        // spaces, which together give exactly three values.
        Ui.answer(" 0.5  1 0.25", "OK");
        Ui.done(f);
        assertArrayEquals(new double[] {0.5, 1, 0.25}, ZlilView.CurrentRythm, 0);

        f = Ui.click(bar, "Definitions", "New rythm...");
        Ui.answer(null, "Input");
        // "one" fails Double.parseDouble, so the format message appears. CurrentRythm is assigned
        // only after every value parses, so it keeps 0.5, 1, 0.25.
        Ui.answer("0.5 one", "OK");
        assertTrue(Ui.answer(null, "OK").startsWith("Format error"));
        Ui.done(f);
        assertArrayEquals(new double[] {0.5, 1, 0.25}, ZlilView.CurrentRythm, 0);
    }

    @Test
    public void newRythmImportTakesTheRythmOfAMidiFile() throws Exception {
        Phrase p = new Phrase();
        p.addNoteList(new int[] {60, 62, 64, 65}, new double[] {1, 0.5, 0.5, 2});
        String file = Ui.file("rythm.mid").getPath();
        // The four durations 1, 0.5, 0.5 and 2 are written to a MIDI file for the import branch to
        // read back.
        Write.midi(p, file);
        Future<?> f = Ui.click(bar, "Definitions", "New rythm...");
        Ui.answer(null, "Import");
        Ui.answer(file, null);
        Ui.done(f);
        // MIDI keeps when a note ends, not its rhythm value, so only the last one differs
        assertEquals(4, ZlilView.CurrentRythm.length);
        assertArrayEquals(new double[] {1, 0.5, 0.5}, Arrays.copyOf(ZlilView.CurrentRythm, 3), 1e-6);
    }

    @Test
    public void exitAsksTheApplicationToQuit() throws Exception {
        // The listener records the exit request and returns false to veto it, so the shared window
        // stays open for the other tests. It is removed in finally even when choosing Exit fails.
        final EventObject[] asked = {null};
        ExitListener veto = new ExitListener() {
            public boolean canExit(EventObject e) {
                asked[0] = e;
                return false;
            }

            public void willExit(EventObject e) {
            }
        };
        Application app = ZlilApp.getApplication();
        app.addExitListener(veto);
        try {
            Ui.choose(bar, "File", "Exit");
        } finally {
            app.removeExitListener(veto);
        }
        assertNotNull(asked[0]);
    }
}

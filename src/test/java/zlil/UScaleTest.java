/*
 * Tests the user-scale store both directly and through the Define new scale menu, with the Ui
 * helper acting as the user. The program is started once for the whole class, and the store file
 * is deleted before every test. In each dialog test, click returns at once, and each following
 * answer call handles the next new dialog in the order the program opens them. done then waits for
 * the menu action to end and rethrows any failure from the event thread.
 */
package zlil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Future;

import javax.swing.JMenuBar;

import jm.music.data.Phrase;
import jm.util.Write;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The user's scales: the store's rules, and Define new scale chosen from the main window.
 */
public class UScaleTest {

    /**
     * Shared by every test and set only once, in start.
     */
    static JMenuBar bar;

    @BeforeClass
    public static void start() throws Exception {
        bar = Ui.start().getMenuBar();
    }

    @Before
    public void emptyStore() {
        // Without this, scales from earlier tests would remain, and counts such as the size of 2
        // below would fail.
        new File(UScale.filename).delete();
    }

    @Test
    public void theStoreIsInTheWorkingFolder() {
        assertEquals(new File(System.getProperty("user.dir"), "Zlilscales.txt").getPath(), UScale.filename);
    }

    @Test
    public void storedScalesAreFoundIgnoringCaseReplacedBySaveAndErased() {
        new UScale("Blues", new int[] {60, 63, 65}).Inscribe();
        new UScale("Other", new int[] {1, 2}).Inscribe();
        assertArrayEquals(new int[] {60, 63, 65}, UScale.getScale("blues"));

        // The name differs from Blues only in case, so Save replaces that entry instead of adding
        // one: the store still holds Blues and Other.
        new UScale("BLUES", new int[] {61}).Save();
        assertArrayEquals(new int[] {61}, UScale.getScale("Blues"));
        assertEquals(2, UScale.getUScales().size());

        UScale blues = new UScale("blues", new int[0]);
        assertEquals(UScale.RET_OK, blues.Erase());
        assertNull(UScale.getScale("Blues"));
        assertArrayEquals(new int[] {1, 2}, UScale.getScale("other"));
        // The first Erase removed the scale, so a second Erase of the same name reports NOT_FOUND,
        // not RET_OK.
        assertEquals(UScale.NOT_FOUND, blues.Erase());
    }

    @Test
    public void aLineReadsBackAndAnEmptyAnswerHasNoPitches() {
        UScale u = UScale.fromLine(new UScale("minor", new int[] {0, 2, 3}).toLine());
        assertEquals("minor", u.getName());
        assertArrayEquals(new int[] {0, 2, 3}, u.getPitches());
        // A line from which no pitches can be read gives null rather than an empty scale.
        assertNull(UScale.fromLine("no pitches"));
        assertEquals(0, UScale.ParsePitches(" ", false).length);
    }

    @Test
    public void directEditingStoresTheTypedScaleThenListsTheScales() throws Exception {
        Future<?> f = Ui.click(bar, "Definitions", "Define new scale...");
        // Null types nothing into this first dialog; only the button that picks the method is
        // pressed.
        Ui.answer(null, "Direct editing");
        Ui.answer("Mine", "OK");
        Ui.answer("60 62 63", "OK");
        // The final dialog's message is the list of stored scales, which answer returns.
        assertEquals("User defined scales:", Ui.answer("Mine", "OK"));
        Ui.done(f);
        assertArrayEquals(new int[] {60, 62, 63}, UScale.getScale("mine"));
    }

    @Test
    public void answeringYesToOverwriteReplacesTheStoredScale() throws Exception {
        new UScale("Mine", new int[] {1}).Inscribe();
        Future<?> f = Ui.click(bar, "Definitions", "Define new scale...");
        Ui.answer(null, "Direct editing");
        Ui.answer("mine", "OK");
        // Entering an existing name in a different case triggers this question, showing that the
        // name check ignores case.
        assertEquals("The scale mine already exists! Overwrite?", Ui.answer(null, "Yes"));
        Ui.answer("5 7", "OK");
        Ui.answer(null, "OK");
        Ui.done(f);
        assertEquals(1, UScale.getUScales().size());
        assertArrayEquals(new int[] {5, 7}, UScale.getScale("Mine"));
    }

    @Test
    public void anEmptyPitchAnswerAsksAgainAndCancellingAbandons() throws Exception {
        Future<?> f = Ui.click(bar, "Definitions", "Define new scale...");
        Ui.answer(null, "Direct editing");
        Ui.answer("Mine", "OK");
        // An empty pitch answer is not stored; the program asks whether to try again.
        Ui.answer("", "OK");
        assertEquals("Pitch array must contain some numbers..Would you like to try again?", Ui.answer(null, "Yes"));
        Ui.answer(null, "Cancel");
        Ui.done(f);
        assertNull(UScale.getScale("Mine"));
    }

    @Test
    public void extractFromFileStoresTheScaleOfAMidiFilesMelody() throws Exception {
        Phrase melody = new Phrase();
        // Notes 64, 60, 67, 60 are expected to become the scale 60, 64, 67: duplicates dropped and
        // the rest sorted ascending.
        melody.addNoteList(new int[] {64, 60, 67, 60}, 1.0);
        String file = Ui.file("scale.mid").getPath();
        Write.midi(melody, file);
        Future<?> f = Ui.click(bar, "Definitions", "Define new scale...");
        Ui.answer(null, "Extract from file");
        Ui.answer(file, "Open");
        Ui.answer(null, "Yes");
        Ui.answer("Found", "OK");
        Ui.answer(null, "OK");
        Ui.done(f);
        // Waits for the window whose title contains CPN and closes it, so it stays closed for
        // later tests.
        Ui.window("CPN");
        assertArrayEquals(new int[] {60, 64, 67}, UScale.getScale("Found"));
    }

    @Test
    public void theUserRythmDialogListsTheStoredRythmsAndGivesNullWithoutThem() throws Exception {
        new File(URythm.filename).delete();
        // An array lets the anonymous Runnable pass its result back, and "none" tells apart a
        // dialog that never returned from one that returned null.
        final String[] chosen = {"none"};
        Runnable dialog = new Runnable() {
            public void run() {
                chosen[0] = ZlilDialogs.showUserRythmDialog(null);
            }
        };
        Future<?> f = Ui.run(dialog);
        assertEquals("No user defined rythms present!", Ui.answer(null, "OK"));
        Ui.done(f);
        assertNull(chosen[0]);

        FileWriter out = new FileWriter(URythm.filename);
        // Each line holds one rhythm as name, colon, then its values.
        out.write("waltz:1 0.5 0.5\nswing:0.66 0.34\n");
        out.close();
        f = Ui.run(dialog);
        Ui.answer("swing", "OK");
        Ui.done(f);
        assertEquals("swing", chosen[0]);
    }
}

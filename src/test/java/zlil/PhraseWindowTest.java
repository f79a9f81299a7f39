/*
 * Chooses each phrase window menu item that has an action and checks the result: the phrase, the
 * clipboard ZlilApp.CopyPhrase, the score or the window that opens. Before each test a window is
 * opened from the main window's File > New phrase. It is given MELODY, seven one-beat C major
 * notes, and the clipboard is cleared; after each test the window is disposed. Items that open a
 * prompt are clicked and answered with typed text and a button before the action is awaited. Items
 * without a prompt are simply chosen. MIDI files written with Write.midi feed the Open and Rythm
 * tests.
 */
package zlil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zlil.GeneralTest.phrase;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jm.constants.Instruments;
import jm.constants.Scales;
import jm.music.data.Note;
import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Rest;
import jm.util.Write;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every menu item of the phrase window that has an action, chosen as a user chooses it, on a
 * window opened with the main window's New phrase.
 */
public class PhraseWindowTest {

    /**
     * C major from 60 to 71; as one-beat notes this is a seven-beat phrase.
     */
    static final int[] MELODY = {60, 62, 64, 65, 67, 69, 71};
    /**
     * Shared by all tests and set once in start.
     */
    static ZlilView view;
    /**
     * The phrase window opened for the current test.
     */
    PhraseInternalFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        view = Ui.start();
    }

    @Before
    public void open() throws Exception {
        // NewPhrase selects the window it opens, so ActivePhrase is that window. The clipboard is
        // cleared so each test starts without a copied phrase.
        Ui.choose(view.getMenuBar(), "File", "New phrase");
        frame = PhraseInternalFrame.ActivePhrase;
        frame.setPhrase(phrase(MELODY));
        ZlilApp.CopyPhrase = null;
    }

    @After
    public void close() throws Exception {
        Ui.done(Ui.run(new Runnable() {
            public void run() {
                // Disposing the window keeps open windows from piling up across tests.
                frame.dispose();
            }
        }));
    }

    Future<?> click(String... path) {
        // Used where the item opens a dialog that must be answered before the returned task is
        // awaited.
        return Ui.click(frame.getJMenuBar(), path);
    }

    void choose(String... path) throws Exception {
        // For items that open no dialog.
        Ui.choose(frame.getJMenuBar(), path);
    }

    /** Chooses the item and answers the one dialog it opens with the input and the button. */
    void chooseAndAnswer(String input, String button, String... path) throws Exception {
        Future<?> f = click(path);
        Ui.answer(input, button);
        Ui.done(f);
    }

    /** Chooses the item and answers the one prompt it opens with the input. */
    void enter(String input, String... path) throws Exception {
        chooseAndAnswer(input, "OK", path);
    }

    int[] pitches() {
        // The pitches of the window's current phrase, read fresh on every call.
        return frame.MyPhrase.getPitchArray();
    }

    void spinner(String name, Object value) {
        // Spinners are matched by component name; a name that matches none leaves every spinner
        // unchanged.
        for (JSpinner s : Ui.find(frame.getContentPane(), JSpinner.class)) {
            if (name.equals(s.getName())) {
                s.setValue(value);
            }
        }
    }

    // Phrase menu

    @Test
    public void newMakesAPhraseOfOneRestAndAWrongDurationKeepsThePhrase() throws Exception {
        // 2.5 makes a phrase of one 2.5-beat rest. The non-number and the Cancel after it both
        // leave that phrase, so its length stays 2.5.
        enter("2.5", "Phrase", "New...");
        assertEquals(1, frame.MyPhrase.size());
        assertTrue(frame.MyPhrase.getNote(0).isRest());
        enter("long", "Phrase", "New...");
        chooseAndAnswer(null, "Cancel", "Phrase", "New...");
        assertEquals(2.5, frame.MyPhrase.getBeatLength(), 0);
    }

    @Test
    public void saveWritesAMidiFileThatOpenReadsBack() throws Exception {
        // The file is deleted first, so exists() shows that this save wrote it.
        File file = Ui.file("melody.mid");
        file.delete();
        chooseAndAnswer(file.getPath(), "Save", "Phrase", "Save...");
        assertTrue(file.exists());
        // The phrase is cleared before Open, so the pitches checked can only come from the file.
        frame.setPhrase(new Phrase());
        chooseAndAnswer(file.getPath(), "Open", "Phrase", "Open...");
        assertArrayEquals(MELODY, pitches());
    }

    /** The AU header: magic ".snd", header size, data size. */
    static int[] auHeader(File file) throws Exception {
        // DataInputStream reads big-endian ints, which is the byte order of the AU header.
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        int[] header = {in.readInt(), in.readInt(), in.readInt()};
        in.close();
        return header;
    }

    @Test
    public void saveAsAudioFileWritesAnAuFileAsLongAsThePhrase() throws Exception {
        File file = Ui.file("melody.au");
        file.delete();
        chooseAndAnswer(file.getPath(), "Save", "Phrase", "Save as audio file...");
        // The data size is compared within one second of audio either way: 7 × 44100 × 2 = 617400
        // bytes, give or take 88200.
        int[] header = auHeader(file);
        assertEquals(0x2e736e64, header[0]);
        // 16 bit samples at 44100 a second, one beat a second at the phrase's tempo of 60
        assertEquals(7 * 44100 * 2, header[2], 44100 * 2);
    }

    @Test
    public void showWaveOpensTheWaveOfThePhrase() throws Exception {
        choose("GUI", "Show wave");
        // The wave window's title ends with the .au file it shows.
        assertTrue(Ui.window("Wave Viewer").endsWith(".au"));
    }

    @Test
    public void playShowsThePhrase() throws Exception {
        choose("Phrase", "Play");
        // Play opens jMusic's Show window for the phrase.
        Ui.window("jMusic Show");
    }

    @Test
    public void closeClosesTheWindow() throws Exception {
        choose("Phrase", "Close");
        assertTrue(frame.isClosed());
    }

    @Test
    public void addAsPartThenAddToPartPutThePhraseInTheScore() throws Exception {
        // With no score, Add to part shows the empty-score message instead of adding.
        ZlilApp.Current_Score = null;
        Future<?> f = click("Phrase", "Score", "Add to part...");
        assertEquals("The score is empty!", Ui.answer(null, "OK"));
        Ui.done(f);
        // Add as part creates the score; its first part is titled Tune and holds the melody.
        enter("Tune", "Phrase", "Score", "Add as part...");
        Part part = ZlilApp.Current_Score.getPart(0);
        assertEquals("Tune", part.getTitle());
        assertArrayEquals(MELODY, part.getPhrase(0).getPitchArray());

        // Adding to part 0 appends the seven beats after the first seven, so the part ends at 14.
        enter("0", "Phrase", "Score", "Add to part...");
        assertEquals(14.0, ZlilApp.Current_Score.getPart(0).getEndTime(), 0);
        f = click("Phrase", "Score", "Add to part...");
        // Part 1 does not exist, so an error message follows the prompt.
        Ui.answer("1", "OK");
        assertEquals("There is no such part!", Ui.answer(null, "OK"));
        Ui.done(f);
    }

    // Definitions menu

    @Test
    public void scalesSetsTheChosenScaleAndOctaveNumber() throws Exception {
        // Two prompts in order: the scale's name, then the number of octaves.
        Future<?> f = click("Definitions", "Scales...");
        Ui.answer("MAJOR_SCALE", "OK");
        Ui.answer("2", "OK");
        Ui.done(f);
        assertArrayEquals(Scales.MAJOR_SCALE, frame.CurrentScale);
        assertEquals(2, frame.OctaveNumber);
    }

    @Test
    public void instrumentSetsThePhrasesInstrument() throws Exception {
        // The typed name FLUTE selects the jMusic constant of that name.
        enter("FLUTE", "Definitions", "Instrument...");
        assertEquals(Instruments.FLUTE, frame.MyPhrase.getInstrument());
    }

    @Test
    public void changeTitleRenamesPhraseAndWindow() throws Exception {
        // One title change renames both the window and the phrase.
        enter("Tune", "Definitions", "Change title...");
        assertEquals("Tune", frame.getTitle());
        assertEquals("Tune", frame.MyPhrase.getTitle());
    }

    // Rythm menu

    String rythmFile() {
        // Four notes lasting 2, 0.5, 1.5 and 1 beats. Only the first three durations are compared,
        // because the last one read back from MIDI can differ.
        Phrase p = new Phrase();
        p.addNoteList(new int[] {60, 60, 60, 60}, new double[] {2, 0.5, 1.5, 1});
        String file = Ui.file("rythm3.mid").getPath();
        Write.midi(p, file);
        return file;
    }

    double[] rythm() {
        return frame.MyPhrase.getRhythmArray();
    }

    @Test
    public void borrowRythmGivesNoteByNoteTheRythmOfAMidiFile() throws Exception {
        chooseAndAnswer(rythmFile(), "Open", "Rythm", "Borrow rythm...");
        // Borrowing goes note by note: notes 0 to 2 take 2, 0.5 and 1.5. Note 5 lies past the four
        // borrowed values, so it keeps its one beat.
        assertArrayEquals(new double[] {2, 0.5, 1.5}, Arrays.copyOf(rythm(), 3), 1e-6);
        assertEquals(1.0, rythm()[5], 0);
    }

    @Test
    public void cyclicRythmPatternRepeatsTheRythmOfAMidiFile() throws Exception {
        chooseAndAnswer(rythmFile(), "Open", "Rythm", "Cyclic rythm pattern...");
        // Note 4 takes value 4 % 4 = 0, so notes 4 to 6 repeat the first three values.
        assertArrayEquals(new double[] {2, 0.5, 1.5}, Arrays.copyOfRange(rythm(), 4, 7), 1e-6);
    }

    @Test
    public void applyCurrentRythmFallsBackToTheMainWindowsRythm() throws Exception {
        // The window has no rythm of its own, so the main window's is repeated over the seven
        // notes. Note 6 takes index 6 % 2 = 0 and ends on 0.5.
        ZlilView.CurrentRythm = new double[] {0.5, 1.5};
        choose("Rythm", "Apply current rythm");
        assertArrayEquals(new double[] {0.5, 1.5, 0.5, 1.5, 0.5, 1.5, 0.5}, rythm(), 0);
    }

    // Edit menu

    @Test
    public void copyPhraseCopiesTheWholePhraseAndRefusesAnEmptyOne() throws Exception {
        choose("Edit", "Copy phrase");
        assertArrayEquals(MELODY, ZlilApp.CopyPhrase.getPitchArray());
        frame.setPhrase(new Phrase());
        Future<?> f = click("Edit", "Copy phrase");
        // The expected text matches the message exactly as the window spells it.
        assertEquals("The is nothing to copy!", Ui.answer(null, "OK"));
        Ui.done(f);
    }

    @Test
    public void copyAndCutSelectionTakeTheBeatsBetweenFromAndTo() throws Exception {
        // From 1 to 3 takes the notes that start at beats 1 and 2, which are 62 and 64; the cut
        // then removes them from the phrase.
        spinner("fromSpinner", 1.0);
        spinner("toSpinner", 3.0);
        choose("Edit", "Selection", "Copy selection");
        assertArrayEquals(new int[] {62, 64}, ZlilApp.CopyPhrase.getPitchArray());
        choose("Edit", "Selection", "Cut selection");
        assertArrayEquals(new int[] {60, 65, 67, 69, 71}, pitches());

        // With from and to both at 3 the range is empty, so the copy is refused.
        spinner("fromSpinner", 3.0);
        Future<?> f = click("Edit", "Selection", "Copy selection");
        assertTrue(Ui.answer(null, "OK").startsWith("Nothing to copy!"));
        Ui.done(f);
    }

    @Test
    public void pasteBeforeAfterAndInsertPutTheClipboardInPlace() throws Exception {
        // A one-note clipboard goes before the phrase, after it, or at the typed index 1.
        ZlilApp.CopyPhrase = phrase(48);
        choose("Edit", "Paste", "Paste before");
        assertArrayEquals(new int[] {48, 60, 62, 64, 65, 67, 69, 71}, pitches());
        frame.setPhrase(phrase(60, 62));
        choose("Edit", "Paste", "Paste after");
        assertArrayEquals(new int[] {60, 62, 48}, pitches());
        frame.setPhrase(phrase(60, 62));
        enter("1", "Edit", "Paste", "Paste insert...");
        assertArrayEquals(new int[] {60, 48, 62}, pitches());
    }

    boolean[] rests() {
        // One flag per note, true where the note is a rest.
        boolean[] rests = new boolean[frame.MyPhrase.size()];
        for (int i = 0; i < rests.length; i++) {
            rests[i] = frame.MyPhrase.getNote(i).isRest();
        }
        return rests;
    }

    @Test
    public void insertRestAtStartInTheMiddleAndAtEnd() throws Exception {
        // A 1-beat rest at the start and a 0.5-beat rest at the end of two one-beat notes give 1 +
        // 2 + 0.5 = 3.5 beats.
        frame.setPhrase(phrase(60, 62));
        enter("1", "Edit", "Insert rest", "At start...");
        assertArrayEquals(new boolean[] {true, false, false}, rests());
        enter("0.5", "Edit", "Insert rest", "At end...");
        assertArrayEquals(new boolean[] {true, false, false, true}, rests());
        assertEquals(3.5, frame.MyPhrase.getBeatLength(), 0);

        frame.setPhrase(phrase(60, 62));
        // In the middle asks two questions, both answered 1 here, which places one rest at index
        // 1.
        Future<?> f = click("Edit", "Insert rest", "In the middle...");
        Ui.answer("1", "OK");
        Ui.answer("1", "OK");
        Ui.done(f);
        assertArrayEquals(new boolean[] {false, true, false}, rests());
    }

    @Test
    public void insertRestOfAWrongDurationKeepsThePhrase() throws Exception {
        // A non-number at either prompt leaves the melody as it was.
        enter("one", "Edit", "Insert rest", "At start...");
        enter("one", "Edit", "Insert rest", "In the middle...");
        assertArrayEquals(MELODY, pitches());
    }

    // Operations menu

    @Test
    public void elongateStretchesByTheTempoSpinner() throws Exception {
        // A tempo value of 2 doubles the seven beats to 14.
        spinner("TempoSpinner", 2.0f);
        choose("Operations", "Elongate");
        assertEquals(14.0, frame.MyPhrase.getBeatLength(), 1e-9);
    }

    @Test
    public void transposeMovesBySemitones() throws Exception {
        // Plain transposition adds 2 semitones to every note, so 64 becomes 66 even though 66 is
        // outside C major.
        spinner("TranspositionSpinner", 2);
        choose("Operations", "Transpose");
        assertArrayEquals(new int[] {62, 64, 66, 67, 69, 71, 73}, pitches());
    }

    @Test
    public void modalTransposeStepsAlongThePhrasesOwnScaleBothWays() throws Exception {
        // The phrase's own scale is C, E and G, so one step up maps 60 to 64, 64 to 67, and 67
        // wraps to 60.
        frame.setPhrase(phrase(60, 64, 67));
        spinner("TranspositionSpinner", 1);
        choose("Operations", "Modal transpose");
        assertArrayEquals(new int[] {64, 67, 60}, pitches());
        // Two steps down from 64, 67, 60: index 1 becomes -1 mod 3 = 2, giving 67; 67 becomes 60;
        // and 60 becomes 64.
        spinner("TranspositionSpinner", -2);
        choose("Operations", "Modal transpose");
        assertArrayEquals(new int[] {67, 60, 64}, pitches());
    }

    @Test
    public void normalizeRaisesTheLoudestNoteToTheTop() throws Exception {
        // The loudest note, 100, is raised by 27 to reach 127, and the same 27 is added to 50,
        // giving 77.
        frame.MyPhrase.getNote(0).setDynamic(100);
        frame.MyPhrase.getNote(1).setDynamic(50);
        choose("Operations", "Normalize");
        assertEquals(127, frame.MyPhrase.getNote(0).getDynamic());
        assertEquals(77, frame.MyPhrase.getNote(1).getDynamic());
    }

    @Test
    public void quantizeSnapsTheRythmToTheTypedGrid() throws Exception {
        frame.setPhrase(new Phrase());
        // 0.9 and 1.1 snap to the 1-beat grid. The cancelled second Quantize must leave them as
        // they are.
        frame.MyPhrase.addNoteList(new int[] {60, 62}, new double[] {0.9, 1.1});
        enter("1", "Operations", "Quantize...");
        chooseAndAnswer(null, "Cancel", "Operations", "Quantize...");
        assertArrayEquals(new double[] {1, 1}, rythm(), 1e-9);
    }

    @Test
    public void retrogradeInversionPalindromeAndRepeatReorderThePitches() throws Exception {
        frame.setPhrase(phrase(60, 62, 67));
        // Inversion mirrors around the first pitch, 67: 62 lies 5 below and becomes 72, and 60
        // lies 7 below and becomes 74.
        choose("Operations", "Retrograde");
        assertArrayEquals(new int[] {67, 62, 60}, pitches());
        choose("Operations", "Inversion");
        assertArrayEquals(new int[] {67, 72, 74}, pitches());
        // Palindrome appends the reversed notes, and Repeat appends a copy.
        choose("Operations", "Palindrome");
        assertArrayEquals(new int[] {67, 72, 74, 74, 72, 67}, pitches());
        frame.setPhrase(phrase(60, 62));
        choose("Operations", "Repeat");
        assertArrayEquals(new int[] {60, 62, 60, 62}, pitches());
    }

    @Test
    public void afterPalindromeEachNoteIsMovedOnceAndShuffleEnds() throws Exception {
        // If the mirrored half shared notes with the first half, a transposition by 2 would move
        // some of them twice; each must end up exactly 2 higher.
        frame.setPhrase(phrase(60, 62, 64));
        choose("Operations", "Palindrome");
        spinner("TranspositionSpinner", 2);
        choose("Operations", "Transpose");
        assertArrayEquals(new int[] {62, 64, 66, 66, 64, 62}, pitches());
        // Shuffle must end and keep the same six pitches.
        choose("Operations", "Shuffle");
        int[] sorted = pitches();
        Arrays.sort(sorted);
        assertArrayEquals(new int[] {62, 62, 64, 64, 66, 66}, sorted);
    }

    @Test
    public void shuffleShakeAndRandomizeKeepTheNotesNearby() throws Exception {
        // Shuffle only reorders, so the sorted pitches equal MELODY.
        choose("Operations", "Shuffle");
        int[] sorted = pitches();
        Arrays.sort(sorted);
        assertArrayEquals(MELODY, sorted);

        frame.setPhrase(phrase(MELODY));
        choose("Operations", "Shake");
        // Shake keeps every pitch in place.
        assertArrayEquals(MELODY, pitches());
        int[] dynamics = new int[MELODY.length];
        for (int i = 0; i < MELODY.length; i++) {
            dynamics[i] = frame.MyPhrase.getNote(i).getDynamic();
        }
        // Each note moves by chance, so the sum may stay; seven unmoved notes would take ~1e-9.
        assertTrue(Arrays.stream(dynamics).anyMatch(d -> d != Note.DEFAULT_DYNAMIC));

        // With RandomSpinner at 3, each note moves at most 3 semitones.
        spinner("RandomSpinner", 3);
        choose("Operations", "Randomize");
        for (int i = 0; i < MELODY.length; i++) {
            assertEquals(MELODY[i], pitches()[i], 3);
        }
    }

    @Test
    public void emptyLeavesNoNotesAndTieJoinsRepeatedPitches() throws Exception {
        // The two repeated 60s become one two-beat note, and 62 stays as it is.
        frame.setPhrase(phrase(60, 60, 62));
        choose("Operations", "Tie");
        assertArrayEquals(new int[] {60, 62}, pitches());
        assertArrayEquals(new double[] {2, 1}, rythm(), 0);
        // Empty leaves a phrase with no notes at all.
        choose("Operations", "Empty");
        assertEquals(0, frame.MyPhrase.size());
    }

    // Accompaniment and Variations menus

    @Test
    public void addCrashAddsTheDrumPartToANewScore() throws Exception {
        // With no score, Add crash creates one. Its first part is on percussion channel 9 and
        // holds three phrases.
        ZlilApp.Current_Score = null;
        choose("Accompaniment", "Add crash");
        assertEquals(9, ZlilApp.Current_Score.getPart(0).getChannel());
        assertEquals(3, ZlilApp.Current_Score.getPart(0).size());
    }

    @Test
    public void basicBassHarmonyPutsChordsOnTheClipboardFromThePhrasesOwnScale() throws Exception {
        // The scale is derived from the phrase itself: the seven pitches are C major. The chords
        // go to the clipboard and the melody stays unchanged.
        enter("1", "Accompaniment", "Basic bass harmony...");
        assertArrayEquals(MELODY, frame.CurrentScale);
        int[] chords = ZlilApp.CopyPhrase.getPitchArray();
        // the first beat, C, gets the tonic C E G
        assertArrayEquals(new int[] {60, 64, 67}, Arrays.copyOf(chords, 3));
        assertArrayEquals(MELODY, pitches());
    }

    @Test
    public void triolAndQuarterSplitEachNoteAlongThePhrasesOwnScale() throws Exception {
        // No leaves the clipboard alone. Each of the seven notes becomes three, giving 21 notes,
        // and the total length stays 7 beats.
        chooseAndAnswer(null, "No", "Variations", "Triol");
        assertEquals(21, frame.MyPhrase.size());
        assertArrayEquals(new int[] {60, 55, 52}, Arrays.copyOf(pitches(), 3));
        assertArrayEquals(new int[] {67, 52, 48}, Arrays.copyOfRange(pitches(), 12, 15));
        assertEquals(7.0, frame.MyPhrase.getBeatLength(), 1e-9);

        frame.setPhrase(phrase(MELODY));
        // Yes puts the unchanged melody on the clipboard before the notes are split.
        chooseAndAnswer(null, "Yes", "Variations", "Quarter");
        assertArrayEquals(MELODY, ZlilApp.CopyPhrase.getPitchArray());
        assertArrayEquals(new int[] {60, 55, 52, 48}, Arrays.copyOf(pitches(), 4));
    }

    @Test
    public void triolAndQuarterHoldForAnyScaleAndKeepRests() throws Exception {
        // the three pitches repeat as a seven-pitch scale
        frame.setPhrase(phrase(60, 62, 64));
        chooseAndAnswer(null, "No", "Variations", "Triol");
        assertArrayEquals(new int[] {60, 50, 52, 62, 48, 50, 64, 48, 50}, pitches());
        // the eighth pitch takes the steps of a pitch outside the scale
        frame.setPhrase(phrase(60, 61, 62, 63, 64, 65, 66, 67));
        // With no scale set, the window must still vary the notes.
        frame.CurrentScale = null;
        chooseAndAnswer(null, "No", "Variations", "Quarter");
        assertArrayEquals(new int[] {67, 65, 63, 55}, Arrays.copyOfRange(pitches(), 28, 32));
        // a scale of pitch classes is placed under the pitch
        frame.setPhrase(phrase(60));
        frame.CurrentScale = Scales.MAJOR_SCALE;
        chooseAndAnswer(null, "No", "Variations", "Triol");
        assertArrayEquals(new int[] {60, 55, 52}, pitches());
        // a rest stays a rest
        frame.setPhrase(new Phrase(new Rest(1.0)));
        chooseAndAnswer(null, "No", "Variations", "Triol");
        chooseAndAnswer(null, "No", "Variations", "Quarter");
        assertArrayEquals(new boolean[] {true}, rests());
    }

    // Dynamics menu

    int dynamic(int note) {
        return frame.MyPhrase.getNote(note).getDynamic();
    }

    @Test
    public void fadeInAndFadeOutTakeTheTypedLength() throws Exception {
        // A fade of 7 beats spans the whole phrase, so the first note is quieter than the last
        // when fading in, and louder when fading out.
        enter("7", "Dynamics", "Fade in...");
        assertTrue(dynamic(0) < dynamic(6));
        frame.setPhrase(phrase(MELODY));
        enter("7", "Dynamics", "Fade out...");
        assertTrue(dynamic(6) < dynamic(0));
    }

    @Test
    public void accentuateRaisesTheFirstBeatOfEachBar() throws Exception {
        // With 2 beats per bar, notes 0 and 2 start bars and must be louder than the notes after
        // them.
        enter("2", "Dynamics", "Accentuate...");
        assertTrue(dynamic(0) > dynamic(1));
        assertTrue(dynamic(2) > dynamic(3));
    }

    // GUI and Info menus, and the drawing tab

    @Test
    public void sketchScoreAndShowNotationOpenTheirWindows() throws Exception {
        // Each item must open a window with the title looked for here.
        choose("GUI", "Sketch score");
        Ui.window("jMusic Sketch");
        choose("GUI", "Show notation");
        Ui.window("CPN");
    }

    @Test
    public void drawPhraseDrawsOnTheWindow() throws Exception {
        // The button is found by its text; if none matches, the test fails instead of passing
        // without a click.
        for (final JButton b : Ui.find(frame.getContentPane(), JButton.class)) {
            if ("Draw phrase".equals(b.getText())) {
                Ui.done(Ui.run(new Runnable() {
                    public void run() {
                        b.doClick(0);
                    }
                }));
                return;
            }
        }
        throw new AssertionError("no Draw phrase button");
    }

    @Test
    public void beatNumberTellsTheLengthAndBoundsTheSelection() throws Exception {
        Future<?> f = click("Info", "Beat number");
        // The message reports the phrase's seven beats.
        assertEquals("The beat number is: 7.0", Ui.answer(null, "OK"));
        Ui.done(f);
        // Both selection spinners are capped at the phrase's beat length, 7.0.
        for (JSpinner s : Ui.find(frame.getContentPane(), JSpinner.class)) {
            if (s.getName().matches("fromSpinner|toSpinner")) {
                assertEquals(7.0, ((SpinnerNumberModel) s.getModel()).getMaximum());
            }
        }
    }
}

/*
 * Pins down the library classes that the phrase window's menus call: staff drawing, harmony and
 * chord fitting, modal transposition and scale extension, drum and guitar patterns, the random
 * helpers, the MIDI file filter and the note variations. Most tests compare short pitch arrays
 * built on C_MAJOR. The last test starts a separate Java process for the sample maker, then checks
 * its exit code and the files it left.
 */
package zlil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zlil.GeneralTest.phrase;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import jm.music.data.Part;
import jm.music.data.Phrase;

import org.junit.Test;

/**
 * The rules of the library calls that the menus rest on.
 */
public class LibraryTest {

    /**
     * C major from middle C as MIDI pitches, seven notes from 60 to 71; the harmony, chord,
     * transposition and variation tests all take it as their scale.
     */
    static final int[] C_MAJOR = {60, 62, 64, 65, 67, 69, 71};

    @Test
    public void solStaveKeepsThePhraseItDrawsBeforeItIsShown() {
        // The stave is painted onto an off-screen image, so a pixel can be read back without a
        // window ever being shown.
        MySolKeyStave stave = new MySolKeyStave().CreateSolStave(phrase(60, 62));
        BufferedImage image = new BufferedImage(700, 200, BufferedImage.TYPE_INT_RGB);
        stave.paint(image.getGraphics());
        // a note of 1 beat lasts 0.9 and is drawn orange, at x 5 and y 60 for pitch 60
        assertEquals(Color.ORANGE.getRGB(), image.getRGB(5, 65));
    }

    @Test
    public void basicBassHarmonyGivesEveryBeatFromTheFirstItsChord() {
        Phrase h = Harmony.BasicBassHarmony(phrase(60, 62), 0.5, 1, C_MAJOR);
        // Two one-beat melody notes give a harmony that lasts two beats.
        assertEquals(2.0, h.getBeatLength(), 0);
        // C takes the tonic, D the dominant
        assertArrayEquals(new int[] {60, 64, 67}, Arrays.copyOf(h.getPitchArray(), 3));
        // Index 3 is not checked. The second chord starts at index 4 and places its D at 62, below
        // the root 67, not at 74.
        assertArrayEquals(new int[] {67, 71, 62}, Arrays.copyOfRange(h.getPitchArray(), 4, 7));
    }

    @Test
    public void accordsFitsCountSharedPitchClassesAndTheBestFitMayBeTheTonic() {
        Accords a = new Accords("C", C_MAJOR, 1.0);
        // 79 is G an octave up, so the pitch classes C, E and G all match the tonic and fits[0] is
        // 3.
        int[] fits = a.Fits(new int[] {60, 64, 79});
        assertEquals(3, fits[0]);
        assertEquals("Tonika", a.BestBasicFit(fits).getTitle());
        assertEquals("Dominanta", a.BestBasicAccord(phrase(62, 71, 62)).getTitle());
        // An array of eight zero fits has no best chord, so the result is null.
        assertNull(a.BestBasicFit(new int[8]));
        assertEquals("Minor", a.Minor().getTitle());
        assertArrayEquals(new int[] {69, 60, 64}, a.Minor().getPitchArray());
    }

    @Test
    public void transposeModalWrapsAroundTheScaleBothWays() {
        // 71 is the last scale note, so one step up wraps to 60; 60 one step up is 62.
        assertArrayEquals(new int[] {62, 60}, ArrayFunc.TransposeModal(new int[] {60, 71}, C_MAJOR, 0, 1));
        // Nine steps down from index 0 gives -9 mod 7 = 5, which is 69; from 67 at index 4 it
        // gives -5 mod 7 = 2, which is 64.
        assertArrayEquals(new int[] {69, 64}, ArrayFunc.TransposeModal(new int[] {60, 67}, C_MAJOR, 0, -9));
        // a pitch outside the scale moves by semitones
        assertArrayEquals(new int[] {59}, ArrayFunc.TransposeModal(new int[] {61}, C_MAJOR, 0, -2));
    }

    @Test
    public void extendedScaleAddsOneOctaveAboveTheLastEachRound() {
        // Two rounds add 12 and then 24 to the three base notes, giving nine pitches.
        assertArrayEquals(new int[] {60, 64, 67, 72, 76, 79, 84, 88, 91}, ArrayFunc.GetExtendedScale(new int[] {60, 64, 67}, 2));
        // B one step up is the next octave's C
        assertArrayEquals(new int[] {72}, ArrayFunc.TransposeModal(new int[] {71}, C_MAJOR, 1, 1));
    }

    @Test
    public void drumPatternsOnThePercussionChannelAllLastAlike() {
        Part drums = Drums.GetSimpleDrumPattern();
        // Channel 9, counting from zero, is the General MIDI percussion channel.
        assertEquals(9, drums.getChannel());
        for (Phrase p : drums.getPhraseArray()) {
            // Every phrase of the pattern must last 14 beats, within rounding.
            assertEquals(14.0, p.getBeatLength(), 1e-9);
        }
    }

    @Test
    public void randomIntLiesFromFromUpToTo() {
        // A thousand draws over ten values make it near certain that both 10 and 19 appear, so the
        // bounds are shown to be 10 inclusive and 20 exclusive.
        boolean[] hit = new boolean[10];
        for (int i = 0; i < 1000; i++) {
            int r = Pur.RandomInt(10, 20);
            assertTrue(r >= 10 && r < 20);
            hit[r - 10] = true;
        }
        assertTrue(hit[0] && hit[9]);
    }

    @Test
    public void randomRythmBeatsAddUpToTheLength() {
        // Five beats of random durations, each above 0 and at most 2, must add up to exactly 5.
        double[] rythm = Pur.CreateRandomRythmBeats(5);
        assertEquals(5.0, general.DurationsWeight(rythm), 1e-9);
        for (double d : rythm) {
            assertTrue(d > 0 && d <= 2);
        }
    }

    @Test
    public void midiFileFilterAcceptsFoldersAndMidiFilesInAnyCase() {
        MidiFileFilter filter = new MidiFileFilter();
        // A folder is accepted, so the chooser can browse into it; the upper-case .MID and the
        // long .midi forms both pass.
        assertTrue(filter.accept(new File(".").getAbsoluteFile()));
        assertTrue(filter.accept(new File("song.MID")));
        assertTrue(filter.accept(new File("song.midi")));
        assertFalse(filter.accept(new File("song.txt")));
    }

    @Test
    public void guitarAccompanimentsPlayChordsOnEveryBeatOfEachWholeBar() {
        // nine beats in 4/4: two whole bars of four chords each
        Phrase melody = phrase(60, 62, 64, 65, 67, 69, 71, 72, 74);
        // Each builder gets its own phrase, so neither one sees the other's input.
        Part sephardic = GuitarPatterns.CreateSephardicGuitarAccomp(melody.copy(), 0, 60);
        Part guitar = GuitarPatterns.GuitarAccomp(melody, 0, 60);
        // a phrase for each voice of each chord
        assertEquals(2 * 4 * 3, sephardic.size());
        // Two whole bars of four beats give eight chords: 3 voices each make 24 phrases, and 6
        // voices each make 48.
        assertEquals(2 * 4 * 6, guitar.size());
        // Program 24, counting from zero, is the General MIDI nylon-string guitar.
        assertEquals(24, guitar.getInstrument());
    }

    @Test
    public void variationsOfANoteOutsideTheScaleStepDownAndShortNotesStay() {
        // 61 lies outside C major, so it steps down by semitones: 61, 59, 57. The fourth variation
        // ends on 49, an octave below 61.
        assertArrayEquals(new int[] {61, 59, 57}, Variations.TriolVariations(phrase(61), C_MAJOR).getPitchArray());
        assertArrayEquals(new int[] {61, 59, 57, 49}, Variations.FourVariations(phrase(61), C_MAJOR).getPitchArray());
        Phrase shortNote = new Phrase();
        shortNote.addNoteList(new int[] {60}, 0.2);
        // A note of 0.2 beats is not split and stays one note.
        assertEquals(1, Variations.TriolVariations(shortNote, C_MAJOR).size());
    }

    /** Runs MakeInstrumentSamples, which ends the program, in a program of its own. */
    public static class MakeSamples {
        /**
         * Lets the test start the sample maker as the main class of a process of its own.
         */
        public static void main(String[] args) {
            GuitarPatterns.MakeInstrumentSamples();
        }
    }

    @Test
    public void makeInstrumentSamplesWritesAMidiFilePerInstrumentAndEnds() throws Exception {
        // The samples folder is emptied first, so the count of 124 covers only this run's files.
        File dir = Ui.file("samples");
        dir.mkdirs();
        for (File f : dir.listFiles()) {
            f.delete();
        }
        // The child process reuses this JVM and classpath and runs inside the samples folder. Its
        // output and errors go to samples.log beside that folder.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), MakeSamples.class.getName())
                .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir.getParentFile(), "samples.log")).start();
        // Exit code 0 means the sample maker ended normally.
        assertEquals(0, p.waitFor());
        assertEquals(124, dir.list().length);
    }
}

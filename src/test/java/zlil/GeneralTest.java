/*
 * Tests the general helpers on small hand-built phrases. Each test traces one helper's rule
 * through pitches or rhythm values chosen so that a wrong order, a missed rest or a wrong wrap
 * would show.
 */
package zlil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Rest;
import jm.music.data.Score;

import org.junit.Test;

/**
 * The rules of the general helpers.
 */
public class GeneralTest {

    /** A phrase of one-beat notes. */
    static Phrase phrase(int... pitches) {
        // The one duration of 1.0 is given to every pitch, so a phrase's beat length equals its
        // note count; the other test classes import this helper statically.
        Phrase p = new Phrase();
        p.addNoteList(pitches, 1.0);
        return p;
    }

    @Test
    public void melodyScaleHoldsEachPitchOnceAscendingWithoutRests() {
        // 67 occurs twice and a rest follows, so one assertion checks both the de-duplication and
        // the skipping of rests. The second part's 64 sorts between them, so the order must come
        // from sorting and not from part order.
        Phrase p = phrase(67, 60, 67);
        p.addRest(new Rest(1.0));
        Score s = new Score();
        s.addPart(new Part(p));
        s.addPart(new Part(phrase(64)));
        assertArrayEquals(new int[] {60, 64, 67}, general.getMelodyScale(s));
    }

    @Test
    public void chordFromScaleTakesEverySecondNoteAndGoesAnOctaveUpPastTheEnd() {
        int[] major = {60, 62, 64, 65, 67, 69, 71};
        assertArrayEquals(new int[] {60, 64, 67}, general.getChordFromScale(major, 60, 3));
        // Root 67 is scale index 4, so k is 4, 6, 8 and 10: scale[4] is 67, scale[6] is 71,
        // scale[1] + 12 is 74 and scale[3] + 12 is 77.
        assertArrayEquals(new int[] {67, 71, 74, 77}, general.getChordFromScale(major, 67, 4));
        // a root outside the scale's octave is found by its pitch class
        assertArrayEquals(new int[] {69, 72, 76}, general.getChordFromScale(major, 81, 3));
    }

    @Test
    public void setRythmStopsAtTheShorterWhileTheCyclicRythmRepeats() {
        double[] rythm = {2, 0.5};
        // With three notes and two values, the third note keeps its one beat. The cyclic version
        // uses index 2 % 2 = 0 and gives 2 again; the one-note phrase shows that the phrase can
        // also be the shorter side.
        assertArrayEquals(new double[] {2, 0.5, 1}, general.setRythm(phrase(60, 62, 64), rythm).getRhythmArray(), 0);
        assertArrayEquals(new double[] {2, 0.5, 2}, general.setCyclicRythm(phrase(60, 62, 64), rythm).getRhythmArray(), 0);
        assertArrayEquals(new double[] {2}, general.setRythm(phrase(60), rythm).getRhythmArray(), 0);
    }

    @Test
    public void addAllPhrasesPutsEveryPhraseOfEveryPartOneAfterAnother() {
        Part first = new Part(phrase(60, 62));
        first.addPhrase(phrase(64));
        Score s = new Score();
        s.addPart(first);
        s.addPart(new Part(phrase(65)));
        Phrase all = general.addAllPhrases(s);
        assertArrayEquals(new int[] {60, 62, 64, 65}, all.getPitchArray());
        // Four beats for four one-beat notes shows that the appended phrases follow one another
        // and do not overlap.
        assertEquals(4.0, all.getBeatLength(), 0);
    }
}

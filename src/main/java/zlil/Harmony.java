/*
 * Builds a chord accompaniment for phr with one slot per beat. The notes that open each beat
 * choose the best basic chord for the scale, which plays for dur followed by a rest of beat minus
 * dur; a beat with no matching chord becomes a full-beat rest.
 */
package zlil;

import jm.music.data.Phrase;
import jm.music.data.Rest;

public class Harmony
{

public static Phrase BasicBassHarmony(Phrase phr, double dur, double beat, int[] scale)
{
    Phrase phrase = new Phrase("");
    phrase.setInstrument(12);
    double l = phr.getBeatLength();
    double t = phr.getShortestRhythmValue();
    // Each beat, the first included, samples only its first shortest-note span of phr.
    for(int i=0;i<l/beat;i++)
    {
        Phrase p = phr.copy((beat*i),(beat*i)+t);
        Accords A = new Accords("Basic Accords",scale,dur);
        Phrase accord = A.BestBasicAccord(p);
        if (accord != null)
        {
           phrase.addChord(accord.getPitchArray(),dur);
           phrase.addRest(new Rest(beat-dur));
        }
        else
           phrase.addRest(new Rest(beat));
    }
    return(phrase);
}

}

package zlil;

import javax.swing.JFileChooser;

import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Score;
import jm.music.tools.Mod;
import jm.util.Read;

/**
 * General helpers shared by the frames and the pattern classes.
 */
public class general
{

/**
 * Lets the user choose a MIDI file and reads it; returns null when the chooser is cancelled.
 */
public static Score OpenMidiFile()
{
JFileChooser chooser = new JFileChooser();
chooser.setFileFilter(new MidiFileFilter());
// Any answer other than approve counts as cancel, including closing the chooser.
if (chooser.showOpenDialog(ZlilApp.getApplication().getMainFrame()) != JFileChooser.APPROVE_OPTION)
    return null;
Score s = new Score();
Read.midi(s, chooser.getSelectedFile().getAbsolutePath());
return s;
}

/**
 * Returns the distinct pitches of all notes in the score, ascending; rests are left out.
 */
public static int[] getMelodyScale(Score s)
{
Phrase all = addAllPhrases(s);
int count = 0;
// The array is sized for every note. Only the first count entries are filled, and those are copied
// out below.
int[] pitches = new int[all.size()];
for (int i=0;i<all.size();i++)
    if (!all.getNote(i).isRest())
        pitches[count++] = all.getNote(i).getPitch();
int[] notes = new int[count];
System.arraycopy(pitches, 0, notes, 0, count);
return ArrayFunc.getMelodyScale(notes);
}

/**
 * The sum of the durations.
 */
public static double DurationsWeight(double[] durations)
{
// An empty array gives 0.
double w = 0;
for (int i=0;i<durations.length;i++)
    w += durations[i];
return w;
}

/**
 * Builds a chord of n notes from the scale, starting at root and taking every second scale note;
 * past the scale's end the notes continue an octave up. Example: C major, root 60, n 3 gives
 * 60, 64, 67.
 */
public static int[] getChordFromScale(int[] scale, int root, int n)
{
int p = ArrayFunc.Pos(scale, root);
// An n of 0 gives an empty chord.
int[] chord = new int[n];
for (int i=0;i<n;i++)
    {
    int k = p + 2*i;
    // Each wrap past the scale's end adds 12. Example: C major from 67 (p 4), i 2: k is 8, so
    // scale[1] 62 + 12 = 74.
    chord[i] = scale[k % scale.length] + 12*(k / scale.length);
    }
return chord;
}

/**
 * Joins every phrase of every part, one after another, into one phrase.
 */
public static Phrase addAllPhrases(Score s)
{
// Each phrase is appended after the end of the previous one, so the parts play in sequence rather
// than together.
Phrase result = new Phrase(0.0);
Part[] parts = s.getPartArray();
for (int i=0;i<parts.length;i++)
    {
    Phrase[] phrases = parts[i].getPhraseArray();
    for (int j=0;j<phrases.length;j++)
        Mod.append(result, phrases[j]);
    }
return result;
}

/**
 * Note i takes rhythm value i, while both the notes and the rhythm last.
 */
public static Phrase setRythm(Phrase p, double[] rythm)
{
// Notes past the rhythm keep their values, and rhythm values past the last note go unused.
// Example: 3 one-beat notes with {2, 0.5} give 2, 0.5, 1.
int l = Math.min(p.size(), rythm.length);
for (int i=0;i<l;i++)
    p.getNote(i).setRhythmValue(rythm[i], true);
return p;
}

/**
 * Note i takes rhythm value i modulo the rhythm's length, so the pattern repeats.
 */
public static Phrase setCyclicRythm(Phrase p, double[] rythm)
{
// The rythm must not be empty when the phrase has notes. Example: {2, 0.5} over 3 notes gives 2,
// 0.5, 2.
for (int i=0;i<p.size();i++)
    p.getNote(i).setRhythmValue(rythm[i % rythm.length], true);
return p;
}

public static Score CreateEmptyScore()
{
return new Score();
}

}

/*
 * Turns a melody phrase into a guitar chord part: it collects the melody's distinct pitches, reads
 * the phrase's time signature and fills each bar with one chord per beat.
 * CreateSephardicGuitarAccomp and GuitarAccomp follow the same steps and differ only in the third
 * argument passed to general.getChordFromScale and in the dynamic. MakeInstrumentSamples writes a
 * shuffled copy of a stored melody as one MIDI file per instrument number.
 */
package zlil;

import jm.music.data.CPhrase;
import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.tools.Mod;
import jm.util.Write;

public class GuitarPatterns implements scores
{
    public static Part CreateSephardicGuitarAccomp(Phrase p, double offset, int root)
    {
    int oct = -12;
    int[] Nina = p.getPitchArray();
    // The transpose is applied to the caller's phrase itself, so p is an octave lower when this
    // method returns; Nina was read before the shift.
    Mod.transpose(p,oct);
    int[] Trans = p.getPitchArray();
    ArrayFunc.Concat(Nina,Trans);
    double[] Speeds = p.getRhythmArray();
    int[] Scale = ArrayFunc.getMelodyScale(Nina);

    int n = p.getNumerator();
    int d = p.getDenominator();
    System.out.println("Rythm:"+n+":"+d);
    double W = general.DurationsWeight(Speeds);

    // Only whole bars are made: with 10 beats of notes in 3/4, W/n is 3.33, so three bars are
    // built. Since dur = 1/d, a denominator of 4 gives 0.25 per chord.
    int tacts = (int)(W/n);
    System.out.println("Number of tacts:"+tacts);
    double dur = 1 / (double)(d);
    System.out.println("Duration of each accord"+dur);
    Part GPart = new Part("Guitare accords",24,3);
    for(int i=0;i<tacts;i++)
        {
            for(int j=0;j<n;j++)
            {
            int[] Accord = general.getChordFromScale(Scale,root,3);
            ArrayFunc.SpanAccord(Accord);
            CPhrase Ch = new CPhrase();
                    for(int x=0;x<Accord.length;x++)
                    {
                    Ch.addChord(Accord, dur);
                    }
            Ch.setDynamic(50);
            GPart.addCPhrase(Ch);
            }
        }
    return(GPart);
}

public static Part GuitarAccomp(Phrase p, double offset, int root)
{
int oct = -12;
int[] Nina = p.getPitchArray();
Mod.transpose(p,oct);
int[] Trans = p.getPitchArray();
ArrayFunc.Concat(Nina,Trans);
double[] Speeds = p.getRhythmArray();
int[] Scale = ArrayFunc.getMelodyScale(Nina);

int n = p.getNumerator();
int d = p.getDenominator();
System.out.println("Rythm:"+n+":"+d);
double W = general.DurationsWeight(Speeds);

int tacts = (int)(W/n);
System.out.println("Number of tacts:"+tacts);
double dur = 1 / (double)(d);
System.out.println("Duration of each accord"+dur);
Part GPart = new Part("Guitare accords",24,3);
for(int i=0;i<tacts;i++)
{
for(int j=0;j<n;j++)
    {
    int[] Accord = general.getChordFromScale(Scale,root,6);
    ArrayFunc.SpanAccord(Accord);
    CPhrase Ch = new CPhrase();
    for(int x=0;x<Accord.length;x++)
        {
        Ch.addChord(Accord, dur);
        }
    Ch.setDynamic(25);
    GPart.addCPhrase(Ch);
    }
}
return(GPart);
}

public static void MakeInstrumentSamples()
{
Phrase phr = new Phrase();
phr.addNoteList(BlancaNina,BlancaNinaSpeeds);
Phrase h = phr.copy();
Mod.shuffle(h);
for (int i=3;i<127;i+=1)
{
String fileName = "c:\\InstTest" + "_" + i + ".mid";
Part p = new Part("", i, 0);
p.add(h);
Write.midi(p, fileName);
}

// Ends the whole JVM, so this method never returns to its caller.
System.exit(0);
}

}

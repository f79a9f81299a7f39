/*
 * Builds eight chords from a given scale and picks the one that best matches a group of melody
 * pitches. The constructor stores the scale and note length and fills BasicAccords from the degree
 * tables. BestBasicAccord reduces a phrase to its distinct pitches, Fits counts for each chord how
 * many of them share a pitch class with it, and BestBasicFit takes the highest count.
 */
package zlil;

import jm.music.data.Phrase;

public class Accords extends Phrase
{

    /**
     * Chord tables hold scale degrees, 1 for Scale's first entry, not pitches, so Scale must have at
     * least 7 entries for degree 7 to resolve.
     */
    static int[] TONIKA = new int[] {1,3,5};
    static int[] DOMINANTA = new int[] {5,7,2};
    static int[] SUBDOMINANTA = new int[] {4,6,1};
    static int[] DOM7 = new int[] {5,7,2,4};
    static int[] MINOR = new int[] {6,1,3};
    static int[] MIN_DOMINANTA = new int[] {3,5,7};
    static int[] MIN_SUBDOMINANTA = new int[] {2,4,6};
    static int[] MIN_DOM7 = new int[] {3,5,7,2};

static final int start_pos = 0;
static final int end_pos = 1;
static final int middle = 2;
static final int does_not_matter = 3;

public Phrase[] BasicAccords;
public int[] Scale;
public double dur;
public boolean IsMajor;
public String Name;


/**
 * Leaves Scale, dur and BasicAccords unset; assign Scale and dur, then call InitBasicAccords
 * before Fits or BestBasicFit, since both read BasicAccords.
 */
public Accords(){}

public Accords(String S, int[] scale, double d)
{
Name = S;
Scale = scale;
dur = d;
InitBasicAccords();
}

public void InitBasicAccords()
{
// Slot order matters: Fits returns its counts in this order, and BestBasicFit breaks ties toward
// lower slots, so Tonika wins any tie.
BasicAccords = new Phrase[8];
BasicAccords[0] = Tonika();
BasicAccords[1] = Dominanta();
BasicAccords[2] = Subdominanta();
BasicAccords[3] = Dom7();
BasicAccords[4] = Minor();
BasicAccords[5] = MinDominanta();
BasicAccords[6] = MinSubdominanta();
BasicAccords[7] = MinDom7();

}

public void Init()
{

}

public Object first()
{
    // Reads this phrase's own notes, not BasicAccords; an empty phrase throws.
    return this.getPitchArray()[0];
}

    public Object last()
    {
        int l = this.getPitchArray().length;
        return this.getPitchArray()[l-1];
    }


    /**
     * Maps each scale degree to its pitch; a degree beyond Scale throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] GetPitchesFromPositions(int[]positions)
{
    int l = positions.length;
    int [] res = new int[l];
    for (int i=0;i<l;i++)
        res[i] = Scale[positions[i]-1];
    return res;
}

    public boolean InAccord(int pitch, Phrase accord)
    {
    int i=0;
    int[]A = accord.getPitchArray();  
        for (i=0;i<A.length;i++)
        {
            // same pitch class, octave ignored
            if(A[i]%12 == pitch%12)
                return(true);
        }
        return(false);
    }


public Phrase Tonika()
{
    // Example with Scale 60,62,64,65,67,69,71: degrees 1,3,5 give 60,64,67, each lasting dur; the
    // other builders do the same with their own tables.
    int[] Pitches = GetPitchesFromPositions(TONIKA);
    Phrase p = new Phrase("Tonika");
    p.addNoteList(Pitches, this.dur);
    return p;
}

public Phrase Dominanta()
{
    int[] Pitches = GetPitchesFromPositions(DOMINANTA);
    Phrase p = new Phrase("Dominanta");
    p.addNoteList(Pitches,this.dur);
    return p;
}

public Phrase Subdominanta()
{
    int[] Pitches = GetPitchesFromPositions(SUBDOMINANTA);
    Phrase p = new Phrase("Subdominanta");
    p.addNoteList(Pitches,this.dur);
    return p;
}

public Phrase Dom7()
{
    int[] Pitches = GetPitchesFromPositions(DOM7);
    Phrase p = new Phrase("Dom7");
    p.addNoteList(Pitches,this.dur);
    return p;
}

public Phrase Minor()
{
    int[] Pitches = GetPitchesFromPositions(MINOR);
    Phrase p = new Phrase("Minor");
    p.addNoteList(Pitches,this.dur);
    return p;
}

public Phrase MinDominanta()
{
    int[] Pitches = GetPitchesFromPositions(MIN_DOMINANTA);
    Phrase p = new Phrase("MinDominanta");
    p.addNoteList(Pitches,this.dur);
    return p;
}

public Phrase MinSubdominanta()
{
    int[] Pitches = GetPitchesFromPositions(MIN_SUBDOMINANTA);
    Phrase p = new Phrase("MinSubdominanta");
    p.addNoteList(Pitches,this.dur);
    return p;
}

public Phrase MinDom7()
{
    int[] Pitches = GetPitchesFromPositions(MIN_DOM7);
    Phrase p = new Phrase("MinDom7");
    p.addNoteList(Pitches,this.dur);
    return p;
}

public static int[] GetAlignedPitches(Phrase phr)
{
    // This and getPitches both yield the distinct pitches in ascending order, through different
    // helpers.
    return ArrayFunc.SortUnique(phr.getPitchArray());
}

public static int[] getPitches(Phrase phr)
{
    return(ArrayFunc.getMelodyScale(phr.getPitchArray()));
}

public static int[] GetTransPitches(Phrase phr)
{
return getPitches(phr);
}

public int[] Fits(int[] pitches)
{
int l = BasicAccords.length;
int[] fits = new int[l];
ArrayFunc.InitArray(fits, 0);
// Each pitch adds at most one to each chord's count, so a count runs from 0 to pitches.length.
// With the C major scale, pitches 60,64 give Tonika 2, Subdominanta 1 (via 60) and Minor 2, and
// BestBasicFit then keeps Tonika by the tie rule.
for (int i=0;i<fits.length;i++)
{
for (int j=0;j<pitches.length;j++)
{
    if (InAccord(pitches[j],BasicAccords[i])) fits[i]++;
    }
}
return fits;
}



/**
 * Returns the chord with the highest count; ties keep the earlier slot. All zeros, when no chord
 * fits, yields null.
 */
public Phrase BestBasicFit(int[] fits)
{
int m = fits[0];
int cur = 0;
int l = BasicAccords.length;
    for (int i=1;i<l;i++)
    {
    if (fits[i] > m)
        {
        m = fits[i];
        cur = i;
        }
    }
if (m > 0)
    return(BasicAccords[cur]);
else return null;
}

public Phrase BestBasicAccord(Phrase phr)
{
    // Pitches are deduplicated first, so a note repeated in phr counts no more than once toward
    // any chord.
    int[]fits = Fits(getPitches(phr));
    return(BestBasicFit(fits));
}


}

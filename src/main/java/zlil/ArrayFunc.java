/*
 * Static helpers on int arrays and raw Vectors of Integer: sorting with duplicates dropped,
 * minimum and maximum, concatenation, in-place shifting, and moving pitches along a scale.
 * TransposeModal repeats the scale over several octaves with GetExtendedScale, finds each pitch
 * with IndexOf and moves it. IndexOf and Pos expect the scale in ascending order.
 */
package zlil;

import java.util.Arrays;
import java.util.Vector;

import jm.music.data.Phrase;

public class ArrayFunc
{
public static void InitArray(int[] A, int value)
{
int l=A.length;
    for (int i=0;i<l;i++)
    A[i] = value;
}

    public static Vector SortUnique(Vector v)
    {
    // Works on a copy, so the caller's Vector keeps its contents. Each round takes the current
    // minimum, appends it once and removes every copy of it; for example 3,1,3 gives 1,3.
    Vector V = (Vector)v.clone();
    Vector result = new Vector();
    while (V.size() > 0)
        {
        int m = Min(V);
        result.addElement(m);
        while(V.size() > 0 && Min(V)==m)
        V.remove(Integer.valueOf(m));
        }
    return(result);
    }

public static Vector toVector(int[] value)
{
Vector v = new Vector();
for (int i=0;i<value.length;i++)
    v.add(Integer.valueOf(value[i]));
return (v);
}

public static int[] toArray(Vector v)
{
int l = v.size();
int[]res = new int[l];
for (int i=0;i<l;i++)
    res[i] = ((Integer)v.get(i)).intValue();
return res;
}

public static int[] SortUnique(int[] numbers)
{
    return(toArray(SortUnique(toVector(numbers))));
}

public static int Min(int[] numbers)
{
    if (numbers==null || numbers.length==0)
        return 0;
int l = numbers.length;
int m = numbers[0];

for (int i=1;i<l;i++)
    if (numbers[i] < m)
        m = numbers[i];
return(m);
}

public static int Max(int[] numbers)
{
    if (numbers==null || numbers.length==0)
        return 0;
int l = numbers.length;
int M = numbers[0];

for (int i=1;i<l;i++)
    if (numbers[i] > M)
        M = numbers[i];
return(M);
}

public static int Min(Vector numbers)
{
    if (numbers==null || numbers.size()==0)
        return 0;
int l = numbers.size();
int m = (Integer)numbers.elementAt(0);
for (int i=1;i<l;i++)
    if ((Integer)numbers.elementAt(i) < m)
        m = (Integer)numbers.elementAt(i);
    return(m);
}

public static int[] TransposeModal(int[] pitches, int[] scale, int OctaveNumber, int interval)
{
int[] extendedScale = GetExtendedScale(scale,OctaveNumber);
int[] result = new int[pitches.length];
for (int k=0;k<pitches.length;k++)
    {
    // A pitch found in the extended scale moves interval steps along it, wrapping at the ends; any
    // other pitch moves interval semitones. With C major 60..71 and OctaveNumber 1 (14 entries),
    // interval 2 takes 64 to 67, takes 83 to index 15 mod 14 = 1, that is 62, and takes 61 to 63.
    int n = IndexOf(pitches[k],extendedScale);
        if (n==-1)
        result[k] = pitches[k] + interval;
        else
        result[k] = extendedScale[Math.floorMod(n+interval,extendedScale.length)];
    }
return result;
}

public static Phrase TransposeModal(Phrase current, int[] scale, int OctaveNumber, int interval)
{
    int[] pitches = current.getPitchArray();
    double[] durations = current.getRhythmArray();
    pitches = TransposeModal(pitches,scale,OctaveNumber,interval);
    Phrase p = new Phrase();
    p.addNoteList(pitches,durations);
    return(p);
}

public static int[] transpose(int[] a, int i)
{
    if (a==null)
        return a;

    for(int j=0;j<a.length;j++)
    {
        // Changes a in place and returns the same array, so callers that need the original values
        // must pass a clone.
        a[j]+=i;
    }

    return a;
}

public static int[] Concat(int[] A1, int[] A2)
{
int l1 = A1.length;
int l2 = A2.length;
int dim = l1+l2;
int[] result = new int[dim];

for (int i=0;i<l1;i++) result[i] = A1[i];
for (int i=0;i<l2;i++) result[i+l1] = A2[i];
return result;
}


/**
 * Each round adds a copy of the scale one octave above the last. Example: OctaveNumber 2 on a
 * 7-note scale gives 21 entries.
 */
public static int[] GetExtendedScale(int[] Scale, int OctaveNumber)
{
int[] NewScale = Scale;
for (int n=0;n<OctaveNumber;n++)
    {
    NewScale = Concat(NewScale, transpose(Scale.clone(),12*(n+1)));
    }
return NewScale;
}

    public static int IndexOf(int i, int[] scale)
    {
    for (int k=0;k<scale.length;k++)
        {
        if (i==scale[k]) return(k);
        else if (i<scale[k]) return(-1);
        }
        return(-1);
    }

public static int[] SpanAccord(int [] A)
{
int l = A.length-1;
int h = A[l];
// Shifts the whole chord in place by its last entry mod 64; for example 60,64,67 becomes 63,67,70.
int k=h%64;
transpose(A,k);
return A;
}


    public static String ArrToString(double[] A)
    {
    int l=A.length;
    String s = new String();
    for (int i=0;i<l;i++)
        s=s+" "+A[i];
    return(s);
    }
public static String ArrToString(int[] A)
{
    int l=A.length;
    String s = new String();
    for (int i=0;i<l;i++)
        s=s+" "+A[i];
    return(s);
}


public static int[] getMelodyScale(int[] Original)
{
    if (Original == null) return null;
    else if (Original.length==0) return(Original);
// get the scale of a melody

int[] A = Original.clone();
Arrays.sort(A);

int l = A.length;
int a = A[0];
// The first pass counts the distinct values in the sorted copy to size B. The second pass copies
// each value that is larger than its predecessor. For example 64,60,64,62 sorts to 60,62,64,64 and
// gives 60,62,64.
for (int i=1;i<Original.length;i++)
    {
        if (A[i] == a)
        l--;
        a = A[i];
    }
int[] B = new int[l];
a = A[0];
B[0] = a;
int j=1;
for (int i=1;i<Original.length;i++)
    {
        if(A[i]>a)
        {
        B[j] = A[i];
        j++;
        }
    a = A[i];
    }
    return(B);
}

public static int Pos(int[] scale,int Pitch)
{
int i=0;
// Shifts Pitch by octaves into the span from the scale's first entry to its last, then requires an
// exact match; 48 checked against a scale starting at 60 is tested as 60.
while(scale[0] > Pitch)
    Pitch+=12;

while(scale[scale.length-1] < Pitch)
    Pitch-=12;

for (i=0;i<scale.length;i++)
    if (scale[i]==Pitch) return i;
return(-1);
}


}

package zlil;

import java.util.Vector;

import jm.music.data.Note;
import jm.music.data.Phrase;

public class Pur {

   public static int RandomInt(int From, int To) {
        //This is example how can use series of randoms on a range
        int l = (int)Math.round(Math.random() * 100);
        int range = Math.abs( To - From);
        // The offset is shifted by From. With From 10 and To 20, range is 10 and the result is
        // 10..19.
        int result = l % range;
        result = From + Math.abs(result);

        return result;
    }

    public static double[] CreateRandomRythm(int length) {
        // Each duration lies in [0, 2). Their sum is not tied to length.
        double[] arr = new double[length];
        for (short i = 0 ; i < length; i++){
            double value = Math.random() * 2;
            arr[i]=value;
        }
        return arr;
    }

    /**
     * Returns random durations that add up to exactly length. Every entry but the last lies in [0,
     * 2).
     */
    public static double[] CreateRandomRythmBeats(int length) {
        double sum = 0d;
        double value = 0d;
        Vector values = new Vector();
        // Stops at the first value that reaches or passes length.
        while (sum< length) {
            value = Math.random() * 2;
            sum=sum+value;
            values.add(value);
        }
        // Drops the value that overshot. The remainder then lies in (0, 2], since the sum before
        // it was below length.
        values.remove(values.lastElement());// remove last value
        sum = sum-value;
        // With length 4 and draws 1.5, 1.8, 1.2 (sum 4.5), the last draw is dropped and 4 - 3.3 =
        // 0.7 is added instead.
        value = length - sum; //put the value to complete length to the last parameter
        values.add(value);
        
        //Convert values vector to double array
        int count = values.size();
        double[] arr = new double[count];
        // The Vector holds boxed Doubles from autoboxing, so the cast and unboxing hold.
        for (int i = 0; i< count;i++) arr[i] = (Double)values.get(i);
        return arr;
    }

    /**Creats a random melodic line*/
    public static Phrase getRandomMelody(int maxLength) {
        Phrase phr = new Phrase();
        
        for (int i=0; i< maxLength; i++) {
            //Next pitch
            int np = (int)(Math.random() * 127);
            // Every note has the same length of 0.25, so the phrase has exactly maxLength notes.
            Note n = new Note(np, 0.25);
            
             phr.addNote(n);
        }
        
        return phr;
    }
}

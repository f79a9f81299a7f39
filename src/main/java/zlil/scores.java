/*
 * Holds shared music constants: note arrays, pitch sets, duration arrays and a few integer values.
 * BlancaNina and BlancaNinaSpeeds both hold 56 entries, so index i pairs a MIDI note with its
 * length. Fields of an interface are implicitly public, static and final, so each array reference
 * is fixed, but any caller can still change the array's contents.
 */
package zlil;

public interface scores {
    /**
     * Repeats one block of durations, mostly .17 with occasional longer values up to 2.
     */
    public static double[] TangoSpeeds =new double[]
    { .17, .17, .17, .87, 0.13, 1.5, .5, 
    .17, .17, .17, .87, 0.13, 1.5, .5,
     .17, .17, .17, 1, 1.5, .2, 0.3,
      .17, .17, 0.17, 2, .17, .17, 
    .17, .87, 0.13, 1.5, .5,
     .17, .17, .17, .87, 0.13, 1.5, .5,
     .17, .17, .17, 1, 1.5, .2, 0.3,
      .17, .17, 0.17, 2, .17, .17, 
    .17, .87, 0.13, 1.5, .5,
     .17, .17, .17, .87, 0.13, 1.5, .5,
     .17, .17, .17, 1, 1.5, .2, 0.3,
      .17, .17, 0.17, 2, .17, .17, 
    .17, .87, 0.13, 1.5, .5,
     .17, .17, .17, .87, 0.13, 1.5, .5,
     .17, .17, .17, 1, 1.5, .2, 0.3,
      .17, .17, 0.17, 2
    };
    static int up = 1;
    static int down = -1;
    static int PieceLength = 300;

    //I'm tracking down the MIDI notes of a nice little folk tune.
    public static int[] BlancaNina = { 59, 60, 62, 62, 62, 60, 65, 65, 65, 62, 63, 
    62, 60, 59, 60, 60, 60, 65, 63, 62, 63, 60, 59, 59,
    63, 60, 59, 59, 65, 65, 65, 62, 60, 58, 57, 58, 62,
    63, 60, 58, 55, 57, 53, 62, 63, 65, 62, 60, 57, 58,
    60, 57, 55, 53, 55, 55
    };

    //the length of each note of its speed
    public static double[] BlancaNinaSpeeds = {.25, .25, .5, .5, .25, .25, .25, .25, 
    .125, .125, .25, .08, .08, 0.08, .75, 0.25, 0.25, 0.25, 
    0.125, 0.125, 0.25, 0.25, .5, .5, .25, 0.125, 0.125, 1,
    .25, .25, 0.25, 0.25, 0.8, 0.8, 0.8, 0.25, .375, .125, 
    .25,  .25, .375, .125, .5, .25, .125, .125, 0.25, 0.125,
    0.125, 0.25, 0.25, 0.125, 0.125, .25, .5, 1.5
    };
    /**
     * Strictly ascending, with gaps of only 2 or 3 between neighbours, e.g. 60 to 63 is 3 and 63
     * to 65 is 2.
     */
    public static int[] Syrinx = {60, 63, 65, 68, 70, 73, 76, 78,
                                  81, 84, 86, 89};

        /**
         * Ascending from 50 to 86 with uneven gaps, e.g. 56 to 60 is 4 while 63 to 64 is 1.
         */
        public static int[] SomeScale = {50, 52, 54, 56, 60, 63, 
    64, 65, 68, 69, 72, 75, 76, 77, 80, 81, 85, 86};

}

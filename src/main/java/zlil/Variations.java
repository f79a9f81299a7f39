package zlil;

import jm.music.data.Phrase;
import jm.music.tools.Mod;

public class Variations {
	
	/** Creates Set of notes forming Trioling, starting from high(main) note having durations of 0.334,0.333,0.333
	 * 
	 * @param dur is the duration of the skipped note
	 * @param pitch is the pitch of the skipped note
	 * @param scale is the scale
	 * @return Phrase (containing the main note of triol with duration of a triol)
	 */
public static Phrase TriolH(double dur, int pitch, int[] scale) {
		int[] A = new int[3];
		// The two following notes are taken from the scale under the main pitch.
		int[] s=scaleUnder(pitch, scale);
		// The lookup uses the caller's scale; s holds the same pitch classes at the same positions,
		// and comparison is modulo 12.
		int i = getPitchPosition(pitch, scale);
		// the pitch is not part of the scale, or lies past the seventh pitch that the steps below know
		if (i == -1 || i > 6) {
			// A pitch outside the scale falls back to steps of two and four semitones down, e.g.
			// 60 gives 60, 58, 56.
			A[0] = pitch;
			A[1] = pitch-2;
			A[2] = pitch-4;
			
		}else if (i == 0) {
			A[0] = pitch;
			A[1] = s[4];
			A[2] = s[2];			
		}else if (i == 1) {
			A[0] = pitch;
			A[1] = s[6];
			A[2] = s[4];
		}else if (i == 2) {
			A[0] = pitch;
			A[1] = s[0];
			A[2] = s[4];
		} else if (i == 3) {
			A[0] = pitch;
			A[1] = s[0];
			A[2] = s[5];
		} else if (i == 4) {
			A[0] = pitch;
			A[1] = s[2];
			A[2] = s[0];			
		} else if (i == 5) {
			A[0] = pitch;
			A[1] = s[3];
			A[2] = s[1];
		} else if (i == 6) {
			A[0] = pitch;
			A[1] = s[4];
			A[2] = s[1];
		} 
		Phrase p = new Phrase();
		p.addNote(A[0], dur * 0.334);
		p.addNote(A[1], dur * 0.333);
		p.addNote(A[2], dur * 0.333);
		return p;
	}

        
/** Creates Variation of 4 fast notes
 * 
 * @param dur
 * @param pitch
 * @param scale
 * @return 
 */
	public static Phrase QuaterH(double dur, int pitch, int[] scale) {

		int[] A = new int[4];
		// Same pitch choices as TriolH, with a fourth note one octave under the main pitch, e.g.
		// pitch 72 ends on 60.
		int i = getPitchPosition(pitch, scale);		
		int[] s=scaleUnder(pitch, scale);
		if (i == 0) {

			A[0] = pitch;
			A[1] = s[4];
			A[2] = s[2];
			A[3] = pitch - 12;

		} else if (i == 1) {
			A[0] = pitch;
			A[1] = s[6];
			A[2] = s[4];
			A[3] = pitch - 12;
		} else if (i == 2) {
			A[0] = pitch;
			A[1] = s[0];
			A[2] = s[4];
			A[3] = pitch - 12;
		} else if (i == 3) {
			A[0] = pitch;
			A[1] = s[0];
			A[2] = s[5];
			A[3] = pitch - 12;
		} else if (i == 4) {
			A[0] = pitch;
			A[1] = s[2];
			A[2] = s[0];
			A[3] = pitch - 12;
		} else if (i == 5) {
			A[0] = pitch;
			A[1] = s[3];
			A[2] = s[1];
			A[3] = pitch - 12;
		} else if (i == 6) {
			A[0] = pitch;
			A[1] = s[4];
			A[2] = s[1];
			A[3] = pitch - 12;
		} else {
			A[0] = pitch;
			A[1] = pitch - 2;
			A[2] = pitch - 4;
			A[3] = pitch - 12;
		}

		Phrase p = new Phrase();
		// Four equal notes, each dur/4, e.g. dur 2.0 gives four notes of 0.5.
		p.addNoteList(A, dur / 4);
		return p;
	}

        /**
         * A copy of the scale's pitch classes in the octave under the pitch's own, so the caller's
         * scale is unchanged and a scale of pitch classes (as jMusic's are) gives pitches. A scale
         * shorter than seven pitches repeats, so the indexes up to s[6] always hold.
         */
        private static int[] scaleUnder(int pitch, int[] scale){
            int[] s=new int[Math.max(7,scale.length)];
            for (int k = 0; k < s.length; k++) s[k] = scale[k % scale.length] % 12 + pitch / 12 * 12 - 12;
            return s;
        }

        /**
         * 
         * @param pitch
         * @param scale
         * @return  returns the position(index in scale) of the first scale pitch equal to pitch modulo 12, or -1
         */
        public static  int getPitchPosition(int pitch, int[] scale){
            int l=scale.length;
            for(int i=0;i<l;i++){
                if(pitch%12==scale[i]%12) return i;
            }
            return -1;
        }
	
        /**
         * Takes every note in a phrase and trioling it, returns a phrase conteninng all those notes
         * @param p
         * @return
         */
	public static Phrase TriolVariations(Phrase p, int[] scale) {
		Phrase ret = new Phrase();
		
		// returns every single note from phrase
		int l = p.length();
		for (int i = 0; i < l; i++) {
			int pitch = p.getNote(i).getPitch();
			double dur = p.getNote(i).getRhythmValue();
			Phrase phr;
			// Notes shorter than 0.25 are copied unchanged, since three notes would be too short,
			// and so are rests.
			if (dur < 0.25 || p.getNote(i).isRest()) {
				phr=new Phrase();
				phr.addNote(p.getNote(i));
				
			} else {
				phr= TriolH(dur, pitch,scale);				
			}
			// Mod.append places each new phrase after the notes already in ret, so the total
			// length is kept.
			Mod.append(ret, phr);
		}
		return ret;
	}
	
        
        /** Takes every note in a phrase and replaces it by 4 fast notes, returns a phrase conteninng all those notes
         * 
         * @param p
         * @return 
         */
	public static Phrase FourVariations(Phrase p,int[] scale) {
		Phrase ret = new Phrase();
		
		// returns every single note from phrase
		int l = p.length();
		for (int i = 0; i < l; i++) {
			int pitch = p.getNote(i).getPitch();
			double dur = p.getNote(i).getRhythmValue();
			Phrase phr;
			// A rest is copied unchanged.
			if (p.getNote(i).isRest()) {
				phr = new Phrase();
				phr.addNote(p.getNote(i));
			} else {
				phr = QuaterH(dur, pitch, scale);
			}
			Mod.append(ret, phr);
		}
		return ret;
	}
}

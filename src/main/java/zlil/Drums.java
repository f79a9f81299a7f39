/*
 * Builds a two-beat drum loop on MIDI channel 9, the General MIDI percussion channel. Kick 36
 * sounds at 0, 0.5, 1 and 1.5 beats and snare 38 a quarter beat after each, with sixteen hi-hat
 * hits over the same two beats. Each drum is its own phrase, repeated with Mod.repeat.
 */
package zlil;

import jm.music.data.Note;
import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Rest;
import jm.music.tools.Mod;

public class Drums
{

public Drums(){

}

public static Part GetSimpleDrumPattern()
{
Part drums = new Part("Drum Kit", 0, 9);
Phrase phrBD = new Phrase(0.0);
Phrase phrSD = new Phrase(0.0);
Phrase phrHH = new Phrase(0.0);
Note  note = null;
Rest rest = null;

for (short i = 0; i < 4; i++)
{
note = new Note(36, 0.25);
phrBD.addNote(note);
rest = new Rest(0.25);
phrBD.addNote(rest);
}
for (short i = 0; i < 4; i++)
{
    rest = new Rest(0.25);
    phrSD.addNote(rest);
    note = new Note(38, 0.25);
    phrSD.addNote(note);
}

// Fifteen closed hi-hats and one open hat, an eighth of a beat each, fill 2 beats.
for (short i = 0; i < 15; i++)
{
note = new Note(42, 0.125);
phrHH.addNote(note);
}
note = new Note(46, 0.125);
phrHH.addNote(note);

Mod.repeat(phrBD, 7);
Mod.repeat(phrSD, 7);
Mod.repeat(phrHH, 7);
drums.addPhrase(phrBD);
drums.addPhrase(phrSD);
drums.addPhrase(phrHH);
return(drums);
}


}

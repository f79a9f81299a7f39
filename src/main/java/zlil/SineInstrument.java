package zlil;

import jm.audio.AOException;
import jm.audio.Instrument;
import jm.audio.io.SampleOut;
import jm.audio.synth.Envelope;
import jm.audio.synth.Oscillator;
import jm.audio.synth.Volume;

/**
 * A plain sine wave instrument, used to render a phrase as audio.
 */
public class SineInstrument extends Instrument
{
private int sampleRate;

public SineInstrument(int sampleRate)
{
this.sampleRate = sampleRate;
}

/**
 * Oscillator, then an envelope (time and level pairs over the note: quick attack, decay to a
 * sustain level, release to silence), then the note's dynamic as volume, then out to the file.
 */
public void createChain() throws AOException
{
// One channel, at the sample rate given to the constructor.
Oscillator wave = new Oscillator(this, Oscillator.SINE_WAVE, sampleRate, 1);
// Worked numbers: the level reaches 1.0 at 0.05 of the note, falls to 0.6 by 0.3, and reaches 0 at
// the end.
Envelope env = new Envelope(wave, new double[] {0.0, 0.0, 0.05, 1.0, 0.3, 0.6, 1.0, 0.0});
Volume vol = new Volume(env);
// SampleOut is the last stage of the chain. It is built for its effect, so no reference is kept.
new SampleOut(vol);
}

}

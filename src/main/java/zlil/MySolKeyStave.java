/*
 * Draws a phrase as a row of coloured circles on a Swing panel. LoadPhrase paints the notes once
 * into an offscreen image, and paintComponent copies that image onto the panel.
 */
package zlil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import jm.music.data.Note;
import jm.music.data.Phrase;

public class MySolKeyStave extends JPanel
{
// The notes are drawn once into this image, which paintComponent shows on every repaint.
private BufferedImage Notes;

MySolKeyStave()
{
setBounds(5,5,700,200);
}

public MySolKeyStave CreateSolStave(Phrase p)
{
MySolKeyStave m = new MySolKeyStave();
m.LoadPhrase(p);
return m;
}

public void LoadPhrase(Phrase phr)
{
Notes = new BufferedImage(700, 200, BufferedImage.TYPE_INT_ARGB);
Graphics g = Notes.getGraphics();
Note[] notes = phr.getNoteArray();
int i=0;
int l = notes.length;
int offset = 5;
int interval = 10;
for (i=0;i<l;i++)
{
double d = notes[i].getDuration();
if (d >= 1) g.setColor(Color.RED);
else if (d >= (1/(double)4*3)) g.setColor(Color.ORANGE);
else if (d >= (1/(double)2)) g.setColor(Color.MAGENTA);
else if (d >= 0.33) g.setColor(Color.MAGENTA);
else if (d >= 0.25) g.setColor(Color.PINK);
else if (d >= 0.12) g.setColor(Color.BLUE);
else g.setColor(Color.GREEN);
Float f = new Float((d*10)+1);
int w = f.intValue();
// Each note sits 10 px to the right of the one before, starting at x = 5, with y equal to its
// pitch, so higher notes are drawn lower. The size is d*10+1 truncated, so a duration of 0.5 gives
// 6 px.
g.drawOval(offset + (10*i), notes[i].getPitch(), w,w);
}

g.dispose();
repaint();
}

protected void paintComponent(Graphics g)
{
super.paintComponent(g);
if (Notes != null) g.drawImage(Notes, 0, 0, null);
}

}

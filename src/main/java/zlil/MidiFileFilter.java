package zlil;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class MidiFileFilter extends FileFilter
{
public String getDescription()
{
return "MIDI music files";
}

/**
 * Matching ignores case, so ".MID" is accepted; directories are accepted so the chooser can open
 * them.
 */
public boolean accept(File F)
{
if (F.isDirectory()) return true;
if (F.getName().toLowerCase().endsWith(".mid")) return true;
if (F.getName().toLowerCase().endsWith(".midi")) return true;
return false;
}
}

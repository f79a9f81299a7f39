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
 * Matching is case-sensitive, so ".MID" is rejected; directories are rejected too.
 */
public boolean accept(File F)
{
if (F.getName().endsWith(".mid")) return true;
if (F.getName().endsWith(".midi")) return true;
return false;
}
}

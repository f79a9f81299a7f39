package zlil;

import javax.swing.ImageIcon;

/**
 * Loads the images the dialogs show.
 */
public class Im
{

/**
 * Returns the icon at path on the classpath, or null, with a message on stderr, when it is absent.
 */
public static ImageIcon createImageIcon(String path)
{
// A path without a leading slash is resolved against this class's package. A leading slash makes
// it start from the classpath root.
java.net.URL imgURL = Im.class.getResource(path);
if (imgURL != null)
    return new ImageIcon(imgURL);
System.err.println("Couldn't find file: " + path);
return null;
}

}

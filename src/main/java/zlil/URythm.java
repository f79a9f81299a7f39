package zlil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * User defined rythms, stored one per line as "name:d1 d2 ..." beside the scales file.
 */
public class URythm {

    /**
     * The rythms file lives in the same folder as UScale's file, so the two always sit side by
     * side.
     */
    public static final String filename = new File(new File(UScale.filename).getParentFile(), "Zlilrythms.txt").getPath();

    /**
     * @return the names of the stored rythms, or null when the file cannot be read
     */
    public static String[] getRythms() {
        if (!UScale.FileExists(filename)) {
            return null;
        }
        Vector v = new Vector();
        try {
            BufferedReader in = new BufferedReader(new FileReader(filename));
            while (in.ready()) {
                // A line that does not split into exactly a name and its durations is skipped, for
                // example a blank line.
                String[] str = in.readLine().split(UScale.NAME_SEPARATOR);
                if (str.length == 2) {
                    v.addElement(str[0]);
                }
            }
            in.close();
            // The array holds only the names, in file order.
            return (String[]) v.toArray(new String[v.size()]);
        } catch (IOException e) {
            System.err.println(e.getMessage());
            JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(), e.getMessage());
            return null;
        }
    }
}

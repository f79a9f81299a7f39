package zlil;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JOptionPane;

import jm.constants.Scales;
import jm.music.data.Phrase;
import jm.music.data.Score;
import jm.util.View;

/**
 * User defined scale
 */
public class UScale {

    /**
     * Scale name, used as the lookup key; lookups compare it case-insensitively, so "Major" and
     * "major" match the same stored line.
     */
    private String Name;
    private int[] Pitches;

    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    public static final int NOT_FOUND = -1;
    public static final int IO_ERROR = -2;

    public static final String NAME_SEPARATOR = ":";
    public static final String PITCH_SEPARATOR = " ";

    /**
     * The pitch array is cloned, so later changes to the caller's array do not reach this scale; a
     * null array throws here.
     */
    public UScale(String n, int arr[]) {
        Name = n;
        Pitches = arr.clone();
    }

    /**
     * Built with the platform's separator; it is resolved against the working directory at class
     * load time.
     */
    public static final String filename = new File(System.getProperty("user.dir"), "Zlilscales.txt").getPath();

    public String getName() {
        return Name;
    }

    public int[] getPitches() {
        // Returns the internal array itself, not a copy; changes made by the caller alter this
        // scale.
        return Pitches;
    }

    /**
     * Reads the scale file on every call; returns null both when no scale has that name and when
     * the file cannot be read.
     */
    public static int[] getScale(String s) {
        UScale u = Defined(s);
        if (u != null) {
            return u.getPitches();
        } else {
            return null;
        }
    }

    /**
     * A name holding NAME_SEPARATOR is refused, since fromLine could not read it back. Null (a
     * cancelled prompt) passes, so the caller sees the cancel.
     *
     * @param s
     * @return is the name is following the rules
     */
    public static boolean ValidScaleName(String s) {
        return s == null || !s.contains(NAME_SEPARATOR);
    }


    /**
     * A name that ValidScaleName refuses leaves the old one; any other, null included, replaces it.
     */
    public void setName(String s) {
        if (ValidScaleName(s)) {
            Name = s;
        }
    }

    public void setPitches(int arr[]) {
        Pitches = arr.clone();
    }

    /**
     * Transform into string line to be stored in a file for example
     *
     * @return
     */
    public String toLine() {

        // Produces "name:p1 p2 ... " with a trailing space, e.g. "blues:0 3 5 " for {0,3,5};
        // fromLine reads this form back.
        String s = Name + ":";
        for (int i = 0; i < Pitches.length; i++) {
            s += Pitches[i] + " ";
        }
        return s;
    }

    /**
     *
     * @param s
     * @return This method is for obtaining an array of pitches (ints) from the
     * data that is a string
     */
    public static int[] ParsePitches(String s, boolean loud) {
        // Splitting on single spaces keeps empty tokens from repeated spaces; those fail to parse
        // and stay 0. An empty answer gives no pitches.
        if (s.trim().length() == 0) {
            return new int[0];
        }
        String[] pitches = s.split(" ");
        int[] arr = new int[pitches.length];
        for (int i = 0; i < pitches.length; i++) {
            try {
                // here it will recognize that pitches number is not correct
                arr[i] = Integer.parseInt(pitches[i]);
            } catch (NumberFormatException n) {
                if (loud) {
                    JOptionPane.showMessageDialog(null, "Format error, only number separated by space are considered valid pitches:" + pitches[i]);
                }
            }
        }
        return arr;
    }

    /**
     * If the formating is not correct, the program returns null
     *
     * @param line
     * @return object from string line
     */
    public static UScale fromLine(String line) {
        // A name containing ':' gives more than two parts, and a line with nothing after the colon
        // gives one part, so both are rejected; the trailing space written by toLine is passed on
        // to ParsePitches.
        String[] str = line.split(NAME_SEPARATOR);
        if (str.length != 2) {
            System.err.println("Formating error!");
            return null;
        }
        // Parsing errors show a dialog for each bad token, so reading a file with malformed lines
        // can open several dialogs.
        int[] arr = ParsePitches(str[1], true);
        if (arr == null) {
            return null;
        } else {
            return new UScale(str[0], arr);
        }
    }

    /**
     * This method creates a file if necessary ensuring that it exists
     *
     * @return true if the file is created of existing
     */
    public static boolean FileExists() {
        // Creates an empty file when none exists, so readers afterwards see an empty list rather
        // than an error.
        File f = new File(filename);
        if (f.exists()) {
            return true;
        } else {
            try {
                f.createNewFile();
                return true;
            } catch (IOException e) {
                JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(), e.getMessage());
                System.err.format("createFile error: %s%n", e.getMessage());
                return false;
            }
        }
    }

    /**
     * Same as FileExists() but for the given path.
     */
    public static boolean FileExists(String fn) {
        File f = new File(fn);
        if (f.exists()) {
            return true;
        } else {
            try {
                f.createNewFile();
                return true;
            } catch (IOException e) {
                JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(), e.getMessage());
                System.err.format("createFile error: %s%n", e.getMessage());
                return false;
            }
        }
    }

    /**
     *
     * @param name
     * @return Reads the already created file returning the scale with the given
     * name if existing, otherwise null (when reading the file)
     */
    public static UScale Defined(String name) {
        // Returns the first stored line whose name matches, ignoring case; later lines with the
        // same name are never reached.
        if (!FileExists()) {
            return null;
        }
        UScale u = null;
        try {
            BufferedReader in = new BufferedReader(new FileReader(filename));
            String s;
            // ready() only reports whether buffered input is available without blocking; for a
            // local file it stays true until the end is reached.
            while (in.ready()) {
                s = in.readLine();
                u = fromLine(s);
                // Lines that fail to parse are skipped rather than ending the search.
                if (u != null && u.getName().equalsIgnoreCase(name)) {
                    in.close();
                    return u;
                }
            }
            in.close();
            return null;
        } catch (IOException e) {
            JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(), e.getMessage());
            System.err.println(e.getMessage());
            return null;
        }
    }

    /**
     * This method returns the scales that are so far defined by user
     *
     * @return
     */
    public static final Vector getUScales() {
        // Returns null when the file can neither be found nor created, and an empty Vector when
        // the file has no valid lines; callers have to tell these apart.
        if (!FileExists()) {
            return null;
        }
        Vector v = new Vector();

        try {
            BufferedReader in = new BufferedReader(new FileReader(filename));
            String s;
            while (in.ready()) {
                s = in.readLine();
                UScale u = fromLine(s);
                if (u != null) {
                    v.addElement(u);
                }
            }
            in.close();
            return v;
        } catch (IOException e) {
            System.err.println(e.getMessage());
            JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(), e.getMessage());
            return null;
        }
    }

    /**
     *
     * @return Appends the scale to the file, return value 1 if ok,
     * -2 if an io error happened
     */
    public int Inscribe() {
        // Appends one line without checking for an existing scale of the same name, so duplicates
        // can build up; Defined returns the earliest of them.
        if (!FileExists()) {
            return IO_ERROR;
        }
        String s = toLine();
        try {
            // Opening FileWriter in append mode keeps the scales already stored.
            BufferedWriter in = new BufferedWriter(new FileWriter(filename, true));
            in.write(s); /* the second (optional) argument at FileWriter says to append
             to an existing file, at the end, and not to rewrite the file.*/

            in.newLine();
            in.close();
            return RET_OK;
        } catch (IOException e) {
            System.err.println(e.getMessage());
            JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(), e.getMessage());
            return IO_ERROR;
        }
    }

    /**
     *
     * @return Removes the lines of the scale from the file,
     * return -1 if not found, 1 if found, -2 if an io error happened
     */
    public int Erase() {
        // Every line whose name matches, ignoring case, is left out when the file is written back.
        if (!FileExists()) {
            return IO_ERROR;
        }
        boolean found = false;
        Vector kept = new Vector();
        try {
            BufferedReader in = new BufferedReader(new FileReader(filename));
            String s;
            while (in.ready()) {
                s = in.readLine();
                UScale u = fromLine(s);
                if (u != null && u.getName().equalsIgnoreCase(Name)) {
                    found = true;
                } else {
                    kept.addElement(s);
                }
            }
            in.close();
            if (found) {
                BufferedWriter out = new BufferedWriter(new FileWriter(filename));
                for (int k = 0; k < kept.size(); k++) {
                    out.write((String) kept.elementAt(k));
                    out.newLine();
                }
                out.close();
            }
            return found ? RET_OK : NOT_FOUND;
        } catch (IOException e) {
            System.err.println(e.getMessage());
            JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(), e.getMessage());
            return IO_ERROR;
        }
    }


    /**
     *
     * @return Get names of the user defined scales
     */
    public static String[] getUserDefinedScales() {
        // getUScales returns null when the file cannot be opened, which gives no names, as an empty
        // file does.
        Vector uscales = getUScales();
        int l = uscales == null ? 0 : uscales.size();
        if (l == 0) {
            return null;
        }
        String[] ret = new String[l];
        for (int i = 0; i < l; i++) {
            UScale u = (UScale) uscales.elementAt(i);
            String s = u.getName();
            // A null or empty name leaves its slot null, so the array can hold null entries.
            if (s != null && s.length() > 0) {
                ret[i] = s;
            }
        }
        return ret;
    }

    /**
     * Looks up a public field of jMusic's Scales class by its exact name; the name s has to match
     * the field name, case included.
     */
    public static int[] getConstantScale(String s) {
        try {

            Class sc = Scales.class;
            Field fld = sc.getField(s);
            try {
                // For a static field the object argument is ignored, so any value works here.
                return (int[]) fld.get(fld);
            } catch (IllegalAccessException e) {
                System.err.println("IllegalAccessException");
                JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(), e.getMessage());
                return null;
            }
        } catch (NoSuchFieldException e) {
            System.err.println("NoSuchFieldException");
            JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(), e.getMessage());
            return null;
        }
    }

    /**
     *
     * @return Octaves number
     */
    public static String[] Octaves() {
        // Offers the octave choices "1" to "5".
        String[] O = new String[5];
        for (int i = 0; i < O.length; i++) {
            O[i] = String.valueOf(i + 1);
        }
        return O;
    }

    /**
     * This method uses introspection to get list of scales
     *
     * @return names of the predefined scales in jm.constants.Scales class
     */
    public static String[] GetScalesList() {
        String[] ret = null;
        try {
            // getFields lists every public field, including any that are not int[], so every name
            // returned here may not be a scale.
            Field fld[] = Scales.class.getFields();
            if (fld == null || fld.length == 0) {
                return null;
            }

            int l = fld.length;

            ret = new String[l];
            for (int i = 0; i < l; i++) {
                ret[i] = fld[i].getName();
            }

            return ret;

        } catch (Exception e) {
            System.err.println("NoSuchFieldException");
            JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(), e.getMessage());
            return null;
        }
    }

    /**
     * Lets the user choose how to define a new scale; the first option asks
     * for its name and pitches, otherwise the scale is extracted from a midi file.
     *
     * @param frame
     */
    public static void DefineNewScale(Component frame) {
        int i = ZlilDialogs.ScaleCreationChoice(frame);
        UScale u;
        if (i == ZlilDialogs.OK_OPTION) {
            u = DefineScaleDirectly();
        } else {
            u = DefineScaleFromMidi();
        }
        if (u == null) {
            return;
        } else {
            // The scale u is not passed to this dialog; it only lists the scales already stored.
            ZlilDialogs.showUserScaleDialog(null);
        }
    }

    /**
     *
     * @return asks for the name and the pitches, then stores the scale;
     * null when either prompt is cancelled
     */
    public static UScale DefineScaleDirectly() {
        String name = ZlilDialogs.askForScaleName();
        if (name == null) {
            return null;
        }
        int[] arr = ZlilDialogs.askForScalePitches();
        if (arr == null) {
            return null;
        }
        UScale u = new UScale(name, arr);
        u.Save();
        return u;
    }

    /**
     * Stores the scale in place of any stored scale of the same name.
     */
    public void Save() {
        Erase();
        Inscribe();
    }

    /**
     *
     * @return opens a midi file, extracts melody scale and notate it
     */
    public static UScale DefineScaleFromMidi() {
        Score s = general.OpenMidiFile();
        if (s == null) {
            return null;
        }
        
        int[] arr = general.getMelodyScale(s);
        Phrase phr=new Phrase();
        // Each pitch becomes a note of rhythm value 0.3 so that the extracted scale can be
        // displayed with notate.
        phr.addNoteList(arr, 0.3);
        View.notate(phr);
        if (arr.length > 0) {
            // Starts with an empty name; it is saved only if the user agrees and gives a name.
            UScale u = new UScale("", arr);            
            int ret = JOptionPane.showConfirmDialog(null, "Would you like to save this scale permanently?");
            // Cancel discards the scale; No keeps it for immediate use without saving.
            if(ret==ZlilDialogs.CANCEL_OPTION) return null;
            if (ret == JOptionPane.YES_OPTION) {
                String name = ZlilDialogs.askForScaleName();
                if (name != null) {
                    u.setName(name);
                    u.Save();
                }
            }
            // returning this scale for the immidiate use
            return u;
        } else {
            JOptionPane.showMessageDialog(null, "The phrase was empty!!");
            return null;
        }
    }
}

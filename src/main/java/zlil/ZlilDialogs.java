/*
 * Wraps JOptionPane dialogs for picking predefined or user-defined scales, octaves, instruments,
 * parts and rhythms, and for asking a scale's name, its pitches and how to process text. The list
 * dialogs take their entries from UScale, InstrumentChoice, URythm or a Score, and return the
 * chosen string, or null when the user cancels or there is nothing to list. askForScaleName and
 * askForScalePitches call themselves again until they get a usable answer or the user gives up.
 * The static icon fields are shared across calls: ScaleIcon is reloaded before every scale or
 * octave dialog, while TextIcon and InstIcon are loaded only while they are still null.
 */
package zlil;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import jm.music.data.Part;
import jm.music.data.Score;

/**
 * This class implements some standard dialogs which can be used further.
 */
public class ZlilDialogs extends javax.swing.JOptionPane {

    public static Icon ScaleIcon;
    public static Icon TextIcon;
    public static Icon InstIcon;

    public static void GetScaleIcon() {
        ScaleIcon = Im.createImageIcon("/Scale_small.png");
    }

    public static void GetTextIcon() {
        TextIcon = Im.createImageIcon("/textImage.png");
    }

    /** This method is used to choose from list of predefined scales
     *
     * @param frame
     * @return
     */
    public static String showScaleDialog(Component frame) {
        // The entries are the names of the public fields of jm.constants.Scales, which
        // UScale.getConstantScale later looks up by reflection.
        Object[] possibilities = UScale.GetScalesList();
        GetScaleIcon();
        // showInputDialog returns the selected entry, or null on cancel; the cast holds because
        // every entry is a field name String.
        return (String) showInputDialog(
                frame,
                "Predefined scales:",
                "Select scale:",
                JOptionPane.PLAIN_MESSAGE,
                ScaleIcon,
                possibilities,
                possibilities[0]);
    }

    /** This method is used to choose from lists
     * USER DEFINED SCALE!!!
     *
     * @param frame
     * @return
     */
    public static String showUserScaleDialog(Component frame) {
        // getUserDefinedScales gives null both for an empty scale file and for one it cannot read,
        // so both cases end in this message.
        Object[] possibilities = UScale.getUserDefinedScales();
        if (possibilities == null || possibilities.length == 0) {
            JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(),
                    "No user defined scales present!");
            return null;
        }
        GetScaleIcon();
        return (String) showInputDialog(
                frame,
                "User defined scales:",
                "Select scale:",
                JOptionPane.PLAIN_MESSAGE,
                ScaleIcon,
                possibilities,
                possibilities[0]);
    }

    /** This method is for showing octave dialog
     *
     * @param frame
     * @return
     */
    public static int showOctaveDialog(Component frame) {
        // Octaves lists "1" to "5", so any selection parses to a number from 1 through 5.
        Object[] possibilities = UScale.Octaves();
        GetScaleIcon();
        String s = (String) showInputDialog(
                frame,
                "Octave number:",
                "Select octave number:",
                JOptionPane.PLAIN_MESSAGE,
                ScaleIcon,
                possibilities,
                possibilities[0]);
        // A cancel gives null, which parseInt rejects with NumberFormatException, so cancelling
        // returns 0, a value that no list entry produces.
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            System.err.println(e.getMessage());
            return 0;
        }
    }

    public static int getInteger(String message) {
        String s = JOptionPane.showInputDialog(message);
        // Integer.MIN_VALUE stands for both a cancelled prompt (null) and text that is not a whole
        // number, such as "3.5" or "".
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }

    }

    /**
     * Asks for the name of the scale and then checks if it already exists
     * @return
     */
    public static String askForScaleName() {
        // A cancel gives null, which ValidScaleName accepts; Defined(null) matches no stored name
        // because equalsIgnoreCase(null) is false, so the null is returned through the first
        // branch.
        String returnResult = JOptionPane.showInputDialog(
                "Please type a name for a scale, do not use space and ':' characters!");
        if (UScale.ValidScaleName(returnResult)) {
            UScale u = UScale.Defined(returnResult);
            if (u == null) {
                return returnResult;
            } else {
                // Yes keeps the name, and saving then replaces the stored scale; No asks again;
                // Cancel falls through and returns null.
                int ret = JOptionPane.showConfirmDialog(null, "The scale " + returnResult + " already exists! Overwrite?");
                if (ret == JOptionPane.CANCEL_OPTION) {
                } else if (ret == JOptionPane.NO_OPTION) {
                    // Each retry is a nested call, so the call stack grows by one frame for every
                    // declined or refused name.
                    return askForScaleName();
                } else {
                    return returnResult;
                }
            }

        } else {
            JOptionPane.showMessageDialog(null, "Invalid scale name!");
            return askForScaleName();
        }
        return null;
    }

    /**
     * Asks for the pitches of the scale, then returns them in an array of ints
     * @return
     */
    public static int[] askForScalePitches() {
        String P = JOptionPane.showInputDialog(
                "Please type pitches in numbers, using space between.");
        // A cancelled dialog gives null and abandons the definition; an empty input gives no
        // pitches.
        if (P == null) {
            return null;
        }
        // ParsePitches shows a dialog for each token that is not a number and leaves its slot 0,
        // so "60 x 64" yields {60, 0, 64}.
        int[] arr = UScale.ParsePitches(P, true);
        // Only blank or all-space input reaches this branch, because any other text splits into at
        // least one token.
        if (arr.length == 0) {
            int ret = JOptionPane.showConfirmDialog(null, "Pitch array must contain some numbers..Would you like to try again?");
            // No, Cancel or closing the confirm dialog all abandon the definition and return null.
            if (ret != JOptionPane.YES_OPTION) {
                return null;
            } else {
                return askForScalePitches();
            }
        } else {
            return arr;
        }
    }


    public static int ScaleCreationChoice(Component frame) {
        Object[] options = {"Direct editing", "Extract from file"};
        // Returns 0 for "Direct editing", 1 for "Extract from file" and -1 when the dialog is
        // closed; DefineNewScale treats anything other than OK_OPTION (0) as the file choice, so
        // closing also leads to the MIDI path.
        return JOptionPane.showOptionDialog(frame,
                "Would you like to edit scale directly or extract it from existing midi file?",
                "The way to define new scale",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
    }

    /**
     * Returns 0 if has license an -1 for trial
     * @param frame
     * @return
     */
    public static int LisenceChoice(Component frame) {
        Object[] options = {"I have license", "Trial"};
        Object o = JOptionPane.showInputDialog(frame,
                "Do you have license string?",
                "License type",
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        // The identity check works because showInputDialog returns the chosen element of options
        // itself; a cancel gives null and therefore -1.
        if (o == options[0]) {
            return 0;
        }

        return -1;
    }

    public static String showInstrumentDialog(Component frame) {
        Object[] possibilities = InstrumentChoice.GetInstruments();

        // The icon is loaded on the first call and then kept in the static field for every later
        // call.
        if (InstIcon == null) {
            InstIcon = Im.createImageIcon("/ins_small.png");
        }
        if (possibilities == null || possibilities.length == 0) {
            JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(),
                    "No instrument was present!");
            return null;
        }
        return (String) showInputDialog(
                frame,
                "Instrument choice",
                "Select instrument:",
                JOptionPane.PLAIN_MESSAGE,
                InstIcon,
                possibilities,
                possibilities[0]);
    }

    /** Get array of titles from parts
     *
     * @param s
     * @return
     */
    public static Object[] getPartList(Score s) {
        if (s == null) {
            return null;
        }
        int l = s.length();
        // A score with no parts gives null, so callers handle it exactly like a missing score.
        if (l == 0) {
            return null;
        }

        Part[] parts = s.getPartArray();
        l = parts.length;
        Object[] possibilities = new Object[l];
        for (int i = 0; i < l; i++) {
            // Titles are listed in part order; two parts with the same title appear as equal
            // entries, so the returned title alone does not tell them apart.
            possibilities[i] = parts[i].getTitle();
        }
        return possibilities;
    }

    public static String showPartsDialog(Component frame, Score s) {
        if (s == null) {
            JOptionPane.showMessageDialog(frame,
                    "The score is empty!");
            return null;
        }

        Object[] possibilities = getPartList(s);
        if (possibilities == null) {
            JOptionPane.showMessageDialog(frame,
                    "The score is empty!");
            return null;
        }

        return (String) showInputDialog(
                frame,
                "Part choice",
                "Select part:",
                JOptionPane.PLAIN_MESSAGE,
                Im.createImageIcon("/part_small.gif"),
                possibilities,
                possibilities[0]);
    }

    public static void showPartInformationDialog(Component frame, Object message) {

        Object[] options = {"Details", "Delete", "OK"};
        JOptionPane.showOptionDialog(frame, message,
                "Information about specific part",
                YES_NO_CANCEL_OPTION,
                INFORMATION_MESSAGE,
                null,
                options,
                options[0]);
    }

    public static void showPartInfo(Part p, Component frame) {
        if (p == null) {
            return;
        }
        showMessageDialog(frame, p.getSize(), "Part details", INFORMATION_MESSAGE, Im.createImageIcon("/part_small.gif"));
    }

    /**
     * Asks whether text should be processed with the current scale or chromatically.
     * @param frame
     * @return the index of the chosen option
     */
    public static int showTextProcessingOptions(Component frame) {
        // TextIcon is loaded only once, the same way InstIcon is.
        if (TextIcon == null) {
            TextIcon = Im.createImageIcon("/textImage.png");
        }

        // The result is 0, 1 or 2 following the order of options, or -1 when the dialog is closed
        // without a choice.
        Object[] options = {"Current scale", "Chromatic", "Cancel",};
        return JOptionPane.showOptionDialog(frame, "How you would like to process text?",
                "Text processing options",
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.INFORMATION_MESSAGE,
                TextIcon,
                options,
                options[0]);
    }

    public static int showNoScalePresentDialog(Component frame) {

        // Uses the same options and question as showTextProcessingOptions and gives results the
        // same way; only the title differs, and no icon is shown.
        Object[] options = {"Current scale", "Chromatic", "Cancel",};
        return JOptionPane.showOptionDialog(frame, "How you would like to process text?",
                "Scale not selected",
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.INFORMATION_MESSAGE,
                null,
                options,
                options[0]);

    }

    public static int showNewRythmDialog(Component frame) {
        Object[] options = {"Random", "Input", "Import"};
        // Passing options[2] as the initial value makes Import the default button; the result is 0
        // for Random, 1 for Input, 2 for Import and -1 when closed.
        return JOptionPane.showOptionDialog(frame,
                "Choose how you would generate a rythm",
                "New Rythm",
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[2]);
    }

    public static String showUserRythmDialog(Component frame) {
        Object[] possibilities = URythm.getRythms();

        // Checking for null and emptiness first keeps the input dialog from opening with no
        // entries and no default entry to select.
        if (possibilities == null || possibilities.length == 0) {
            JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(),
                    "No user defined rythms present!");
            return null;
        }

        return (String) showInputDialog(
                frame,
                "User defined rythms:",
                "Select rythm:",
                JOptionPane.PLAIN_MESSAGE,
                null,
                possibilities,
                possibilities[0]);
    }
}

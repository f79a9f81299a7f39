package zlil;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jm.music.data.Phrase;
import jm.music.data.Score;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class ZlilApp extends SingleFrameApplication {

    /**
     * These static fields are application-wide state shared by every window and dialog.
     */
    public static String CurrentFileName;
    public static String CurrentInstrument;
    public static String CurrentURL;
    public static boolean ReadFileChanged;
    public static Phrase Current_Phrase;
    public static Phrase CopyPhrase;
    public static Phrase[] Phrases;
    public static Score Current_Score;
    public static String Current_Instrument;
    public static String Current_Scale;

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        show(new ZlilView(this));
    }

    /**
     * No additional configuration of the window is done.
     */
    @Override
    protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of ZlilApp
     */
    public static ZlilApp getApplication() {
        // Returns the single instance created by launch; calling it before launch has run does not
        // give a started application.
        return Application.getInstance(ZlilApp.class);
    }

    /**
     * Enables the default look and feel decorations for frames.
     */
    public static void createAndShowGUI() {
        JFrame.setDefaultLookAndFeelDecorated(true);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        // launch starts the application on the event thread; the decoration setting is queued
        // first, so it runs before the main frame is made.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                createAndShowGUI();
            }
        });
        launch(ZlilApp.class, args);

    }
}

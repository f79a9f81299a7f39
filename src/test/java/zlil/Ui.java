package zlil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * Test helper: starts the program once, chooses menu items on the event thread and answers the
 * dialogs they open, as a user would.
 */
public class Ui {

    /**
     * Dialogs already answered are remembered, so nextDialog returns only new ones. The weak keys
     * let disposed dialogs be collected.
     */
    private static final Set<Window> seen = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());
    private static ZlilView view;

    /** Starts the program through its main method and returns its main window. */
    public static synchronized ZlilView start() throws Exception {
        // The program is started at most once per JVM. The method is synchronized so two callers
        // cannot both start it.
        if (view == null) {
            ZlilApp.main(new String[0]);
            // The loop polls for up to 400 × 50 ms = 20 s. If no main frame shows in that time,
            // null is returned.
            for (int i = 0; i < 400 && view == null; i++) {
                Thread.sleep(50);
                for (Frame f : Frame.getFrames()) {
                    if ("mainFrame".equals(f.getName()) && f.isShowing()) {
                        view = (ZlilView) ((SingleFrameApplication) Application.getInstance()).getMainView();
                    }
                }
            }
        }
        return view;
    }

    /** Runs r on the event thread without waiting for it. */
    public static Future<?> run(Runnable r) {
        // The FutureTask keeps what the Runnable throws, so done can rethrow it wrapped in an
        // ExecutionException.
        FutureTask<Object> task = new FutureTask<Object>(r, null);
        // invokeLater is used because the action may block in a modal dialog. The test thread must
        // stay free to answer it.
        SwingUtilities.invokeLater(task);
        return task;
    }

    /** Waits until what run started has ended, and rethrows what it threw. */
    public static void done(Future<?> f) throws Exception {
        // This throws a TimeoutException if the action has not ended within 60 s.
        f.get(60, TimeUnit.SECONDS);
    }

    /** Chooses the menu item at the path of texts, e.g. "Edit", "Paste", "Paste after". */
    public static Future<?> click(final JMenuBar bar, final String... path) {
        return run(new Runnable() {
            public void run() {
                Container menu = bar;
                for (String text : path) {
                    // A JMenu's items sit in its popup, not among its children, so they come from
                    // getMenuComponents.
                    Component[] items = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
                    Container next = null;
                    for (Component c : items) {
                        // If two items share a text, the last one wins.
                        if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                            next = (Container) c;
                        }
                    }
                    if (next == null) {
                        throw new AssertionError("no menu item " + text);
                    }
                    menu = next;
                }
                ((JMenuItem) menu).doClick(0);
            }
        });
    }

    /** Chooses the menu item and waits until its action has ended. */
    public static void choose(JMenuBar bar, String... path) throws Exception {
        done(click(bar, path));
    }

    /** Waits for a dialog that has not been seen before. */
    public static JDialog nextDialog() throws Exception {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                // seen.add is true only the first time, so a dialog is returned just once.
                if (w instanceof JDialog && w.isShowing() && seen.add(w)) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog opened");
    }

    /**
     * Answers the next dialog: input is typed or chosen in it (in a file chooser, the file's path;
     * null cancels), then the button is pressed. Returns the dialog's message.
     */
    public static String answer(String input, String button) throws Exception {
        return answer(nextDialog(), input, button);
    }

    /** Answers the dialog d as answer(input, button) does. */
    public static String answer(final JDialog d, final String input, final String button) throws Exception {
        // The title is the message if the dialog has no option pane.
        final String[] message = {d.getTitle()};
        // This runs on the event thread. A modal dialog keeps pumping events, so invokeAndWait
        // returns even while the action waits.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // A file chooser is answered through its own approve or cancel, and no button is
                // pressed.
                JFileChooser chooser = find(d, JFileChooser.class).isEmpty() ? null : find(d, JFileChooser.class).get(0);
                if (chooser != null) {
                    if (input == null) {
                        chooser.cancelSelection();
                    } else {
                        chooser.setSelectedFile(new File(input));
                        chooser.approveSelection();
                    }
                    return;
                }
                for (JOptionPane pane : find(d, JOptionPane.class)) {
                    // If there are several panes, the last one's message is kept.
                    message[0] = String.valueOf(pane.getMessage());
                }
                if (input != null) {
                    // The input goes into every text field, combo box and list in the dialog.
                    for (JTextField t : find(d, JTextField.class)) {
                        t.setText(input);
                    }
                    for (JComboBox c : find(d, JComboBox.class)) {
                        c.setSelectedItem(input);
                    }
                    for (JList l : find(d, JList.class)) {
                        l.setSelectedValue(input, true);
                    }
                }
                for (JButton b : find(d, JButton.class)) {
                    if (button.equals(b.getText())) {
                        b.doClick(0);
                        return;
                    }
                }
                // This error reaches the caller wrapped in an InvocationTargetException.
                throw new AssertionError("no button " + button + " in " + message[0]);
            }
        });
        return message[0];
    }

    /** Waits for a window whose title holds the text, closes it and returns its title. */
    public static String window(String text) throws Exception {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                String title = w instanceof Frame ? ((Frame) w).getTitle() : "";
                // The main frame is never matched, so it is never disposed.
                if (w.isShowing() && title.contains(text) && !"mainFrame".equals(w.getName())) {
                    w.dispose();
                    return title;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + text);
    }

    /** Every component of the type inside c. */
    public static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            // The search goes depth-first, so nested panels are searched too.
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /** A file in the tests' working folder, target/test-work. */
    public static File file(String name) {
        // The path is resolved against the JVM's working folder.
        return new File(name).getAbsoluteFile();
    }
}

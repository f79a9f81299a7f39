/*
 * An empty AWT panel named Form, laid out with a BorderLayout and holding no children of its own.
 */
package zlil;

import java.awt.BorderLayout;
import java.awt.Panel;

public class PianoPanel extends Panel  {
    
    /** Creates new form PianoPanel */
    public PianoPanel() {
        initComponents();
    }

    private void initComponents() {
        setName("Form");	
        setLayout(new BorderLayout());
     }
    
}

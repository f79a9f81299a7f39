/*
 * Lists and looks up the constants of jMusic's Instruments class through reflection.
 * GetInstruments returns the names of its public fields, and getInstrument maps one name back to
 * its int value. A failure returns null from the list (with a dialog when an exception occurs), -1
 * for an inaccessible field or -2 for an unknown name.
 */
package zlil;

import java.lang.reflect.Field;

import javax.swing.JOptionPane;

import jm.constants.Instruments;

public class InstrumentChoice
{

public static String[] GetInstruments()
{
try
{
    Class inst = Instruments.class;
    Field[] fld = inst.getFields();
    if (fld==null || fld.length==0)
        return null;
  
    int l = fld.length;

    String[] Inst = new String[l];
    for (int i=0;i<fld.length;i++)
    {
    Inst[i] = fld[i].getName();
    }

    return (Inst);
}
catch (Exception e)
{
System.err.println(e.getMessage());
JOptionPane.showMessageDialog(ZlilApp.getApplication().getMainFrame(), e.getMessage());
return null;
}

}

public static int getInstrument(String s)
{
try
{
Class inst = Instruments.class;
Field fld = inst.getField(s);

try
{
return fld.getInt(fld);
} catch (IllegalAccessException e1) {
System.err.println("IllegalAccessException");
return -1;
}
}
catch(NoSuchFieldException e2)
{
System.err.println("NoSuchFieldException");
return -2;
}
}
}

package unnamed;

import java.util.Vector;

/**
 * Keeps the records of the Java VMs this run installed.
 */
public class ZeroGbj
{
    private static ZeroGbj instance;

    /** The ZeroGhw records, in the order they were added. */
    public Vector vms = new Vector();

    public static synchronized ZeroGbj d()
    {
        if (instance == null)
            instance = new ZeroGbj();
        return instance;
    }

    public void a(ZeroGhw vm)
    {
        vms.addElement(vm);
    }
}

package unnamed;

import java.util.Vector;

/**
 * Keeps the records of the Java VMs this run installed.
 */
public class ZeroGInstalledVms
{
    private static ZeroGInstalledVms instance;

    /** The ZeroGInstalledVm records, in the order they were added. */
    public Vector vms = new Vector();

    public static synchronized ZeroGInstalledVms getInstance()
    {
        if (instance == null)
            instance = new ZeroGInstalledVms();
        return instance;
    }

    /**
     * Duplicates are not checked, so adding a record twice lists it twice.
     */
    public void add(ZeroGInstalledVm vm)
    {
        vms.addElement(vm);
    }
}

package unnamed;

import java.util.Vector;

/**
 * Removes extracted native libraries when the VM exits. A loaded library cannot be removed by the
 * VM that holds it, so at exit a removal script is started with the libraries as its arguments
 * and left to outlive the VM.
 */
public class NativeLibraryCleanup extends Thread
{
    private static NativeLibraryCleanup instance = null;
    private String removeScript;
    private Vector libraries;

    private NativeLibraryCleanup()
    {
        removeScript = null;
        libraries = new Vector();
    }

    /**
     * The one cleanup of this VM, registered to run at exit when first asked for.
     */
    public static synchronized NativeLibraryCleanup getInstance()
    {
        if(instance == null)
        {
            instance = new NativeLibraryCleanup();
            // The null check makes sure the hook is registered only once, because registering the
            // same Thread a second time throws IllegalArgumentException.
            Runtime.getRuntime().addShutdownHook(instance);
        }
        return instance;
    }

    public void setRemoveScript(String removeScript)
    {
        this.removeScript = removeScript;
    }

    public void addLibrary(String library)
    {
        libraries.addElement(library);
    }

    public void run()
    {
        // Without a script or libraries there is nothing to remove.
        if(removeScript == null || libraries.isEmpty())
            return;
        // There are two slots for the shell and the script, then one per library. For example,
        // three libraries give an array of five.
        String command[] = new String[libraries.size() + 2];
        command[0] = "/bin/sh";
        command[1] = removeScript;
        for(int i = 0; i < libraries.size(); i++)
            command[i + 2] = (String)libraries.elementAt(i);

        try
        {
            // The process is not waited for, so the VM can exit while the script runs on.
            Runtime.getRuntime().exec(command);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}

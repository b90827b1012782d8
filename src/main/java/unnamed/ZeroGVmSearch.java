package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Finds the Java VMs on this system: the java programs on the PATH (Windows or Unix system VMs),
 * the VMs under /usr/lib/jvm on Unix, and the found VMs: the VM running the installer, or the
 * list a caller put in their place.
 */
public class ZeroGVmSearch
{
    /**
     * Null means the running VM counts as the found VM.
     */
    private static Vector foundVMs;

    /**
     * @param checkRuns whether to keep only the VMs that run
     * @return the paths of the java programs found, each VM once
     */
    public static Vector findVMs(boolean sysWinVM, boolean sysUnixVM, boolean foundVM, boolean checkRuns)
    {
        Vector vms = new Vector();
        if (sysWinVM && PlatformInfo.isWindows)
            addFromPath(vms, "java.exe");
        if (sysUnixVM && PlatformInfo.isUnix) {
            addFromPath(vms, "java");
            // listFiles returns null when the folder is missing or unreadable; the loop allows for
            // that.
            File[] jvms = new File("/usr/lib/jvm").listFiles();
            for (int i = 0; jvms != null && i < jvms.length; i++)
                add(vms, new File(jvms[i], "bin/java"));
        }
        if (foundVM) {
            if (foundVMs != null) {
                for (int i = 0; i < foundVMs.size(); i++)
                    add(vms, new File((String) foundVMs.elementAt(i)));
            } else
                add(vms, new File(System.getProperty("java.home"), "bin" + File.separator
                    + (PlatformInfo.isWindows ? "java.exe" : "java")));
        }
        if (checkRuns) {
            // Walks backwards so each removal leaves the unvisited entries in place.
            for (int i = vms.size() - 1; i >= 0; i--) {
                if (!runs(new ZeroGJavaVm((String) vms.elementAt(i))))
                    vms.removeElementAt(i);
            }
        }
        return vms;
    }

    private static void addFromPath(Vector vms, String program)
    {
        String path = System.getenv("PATH");
        if (path == null)
            return;
        // StringTokenizer skips empty PATH entries.
        StringTokenizer st = new StringTokenizer(path, File.pathSeparator);
        while (st.hasMoreTokens())
            add(vms, new File(st.nextToken(), program));
    }

    /** Adds the program if it is there and no path already listed leads to the same file. */
    private static void add(Vector vms, File program)
    {
        if (!program.isFile())
            return;
        try {
            String canonical = program.getCanonicalPath();
            for (int i = 0; i < vms.size(); i++) {
                if (new File((String) vms.elementAt(i)).getCanonicalPath().equals(canonical))
                    return;
            }
        } catch (IOException e) {
            // A program whose canonical path can't be resolved is skipped.
            return;
        }
        vms.addElement(program.getPath());
    }

    /** Puts the given paths in place of the found VMs; null goes back to the running VM. */
    public static void setFoundVMs(Vector vmPaths)
    {
        foundVMs = vmPaths;
    }

    /**
     * Reads to end of stream, then closes it.
     */
    private static void drain(InputStream in) throws IOException
    {
        while (in.read() != -1)
            ;
        in.close();
    }

    /** Whether the VM's java program exists and "java -version" runs without error. */
    public static boolean runs(ZeroGJavaVm vm)
    {
        if (vm.path == null || !new File(vm.path).isFile())
            return false;
        try {
            Process process = Runtime.getRuntime().exec(new String[] { vm.path, "-version" });
            // Both streams are read before waitFor, so the child can finish writing; -version
            // prints to the error stream.
            drain(process.getErrorStream());
            drain(process.getInputStream());
            // Only exit code 0 counts as running.
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            return false;
        }
    }
}

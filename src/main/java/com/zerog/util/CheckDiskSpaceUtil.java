package com.zerog.util;

import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.VMComponent;

import java.io.File;
import java.util.Vector;

import unnamed.InstallerLog;

/**
 * Works out the disk space an install set needs and the space free where it goes.
 */
public class CheckDiskSpaceUtil
{
    private InstallSet set;
    private long vmSize;

    public CheckDiskSpaceUtil(InstallSet set, long vmSize)
    {
        this.set = set;
        this.vmSize = vmSize;
    }

    /**
     * The bytes the set needs: each component below it counted once, plus the VM. The VM
     * component itself is counted through vmSize.
     */
    public long getRequiredSpace()
    {
        Vector components = new Vector();
        // With a null set, only the VM's bytes are counted.
        if (set != null)
            collect(set, components);
        // Starts from vmSize, which stands for the VM component that collect skips; e.g. vmSize 50
        // MB plus components of 10 and 5 MB gives 65 MB.
        long total = vmSize;
        for (int i = 0; i < components.size(); i++)
            total += ((InstallComponent) components.elementAt(i)).getSize();
        return total;
    }

    private void collect(InstallPiece piece, Vector components)
    {
        Vector children = piece.getInstallChildren();
        if (children == null)
            return;
        for (int i = 0; i < children.size(); i++) {
            InstallPiece child = (InstallPiece) children.elementAt(i);
            // Components are leaves, so their children are not walked; any other piece is walked
            // for the components below it.
            if (child instanceof InstallComponent) {
                // A component reached through two parents is counted once.
                if (!(child instanceof VMComponent) && !components.contains(child))
                    components.addElement(child);
            } else
                collect(child, components);
        }
    }

    /**
     * The bytes free on the disk of the path; a path not made yet is measured at its nearest
     * existing parent.
     * @param log whether to log the result
     */
    public long getFreeSpace(String path, boolean log)
    {
        File dir = new File(path).getAbsoluteFile();
        // Climb to the nearest ancestor that exists, because getUsableSpace gives 0 for a path
        // that does not exist.
        while (dir != null && !dir.exists())
            dir = dir.getParentFile();
        // When not even a root exists, the free space is reported as 0.
        long free = dir == null ? 0 : dir.getUsableSpace();
        if (log)
            InstallerLog.info("Free disk space at " + path + ": " + free + " bytes");
        return free;
    }
}

package com.zerog.ia.installer;

import unnamed.ResourceComponent;

/**
 * A component: the smallest unit the installer installs, held by one or more install bundles.
 * Its size is the number of bytes it puts on disk.
 */
public class InstallComponent extends InstallPiece implements ResourceComponent
{
    /**
     * Size in bytes; Installer.vmSize reports it for the VM component.
     */
    private long size;

    public InstallComponent(long size)
    {
        this.size = size;
    }

    public long getSize()
    {
        return size;
    }
}

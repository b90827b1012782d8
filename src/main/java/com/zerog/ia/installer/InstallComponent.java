package com.zerog.ia.installer;

/**
 * A component: the smallest unit the installer installs, held by one or more install bundles.
 * Its size is the number of bytes it puts on disk.
 */
public class InstallComponent extends InstallPiece
{
    private String componentName;
    private long size;

    public InstallComponent(String componentName, long size)
    {
        this.componentName = componentName;
        this.size = size;
    }

    public String getComponentName()
    {
        return componentName;
    }

    public long getSize()
    {
        return size;
    }
}

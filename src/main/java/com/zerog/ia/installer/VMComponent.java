package com.zerog.ia.installer;

import unnamed.ZeroGInstalledVm;

/**
 * The component that holds the bundled Java VM. Once installed, it records where the VM went.
 */
public class VMComponent extends InstallComponent
{
    /**
     * One record per component; setInstallLocation fills it in place, so getInstalledVm always
     * returns the same record.
     */
    private ZeroGInstalledVm vmRecord = new ZeroGInstalledVm();

    public VMComponent(long size)
    {
        super(size);
    }

    /** Records the folder the VM was installed into. */
    public void setInstallLocation(String location)
    {
        vmRecord.location = location;
    }

    /** Returns the record of the installed VM. */
    public ZeroGInstalledVm getInstalledVm()
    {
        return vmRecord;
    }
}

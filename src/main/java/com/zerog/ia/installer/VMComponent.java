package com.zerog.ia.installer;

import unnamed.ZeroGhw;

/**
 * The component that holds the bundled Java VM. Once installed, it records where the VM went.
 */
public class VMComponent extends InstallComponent
{
    private ZeroGhw vmRecord = new ZeroGhw();

    public VMComponent(long size)
    {
        super(size);
    }

    /** Records the folder the VM was installed into. */
    public void a(String location)
    {
        vmRecord.a = location;
    }

    /** Returns the record of the installed VM. */
    public Object h()
    {
        return vmRecord;
    }
}

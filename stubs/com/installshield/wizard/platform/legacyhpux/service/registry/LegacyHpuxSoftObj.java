/*
 * Stand-in for the outside service framework's HP-UX software object (no registry serves it): one
 * entry of the HP-UX native software registry, with its key, required and parent keys.
 */
package com.installshield.wizard.platform.legacyhpux.service.registry;

import com.installshield.product.SoftwareObjectKey;

public class LegacyHpuxSoftObj
{
    public SoftwareObjectKey key = new SoftwareObjectKey();
    public String name = "";
    public String description = "";
    public String vendor = "";
    public String vendorWebsite = "";
    public String installLocation = "";
    public boolean active = true;
    public int installStatus;
    public boolean publiclyShareable;
    public SoftwareObjectKey required[] = new SoftwareObjectKey[0];
    public SoftwareObjectKey parents[] = new SoftwareObjectKey[0];
    /** The quoted uninstaller path and file name, or null. */
    public String uninstaller;

    public SoftwareObjectKey getKey()
    {
        return key;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getVendor()
    {
        return vendor;
    }

    public String getVendorWebsite()
    {
        return vendorWebsite;
    }

    public String getInstallLocation()
    {
        return installLocation;
    }

    public boolean isActive()
    {
        return active;
    }

    public int getInstallStatus()
    {
        return installStatus;
    }

    public boolean isPubliclyShareable()
    {
        return publiclyShareable;
    }

    public SoftwareObjectKey[] getRequired()
    {
        return required;
    }

    public SoftwareObjectKey[] getParents()
    {
        return parents;
    }

    public String getUninstaller()
    {
        return uninstaller;
    }
}

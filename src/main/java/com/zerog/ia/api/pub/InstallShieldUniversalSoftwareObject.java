package com.zerog.ia.api.pub;

/**
 * One piece of installed software as a registry reports it: its key (UUID, version, instance),
 * where it lives, who made it and how it is uninstalled.
 */
public interface InstallShieldUniversalSoftwareObject
{
    public boolean canUninstall();

    /** Install location, uninstaller path and uninstaller file name joined by the file separator. */
    public String getAbsoluteUninstallerPath();

    public String getDisplayName();

    public String getDescription();

    public String getInstallLocation();

    /**
     * Tells apart installs of one UUID and version; with those two it forms the object's key.
     */
    public int getInstanceNumber();

    public String getUninstallerFilename();

    /**
     * The uninstaller's folder below the install location, joined as getAbsoluteUninstallerPath
     * shows.
     */
    public String getUninstallerPath();

    public String getUUID();

    /** Dotted version, for example 1.2.3. */
    public String getVersion();

    public String getName();

    public String getVendorName();

    public String getVendorWebsite();

    public boolean isProduct();

    public boolean getPubliclyShareable();

    public boolean isActive();

    public int getInstallStatus();

    public String getCompatibleVersion();
}

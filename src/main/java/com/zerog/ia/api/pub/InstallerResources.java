package com.zerog.ia.api.pub;

import java.util.Vector;

/**
 * What custom code may ask of a running installer: its install sets and features, the Java VM
 * the product runs with, the install and shortcut directories, and disk space.
 */
public interface InstallerResources
{
    Vector getInstallSets();

    String getDefaultInstallSet();

    boolean setChosenInstallSet(String installSetName);

    Vector getInstallBundles();

    boolean setChosenInstallBundles(String bundleNames);

    int getBundledJREStatus();

    /**
     * Throws CannotInstallJREException when the bundled VM is asked for but this installer cannot
     * install one.
     */
    boolean installBundledJRE(boolean useBundledVM) throws CannotInstallJREException;

    Vector getJavaVMList();

    Vector getJavaVMList(boolean sysWinVM, boolean sysUnixVM, boolean foundVM);

    void setJavaVMList(Vector vmDescriptions);

    boolean setJavaVM(String vmDescription);

    String getInstallDirectory();

    void setInstallDirectory(String installDir);

    void setShortcutDirectory(String shortcutDirectory);

    String getShortcutDirectory();

    long getRequiredDiskSpace();

    long getAvailableDiskSpace();
}

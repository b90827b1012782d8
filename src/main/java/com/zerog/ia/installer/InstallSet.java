package com.zerog.ia.installer;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A set of features (install bundles) that can be installed together. It has a display name and
 * a short name that the CHOSEN_INSTALL_SET variable uses.
 */
public class InstallSet extends InstallPiece
{
    private String installSetName;
    private String shortName;

    public String getInstallSetName()
    {
        return installSetName;
    }

    public void setInstallSetName(String name)
    {
        installSetName = name;
    }

    public String getShortName()
    {
        return shortName;
    }

    public void setShortName(String name)
    {
        shortName = name;
    }

    public void addFeature(InstallBundle bundle)
    {
        // The bundle becomes an install child, so it also lists this set among its install
        // parents.
        addInstallChild(bundle);
    }

    /** Returns the set's install bundles, in the order they were added. */
    public Enumeration getInstallBundles()
    {
        Vector children = getInstallChildren();
        // Turns the null for no children into an empty enumeration, so callers need no check.
        if (children == null)
            return new Vector().elements();
        return children.elements();
    }
}

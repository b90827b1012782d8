package com.zerog.ia.installer;

import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.registry.UUID;

import java.util.Enumeration;

import unnamed.FeatureListVariable;
import unnamed.FeatureVariable;
import unnamed.InstallRegistry;
import unnamed.InstallSetVariable;
import unnamed.UninstallDescriptor;
import unnamed.VariableContext;

/**
 * The installer's variable context. Variables live in VariableFacade; install sets and bundles
 * come from the installer. An install context registers CHOSEN_INSTALL_SET and
 * CHOSEN_INSTALL_FEATURE_LIST when it is made.
 */
public class InstallVariableContext implements VariableContext
{
    private Installer installer;
    private InstallRegistry registry;

    /** The CHOSEN_INSTALL_SET variable this context registered (null for an uninstall context). */
    public FeatureVariable installSetVariable;

    public InstallVariableContext(Installer installer, InstallRegistry registry)
    {
        this.installer = installer;
        this.registry = registry;
        // isUninstall runs inside the constructor, so an override must not rely on fields of a
        // subclass, which are not yet set.
        if (!isUninstall()) {
            installSetVariable = new InstallSetVariable(this);
            // Made only for its registration; the context keeps no reference to it.
            new FeatureListVariable(this);
        }
    }

    public UUID getProductID()
    {
        return installer.productID;
    }

    /** The install directory, $USER_INSTALL_DIR$, or null while it is unset. */
    public String getProductPath()
    {
        Object dir = getVariable("USER_INSTALL_DIR");
        // toString, since the stored value may be any object.
        return dir == null ? null : dir.toString();
    }

    public InstallRegistry getRegistry()
    {
        return registry;
    }

    public Object getVariable(String name)
    {
        return VariableFacade.getInstance().getVariable(name);
    }

    public void setVariable(String name, Object value)
    {
        VariableFacade.getInstance().setVariable(name, value);
    }

    public void removeVariable(String name)
    {
        VariableFacade.getInstance().removeVariable(name);
    }

    public InstallSet getSelectedInstallSet()
    {
        // The default set, which falls back to the first set when none was chosen.
        return installer.getDefaultInstallSet();
    }

    /** Returns the installer's set with that short name, or null. */
    public InstallSet getInstallSetNamed(String name)
    {
        // Matches the short name, not the display name, over every set, including those with a
        // do-not-install rule.
        Enumeration e = installer.getInstallSetsUnfiltered();
        while (e.hasMoreElements()) {
            InstallSet set = (InstallSet) e.nextElement();
            // A null name throws NullPointerException once any set exists.
            if (name.equals(set.getShortName()))
                return set;
        }
        return null;
    }

    /** Makes the set the chosen set and the set to install; the other sets are not installed. */
    public void setInstallSet(InstallSet innards)
    {
        installer.setDefaultInstallSet(innards);
        // Order matters: the default is set first, because the rules are placed against it.
        installer.setDonotInstallRuleonIS();
    }

    public InstallSet getInstallSet()
    {
        // After setInstallSet this is that same set, since setting the default also sets the set
        // to install.
        return installer.getSetToInstall();
    }

    /** Returns the installer's bundle with that short name, or null. */
    public InstallBundle getInstallBundle(String key)
    {
        Enumeration e = installer.getInstallBundles();
        while (e.hasMoreElements()) {
            InstallBundle bundle = (InstallBundle) e.nextElement();
            if (key.equals(bundle.getShortName()))
                return bundle;
        }
        return null;
    }

    /** Makes an empty custom set, named as the installer names the set the user puts together. */
    public InstallSet createInstallSet()
    {
        InstallSet set = new InstallSet();
        // The set is not added to the installer, so getInstallSetNamed cannot find it.
        set.setInstallSetName("zg_custominstallsetname");
        set.setShortName("CUSTOMIZED_SET");
        return set;
    }

    public boolean isUninstall()
    {
        return false;
    }

    /** Nothing is uninstalled at install time, so the descriptors are dropped. */
    public void setUninstallDescriptors(UninstallDescriptor[] filteredUninstallDescriptors)
    {
    }
}

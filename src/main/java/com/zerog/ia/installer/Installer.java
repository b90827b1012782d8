package com.zerog.ia.installer;

import com.zerog.registry.UUID;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.ZeroGChosenVm;

/**
 * The installer: the root of the install tree. Its visual children are the install sets, bundles
 * and components the installer shows and installs; its install children are its install sets.
 * One set is the default (the one chosen), and the others get a "do not install" rule.
 */
public class Installer extends InstallPiece
{
    /** The UUID of the product this installer installs. */
    public UUID productID;

    private Vector visualChildren = new Vector();
    private InstallSet defaultInstallSet;
    private InstallSet setToInstall;
    private ZeroGChosenVm vm;
    private boolean uninstallJRE;
    private InstallVariableContext variableContext;

    /** The rule this installer puts on the sets it will not install; only it is ever removed. */
    private Object doNotInstallRule = new Object();

    public void addVisualChild(InstallPiece child)
    {
        visualChildren.addElement(child);
    }

    /**
     * Removes a child from the tree, and from the install children too. A removed default set
     * stops being the default, so the first set is the default again.
     */
    public void removeVisualChild(InstallPiece child)
    {
        visualChildren.removeElement(child);
        // Also drops the installer from the child's install parents.
        removeInstallChild(child);
        if (child == defaultInstallSet)
            defaultInstallSet = null;
    }

    private Enumeration visualChildrenOf(Class type)
    {
        Vector found = new Vector();
        // Visual order is kept, so the first set found is the fallback default.
        for (int i = 0; i < visualChildren.size(); i++) {
            if (type.isInstance(visualChildren.elementAt(i)))
                found.addElement(visualChildren.elementAt(i));
        }
        // A fresh snapshot: removing children while enumerating does not disturb it.
        return found.elements();
    }

    /** Every install set, whatever its rules. */
    public Enumeration getInstallSetsUnfiltered()
    {
        return visualChildrenOf(InstallSet.class);
    }

    public Enumeration getInstallBundles()
    {
        return visualChildrenOf(InstallBundle.class);
    }

    public Enumeration getInstallComponents()
    {
        return visualChildrenOf(InstallComponent.class);
    }

    /** Returns the default install set; when none was set, the first install set, if any. */
    public InstallSet getDefaultInstallSet()
    {
        // The fallback is not stored, so it follows removals and reordering of sets.
        if (defaultInstallSet == null) {
            Enumeration e = getInstallSetsUnfiltered();
            if (e.hasMoreElements())
                return (InstallSet) e.nextElement();
        }
        return defaultInstallSet;
    }

    /** Makes the set the default (chosen) set, and so also the set to install. */
    public void setDefaultInstallSet(InstallSet set)
    {
        defaultInstallSet = set;
        // The set to install follows the choice; setSetToInstall can later move it alone.
        setToInstall = set;
    }

    public InstallSet getSetToInstall()
    {
        return setToInstall;
    }

    public void setSetToInstall(InstallSet set)
    {
        setToInstall = set;
    }

    /** Removes the "do not install" rule this installer put on the set. */
    public void removeDoNotInstallRules(InstallSet set)
    {
        // Loops because removeRule drops one occurrence per call; other rules on the set stay.
        while (set.removeRule(doNotInstallRule))
            ;
    }

    /** Puts the "do not install" rule on every install set but the default one. */
    public void setDonotInstallRuleonIS()
    {
        InstallSet chosen = getDefaultInstallSet();
        Enumeration e = getInstallSetsUnfiltered();
        while (e.hasMoreElements()) {
            InstallSet set = (InstallSet) e.nextElement();
            // Clearing first leaves each set at most one such rule however often this runs, and
            // frees a newly chosen set.
            removeDoNotInstallRules(set);
            if (set != chosen)
                set.addRule(doNotInstallRule);
        }
    }

    /** Returns this installer's variable context, made (and its variables registered) on first use. */
    public InstallVariableContext getVariableContext()
    {
        // Made lazily and with no registry, so the variables are registered once, on first
        // request.
        if (variableContext == null)
            variableContext = new InstallVariableContext(this, null);
        return variableContext;
    }

    /** Sets CHOSEN_INSTALL_SET to the name and the other CHOSEN_INSTALL_* variables to the set's bundles. */
    public void addInstallSetInfoToVariables(InstallSet set, String name)
    {
        // installSetVariable is never null here: getVariableContext makes an install context,
        // never an uninstall one.
        getVariableContext().installSetVariable.updateAll(name, set.getInstallBundles());
    }

    private VMComponent getVmComponent()
    {
        Enumeration e = getInstallComponents();
        while (e.hasMoreElements()) {
            Object comp = e.nextElement();
            // The first VM component in visual order counts; any later one is ignored.
            if (comp instanceof VMComponent)
                return (VMComponent) comp;
        }
        return null;
    }

    /** Whether this installer carries a VM to install. */
    public boolean canInstallVM()
    {
        return getVmComponent() != null;
    }

    /** 1 when the bundled VM belongs to a feature (it will be installed), else 0. */
    public int getBundledJREInstall()
    {
        VMComponent vmComp = getVmComponent();
        // A VM component with no install parent is in no feature, so it is not installed.
        if (vmComp != null && vmComp.getInstallParentsVector().size() > 0)
            return 1;
        return 0;
    }

    /** Sets the VM the installed product runs with; null means the bundled VM. */
    public void setVm(ZeroGChosenVm vm)
    {
        this.vm = vm;
    }

    public ZeroGChosenVm getVm()
    {
        return vm;
    }

    /** The bytes the bundled VM takes: its component's size while no system VM is chosen, else 0. */
    public long vmSize()
    {
        VMComponent vmComp = getVmComponent();
        // With a system VM chosen nothing of the bundled VM goes on disk: a 90000000-byte
        // component counts fully while vm is null, 0 once a VM is set.
        if (vm != null || vmComp == null)
            return 0;
        return vmComp.getSize();
    }

    public boolean getUninstallJRE()
    {
        return uninstallJRE;
    }

    public void setUninstallJRE(boolean uninstallJRE)
    {
        this.uninstallJRE = uninstallJRE;
    }
}

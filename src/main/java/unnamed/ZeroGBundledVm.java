package unnamed;

import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.VMComponent;

import java.util.Enumeration;
import java.util.Vector;

/**
 * ZeroGBundledVm is a shared helper for the installer's VM component.
 */

public class ZeroGBundledVm
{
    private static ZeroGBundledVm instance;
    private Installer installer = null;

    public static ZeroGBundledVm getInstance(Installer installer)
    {
	// The first Installer passed wins; later arguments are ignored.
	if (instance == null)
	    instance = new ZeroGBundledVm(installer);

	return instance;
    }


    /** Constructs an instance of the class. */
    private ZeroGBundledVm(Installer installer)
    {
	this.installer = installer;
    }


    /**
     * This method returns true if the VM component of the installer has install parents and its install rules pass.
     */
    public boolean isInstallable()
    {
	// Only the first VMComponent among the install components is considered.
	InstallPiece jre = findVmComponent();
	// An installer with no VMComponent has nothing to install.
	if (jre == null)
	    return false;
	Vector parents = jre.getInstallParentsVector();
	// A VM component with no install parent is not installable, and its rules are never evaluated.
	if (parents == null || parents.size() == 0)
	    return false;

	// Only reached when the component has at least one install parent.
	return jre.evalInstallRules(null);
    }


    private VMComponent findVmComponent()
    {
	Enumeration e = installer.getInstallComponents();
	// Components are searched in the installer's order, and the first VMComponent wins. Null means
	// there is none.
	while (e.hasMoreElements()) {
	    InstallComponent comp = (InstallComponent) e.nextElement();
	    if (comp instanceof VMComponent)
		return (VMComponent) comp;
	}
	return null;
    }


    /** Updates the object registry with uninstall info only. */
    public void registerVm(String finalLocation)
    {
	VMComponent vmComp = findVmComponent();
	// Without a VM component nothing is registered; there is only a message on standard error.
	if (vmComp == null)
	    System.err.println("VM COMPONENT WAS NULL, WILL NOT BE REGISTERED");
	else {
	    // report the installed VM
	    vmComp.setInstallLocation(finalLocation);
	    ZeroGInstalledVm vmObj = vmComp.getInstalledVm();
	    // The uninstall-JRE flag is copied onto the registry object before it is handed to
	    // ZeroGInstalledVms.
	    vmObj.uninstallJRE = installer.getUninstallJRE();

	    ZeroGInstalledVms.getInstance().add(vmObj);
	}
    }
}

package unnamed;

import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.InstallVariableContext;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Uninstaller;
import com.zerog.registry.UUID;

/**
 * Variable context for the uninstaller. The product ID and path come from the uninstaller's
 * descriptor list, and every install-set accessor throws, because install sets do not exist at
 * uninstall time.
 */
public class UninstallVariableContext extends InstallVariableContext
{
    private Uninstaller uninstaller;

    /**
     * @param installer The installer.
     * @param uninstaller The uninstaller.
     * @param registry The registry.
     */
    public UninstallVariableContext(Installer installer, Uninstaller uninstaller, InstallRegistry registry)
    {
        super(installer, registry);
        this.uninstaller = uninstaller;
    }

    /**
     * Returns the <CODE>UUID</CODE> of the product we're uninstalling.
     * 
     * @return the <CODE>UUID</CODE> of the product we're uninstalling.
     */
    public UUID getProductID()
    {
        return uninstaller.getUninstallDescriptorList().productID;
    }

    /**
     * Returns the path to the product we're uninstalling
     * 
     * @return the path to the product we're uninstalling
     */
    public String getProductPath()
    {
        return uninstaller.getUninstallDescriptorList().productPath;
    }

    public InstallSet getSelectedInstallSet()
    {
        // This throws, so the null return below is never reached.
        rejectInstallSetUse();
        return null;
    }

    /**
     * @param name The name of the install set.
     */
    public InstallSet getInstallSetNamed(String name)
    {
        rejectInstallSetUse();
        return null;
    }

    /**
     * @param innards The install set to use
     */
    public void setInstallSet(InstallSet innards)
    {
        rejectInstallSetUse();
    }

    public InstallSet getInstallSet()
    {
        rejectInstallSetUse();
        return null;
    }

    public boolean isUninstall()
    {
        return true;
    }

    public void setUninstallDescriptors(UninstallDescriptor[] filteredUninstallDescriptors)
    {
        // The filtered set replaces the descriptors on the uninstaller's list, the same list that
        // getProductID and getProductPath read.
        uninstaller.getUninstallDescriptorList().setDescriptors(filteredUninstallDescriptors);
    }

    /**
     * Always throws UnsupportedOperationException.
     */
    private void rejectInstallSetUse()
    {
        throw new UnsupportedOperationException(
            "Install sets are not used at uninstall.");
    }
}

package unnamed;

import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallSet;
import com.zerog.registry.UUID;

/**
 * Shared state for installer variables: the product, the registry, named variables and install
 * sets. A variable may be stored as a plain value or as the ContextVariable object that owns it.
 * Uninstall contexts throw from the install-set methods, so callers should check isUninstall()
 * first.
 */
public interface VariableContext
{
    /**
     * Returns the <CODE>UUID</CODE> of the product.
     * @return the <CODE>UUID</CODE> of the product.
     */
    UUID getProductID();

    /**
     * Returns the path of the product.
     * @return the path of the product.
     */
    String getProductPath();

    /**
     * Returns the registry.
     * @return the registry.
     */
    InstallRegistry getRegistry();

    /**
     * Returns the value of the variable.
     * @param name The name of the variable.
     * @return the value of the variable.
     */
    Object getVariable(String name);

    /**
     * Sets the value of the variable.
     * @param name The name of the variable.
     * @param value The value of the variable.
     */
    void setVariable(String name, Object value);

    /**
     * Removes a variable.
     * @param name The name of the variable.
     */
    void removeVariable(String name);

    /**
     * Returns the selected install set
     * @return the selected install set
     */
    InstallSet getSelectedInstallSet();

    /**
     * Returns the install set with the given name.
     * @param name The name of the install set.
     * @return the install set known by that name
     */
    InstallSet getInstallSetNamed(String name);

    /**
     * @param innards The install set to use
     */
    void setInstallSet(InstallSet innards);

    /**
     * Returns the current install set
     * @return the current install set
     */
    InstallSet getInstallSet();

    /**
     * Returns the install bundle with the given <CODE>key</CODE>.
     * @param key The key of the <CODE>InstallBundle</CODE>.
     * @return the install bundle with the given <CODE>key</CODE>.
     */
    InstallBundle getInstallBundle(String key);

    /**
     * Returns a new, empty install set.
     * @return a new, empty install set.
     */
    InstallSet createInstallSet();

    /**
     * Returns a boolean indicating whether we are in an uninstaller.
     * @return a boolean indicating whether we are in an uninstaller.
     */
    boolean isUninstall();

    /**
     * @param filteredUninstallDescriptors The uninstall descriptors
     */
    void setUninstallDescriptors(UninstallDescriptor[] filteredUninstallDescriptors);
}

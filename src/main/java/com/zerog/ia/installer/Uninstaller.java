package com.zerog.ia.installer;

import unnamed.FeatureUninstallListVariable;
import unnamed.FeatureUninstallVariable;
import unnamed.InstallRegistry;
import unnamed.UninstallInfo;
import unnamed.UninstallVariableContext;

/**
 * The uninstaller of one installed product: it holds the product's uninstall information, whose
 * descriptors are the features to remove.
 */
public class Uninstaller
{
    private Installer installer;
    private UninstallInfo uninstallInfo;

    public Uninstaller(Installer installer, UninstallInfo uninstallInfo)
    {
        this.installer = installer;
        this.uninstallInfo = uninstallInfo;
    }

    public UninstallInfo getUninstallDescriptorList()
    {
        return uninstallInfo;
    }

    /**
     * Makes the uninstaller's variable context and registers FEATURE_UNINSTALL and
     * FEATURE_UNINSTALL_LIST in it; the list starts with every feature of the product.
     */
    public UninstallVariableContext initVariables(InstallRegistry registry)
    {
        // The context is made first because both variables are made against it.
        UninstallVariableContext context = new UninstallVariableContext(installer, this, registry);
        // Neither variable object is kept; making each registers it in the context.
        new FeatureUninstallVariable(context);
        new FeatureUninstallListVariable(context);
        // Each call makes a new context.
        return context;
    }
}

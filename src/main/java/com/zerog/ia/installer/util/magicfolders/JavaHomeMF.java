package com.zerog.ia.installer.util.magicfolders;

import com.zerog.ia.installer.util.VariableFacade;

import java.io.File;

/**
 * The Java home folder (number 996): the folder of the VM the installed product runs with, kept
 * in the JAVA_HOME variable.
 */
public class JavaHomeMF extends MagicFolder
{
    /** The folder of the install directory that the bundled VM goes into. */
    public static final String BUNDLED_VM_FOLDER = "jre";

    /**
     * Package-private, so only this package makes it; MagicFolder registers the one instance.
     */
    JavaHomeMF()
    {
        super(996);
    }

    /** Points the Java home folder at the bundled VM inside $USER_INSTALL_DIR$. */
    public void useBundledVm()
    {
        VariableFacade variables = VariableFacade.getInstance();
        // Uses the install directory as it is now: "/opt/app" gives "/opt/app/jre" on Unix. While
        // unset, the literal "$USER_INSTALL_DIR$" is the parent.
        path = new File(variables.substitute("$USER_INSTALL_DIR$"), BUNDLED_VM_FOLDER).getPath();
        // Keeps the folder's path and the JAVA_HOME variable in step.
        variables.setVariable("JAVA_HOME", path);
    }
}

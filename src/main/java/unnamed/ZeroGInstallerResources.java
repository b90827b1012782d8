package unnamed;

import com.zerog.ia.api.pub.CannotInstallJREException;
import com.zerog.ia.api.pub.InstallerResources;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.ia.installer.util.magicfolders.JavaHomeMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.util.CheckDiskSpaceUtil;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * ZeroGInstallerResources is a shareable instance of the InstallerResources interface.
 *
 */

public class ZeroGInstallerResources implements InstallerResources
{
    /**
     * Set only by initialize.
     */
    private static ZeroGInstallerResources instance;
    private Installer installer;
    private VariableFacade variables;
    private String chosenVmDescription;
    /**
     * -1 until initBundledJreStatus runs; 99 means the installer cannot install a VM.
     */
    private int bundledJreStatus;

    /**
     * The methods below have the pattern as follows:
     * 
     * ZeroGInstallerResources.initialize(Installer);
     * ZeroGInstallerResources.getInstance().method_name(parameters);
     */

    static public void initialize(Installer installer)
    {
	// A second call fails rather than replacing the instance, so every caller keeps the same
	// installer and chosen state.
	if (instance != null)
	    throw new IllegalStateException("The instance of this singleton class has ALREADY been created.");

	instance = new ZeroGInstallerResources(installer);
    }


    /**
     * Throws until initialize has run.
     */
    static public ZeroGInstallerResources getInstance()
    {
	if (instance == null)
	    throw new IllegalStateException("The instance of this singleton class has NOT been created yet.");

	return instance;
    }


    /** Constructs an instance of the class. */
    private ZeroGInstallerResources(Installer installer)
    {
	// Must be -1 before initBundledJreStatus, which reads the status only while it is -1.
	bundledJreStatus = -1;

	this.installer = installer;
	variables = VariableFacade.getInstance();

	initBundledJreStatus();

	// Empty means installBundledJRE lets setJavaVM pick the first listed VM.
	chosenVmDescription = "";

	// Selecting the default set here also drops any custom set and writes the set's info to the
	// variables; a failed match only prints a warning. Without a default set nothing is chosen.
	if (installer.getDefaultInstallSet() != null)
	    setChosenInstallSet(installer.getDefaultInstallSet().getShortName());
    }


    /**
     * Returns the display names of the sets whose rules pass.
     */
    public Vector getInstallSets()
    {
	Enumeration e = installer.getInstallSetsUnfiltered();
	Vector installSetsInfo = new Vector();

	while (e.hasMoreElements()) {
	    InstallSet installSet = (InstallSet) e.nextElement();
	    // Do-not-install rules are lifted so checkRules judges each set on its own rules, and they
	    // are put back once the loop ends.
	    installer.removeDoNotInstallRules(installSet);

	    if (installSet.checkRules()) {
		// The custom set built by setChosenInstallBundles is left out, so callers only see sets
		// defined in the installer.
		if (installSet.getInstallSetName().equals("zg_custominstallsetname"))
		    System.err.println("getInstallSets: custom install set was found");
		else
		    installSetsInfo.addElement(installSet.getInstallSetName());
	    }
	}

	// Restores the do-not-install rules lifted inside the loop.
	installer.setDonotInstallRuleonIS();
	return installSetsInfo;
    }


    /**
     * Returns the display name, while the constructor selects by short name.
     */
    public String getDefaultInstallSet()
    {
	String shortName = null;
	InstallSet dis = installer.getDefaultInstallSet();

	// Returns null when the installer has no default set.
	if (dis != null)
	    shortName = dis.getInstallSetName();

	return shortName;
    }


    public boolean setChosenInstallSet(String installSetName)
    {
	// Remove any existing custom install set
	removeCustomInstallSet();

	boolean success = false;

	// If no install set was specified, skip the search.
	if (installSetName == null || installSetName.trim().equals(""))
	    ;
	else {
	    Enumeration e = installer.getInstallSetsUnfiltered();
	    while (e.hasMoreElements()) {
		InstallSet is = (InstallSet) e.nextElement();
		// A match on either the display name or the short name counts, ignoring case; the first
		// match wins.
		if (installSetName.equalsIgnoreCase(is.getInstallSetName()) || installSetName.equalsIgnoreCase(is.getShortName())) {
		    installer.setSetToInstall(is);
		    installer.setDefaultInstallSet(is);
		    installer.setDonotInstallRuleonIS();
		    success = true;
		    installer.addInstallSetInfoToVariables(is, is.getShortName());
		    break;
		}
	    }
	}

	// A null or blank name also returns false and prints the warning, and the current set stays in
	// place.
	if (!success)
	    System.err.println("** Warning: The specified install set could not be found.  Using default.");

	return success;
    }


    private void removeCustomInstallSet()
    {
	Enumeration e = installer.getInstallSetsUnfiltered();

	while (e.hasMoreElements()) {
	    InstallSet is = (InstallSet) e.nextElement();
	    // Every custom set is removed, so repeated calls to the setters never leave more than one
	    // behind.
	    if ("zg_custominstallsetname".equalsIgnoreCase(is.getInstallSetName())) {
		installer.removeVisualChild(is);
		continue;
	    }
	}
    }


    /**
     * Returns the visual names of all bundles.
     */
    public Vector getInstallBundles()
    {
	Enumeration e = installer.getInstallBundles();
	Vector bundleNames = new Vector();

	while (e.hasMoreElements()) {
	    InstallBundle ib = (InstallBundle) e.nextElement();
	    bundleNames.addElement(ib.getVisualNameSelf());
	}

	return bundleNames;
    }


    /*
     * The bundleNames string is expected to be a comma separated list of install bundle names (with spaces, if any). The names can be either the bundle's
     * short names or visual names.
     */

    public boolean setChosenInstallBundles(String bundleNames)
    {
	// Remove any existing custom install set
	removeCustomInstallSet();

	boolean success = false;

	// The set is only attached to the installer if the test below passes, so an unmatched list
	// leaves the installer untouched.
	InstallSet customInstallSet = new InstallSet();
	customInstallSet.setInstallSetName("zg_custominstallsetname");

	// Tokens are split on commas and trimmed, so "A, B" matches bundles A and B; an empty token
	// simply matches nothing. A null list throws.
	StringTokenizer st = new StringTokenizer(bundleNames, ",");

	while (st.hasMoreTokens()) {
	    String ibToken = st.nextToken().trim();
	    Enumeration e = installer.getInstallBundles();

	    while (e.hasMoreElements()) {
		InstallBundle ib = (InstallBundle) e.nextElement();
		// Per token, the first bundle whose visual or short name matches, ignoring case, is added.
		if (ibToken.trim().equalsIgnoreCase(ib.getVisualNameSelf()) || ibToken.trim().equalsIgnoreCase(ib.getShortName())) {
		    customInstallSet.addInstallChild(ib);
		    break;
		}
	    }
	}

	// Check to see if any install bundles were found
	if (customInstallSet.getInstallChildren() != null) {
	    installer.addVisualChild(customInstallSet);
	    installer.addInstallChild(customInstallSet);

	    installer.setDefaultInstallSet(customInstallSet);
	    installer.setDonotInstallRuleonIS();

	    // The custom set's info is written under the name "CUSTOMIZED_SET".
	    installer.addInstallSetInfoToVariables(customInstallSet, "CUSTOMIZED_SET");
	    success = true;
	} else
	    System.err.println("** Warning: None of the specified install bundles could be found.  Using default.");

	return success;
    }


    /**
     * Read once at construction.
     */
    public int getBundledJREStatus()
    {
	return bundledJreStatus;
    }


    private void initBundledJreStatus()
    {
	if (bundledJreStatus == -1) {
	    // The -1 sentinel makes this read run only once per instance.
	    bundledJreStatus = installer.getBundledJREInstall();

	    // 99 marks an installer that cannot install a VM
	    if (!installer.canInstallVM())
		bundledJreStatus = 99;
	}
    }


    public boolean installBundledJRE(boolean useBundledVM) throws CannotInstallJREException
    {
	boolean success = false;

	// A status of 99 means the bundled JRE can't be installed, so the system VM path is taken even
	// when the bundled one was asked for.
	if (useBundledVM && getBundledJREStatus() != 99) {
	    // 996 is the Java home magic folder
	    JavaHomeMF jhmf = (JavaHomeMF) MagicFolder.get(996);
	    // Clearing the VM leaves the Java home magic folder to supply the bundled JRE.
	    installer.setVm(null);
	    jhmf.useBundledVm();
	    success = true;
	} else {
	    // With an empty description setJavaVM picks the first listed VM, and then returns false.
	    success = setJavaVM(chosenVmDescription);

	    // The system VM is set first, then the exception tells the caller the bundled request was
	    // refused.
	    if (useBundledVM && getBundledJREStatus() == 99)
		throw new CannotInstallJREException("This installer cannot install a JRE.  A system VM has been selected.");
	}

	return success;
    }


    /**
     * Use ZeroGInstallerResources.getJavaVMList(boolean, boolean, boolean) to specify which types of VMs are returned.
     * 
     * @see ZeroGInstallerResources#getJavaVMList(boolean, boolean, boolean)
     */
    public Vector getJavaVMList()
    {
	return getJavaVMList(true, true, true);
    }


    public Vector getJavaVMList(boolean sysWinVM, boolean sysUnixVM, boolean foundVM)
    {
	// foundVM is passed twice; the order of the returned descriptions follows ZeroGVmSearch.
	return ZeroGVmSearch.findVMs(sysWinVM, sysUnixVM, foundVM, foundVM);
    }


    public void setJavaVMList(Vector vmDescriptions)
    {
	ZeroGVmSearch.setFoundVMs(vmDescriptions);
    }


    /**
     * A blank description falls back to the first VM from getJavaVMList, which keeps only VMs that
     * run.
     */
    public boolean setJavaVM(String vmDescription)
    {
	boolean success = false;
	boolean usedDefaultVm = false;

	if (vmDescription == null || vmDescription.trim().equals("")) {
	    Vector vmArray = getJavaVMList();
	    // When the list is empty, elementAt(0) throws; when it is null, vmDescription stays null.
	    if (vmArray != null)
		vmDescription = (String) vmArray.elementAt(0);
	    usedDefaultVm = true;
	}

	// A null path never runs, so a null fallback leaves the VM unchanged.
	if (ZeroGVmSearch.runs(new ZeroGJavaVm(vmDescription))) {
	    success = true;
	    String vendor = "Sun JDK";
	    int vmMode = 0;
	    String VM_VENDOR_WINDOWS_1 = "jview";

	    chosenVmDescription = vmDescription;

	    // A description containing "jview" in any case selects vendor MSJ and mode 1; anything
	    // else is treated as Sun JDK mode 0.
	    if (chosenVmDescription.toUpperCase().indexOf(VM_VENDOR_WINDOWS_1.toUpperCase()) >= 0) {
		vendor = "MSJ";
		vmMode = 1;
	    }

	    try {
		installer.setVm(new ZeroGChosenVm(vmMode, chosenVmDescription, vendor));
	    } catch (Exception e) {
		System.err.println("InstallerResources: Error setting the installer VM.");
		success = false;
	    }
	}

	// A VM taken from the list instead of the caller's is reported as not set
	if (usedDefaultVm)
	    success = false;

	return success;
    }


    public String getInstallDirectory()
    {
	return variables.substitute("$USER_INSTALL_DIR$");
    }


    public void setInstallDirectory(String installDir)
    {
	variables.setVariable("$USER_INSTALL_DIR$", installDir);
    }

    
    //| setShortcutDirectory
    //| public void setter for the shortcuts dir top level
    //| sets $USER_SHORTCUTS$ var
    public void setShortcutDirectory(String shortcutDirectory)
    {
	variables.setVariable("$USER_SHORTCUTS$", shortcutDirectory);
    }
    
    
    //| getShortcutDirectory
    //| public getter, retrieves value of $USER_SHORTCUTS$ var from
    //| variable facade
    public String getShortcutDirectory()
    {
	return variables.substitute("$USER_SHORTCUTS$");
    }


    /**
     * Counts the chosen install set plus the VM's size.
     */
    public long getRequiredDiskSpace()
    {
	return new CheckDiskSpaceUtil(installer.getSetToInstall(), installer.vmSize()).getRequiredSpace();
    }


    public long getAvailableDiskSpace()
    {
	// Free space is measured at the current $USER_INSTALL_DIR$, so set the directory before
	// calling.
	return new CheckDiskSpaceUtil(installer.getSetToInstall(), installer.vmSize()).getFreeSpace(variables.substitute("$USER_INSTALL_DIR$"), false);
    }
}

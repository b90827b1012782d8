/*
 * Checks the installer-resources facade that lists install sets and bundles, applies choices by
 * name, sets directories, totals disk space, and finds or installs a Java VM. Before each test two
 * visible sets are built, plus one set with a rule attached, and a VM component of size 1000 is
 * added to the installer. ZeroGInstallerResources and ZeroGBundledVm keep a static instance, so
 * start() clears both by reflection and initialises afresh. Variables are cleared after every test
 * through the helpers shared with InstallVariablesTest.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.InstallVariablesTest.*;

import com.zerog.ia.api.pub.CannotInstallJREException;
import com.zerog.ia.installer.*;

import java.io.File;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class InstallerResourcesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Installer installer = new Installer();
    VMComponent vm = new VMComponent(1000);
    InstallBundle a = bundle(installer, "a"), b = bundle(installer, "b");
    InstallSet typical = set(installer, "typical", a, b), minimal = set(installer, "minimal", a);

    /**
     * Clears the private static field named instance so the next initialise builds a new object; a
     * class without that field makes getDeclaredField throw NoSuchFieldException.
     */
    static void reset(Class c) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void clear() {
        clearVariables();
    }

    @Before
    public void build() {
        // The same 100-unit component sits in both bundles and b adds a 50-unit one; the
        // disk-space totals below count the shared component once.
        InstallComponent core = new InstallComponent(100);
        a.addInstallChild(core);
        b.addInstallChild(core);
        b.addInstallChild(new InstallComponent(50));
        set(installer, "hidden", b).addRule("hidden by the designer");
        installer.addVisualChild(vm);
    }

    private ZeroGInstallerResources start() throws Exception {
        reset(ZeroGInstallerResources.class);
        reset(ZeroGBundledVm.class);
        ZeroGInstallerResources.initialize(installer);
        return ZeroGInstallerResources.getInstance();
    }

    @Test
    public void installSetsAreListedAndChosenByEitherName() throws Exception {
        ZeroGInstallerResources resources = start();
        // After initialise the first set, typical, is the one to install.
        assertSame(typical, installer.getSetToInstall());
        assertEquals("[TYPICAL, MINIMAL]", resources.getInstallSets().toString());
        // Lookup accepts the short or display name in any case: Minimal matches minimal.
        assertTrue(resources.setChosenInstallSet("Minimal"));
        assertEquals("a", vars.substitute("$CHOSEN_INSTALL_FEATURE_LIST$"));
        assertEquals("MINIMAL", resources.getDefaultInstallSet());
        assertFalse(typical.checkRules());
        assertTrue(resources.setChosenInstallSet("TYPICAL"));
        // Blank and unknown names return false rather than throwing.
        assertFalse(resources.setChosenInstallSet(" "));
        assertFalse(resources.setChosenInstallSet("nope"));
        try {
            // A second initialise without a reset is rejected with IllegalStateException.
            ZeroGInstallerResources.initialize(installer);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void chosenBundlesMakeOneCustomSet() throws Exception {
        ZeroGInstallerResources resources = start();
        assertEquals("[A, B]", resources.getInstallBundles().toString());
        // Bundle names are matched in any case after trimming around commas.
        assertTrue(resources.setChosenInstallBundles("A, b"));
        assertTrue(resources.setChosenInstallSet("minimal"));
        assertTrue(resources.setChosenInstallBundles(" b"));
        // Worked total: bundle b holds 100 and 50, plus 1000 for the VM component, giving 1150.
        assertEquals(100 + 50 + 1000, resources.getRequiredDiskSpace());
        // Repeated bundle choices reuse one custom set: typical, minimal, the ruled set and the
        // custom set make four unfiltered sets, and the custom set holds only b.
        assertEquals(4, java.util.Collections.list(installer.getInstallSetsUnfiltered()).size());
        assertEquals(1, installer.getDefaultInstallSet().getInstallChildren().size());
        assertEquals("CUSTOMIZED_SET", vars.getVariable("CHOSEN_INSTALL_SET").toString());
        // The custom set is not listed among the selectable sets.
        assertEquals("[TYPICAL, MINIMAL]", resources.getInstallSets().toString());
        // A list with an unknown name and an empty entry is rejected, and the default set is
        // typical again.
        assertFalse(resources.setChosenInstallBundles("x,"));
        assertSame(typical, installer.getDefaultInstallSet());
    }

    @Test
    public void directoriesAndDiskSpace() throws Exception {
        ZeroGInstallerResources resources = start();
        String dir = new File(tmp.getRoot(), "new/app").getPath();
        // The directory is stored in USER_INSTALL_DIR even though the folder does not exist yet.
        resources.setInstallDirectory(dir);
        resources.setShortcutDirectory("/menu");
        assertEquals(dir, vars.getVariable("USER_INSTALL_DIR"));
        assertEquals("/menu", resources.getShortcutDirectory());
        assertEquals(100 + 50 + 1000, resources.getRequiredDiskSpace());
        // Available space is compared with the temp folder's usable space within 16 MiB, since
        // free space can change between the two readings.
        assertEquals(tmp.getRoot().getUsableSpace(), resources.getAvailableDiskSpace(), 1 << 24);
    }

    @Test
    public void javaVmsAreFoundAndChosen() throws Exception {
        ZeroGInstallerResources resources = start();
        // The running JVM's launcher is matched by canonical path so links and relative parts do
        // not prevent a match.
        File running = new File(System.getProperty("java.home"), "bin/java").getCanonicalFile();
        String found = null;
        for (Object vm : resources.getJavaVMList())
            if (new File((String) vm).getCanonicalFile().equals(running))
                found = (String) vm;
        assertTrue(resources.setJavaVM(found));
        // Choosing the found VM records it on the installer; an empty path is refused.
        assertEquals("Sun JDK", installer.getVm().vendor);
        assertFalse(resources.setJavaVM(""));

        vars.setVariable("USER_INSTALL_DIR", "/opt/app");
        // Installing the bundled runtime clears the chosen VM and points JAVA_HOME at jre under
        // USER_INSTALL_DIR.
        assertTrue(resources.installBundledJRE(true));
        assertNull(installer.getVm());
        assertEquals(new File("/opt/app", "jre").getPath(), vars.getVariable("JAVA_HOME"));

        // Without the VM component nothing is installable, so installBundledJRE throws
        // CannotInstallJREException and the installer still has a VM afterwards.
        installer.removeVisualChild(vm);
        resources = start();
        assertFalse(ZeroGBundledVm.getInstance(installer).isInstallable());
        try {
            resources.installBundledJRE(true);
            fail();
        } catch (CannotInstallJREException expected) {
            assertNotNull(installer.getVm());
        }
    }

    @Test
    public void bundledVmInstallableAndRegistered() throws Exception {
        start();
        ZeroGBundledVm helper = ZeroGBundledVm.getInstance(installer);
        // The VM is installable only when it sits inside a bundle and no rule blocks it.
        assertFalse(helper.isInstallable());
        a.addInstallChild(vm);
        assertTrue(helper.isInstallable());
        vm.addRule("do not install");
        assertFalse(helper.isInstallable());

        // The uninstall-JRE setting is copied into the record that registerVm appends to the
        // installed-VM list.
        installer.setUninstallJRE(true);
        helper.registerVm("/opt/app/jre");
        ZeroGInstalledVm record = (ZeroGInstalledVm) ZeroGInstalledVms.getInstance().vms.lastElement();
        assertEquals("/opt/app/jre", record.location);
        assertTrue(record.uninstallJRE);
    }
}

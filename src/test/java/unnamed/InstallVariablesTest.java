/*
 * Exercises the installer variables that drive choices, CHOSEN_INSTALL_SET,
 * CHOSEN_INSTALL_FEATURE_LIST and the FEATURE_UNINSTALL pair, by writing them through the shared
 * variable facade and checking the installer's selected set and the uninstall descriptors. Each
 * test instance builds a fresh installer with bundles a, b and c and the sets big (all three) and
 * small (a only); the static helpers are also imported by another test class. Because the facade
 * is a singleton, clearVariables runs after every test. Install-time variables are refused in an
 * uninstall context and uninstall variables in an install context.
 */
package unnamed;

import static org.junit.Assert.*;

import com.zerog.ia.installer.*;
import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.registry.UUID;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class InstallVariablesTest {
    /**
     * Fixed product id shared by the registry document and every UninstallInfo so that lookups
     * match.
     */
    static final UUID ID = UUID.fromString("6f1c3c8e-2b4a-11d2-9e1a-00a0c9215a3c");
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    static VariableFacade vars = VariableFacade.getInstance();
    Installer installer = new Installer();
    /**
     * Field initialisers run for each test instance, so every test gets its own installer tree.
     */
    InstallBundle a = bundle(installer, "a"), b = bundle(installer, "b"), c = bundle(installer, "c");
    InstallSet big = set(installer, "big", a, b, c), small = set(installer, "small", a);

    @After
    public void clear() {
        clearVariables();
    }

    static void clearVariables() {
        // Each base name is removed in three forms, for example SET as SET, CHOSEN_INSTALL_SET and
        // SET_LIST.
        String[] names = "SET FEATURE_LIST FEATURE_1 FEATURE_2 USER_INSTALL_DIR FEATURE_UNINSTALL USER_SHORTCUTS JAVA_HOME"
            .split(" ");
        for (int i = 0; i < names.length; i++) {
            vars.removeVariable("CHOSEN_INSTALL_" + names[i]);
            vars.removeVariable(names[i]);
            vars.removeVariable(names[i] + "_LIST");
        }
    }

    /**
     * The bundle gets the given name as short name and its uppercase form as display name, and is
     * registered with the installer before it is returned.
     */
    static InstallBundle bundle(Installer installer, String name) {
        InstallBundle bundle = new InstallBundle(name, name.toUpperCase());
        installer.addVisualChild(bundle);
        return bundle;
    }

    /**
     * Sets follow the same naming as bundles, lowercase short name and uppercase display name, and
     * are registered with the installer after their children are added.
     */
    static InstallSet set(Installer installer, String name, InstallPiece... children) {
        InstallSet set = new InstallSet();
        set.setShortName(name);
        set.setInstallSetName(name.toUpperCase());
        for (int i = 0; i < children.length; i++)
            set.addInstallChild(children[i]);
        installer.addVisualChild(set);
        return set;
    }

    /**
     * Returns the variable's text or null when unset, so numeric and object values are compared as
     * strings.
     */
    static String get(String name) {
        Object value = vars.getVariable(name);
        return value == null ? null : value.toString();
    }

    /**
     * Passes only when setting the variable throws UnsupportedOperationException.
     */
    static void assertRefused(String name, Object value) {
        try {
            vars.setVariable(name, value);
            fail(name + " was set");
        } catch (UnsupportedOperationException expected) {
        }
    }

    /**
     * Opens a registry in the temp folder with one product at /opt/demo and three features in the
     * order Docs, Help, Core, the order the uninstall list starts in.
     */
    private InstallRegistry registry() throws Exception {
        return RegistryDescriptorTest.open(tmp.getRoot(), "<product id='" + ID + "' location='/opt/demo'>"
            + "<feature name='Docs'/><feature name='Help'/><feature name='Core'/></product>");
    }

    @Test
    public void chosenInstallSetSelectsSetAndRewritesFeatureVariables() {
        // The variable context is obtained before any variable is written; the writes below rely
        // on it being in place.
        installer.getVariableContext();
        // Choosing big by short name fills the feature list with all three bundle short names
        // joined by commas.
        vars.setVariable("CHOSEN_INSTALL_SET", "big");
        assertEquals("a,b,c", get("CHOSEN_INSTALL_FEATURE_LIST"));
        // Choosing small, here with dollar signs, leaves big failing its rules, sets the bundle
        // count to 1 and removes the numbered variables beyond the new count.
        vars.setVariable("$CHOSEN_INSTALL_SET$", "small");
        assertFalse(big.checkRules());
        assertEquals("1", get("CHOSEN_INSTALL_BUNDLE_NUM"));
        assertEquals("a", get("CHOSEN_INSTALL_FEATURE_LIST"));
        assertNull(get("CHOSEN_INSTALL_FEATURE_2"));
        assertNull(get("CHOSEN_INSTALL_BUNDLE_3"));
        // An unknown set name is ignored: selection stays on small and the variable reads back
        // small.
        vars.setVariable("CHOSEN_INSTALL_SET", "none");
        assertSame(small, installer.getSetToInstall());
        assertEquals("small", get("CHOSEN_INSTALL_SET"));
    }

    @Test
    public void featureListBuildsNewSetOfKnownFeatures() {
        installer.getVariableContext();
        // The list is split on commas and trimmed; x matches no bundle and is dropped, leaving a
        // and c, so the new set has two children and CHOSEN_INSTALL_BUNDLE_2 is c.
        vars.setVariable("CHOSEN_INSTALL_FEATURE_LIST", " a, c ,x");
        assertEquals(2, installer.getSetToInstall().getInstallChildren().size());
        assertEquals("a,c", get("CHOSEN_INSTALL_FEATURE_LIST"));
        assertEquals("c", get("CHOSEN_INSTALL_BUNDLE_2"));
        // CHOSEN_INSTALL_SET now holds an InstallSetVariable for the newly built set, and big no
        // longer passes its rules.
        assertTrue(vars.getVariable("CHOSEN_INSTALL_SET") instanceof InstallSetVariable);
        assertFalse(big.checkRules());
    }

    @Test
    public void featureUninstallVariablesFilterRegistryFeatures() throws Exception {
        InstallRegistry reg = registry();
        UninstallInfo info = new UninstallInfo(reg, ID, "/opt/demo", true);
        // initVariables fills FEATURE_UNINSTALL_LIST with every registered feature in registry
        // order.
        new Uninstaller(installer, info).initVariables(reg);
        assertEquals("Docs,Help,Core", get("FEATURE_UNINSTALL_LIST"));
        // Matching ignores case and spaces and follows the order given, storing the registry
        // spelling; nope is dropped. A subset switches FEATURE_UNINSTALL to SELECTED and reorders
        // the descriptors so Docs is at index 1.
        vars.setVariable("FEATURE_UNINSTALL_LIST", " help ,DOCS, nope");
        assertEquals("Help,Docs", get("FEATURE_UNINSTALL_LIST"));
        assertEquals("SELECTED", get("FEATURE_UNINSTALL"));
        assertEquals("Docs", ((UninstallDescriptor) info.getDescriptors().get(1)).getName());
        // PARTIAL is not accepted and the value stays SELECTED; COMPLETE restores the full list
        // and all three descriptors.
        vars.setVariable("FEATURE_UNINSTALL", "PARTIAL");
        assertEquals("SELECTED", get("FEATURE_UNINSTALL"));
        vars.setVariable("FEATURE_UNINSTALL", "COMPLETE");
        assertEquals("Docs,Help,Core", get("FEATURE_UNINSTALL_LIST"));
        assertEquals(3, info.getDescriptors().size());
    }

    @Test
    public void variablesRefusedOutsideTheirTime() throws Exception {
        InstallRegistry reg = registry();
        // productID and USER_INSTALL_DIR are set so the install context matches the registered
        // product before the uninstall variables are built.
        installer.productID = ID;
        vars.setVariable("USER_INSTALL_DIR", "/opt/demo");
        InstallVariableContext install = new InstallVariableContext(installer, reg);
        // Building the uninstall variables against an install context succeeds, but writing them
        // through the facade is refused.
        new FeatureUninstallVariable(install);
        new FeatureUninstallListVariable(install);
        assertRefused("FEATURE_UNINSTALL_LIST", "Docs");
        assertRefused("FEATURE_UNINSTALL", "COMPLETE");
        Uninstaller uninstaller = new Uninstaller(installer, new UninstallInfo(reg, ID, "/opt/demo", true));
        UninstallVariableContext uninstall = uninstaller.initVariables(reg);
        // In an uninstall context both install-time variable constructors throw instead.
        for (int i = 0; i < 2; i++) {
            try {
                Object o = i == 0 ? new InstallSetVariable(uninstall) : new FeatureListVariable(uninstall);
                fail();
            } catch (UnsupportedOperationException expected) {
            }
        }
        assertRefused("CHOSEN_INSTALL_SET", "big");
        assertRefused("CHOSEN_INSTALL_FEATURE_LIST", "a");
    }

    @Test
    public void uninstallContextReadsUninstallerAndRefusesInstallSets() {
        // With a null registry the context still reads product id and path from the uninstaller's
        // info.
        UninstallInfo info = new UninstallInfo(null, ID, "/opt/demo", false);
        UninstallVariableContext context = new UninstallVariableContext(installer, new Uninstaller(installer, info), null);
        assertEquals(ID, context.getProductID());
        assertEquals("/opt/demo", context.getProductPath());
        int refused = 0;
        // Any iteration that gets past its getter reaches setInstallSet, which must throw too; the
        // third iteration skips the getter, so it tests setInstallSet alone. Four refusals mean
        // every path threw.
        for (int i = 0; i < 4; i++) {
            try {
                Object o = i == 0 ? context.getSelectedInstallSet() : i == 1 ? context.getInstallSetNamed("big")
                    : i == 2 ? null : context.getInstallSet();
                context.setInstallSet(big);
            } catch (UnsupportedOperationException expected) {
                refused++;
            }
        }
        assertEquals(4, refused);
    }
}

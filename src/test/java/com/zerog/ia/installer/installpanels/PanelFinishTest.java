/*
 * Builds an InstallFinishPanel from an InstallFinishAction set up with a platform flag, a
 * RESTART_NEEDED value, and switches for the install status message and the user's restart choice.
 * It then checks the components in layoutPanel, their insets, the USER_REQUESTED_RESTART variable,
 * and the panel's title and accessible description. The tests share static state:
 * PlatformInfo.isWindows and the VariableFacade singleton's variables. restore() puts both back
 * after each test so one test's settings do not reach the next.
 */
package com.zerog.ia.installer.installpanels;

import static org.junit.Assert.*;

import com.zerog.ia.installer.actions.InstallFinishAction;
import com.zerog.ia.installer.util.VariableFacade;

import java.awt.*;

import org.junit.After;
import org.junit.Test;

import unnamed.*;

public class PanelFinishTest {
    /**
     * JUnit makes a new instance for each test, so this holds the flag as it was before that test
     * changed it.
     */
    private final boolean windows = PlatformInfo.isWindows;
    private final VariableFacade vars = VariableFacade.getInstance();

    @After
    public void restore() {
        PlatformInfo.isWindows = windows;
        vars.removeVariable("PRODUCT");
        vars.removeVariable("INSTALL_SUCCESS");
        vars.removeVariable("RESTART_NEEDED");
        vars.removeVariable("USER_REQUESTED_RESTART");
    }

    /**
     * The action gets one message for SUCCESS and one keyed by the restart value itself.
     * "$PRODUCT$" in the title and messages comes out as "Demo" once the panel is built, and
     * buildPanel(null) must report success.
     */
    private InstallFinishPanel build(boolean isWindows, String restart, boolean installMessage, boolean choice) {
        PlatformInfo.isWindows = isWindows;
        vars.setVariable("PRODUCT", "Demo");
        vars.setVariable("INSTALL_SUCCESS", "SUCCESS");
        vars.setVariable("RESTART_NEEDED", restart);
        InstallFinishAction action = new InstallFinishAction();
        action.setWindowTitle("$PRODUCT$ done");
        action.setMessageForStatus("SUCCESS", "$PRODUCT$ is installed.");
        action.setMessageForStatus(restart, "Restart for $PRODUCT$.");
        action.setShowsInstallStatusMessage(installMessage);
        action.setAllowUserChoice(choice);
        InstallFinishPanel panel = new InstallFinishPanel(action);
        assertTrue(panel.buildPanel(null));
        return panel;
    }

    @Test
    public void windowsRestartShowsBothMessagesAndChoice() {
        InstallFinishPanel panel = build(true, "YES_REQUIRED", true, true);
        Component[] c = panel.layoutPanel.getComponents();
        // Windows, a restart and both switches on give five components: the install message as a
        // label, the restart message as a text area, then c[2] and the two choices.
        assertEquals(5, c.length);
        assertEquals("Demo is installed.", ((ZeroGLabel) c[0]).getText());
        assertEquals("Restart for Demo.", ((ZeroGTextArea) c[1]).getText());
        assertEquals(0, ((GridBagLayout) panel.layoutPanel.getLayout()).getConstraints(c[2]).insets.top);
        // Before any click the variable already reads YES, and clicking c[3] switches it to NO.
        assertEquals("YES", vars.getVariable("USER_REQUESTED_RESTART"));
        ((ZeroGRadioButton) c[3]).doClick();
        assertEquals("NO", vars.getVariable("USER_REQUESTED_RESTART"));
        assertEquals("Demo done", panel.getTitleProxy());
        assertEquals("Demo is installed.", panel.getAccessibleDescriptionProxy());
    }

    @Test
    public void restartMessageTakesTheLabelWhenInstallMessageIsOff() {
        InstallFinishPanel panel = build(true, "YES_RECOMMENDED", false, true);
        Component[] c = panel.layoutPanel.getComponents();
        assertEquals(4, c.length);
        // With the install message off, the restart message moves into the label and one component
        // drops out, leaving four.
        assertEquals("Restart for Demo.", ((ZeroGLabel) c[0]).getText());
        assertEquals(10, ((GridBagLayout) panel.layoutPanel.getLayout()).getConstraints(c[1]).insets.top);
        assertEquals("Restart for Demo.", panel.getAccessibleDescriptionProxy());
    }

    @Test
    public void noRestartChoiceOffWindowsWithoutNeedOrWhenNotAllowed() {
        // Off Windows only two components remain even when a restart is required. On Windows,
        // RESTART_NEEDED of "NO" or a disallowed choice gives three. None of these three builds
        // sets USER_REQUESTED_RESTART.
        assertEquals(2, build(false, "YES_REQUIRED", true, true).layoutPanel.getComponentCount());
        assertEquals(3, build(true, "NO", true, true).layoutPanel.getComponentCount());
        assertEquals(3, build(true, "YES_REQUIRED", true, false).layoutPanel.getComponentCount());
        assertNull(vars.getVariable("USER_REQUESTED_RESTART"));
    }
}

/*
 * Builds the last installer panel from an InstallFinishAction: an optional status label, an
 * optional restart text area and, when a Windows restart is needed and allowed, a Yes/No radio
 * pair. Each show* helper recomputes its answer from the action's flags and the substituted
 * $INSTALL_SUCCESS$ and $RESTART_NEEDED$ values, so buildPanel and the accessible description
 * agree without stored state. The answer goes to $USER_REQUESTED_RESTART$ as YES or NO. Components
 * stack in one grid column with a filler below.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallFinishAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.VariableFacade;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.PlatformInfo;
import unnamed.ZeroGComponentFactory;
import unnamed.ZeroGRadioButton;
import unnamed.ZeroGButtonGroup;
import unnamed.ZeroGTextArea;
import unnamed.ZeroGLabel;
import unnamed.ZeroGResources;

public class InstallFinishPanel extends ZGInstallPanelProxy implements ItemListener {
    private ZeroGLabel messageLabel;
    private ZeroGRadioButton restartYesButton;
    private ZeroGRadioButton restartNoButton;
    private ZeroGButtonGroup restartGroup;
    private ZeroGTextArea messageArea;

    /**
     * The action must be an InstallFinishAction, because the helpers below cast it and would throw
     * ClassCastException otherwise.
     */
    public InstallFinishPanel(InstallPanelAction action) {
        super(action);
    }

    public String getTitleProxy() {
        return VariableFacade.getInstance().substitute(super.action.getWindowTitle());
    }

    /**
     * Adds rows from top to bottom, with row holding the next free grid row. Only added components
     * take a row, so skipped parts leave no gaps. It always returns true.
     */
    public boolean buildPanel(CustomCodePanelProxy proxy) {
            String message = VariableFacade.getInstance().substitute(this.getStatusMessage());
            int row = 0;
            if (this.hasStatusMessage()) {
                this.messageLabel = new ZeroGLabel(message);
                super.layoutPanel.addConstrained(this.messageLabel, 0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 0.0);
                ++row;
            }

            if (this.showRestartOptions()) {
                // The buttons are created here but placed further down, after the optional text
                // area, and Yes starts selected.
                if (this.showRestartChoice()) {
                    this.restartYesButton = ZeroGComponentFactory.createRadioButton(ZeroGResources.getString("UFinal.restartYesMessage"));
                    this.restartNoButton = ZeroGComponentFactory.createRadioButton(ZeroGResources.getString("UFinal.restartNoMessage"));
                    this.restartYesButton.setSelected(true);
                    this.restartNoButton.setSelected(false);
                    this.restartGroup = ZeroGComponentFactory.createButtonGroup();
                    this.restartGroup.add(this.restartYesButton);
                    this.restartGroup.add(this.restartNoButton);
                }

                // With both messages on, getStatusMessage gives the label the install status, so
                // the restart status goes into this text area under it.
                if (this.showBothMessages()) {
                    this.messageArea = new ZeroGTextArea(VariableFacade.getInstance().substitute(this.getRestartMessage()));
                    super.layoutPanel.addConstrained(this.messageArea, 0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 0.0);
                    ++row;
                }

                if (this.showRestartChoice()) {
                    // A 10 pixel gap keeps the buttons apart from the label above. When the text
                    // area sits directly above them, no extra gap is added.
                    int topInset = 10;
                    if (this.showBothMessages()) {
                        topInset = 0;
                    }

                    super.layoutPanel.addConstrained(this.restartYesButton, 0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(topInset, 5, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 0.0);
                    ++row;
                    super.layoutPanel.addConstrained(this.restartNoButton, 0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 0.0);
                    ++row;
                    // Listeners are attached and Yes is reselected. The variable is then set to
                    // YES directly, so it matches the preselected button before the user acts.
                    this.restartNoButton.addItemListener(this);
                    this.restartYesButton.addItemListener(this);
                    this.restartNoButton.setSelected(false);
                    this.restartYesButton.setSelected(true);
                    VariableFacade.getInstance().setVariable("$USER_REQUESTED_RESTART$", "YES");
                }
            }

            // filler that takes up the remaining space below the messages
            super.layoutPanel.addConstrained(ZeroGComponentFactory.createFiller(), 0, row, 1, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
            ++row;
            return true;
    }

    private String getRestartMessage() {
        InstallFinishAction finishAction = (InstallFinishAction)super.action;
        String installStatus = this.getInstallStatus();
        String restartStatus = this.getRestartStatus();
        // Returns the restart status only when both display flags are set and the install status
        // is non-empty, and returns "" otherwise.
        return finishAction.getShowsInstallStatusMessage() && finishAction.getShowsRebootStatusMessage() && installStatus != null && !installStatus.equals("") ? restartStatus : "";
    }

    private String getStatusMessage() {
        // The install status wins. The restart status is used only when the install message is
        // hidden, and "" is returned when neither is shown.
        return this.showInstallMessage() ? this.getInstallStatus() : (this.showRebootMessage() ? this.getRestartStatus() : "");
    }

    private String getInstallStatus() {
        // The action maps the current value of $INSTALL_SUCCESS$ to its message text. A null or
        // empty result counts as nothing to show in the show* checks.
        return ((InstallFinishAction)super.action).getMessageForStatus(VariableFacade.getInstance().substitute("$INSTALL_SUCCESS$"));
    }

    private String getRestartStatus() {
        return ((InstallFinishAction)super.action).getMessageForStatus(VariableFacade.getInstance().substitute("$RESTART_NEEDED$"));
    }

    public void onPanelLeave() {
    }

    public void itemStateChanged(ItemEvent event) {
        // Reads the Yes button rather than the event, so an event from either button, including a
        // deselect, leaves the variable matching the current selection.
        if (this.restartYesButton.isSelected()) {
            VariableFacade.getInstance().setVariable("$USER_REQUESTED_RESTART$", "YES");
        } else {
            VariableFacade.getInstance().setVariable("$USER_REQUESTED_RESTART$", "NO");
        }

    }

    private boolean needsRestart() {
        String restartNeeded = VariableFacade.getInstance().substitute("$RESTART_NEEDED$");
        // Only YES_REQUIRED and YES_RECOMMENDED count, and any other value means no restart.
        return restartNeeded.equals("YES_REQUIRED") || restartNeeded.equals("YES_RECOMMENDED");
    }

    private boolean hasStatusMessage() {
        return this.showInstallMessage() || this.showRebootMessage();
    }

    private boolean showRestartChoice() {
        // All three conditions must hold: the action allows a choice, the platform is Windows and
        // a restart is needed. For example, YES_RECOMMENDED on a non-Windows host shows no
        // buttons.
        return ((InstallFinishAction)super.action).getAllowUserChoice() && PlatformInfo.isWindows && this.needsRestart();
    }

    private boolean showRebootMessage() {
        String restartStatus = this.getRestartStatus();
        return restartStatus != null && !restartStatus.equals("") && ((InstallFinishAction)super.action).getShowsRebootStatusMessage() && PlatformInfo.isWindows;
    }

    private boolean showInstallMessage() {
        String installStatus = this.getInstallStatus();
        return installStatus != null && !installStatus.equals("") && ((InstallFinishAction)super.action).getShowsInstallStatusMessage();
    }

    private boolean showBothMessages() {
        return this.showRebootMessage() && this.showInstallMessage();
    }

    private boolean showRestartOptions() {
        return this.showRestartChoice() || this.showBothMessages();
    }

    public String getAccessibleDescriptionProxy() {
        return VariableFacade.getInstance().substitute(getStatusMessage());
    }
}

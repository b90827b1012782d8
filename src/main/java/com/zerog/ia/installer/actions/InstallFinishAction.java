package com.zerog.ia.installer.actions;

import java.util.Hashtable;

/**
 * The last panel's step. It keeps a message for each status value, such as the values of
 * $INSTALL_SUCCESS$ (SUCCESS, WARNING, ...) and of $RESTART_NEEDED$ (YES_REQUIRED,
 * YES_RECOMMENDED, NO), and says which of the two status messages show and whether the user may
 * choose to restart.
 */
public class InstallFinishAction extends InstallPanelAction {
    /**
     * All three default to true: both messages show and the user may choose.
     */
    private boolean showsInstallStatusMessage = true;
    private boolean showsRebootStatusMessage = true;
    private boolean allowUserChoice = true;
    private Hashtable messages = new Hashtable();

    public boolean getShowsInstallStatusMessage() {
        return showsInstallStatusMessage;
    }

    public void setShowsInstallStatusMessage(boolean b) {
        showsInstallStatusMessage = b;
    }

    public boolean getShowsRebootStatusMessage() {
        return showsRebootStatusMessage;
    }

    public void setShowsRebootStatusMessage(boolean b) {
        showsRebootStatusMessage = b;
    }

    public boolean getAllowUserChoice() {
        return allowUserChoice;
    }

    public void setAllowUserChoice(boolean b) {
        allowUserChoice = b;
    }

    /**
     * The message for a status value, or null when there is none.
     */
    public String getMessageForStatus(String status) {
        // A null status gives null without asking the table, which rejects null keys.
        return status == null ? null : (String) messages.get(status);
    }

    public void setMessageForStatus(String status, String message) {
        // A null message clears the status, since a Hashtable holds no null values; a null status
        // throws NullPointerException.
        if (message == null) {
            messages.remove(status);
        } else {
            messages.put(status, message);
        }
    }
}

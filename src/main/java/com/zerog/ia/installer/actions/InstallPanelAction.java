package com.zerog.ia.installer.actions;

/**
 * An install step that shows a panel, with the title of its window (may hold $VARIABLES$).
 */
public class InstallPanelAction {
    /**
     * Empty by default, so the title is null only if set so.
     */
    private String windowTitle = "";

    public String getWindowTitle() {
        return windowTitle;
    }

    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }
}

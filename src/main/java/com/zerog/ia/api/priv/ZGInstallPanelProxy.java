package com.zerog.ia.api.priv;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.VariableFacade;

import unnamed.GridBagPanel;

/**
 * An install panel driven by its action: buildPanel lays its components out in layoutPanel, and
 * the window shows getTitleProxy as the title.
 */
public class ZGInstallPanelProxy {
    public InstallPanelAction action;

    public GridBagPanel layoutPanel;

    public ZGInstallPanelProxy(InstallPanelAction action) {
        this.action = action;
        this.layoutPanel = new GridBagPanel();
    }

    public String getTitleProxy() {
        // Substituted on each call, so the title reflects variables set after the panel was made.
        return VariableFacade.getInstance().substitute(action.getWindowTitle());
    }

    /**
     * Returns whether the panel was built; this one has nothing to add.
     */
    public boolean buildPanel(CustomCodePanelProxy proxy) {
        return true;
    }

    /**
     * Nothing is saved or checked when the user leaves this panel.
     */
    public void onPanelLeave() {
    }

    public String getAccessibleDescriptionProxy() {
        // An empty description, never null.
        return "";
    }
}

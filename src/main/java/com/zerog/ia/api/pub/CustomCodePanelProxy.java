package com.zerog.ia.api.pub;

/**
 * What a panel's own code is handed when the panel is built. The panels here use nothing of it.
 */
public interface CustomCodePanelProxy {
}

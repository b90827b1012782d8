/*
 * Base for listeners that receive AWT events from the whole application; addGlobalListener
 * registers one with the default toolkit for the events selected by mask.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;

public abstract class GlobalAwtEventListener implements AWTEventListener {
    public static void addGlobalListener(GlobalAwtEventListener listener, long mask) {
        Toolkit.getDefaultToolkit().addAWTEventListener(listener, mask);
    }

    @Override
    public abstract void eventDispatched(AWTEvent event);
}

/*
 * Forwards window-activated events from a global AWT event listener to one window listener; every
 * other window event is ignored.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class WindowDispatcher extends GlobalAwtEventListener {

    private WindowListener l;

    /**
     * Each call registers a new dispatcher for window events only.
     */
    public static void register(WindowListener l) {
        WindowDispatcher dispatch = new WindowDispatcher(l);
        GlobalAwtEventListener.addGlobalListener(dispatch, AWTEvent.WINDOW_EVENT_MASK);
    }

    private WindowDispatcher(WindowListener l) {
        // The listener is held for the dispatcher's lifetime and is called for activations.
        this.l = l;
    }

    public void eventDispatched(AWTEvent event) {
        // The cast relies on the registration mask, which admits only window events.
        WindowEvent e = (WindowEvent) event;
        int id = e.getID();
        switch (id) {
            case WindowEvent.WINDOW_OPENED:
                break;

            case WindowEvent.WINDOW_CLOSED:
                break;

            case WindowEvent.WINDOW_CLOSING:
                break;

            case WindowEvent.WINDOW_ACTIVATED:
                l.windowActivated(e);
                break;

            case WindowEvent.WINDOW_DEICONIFIED:
                break;

            case WindowEvent.WINDOW_ICONIFIED:
                break;

            case WindowEvent.WINDOW_DEACTIVATED:
                break;

            default:
                break;
        }
    }
}

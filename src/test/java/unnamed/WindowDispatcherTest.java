/*
 * Registers with WindowDispatcher a WindowAdapter that records every window callback, then shows
 * and closes a real Frame. The listener must have seen windowActivated at least once and no other
 * callback. The test needs a display and waits on the real AWT event queue.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;
import org.junit.Test;

public class WindowDispatcherTest {
    @Test
    public void activatingAWindowReachesOnlyWindowActivated() throws Exception {
        final Vector seen = new Vector();
        WindowDispatcher.register(new WindowAdapter() {
            public void windowActivated(WindowEvent e) { seen.add("activated"); }
            public void windowDeactivated(WindowEvent e) { seen.add("deactivated"); }
            public void windowOpened(WindowEvent e) { seen.add("opened"); }
            public void windowClosing(WindowEvent e) { seen.add("closing"); }
            public void windowClosed(WindowEvent e) { seen.add("closed"); }
            public void windowIconified(WindowEvent e) { seen.add("iconified"); }
            public void windowDeiconified(WindowEvent e) { seen.add("deiconified"); }
        });
        Frame frame = new Frame("WindowDispatcherTest");
        frame.setSize(120, 80);
        frame.setVisible(true);
        frame.toFront();
        // Waits up to 100 times 50 ms, five seconds, for activation to arrive.
        for (int i = 0; i < 100 && !seen.contains("activated"); i++) {
            Thread.sleep(50);
        }
        // Closing, disposing and the pause let the other window events be posted. invokeAndWait
        // then returns only after events queued before it have been dispatched.
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        frame.dispose();
        Thread.sleep(300);
        EventQueue.invokeAndWait(new Runnable() { public void run() { } });
        assertTrue(seen.contains("activated"));
        // Any other recorded callback fails here, since only activation may reach the listener.
        for (int i = 0; i < seen.size(); i++) {
            assertEquals("activated", seen.get(i));
        }
    }
}

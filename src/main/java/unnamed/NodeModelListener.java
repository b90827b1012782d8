package unnamed;

import java.util.EventListener;

/**
 * Listener registered with a NodeModel for change notification.
 */
public interface NodeModelListener extends EventListener {
}

package unnamed;

import java.util.EventListener;

/**
 * Listener that is notified with state events.
 */
public interface StateListener extends EventListener{
  /**
   * Called with the event describing the new state.
   */
  public void onStateChanged(StateEvent e);
}

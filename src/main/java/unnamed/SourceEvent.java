package unnamed;

import java.util.EventObject;

/**
 * An event that carries only its source.
 */
public class SourceEvent extends EventObject
{
    /**
     * EventObject rejects a null source with IllegalArgumentException.
     */
    public SourceEvent(Object source)
    {
        super(source);
    }
}

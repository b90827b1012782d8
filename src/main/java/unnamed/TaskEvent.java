/*
 * Event carrying a task's label, elapsed time, flag and severity level, where the level rises
 * through raiseLevel and isActive reports whether it is still below LEVEL_WARNING.
 */
package unnamed;

public class TaskEvent extends SourceEvent
{
    public long elapsed;

    public static int INITIAL_STATE = 1;
    public static int STATE_UNSET = 0;
    public static int STATE_FINISHED = 2;
    private int state = INITIAL_STATE;

    public static int LEVEL_NONE = 0;
    public static int LEVEL_ACTIVE = 1;
    public static int LEVEL_WARNING = 2;
    public static int LEVEL_ERROR = 3;
    public int level = LEVEL_NONE;

    public String label;

    public boolean flagged = false;

    public TaskEvent(Object o, String l)
    {
        super(o);
        label = l;
    }

    public void raiseLevel(int l)
    {
        // Never lowers the level: after raiseLevel(LEVEL_WARNING), raiseLevel(LEVEL_ACTIVE) leaves
        // it at 2.
        if (level < l)
        {
            level = l;
        }
    }

    /**
     * Check the error level.
     *
     * @return true if the level is LEVEL_NONE or LEVEL_ACTIVE.
     */
    public boolean isActive()
    {
        return (level == LEVEL_NONE || level == LEVEL_ACTIVE);
    }
}

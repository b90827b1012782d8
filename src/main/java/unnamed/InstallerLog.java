package unnamed;

/**
 * The installer's one log. It writes to System.err; the level comes from the system property
 * "installer.log.level" (trace, debug, info, warn or error; info when unset), read at each call.
 */
public class InstallerLog
{
    public static final int TRACE = 0;
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;
    private static final String[] names = { "trace", "debug", "info", "warn", "error" };

    private static int level()
    {
        // Read on every call, so a change of the property takes effect at once.
        String name = System.getProperty("installer.log.level", "info");
        for (int i = 0; i < names.length; i++)
        {
            // Case is ignored, and an unknown name falls back to INFO.
            if (names[i].equalsIgnoreCase(name))
            {
                return i;
            }
        }
        return INFO;
    }

    /** Logs at INFO. */
    public static void log(String message) { write(INFO, message); }

    private static void write(int messageLevel, String message)
    {
        // A message is written when its level is at or above the set one; e.g. warn writes only
        // warn and error.
        if (messageLevel >= level())
        {
            // names is indexed by level, so the constants must stay 0 to 4 in this order.
            System.err.println("[" + names[messageLevel] + "] " + message);
        }
    }

    public static void trace(String message) { write(TRACE, message); }

    public static void debug(String message) { write(DEBUG, message); }

    public static void info(String message) { write(INFO, message); }

    public static void warn(String message) { write(WARN, message); }

    public static void error(String message) { write(ERROR, message); }

    public static boolean isTrace() { return level() <= TRACE; }

    public static boolean isDebug() { return level() <= DEBUG; }

    public static boolean isInfo() { return level() <= INFO; }

    /**
     * Always true, since ERROR is the highest level.
     */
    public static boolean isError() { return level() <= ERROR; }
}

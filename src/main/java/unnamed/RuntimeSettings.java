package unnamed;

/**
 * How the installer runtime was started: primaryMode for the installer itself, secondaryMode for
 * a secondary runtime such as the uninstaller. Both are false outside a runtime (at design time).
 */
public class RuntimeSettings
{
    /**
     * Both flags stay false until set, which is how design time is told apart from a runtime.
     */
    public static boolean primaryMode = false;
    public static boolean secondaryMode = false;

    /** Whether a runtime is running. */
    public static boolean isRuntimeAllowed()
    {
        return primaryMode || secondaryMode;
    }
}

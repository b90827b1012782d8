package unnamed;

/**
 * The limits a licence key carries. The flags come only with a valid key; this library holds no
 * key algorithm, so no key is read here and no flag is ever set.
 */
public class LicenseFlags
{
    public static final int RUNTIME_ONLY = 1;

    public static final int DESIGN_TIME_ONLY = 2;

    private static int flags = 0;

    public static boolean isSet(int flag)
    {
        // True only when every bit of flag is set; a flag of 0 gives true.
        return (flags & flag) == flag;
    }
}

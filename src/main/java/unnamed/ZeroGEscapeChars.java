package unnamed;

/**
 * Characters that are written escaped, and the escaped form of each at the same index.
 */
public interface ZeroGEscapeChars {
    public static final char[] specialChars = {'"', '\\', '\n', '\r', '\t'};

    /**
     * Must keep the same length and order as specialChars.
     */
    public static final String[] escapedForms = {"\\\"", "\\\\", "\\n", "\\r", "\\t"};
}

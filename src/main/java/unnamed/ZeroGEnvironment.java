package unnamed;

/**
 * The environment variables of this process.
 */
public class ZeroGEnvironment {
    private static ZeroGEnvironment instance = null;

    /**
     * Created on first call; synchronized so concurrent first calls still share one instance.
     */
    public static synchronized ZeroGEnvironment getInstance() {
        if (instance == null) {
            instance = new ZeroGEnvironment();
        }
        return instance;
    }

    private ZeroGEnvironment() {
    }

    // null when the variable is not set
    public String getVariable(String name) {
        return System.getenv(name);
    }
}

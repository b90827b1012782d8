package unnamed;

/**
 * The settings of a user account, kept with the environment they were read in.
 */
public class ZeroGSettingsStore {
    private ZeroGEnvironment environment = null;

    /**
     * Keeps the given environment, even when it is null.
     */
    public ZeroGSettingsStore(ZeroGEnvironment environment) {
        this.environment = environment;
    }
}

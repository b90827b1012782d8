/*
 * Holds a user name, a home directory taken from the HOME environment variable, and a settings
 * store built from the same environment.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ZeroGUserAccount {
    public String userName = null;
    private String homeDir = null;
    private ZeroGSettingsStore settingsStore = null;
    private static String userHomeName = "";

    static {
        // last path segment of the home directory
        userHomeName = System.getProperty("user.home");
        // For example, "/Users/build" gives "build". With no "/", the whole value is kept, since
        // lastIndexOf returns -1.
        userHomeName = userHomeName.substring(userHomeName.lastIndexOf("/") + 1);
    }

    public ZeroGUserAccount() throws FileNotFoundException, IOException {
        this(userHomeName);
    }

    public ZeroGUserAccount(String userName) throws FileNotFoundException, IOException {
        ZeroGEnvironment environment = ZeroGEnvironment.getInstance();
        this.userName = userName;
        this.homeDir = environment.getVariable("HOME");
        this.settingsStore = new ZeroGSettingsStore(environment);
    }
}

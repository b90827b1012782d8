/*
 * Stand-in for the licence server (outside service, no registry serves it): it confirms no key,
 * so every key it is asked about is refused.
 */
package unnamed;

public class KeyServer
{
    public static boolean verifyKey(String key)
    {
        InstallerLog.debug("KeyServer: no licence server here; key refused");
        return false;
    }
}

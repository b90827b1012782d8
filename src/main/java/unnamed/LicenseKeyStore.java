package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Keeps the licence key in the user's settings: the file .installer-parts/license.key in the
 * user's home folder. No key is made here, and no key algorithm is held, so no stored key is
 * ever found valid.
 */
public class LicenseKeyStore
{
    private static File keyFile()
    {
        // user.home is read on each call, so a change of the property moves the file.
        return new File(new File(System.getProperty("user.home"), ".installer-parts"), "license.key");
    }

    public static boolean hasKey()
    {
        String key = getKey();
        // A blank key counts as no key.
        return key != null && key.trim().length() > 0;
    }

    /**
     * A key could be checked only by the key algorithm, which this library does not have; so every
     * key is taken as invalid.
     */
    public static boolean isKeyValid()
    {
        return false;
    }

    public static void clearKey()
    {
        File file = keyFile();
        // A missing file is already clear; a failed delete is only logged.
        if (file.exists() && !file.delete())
        {
            InstallerLog.warn("LicenseKeyStore: could not clear the key in " + file);
        }
    }

    /** The stored key, or null when there is none. */
    public static String getKey()
    {
        File file = keyFile();
        if (!file.isFile())
        {
            return null;
        }
        try
        {
            BufferedReader in = new BufferedReader(new FileReader(file));
            try
            {
                // Only the first line is the key, and an empty file gives null.
                return in.readLine();
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException e)
        {
            // A read error is logged and treated as no key.
            InstallerLog.warn("LicenseKeyStore: could not read " + file + ": " + e);
            return null;
        }
    }
}

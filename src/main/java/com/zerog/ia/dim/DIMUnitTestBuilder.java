package com.zerog.ia.dim;

/**
 * Builds unit tests for DIM (platform description) files.
 */
public class DIMUnitTestBuilder
{
    /**
     * The builder works on the DIM platform classes, so it is available only when they can be
     * loaded.
     */
    public static boolean isAvailable()
    {
        try
        {
            // Loading by name, not by import, keeps this class loadable when the DIM classes are
            // absent.
            Class.forName("com.installshield.dim.IDimPlatform");
            return true;
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
    }
}

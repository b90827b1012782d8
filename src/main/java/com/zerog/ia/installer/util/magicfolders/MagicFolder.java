package com.zerog.ia.installer.util.magicfolders;

import java.util.Hashtable;

/**
 * A folder the installer knows by a number, whose place is worked out at install time.
 */
public class MagicFolder
{
    /**
     * Declared before the static block, so the map exists when the block registers into it.
     */
    private static Hashtable folders = new Hashtable();

    static
    {
        // Registered as the class loads, so get(996) finds Java home on first use.
        register(new JavaHomeMF());
    }

    private int id;
    protected String path;

    protected MagicFolder(int id)
    {
        this.id = id;
    }

    private static void register(MagicFolder folder)
    {
        // One folder per number; registering a number again replaces the earlier folder.
        folders.put(new Integer(folder.id), folder);
    }

    /** Returns the folder with that number, or null. */
    public static MagicFolder get(int id)
    {
        return (MagicFolder) folders.get(new Integer(id));
    }

    public String getPath()
    {
        return path;
    }
}

/*
 * Stand-in for the outside service framework's file helpers (no registry serves them): a list of
 * temporary files, deleted on request.
 */
package com.installshield.util;

import java.io.File;
import java.util.Vector;

public class FileUtils
{
    private static Vector tempFiles = new Vector();

    /** Marks a file as temporary, to be deleted by deleteTempFiles. */
    public static synchronized void registerTempFile(String path)
    {
        tempFiles.addElement(path);
    }

    /**
     * Deletes every registered temporary file and forgets them all.
     *
     * @return the paths that could not be deleted
     */
    public static synchronized String[] deleteTempFiles()
    {
        Vector failed = new Vector();
        for (int i = 0; i < tempFiles.size(); i++)
        {
            File file = new File((String) tempFiles.elementAt(i));
            if (file.exists() && !file.delete())
            {
                failed.addElement(file.getPath());
            }
        }
        tempFiles.removeAllElements();
        String[] result = new String[failed.size()];
        failed.copyInto(result);
        return result;
    }
}

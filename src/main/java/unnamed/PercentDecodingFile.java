/*
 * Extends File so that names and paths it hands back have %XX escapes turned into ASCII
 * characters. The static decodePercentEscapes(String) does the work; the array and Vector
 * overloads apply it per entry, list() applies it only under PlatformInfo.percentEscapedNames,
 * while getPath() and getParent() always apply it. getCanonicalPath and getName adjust two edge
 * cases of the inherited results.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Vector;

/**
 * A File whose listings, path and parent come back with ASCII percent-escapes decoded. Listings
 * are decoded only when PlatformInfo.percentEscapedNames is set.
 */
public class PercentDecodingFile extends File
{
    public PercentDecodingFile(String path)
    {
        super(path);
    }

    public String[] list()
    {
        String[] names = super.list();
        // File.list returns null when the path is not a readable directory; that null is returned
        // as is.
        if (PlatformInfo.percentEscapedNames && names != null)
            return decodePercentEscapes(names);
        return names;
    }

    public String[] list(FilenameFilter filter)
    {
        String[] files = super.list(filter);
        if (PlatformInfo.percentEscapedNames && files != null)
            return decodePercentEscapes(files);
        return files;
    }

    /**
     * Decodes the percent-escapes in the given string that stand for ASCII
     * characters.
     */
    public static String decodePercentEscapes(String plain)
    {
        // Strings without '%' are returned as the same object.
        if (plain.indexOf("%") < 0)
            return plain;
        StringBuffer newString = new StringBuffer();
        char[] chars = new char[plain.length()];
        plain.getChars(0, plain.length(), chars, 0);
        int i = 0;
        while (i < chars.length)
        {
            char current = chars[i];
            if (current == '%')
            {
                StringBuffer hexValue = new StringBuffer("0x");
                hexValue.append(String.valueOf(chars, i + 1, 2));
                // The two chars after '%' are read as hex, so a '%' in the last two positions
                // throws IndexOutOfBoundsException and non-hex digits throw NumberFormatException.
                int decoded = Integer.decode(hexValue.toString()).intValue();
                // here, we only decode values that result in ASCII
                if (decoded < 128)
                {
                    current = (char) decoded;
                    // Skips the two hex digits; with the i++ below, "a%20b" steps from '%' at 1 to
                    // 'b' at 4 and yields "a b". A value of 128 or more, such as %E9, keeps the
                    // '%' and copies the digits as plain characters.
                    i += 2;
                }
            }
            i++;
            newString.append(current);
        }
        return newString.toString();
    }

    public String getPath()
    {
        // Unlike list(), this decodes whatever PlatformInfo.percentEscapedNames says.
        String rawPath = super.getPath();
        return decodePercentEscapes(rawPath);
    }

    public String getParent()
    {
        String rawParent = super.getParent();
        if (rawParent == null)
            return rawParent;
        return decodePercentEscapes(rawParent);
    }

    public static String[] decodePercentEscapes(String[] folders)
    {
        if (folders == null)
            throw new NullPointerException();
        // An empty array is returned itself; otherwise a new array is filled.
        if (folders.length <= 0)
            return folders;
        String[] result = new String[folders.length];
        for (int i = 0; i < folders.length; i++)
        {
            result[i] = decodePercentEscapes(folders[i]);
        }
        return result;
    }

    /**
     * Every element must be a PercentDecodingFile. At the first element that is not, the input vector
     * is returned unchanged and any decoded entries are dropped.
     */
    public static Vector decodePercentEscapes(Vector folders)
    {
        if (folders == null)
            throw new NullPointerException();
        if (folders.size() <= 0)
            return folders;
        Vector result = new Vector(folders.size());
        for (int i = 0; i < folders.size(); i++)
        {
            if (folders.elementAt(i) instanceof PercentDecodingFile)
            {
                PercentDecodingFile file = (PercentDecodingFile) folders.elementAt(i);
                // getPath() has already decoded the path, so it is decoded a second time here:
                // "%2541" becomes "%41" and then "A".
                PercentDecodingFile newFile = new PercentDecodingFile(decodePercentEscapes(file.getPath()));
                result.addElement(newFile);
            }
            else
            {
                System.err.println(
                    "ZGFile2.resolvePercentEscapes(): " +
                    "This vector should only contain ZGFile instances!");
                return folders;
            }
        }
        return result;
    }

    public String getCanonicalPath() throws IOException
    {
        String canon = super.getCanonicalPath();
        if (canon == null)
            canon = getAbsolutePath();
        return canon;
    }

    public String getName()
    {
        String name = super.getName();
        // A root reported as "/" is given an empty name.
        if (name.equals("/") && getAbsolutePath().equals("/"))
            name = "";
        return name;
    }
}

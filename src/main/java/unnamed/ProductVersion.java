package unnamed;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A dotted version such as 1.2.10. Versions compare part by part as numbers, so 1.10 is newer
 * than 1.9; a missing or empty part counts as 0, so 1.2 equals 1.2.0 and .2 equals 0.2.
 */
public class ProductVersion
{
    private int parts[];

    public ProductVersion(String version)
    {
        parts = parse(version);
    }

    /**
     * Negative if this version is older than the other, 0 if equal, positive if newer.
     */
    public int compareTo(ProductVersion other)
    {
        int length = Math.max(parts.length, other.parts.length);
        for(int i = 0; i < length; i++)
        {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if(mine != theirs)
                return mine > theirs ? 1 : -1;
        }

        return 0;
    }

    public int compareTo(String version)
    {
        return compareTo(new ProductVersion(version));
    }

    // A null version has no parts, and compares as 0
    private static int[] parse(String version)
    {
        Vector v = new Vector();
        if(version != null)
        {
            // Dots come back as tokens so that empty parts are seen. For example, "1..2" gives the
            // parts 1, empty and 2, read as 1.0.2.
            StringTokenizer st = new StringTokenizer(version.trim(), ".", true);
            String part = "";
            while(st.hasMoreTokens())
            {
                String token = st.nextToken();
                if(token.equals("."))
                {
                    v.addElement(part);
                    part = "";
                } else
                {
                    part = token.trim();
                }
            }
            // The last part is added after the loop. A trailing dot therefore adds an empty part
            // ("1." reads as 1.0), and an empty string gives the single part 0.
            v.addElement(part);
        }
        int result[] = new int[v.size()];
        for(int i = 0; i < result.length; i++)
        {
            // Only the leading digits of a part count, so 2b reads as 2 and b as 0
            String part = (String)v.elementAt(i);
            int end = 0;
            while(end < part.length() && Character.isDigit(part.charAt(end)))
                end++;
            // A run of digits beyond int range makes parseInt throw NumberFormatException.
            result[i] = end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
        }

        return result;
    }
}

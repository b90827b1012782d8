/*
 * Writes the localized strings for a macOS bundle's Info.plist: a header comment and a blank line,
 * then one key = "value" line per set field. The bundle name is required; the other three keys
 * appear only when their fields are non-null.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class InfoStrings {

    public String name = null;
    public String shortVersion = null;
    public String getInfo = null;
    public String copyright = null;

    /**
     * A backslash or quote in a value is escaped with a backslash, so the value stays one string.
     */
    private static String escape(String value) {
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again: a\"b becomes a\\\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public void write(OutputStream out) throws IOException {
        StringBuffer b = new StringBuffer();

        b.append("/* Localized versions of Info.plist keys */");
        b.append('\n').append('\n');

        // Checked before anything reaches the stream, so a missing name writes nothing.
        if (name == null) {
            throw new IllegalArgumentException();
        }

        b.append("CFBundleName");
        b.append(" = \"");
        b.append(escape(name));
        b.append("\"\n");

        if (shortVersion != null) {
            b.append("CFBundleShortVersionString");
            b.append(" = \"");
            b.append(escape(shortVersion));
            b.append("\"\n");
        }

        if (getInfo != null) {
            b.append("CFBundleGetInfoString");
            b.append(" = \"");
            b.append(escape(getInfo));
            b.append("\"\n");
        }

        if (copyright != null) {
            b.append("NSHumanReadableCopyright");
            b.append(" = \"");
            b.append(escape(copyright));
            b.append("\"\n");
        }

        try {
            // UTF8 is a charset name Java accepts for UTF-8; the fallback uses the platform's
            // default charset.
            out.write(b.toString().getBytes("UTF8"));
        } catch (UnsupportedEncodingException e) {
            out.write(b.toString().getBytes());
        }
    }
}

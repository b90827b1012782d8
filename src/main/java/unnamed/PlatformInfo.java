package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The facts of the platform this VM runs on, read from the system properties at class load, and
 * the helpers that open files and class-path resources. The flags are public and not final so that
 * a caller (a test) can stand in another platform.
 */
public class PlatformInfo
{
    /**
     * The name is lower-cased once so every prefix test below ignores case. An absent property
     * gives an empty name, which matches no prefix and leaves every flag false except isUnix.
     */
    private static final String osName = System.getProperty("os.name", "").toLowerCase();

    public static boolean isWindows = osName.startsWith("windows");
    public static boolean isMacOsX = osName.startsWith("mac os x");
    /** classic Mac OS */
    public static boolean isMacOS = osName.startsWith("mac") && !isMacOsX;
    public static boolean isLinux = osName.startsWith("linux");
    public static boolean isSolaris = osName.startsWith("solaris") || osName.startsWith("sunos");
    public static boolean isAix = osName.startsWith("aix");
    public static boolean isHpux = osName.startsWith("hp-ux");
    public static boolean isIrix = osName.startsWith("irix");
    public static boolean isTru64 = osName.startsWith("osf1") || osName.startsWith("digital unix");
    public static boolean isSco = osName.startsWith("sco") || osName.startsWith("openserver");
    public static boolean isUnixWare = osName.startsWith("unixware");
    public static boolean isFreeBsd = osName.startsWith("freebsd");
    public static boolean isDynix = osName.startsWith("dynix") || osName.startsWith("ptx");
    /**
     * Anything that is neither Windows nor classic Mac OS counts as Unix, and that includes Mac OS
     * X.
     */
    public static boolean isUnix = !isWindows && !isMacOS;
    /** Mac OS X lists file names percent-escaped. */
    public static boolean percentEscapedNames = isMacOsX;

    public static boolean is64BitVm()
    {
        String model = System.getProperty("sun.arch.data.model");
        if (model != null)
        {
            // The VM's data-model property wins when present. os.arch is only the fallback, where
            // any "64" in the name counts, e.g. "amd64".
            return model.equals("64");
        }
        return System.getProperty("os.arch", "").indexOf("64") >= 0;
    }

    /** A Red Hat release file exists. */
    public static boolean isRedHat()
    {
        return new File("/etc/redhat-release").exists();
    }

    /** The first line of the Red Hat release file, or null. */
    public static String redHatRelease()
    {
        try
        {
            // Only the first line is read, and an empty file gives null from readLine.
            BufferedReader reader = new BufferedReader(new FileReader("/etc/redhat-release"));
            try
            {
                return reader.readLine();
            }
            finally
            {
                reader.close();
            }
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** Opens a file, or returns null when it cannot be read. */
    public static InputStream openStream(String path)
    {
        try
        {
            return new FileInputStream(path);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** A resource on the class path, with or without a leading '/'. */
    public static URL findResource(String name)
    {
        // A leading '/' makes getResource look from the class-path root rather than this class's
        // package, so "a/b" and "/a/b" find the same resource.
        return PlatformInfo.class.getResource(name.startsWith("/") ? name : "/" + name);
    }

    /**
     * The file path of a file: URL. Any other URL (a resource inside a jar) has its content copied
     * to a temporary file, deleted on exit, whose path is returned. Null for a null URL or one that
     * cannot be read.
     */
    public static String toLocalPath(URL url)
    {
        if (url == null)
        {
            return null;
        }
        try
        {
            if (!url.getProtocol().equals("file"))
            {
                // An entry inside a jar has no file path, so its bytes are copied out. Each call
                // makes a new temporary file.
                File copy = File.createTempFile("resource", null);
                copy.deleteOnExit();
                InputStream in = url.openStream();
                try
                {
                    // REPLACE_EXISTING is needed because createTempFile has already created the
                    // empty file, and copying onto it would otherwise throw.
                    Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                finally
                {
                    in.close();
                }
                return copy.getPath();
            }
            // A file: URL path is percent-encoded, and decoding turns %20 back into a space.
            return new File(URLDecoder.decode(url.getPath(), "UTF-8")).getPath();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** A class-path resource stream (file separators become '/'), or null. */
    public static InputStream getResourceStream(String name)
    {
        // Names built with the platform separator, such as a\b on Windows, become a/b, as resource
        // names require.
        URL url = findResource(name.replace(File.separatorChar, '/'));
        try
        {
            return url == null ? null : url.openStream();
        }
        catch (IOException e)
        {
            return null;
        }
    }
}

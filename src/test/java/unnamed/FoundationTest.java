/*
 * Checks a set of small foundation utilities: resource-string lookup and the folder constants
 * built from it, property bundles with parent lookup, percent-escape decoding of file paths, an
 * output stream that can be redirected to another file, level-filtered logging to standard error,
 * and the shared variable table with substitution and update hooks. Tests that change global state
 * (platform flags, system properties, System.err) save the old value first and put it back in a
 * finally block, so later tests see the original settings. The variable test writes to the
 * process-wide singleton and removes only FOUNDATION_A afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zerog.ia.installer.util.VariableFacade;

public class FoundationTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void folderConstantsHaveDisplayText() throws Exception
    {
        // getFields returns only public fields, so the count of 40 pins the public constant set;
        // adding or removing a public field of ZeroGFolderConstants breaks this assertion.
        Field[] fields = ZeroGFolderConstants.class.getFields();
        assertEquals(40, fields.length);
        for (int i = 0; i < fields.length; i++)
        {
            // The null receiver works because the fields are static, and the cast requires every
            // public field to be a String. A text still starting with "Designer." means the lookup
            // handed back its key, which is what getString does for a missing key, as the last
            // assertion shows.
            String text = (String) fields[i].get(null);
            assertFalse(fields[i].getName(), text.startsWith("Designer."));
        }
        // The user-shortcuts name joins a platform-specific text with the destination-folder text,
        // so the expected value is rebuilt from the same two lookups rather than written out.
        String platformPart = ZeroGResources.getString(PlatformInfo.isWindows
                ? "Designer.FolderConstants.userShortcutsName.win32"
                : "Designer.FolderConstants.userShortcutsName.unix");
        assertEquals(platformPart + "' " + ZeroGResources.getString("Designer.FolderConstants.destinationFolder"),
                ZeroGFolderConstants.userShortcutsName);
        // An unknown key comes back unchanged instead of null or an exception.
        assertEquals("No.Such.Key", ZeroGResources.getString("No.Such.Key"));
    }

    @Test
    public void bundlesLoadAndFallBackToEnglish()
    {
        ZeroGBundleLoader loader = new ZeroGBundleLoader();
        loader.loadDesignerBundle(Locale.ENGLISH);
        // The resources bundle is requested for a locale other than English; the test only
        // requires that a known key resolves, not which language its text is in.
        loader.loadResourcesBundle(Locale.JAPAN);
        assertEquals("Desktop", loader.designerBundle.getString("Designer.FolderConstants.desktopName"));
        assertNotNull(loader.resourcesBundle.getString("UFinal.restartNoMessage"));
    }

    @Test
    public void bundleEnumeratesOwnKeysThenParentKeys() throws IOException
    {
        // The parent defines a and b; the child overrides b and adds c, so enumeration should give
        // each key once, with the child's b hiding the parent's.
        final ZeroGPropertyResourceBundle base = new ZeroGPropertyResourceBundle(
                new ByteArrayInputStream("a=1\nb=2\n".getBytes("UTF-8")));
        ZeroGPropertyResourceBundle child = new ZeroGPropertyResourceBundle(
                new ByteArrayInputStream("b=3\nc=4\n".getBytes("UTF-8"))) {
            {
                setParent(base);
            }
        };
        Vector keys = new Vector();
        for (Enumeration e = child.getKeys(); e.hasMoreElements();)
        {
            keys.addElement(e.nextElement());
        }
        // Own keys come first in no fixed order, then parent-only keys; a is the only parent-only
        // key, so it must be last, and the list comparison below also fixes the size at three,
        // proving the parent's b is not repeated.
        assertEquals("a", keys.lastElement());
        // Sorting only the first two entries removes hash-order dependence among the child's own
        // keys before the whole list is compared.
        Collections.sort(keys.subList(0, 2));
        assertEquals(Arrays.asList(new Object[] { "b", "c", "a" }), keys);
        // b resolves to the child's 3, while a, absent in the child, falls through to the parent's
        // 1.
        assertEquals("3", child.getString("b"));
        assertEquals("1", child.getString("a"));
    }

    @Test
    public void percentDecodingFileDecodesAsciiEscapes() throws IOException
    {
        // The folder name itself holds a %20 escape. Worked example for the child: n%2Fm%C3
        // becomes n/m%C3, since %2F is decoded to a literal slash inside the name while %C3, above
        // the ASCII range, stays encoded.
        File dir = temp.newFolder("a%20b");
        new File(dir, "x%41y").createNewFile();
        PercentDecodingFile file = new PercentDecodingFile(new File(dir, "n%2Fm%C3").getPath());
        assertTrue(file.getPath().endsWith("a b" + File.separator + "n/m%C3"));
        assertTrue(file.getParent().endsWith("a b"));
        // percentEscapedNames is static, so it is saved here and restored in finally to keep a
        // failed assertion from leaking the changed value.
        boolean escaped = PlatformInfo.percentEscapedNames;
        try
        {
            // With the flag off, list() returns the raw on-disk name; with it on, the same entry
            // x%41y is reported as xAy.
            PlatformInfo.percentEscapedNames = false;
            assertEquals("x%41y", new PercentDecodingFile(dir.getPath()).list()[0]);
            PlatformInfo.percentEscapedNames = true;
            assertEquals("xAy", new PercentDecodingFile(dir.getPath()).list()[0]);
            // list() on a regular file rather than a directory gives null, as File.list does.
            assertNull(new PercentDecodingFile(new File(dir, "x%41y").getPath()).list());
        }
        finally
        {
            PlatformInfo.percentEscapedNames = escaped;
        }
        // A vector holding only a PercentDecodingFile yields a decoded path; once it also holds a
        // plain File, the call hands back the very same vector object.
        Vector files = new Vector();
        files.addElement(new PercentDecodingFile("p%41"));
        assertEquals("pA", ((File) PercentDecodingFile.decodePercentEscapes(files).elementAt(0)).getPath());
        files.addElement(new File("q"));
        assertSame(files, PercentDecodingFile.decodePercentEscapes(files));
    }

    @Test
    public void fileOutputStreamCreatesTruncatesAndSwitches() throws IOException
    {
        // A missing target file is created as soon as the stream is constructed.
        File missing = new File(temp.getRoot(), "new.txt");
        DefaultFileOutputStream created = new DefaultFileOutputStream(missing.getPath());
        assertTrue(missing.exists());
        created.close();
        try
        {
            // A directory path and a path whose parent folder does not exist must both fail with
            // FileNotFoundException; the empty catch blocks mark the expected outcome.
            new DefaultFileOutputStream(temp.getRoot().getPath());
            fail();
        }
        catch (FileNotFoundException e)
        {
        }
        try
        {
            new DefaultFileOutputStream(new File(temp.getRoot(), "none/x.txt").getPath());
            fail();
        }
        catch (FileNotFoundException e)
        {
        }
        File existing = temp.newFile("old.txt");
        FileOutputStream old = new FileOutputStream(existing);
        old.write("previous content".getBytes("UTF-8"));
        old.close();
        // Opening an existing file does not truncate it at once: all 16 bytes of "previous
        // content" are still there until the first write replaces them.
        DefaultFileOutputStream out = new DefaultFileOutputStream(existing.getPath());
        assertEquals(16, existing.length());
        out.write("new".getBytes("UTF-8"));
        File other = new File(temp.getRoot(), "other.txt");
        // After switchFile later writes go to other.txt, so "new" stays in the first file and "!"
        // lands only in the second.
        out.switchFile(other.getPath());
        out.write('!');
        out.close();
        assertEquals("new", new String(Files.readAllBytes(existing.toPath()), "UTF-8"));
        assertEquals("!", new String(Files.readAllBytes(other.toPath()), "UTF-8"));
        // path keeps the canonical path of the file given at construction even after switching.
        assertEquals(existing.getCanonicalPath(), out.path);
    }

    @Test
    public void debugLogPassesEachLevelToInstallerLog() throws IOException
    {
        // System.err and the log-level property are process-wide, so both are restored in finally.
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        DefaultDebugLog log = new DefaultDebugLog();
        try
        {
            System.setErr(new PrintStream(captured, true, "UTF-8"));
            // The level is read from the system property at call time: at trace all four calls
            // print, and after switching to error the info call is dropped.
            System.setProperty("installer.log.level", "trace");
            log.trace("t");
            log.debug("d");
            log.info("i");
            log.error("e");
            assertTrue(log.isTrace() && log.isDebug());
            System.setProperty("installer.log.level", "error");
            log.info("hidden");
            assertFalse(log.isInfo());
            assertTrue(log.isError());
        }
        finally
        {
            System.clearProperty("installer.log.level");
            System.setErr(err);
        }
        // Each message is prefixed with its level in brackets; the platform line separator is
        // turned into \n so the comparison holds on every OS.
        assertEquals("[trace] t\n[debug] d\n[info] i\n[error] e\n",
                captured.toString("UTF-8").replace(System.getProperty("line.separator"), "\n"));
    }

    @Test
    public void variablesSubstituteAndUpdate()
    {
        // The facade is a shared singleton, so names carry a FOUNDATION_ prefix to avoid clashing
        // with variables used by other tests.
        VariableFacade variables = VariableFacade.getInstance();
        // A name with or without surrounding dollar signs refers to the same variable, and
        // non-string values are substituted by their text, so the Integer 2 becomes 2.
        variables.setVariable("$FOUNDATION_A$", "one");
        variables.setVariable("FOUNDATION_B", new Integer(2));
        // An unknown reference and a lone trailing dollar sign are left as written.
        assertEquals("one/2/$UNKNOWN$/$", variables.substitute("$FOUNDATION_A$/$FOUNDATION_B$/$UNKNOWN$/$"));
        final Vector updates = new Vector();
        Updatable first = new Updatable() {
            public void update(Object value)
            {
                updates.addElement(value);
            }
        };
        // Once a variable holds an Updatable, setting it to a plain value passes that value to
        // update() and keeps the Updatable as the stored value.
        variables.setVariable("FOUNDATION_C", first);
        variables.setVariable("$FOUNDATION_C$", "x");
        assertSame(first, variables.getVariable("FOUNDATION_C"));
        assertEquals(Collections.singletonList("x"), updates);
        Updatable second = new Updatable() {
            public void update(Object value)
            {
            }
        };
        // Assigning another Updatable replaces the stored one instead of being passed to the first
        // one's update.
        variables.setVariable("FOUNDATION_C", second);
        assertSame(second, variables.getVariable("$FOUNDATION_C$"));
        variables.removeVariable("$FOUNDATION_A$");
        // After removal the reference is no longer substituted and stays literal.
        assertEquals("$FOUNDATION_A$", variables.substitute("$FOUNDATION_A$"));
    }
}

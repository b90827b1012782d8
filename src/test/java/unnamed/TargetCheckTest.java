/*
 * Exercises TargetCheck, which decides for a target path and a numeric check type whether
 * installing there passes. The passes helper builds a check, optionally calls markTime, then calls
 * passes. The tests cover missing targets, existing files and directories, modification times
 * against the marked time or a dateOverride, and the status messages.
 */
package unnamed;

import static org.junit.Assert.*;

import com.zerog.ia.installer.IAStatus;
import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TargetCheckTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static boolean passes(File target, int type, boolean mark) {
        TargetCheck check = new TargetCheck(target.getPath(), type);
        if (mark) {
            check.markTime();
        }
        return check.passes();
    }

    @Test
    public void existingTargetFailsTypeTwoWithStatus() throws IOException {
        File target = tmp.newFile("app.jar");
        // A missing target passes type 2. An existing one fails with a status naming the file and
        // its parent directory.
        assertTrue(passes(new File(tmp.getRoot(), "none.jar"), 2, false));
        TargetCheck check = new TargetCheck(target.getPath(), 2);
        assertFalse(check.passes());
        IAStatus status = check.getStatus();
        assertEquals("Target check failed. File existed at target: " + target.getPath(), status.message);
        assertEquals("app.jar", status.destinationName);
        assertEquals(tmp.getRoot().getPath(), status.destinationPath);
    }

    @Test
    public void missingTargetPassesEveryTypeExistingFollowsType() throws IOException {
        File missing = new File(tmp.getRoot(), "none");
        // Every type from 1 to 7 passes for a missing target, even after markTime.
        for (int type = 1; type <= 7; type++) {
            assertTrue("type " + type, passes(missing, type, true));
        }
        File file = tmp.newFile("f");
        File dir = tmp.newFolder("d");
        // An existing directory passes type 1 and an existing file passes type 6, but a directory
        // fails type 6.
        assertTrue(passes(dir, 1, false));
        assertTrue(passes(file, 6, false));
        assertFalse("a directory cannot be overwritten", passes(dir, 6, false));
    }

    @Test
    public void timeChecksCompareTargetWithMarkedTime() throws IOException {
        long now = System.currentTimeMillis();
        File newer = tmp.newFile("newer");
        // Times sit 100 seconds on either side of now, so the mark taken during the test falls
        // after older and before newer.
        newer.setLastModified(now + 100000);
        File newerDir = tmp.newFolder("newerDir");
        newerDir.setLastModified(now + 100000);
        File older = tmp.newFile("older");
        older.setLastModified(now - 100000);

        // before markTime the time checks pass
        assertTrue(passes(newerDir, 3, false) && passes(newerDir, 4, false) && passes(newerDir, 5, false));
        // Type 3 fails for a target newer than the mark and passes for an older one.
        assertFalse(passes(newer, 3, true));
        assertTrue(passes(older, 3, true));
        // type 4: newer target falls to the overwrite rule
        assertTrue(passes(newer, 4, true));
        // A newer directory fails type 4 where a newer file passes, matching the type 6 result for
        // directories.
        assertFalse(passes(newerDir, 4, true));
        // type 5: needs both
        assertFalse(passes(newer, 5, true));
        assertTrue(passes(older, 5, true));

        TargetCheck check = new TargetCheck(older.getPath(), 3);
        check.markTime();
        // dateOverride replaces the marked time. One second before older's time fails, and an
        // equal time passes, so equality does not count as newer.
        check.dateOverride = older.lastModified() - 1000;
        assertFalse(check.passes());
        check.dateOverride = older.lastModified();
        assertTrue(check.passes());
    }

    @Test
    public void messagesAndErrors() throws IOException {
        File target = tmp.newFile("t");
        assertEquals("Target check failed. User chose not to install at target: " + target.getPath(),
            new TargetCheck(target.getPath(), 6).getMessage());
        // Type 3 has no message text of its own, type 1 throws when asked for a status, and the
        // unknown type 9 throws from passes.
        assertEquals("TargetCheck problem: message not implemented", new TargetCheck(target.getPath(), 3).getMessage());
        TargetCheck one = new TargetCheck(target.getPath(), 1);
        try {
            one.getStatus();
            fail("type 1 has no message");
        } catch (RuntimeException expected) {
        }
        try {
            new TargetCheck(target.getPath(), 9).passes();
            fail("unknown type passed");
        } catch (RuntimeException expected) {
        }
    }
}

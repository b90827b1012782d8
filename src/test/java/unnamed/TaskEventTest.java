/*
 * Checks that a TaskEvent keeps its source and starts active, and that it stops being active once
 * raised to the warning level. raiseLevel never lowers the level: warning after error leaves
 * error.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class TaskEventTest {
    @Test
    public void levelOnlyRisesAndWarningEndsActive() {
        TaskEvent event = new TaskEvent(this, "copy files");
        assertSame(this, event.getSource());
        assertTrue(event.isActive());
        event.raiseLevel(TaskEvent.LEVEL_ACTIVE);
        assertTrue(event.isActive());
        event.raiseLevel(TaskEvent.LEVEL_WARNING);
        assertFalse(event.isActive());
        event.raiseLevel(TaskEvent.LEVEL_ERROR);
        event.raiseLevel(TaskEvent.LEVEL_WARNING);
        assertEquals(TaskEvent.LEVEL_ERROR, event.level);
    }
}

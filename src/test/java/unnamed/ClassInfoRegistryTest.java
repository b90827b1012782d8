/*
 * Checks that ClassInfoRegistry keeps the first description registered for a class and gives an
 * unregistered class its name without the package. A subclass takes its superclass's icon, and a
 * class with no registered ancestor gets the shared default icon. Registrations are static, so
 * they last for the rest of the JVM's run.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Image;
import org.junit.Test;

public class ClassInfoRegistryTest {
    static class Base { }
    static class Sub extends Base { }
    static class Other { }

    @Test
    public void firstRegistrationWinsAndUnregisteredClassesGetDefaults() {
        ClassInfoRegistry.register(Base.class, "Base action", ClassInfoRegistry.defaultIconPath);
        ClassInfoRegistry.register(Base.class, "Later", null);
        assertEquals("Base action", ClassInfoRegistry.getDescription(Base.class));
        assertEquals("ClassInfoRegistryTest$Sub", ClassInfoRegistry.getDescription(Sub.class));

        Image placeholder = ClassInfoRegistry.getDefaultIcon();
        assertNotNull(placeholder);
        Image base = ClassInfoRegistry.getIcon(Base.class);
        assertNotNull(base);
        assertNotSame(placeholder, base);
        // Sub was never registered, yet it gets the very same Image object as Base.
        assertSame(base, ClassInfoRegistry.getIcon(Sub.class));
        assertSame(placeholder, ClassInfoRegistry.getIcon(Other.class));
    }
}

package unnamed;

/**
 * A variable value that takes a newly set value itself instead of being replaced.
 */
public interface Updatable
{
    /**
     * The value is taken into the existing object instead of the object being swapped out.
     */
    void update(Object value);
}

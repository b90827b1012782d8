package unnamed;

/**
 * Holds one object. Only subclasses may wrap an object.
 */
public class ObjectHolder {
    /**
     * This field is public and not final, so anyone holding the instance may replace the object.
     */
    public Object object;

    protected ObjectHolder(Object o) {
        object = o;
    }
}

/*
 * Concrete holder that passes its object straight to ObjectHolder's constructor.
 */
package unnamed;

public class SimpleObjectHolder extends ObjectHolder {
    public SimpleObjectHolder(Object o) {
        super(o);
    }
}

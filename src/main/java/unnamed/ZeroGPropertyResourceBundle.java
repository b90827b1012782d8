/*
 * ResourceBundle backed by properties read from a stream in the constructor. A lookup of a missing
 * key returns null, which lets ResourceBundle.getObject go on to the parent bundle.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.ResourceBundle;

public class ZeroGPropertyResourceBundle extends ResourceBundle {
    private ZeroGProperties properties = new ZeroGProperties();

    public ZeroGPropertyResourceBundle(InputStream stream) throws IOException {
        this.properties.load(stream);
    }

    public Object handleGetObject(String key) {
        return this.properties.get(key);
    }

    public Enumeration getKeys() {
        Enumeration keys;
        if (this.parent != null) {
            final Enumeration ownKeys = this.properties.keys();
            final Enumeration inheritedKeys = this.parent.getKeys();
            // own keys first, then parent keys that are not overridden here
            keys = new Enumeration() {
                // Keeps one key of lookahead: nextElement returns the key buffered by the previous
                // call and buffers the next one. The first call only primes the buffer and returns
                // null, so callers must call hasMoreElements first. For example, own keys {a,b}
                // and parent keys {b,c} yield a, b, c, with the parent's b skipped.
                public Object nextKey = null;

                public boolean hasMoreElements() {
                    if (this.nextKey == null) {
                        this.nextElement();
                    }

                    return this.nextKey != null;
                }

                public Object nextElement() {
                    Object current = this.nextKey;
                    if (ownKeys.hasMoreElements()) {
                        this.nextKey = ownKeys.nextElement();
                    } else {
                        this.nextKey = null;
                        while (this.nextKey == null && inheritedKeys.hasMoreElements()) {
                            this.nextKey = inheritedKeys.nextElement();
                            if (properties.containsKey(this.nextKey)) {
                                this.nextKey = null;
                            }
                        }
                    }

                    return current;
                }
            };
        } else {
            // Without a parent, only the bundle's own keys are listed.
            keys = this.properties.keys();
        }

        return keys;
    }
}

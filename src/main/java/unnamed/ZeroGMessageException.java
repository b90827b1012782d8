/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public class ZeroGMessageException extends Exception {
    public ZeroGMessageException(String message) {
        super(message);
    }
}

/*
 * Contract for testing a string against a pattern and for whether it is allowed.
 */
package unnamed;

public interface ZeroGStringMatcher {
    boolean matchesPattern(String value);

    boolean isAllowed(String value);
}

package unnamed;

/**
 * Checked exception for a regular expression that does not compile.
 */
public class RegexException extends Exception
{
    /**
     * Only the message of the compile failure is kept; the PatternSyntaxException itself is not
     * chained.
     */
    public RegexException(String message)
    {
        super(message);
    }
}

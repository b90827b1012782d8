package unnamed;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A compiled regular expression; matches tells whether the pattern is found anywhere in a text.
 */
public class RegexMatcher
{
    private Pattern pattern;

    public RegexMatcher(String pattern) throws RegexException
    {
        try
        {
            this.pattern = Pattern.compile(pattern);
        }
        catch(PatternSyntaxException e)
        {
            throw new RegexException(e.getMessage());
        }
    }

    public boolean matches(String text)
    {
        // This uses find, not matches, so "b" is found in "abc": the pattern need not cover the
        // whole text.
        return pattern.matcher(text).find();
    }
}

package unnamed;

import java.util.Properties;

/**
 * The key=value table behind ZeroGPropertyResourceBundle.
 */
public class ZeroGProperties extends Properties
{
}

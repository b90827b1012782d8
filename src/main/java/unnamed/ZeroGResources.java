package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The installer's display strings for the default locale: "Designer." keys from the designer
 * bundle, the others from the resources bundle. A missing key returns the key.
 */
public class ZeroGResources
{
    private static ZeroGBundleLoader loader;

    /**
     * The JVM default locale; ZeroGFonts also reads it for locale minimum sizes.
     */
    public static Locale getLocale()
    {
        return Locale.getDefault();
    }

    /**
     * Bundles load on the first call, for the locale at that time. A null key throws.
     */
    public static synchronized String getString(String key)
    {
        if (loader == null)
        {
            loader = new ZeroGBundleLoader();
            loader.loadDesignerBundle(getLocale());
            loader.loadResourcesBundle(getLocale());
        }
        ResourceBundle bundle = key.startsWith("Designer.") ? loader.designerBundle : loader.resourcesBundle;
        try
        {
            return bundle == null ? key : bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }
}

/*
 * Loads property bundles for three base names. Each bundle is read from a resource named by the
 * base name, the file separator, "custom_" and the locale string, with English as the fallback.
 * Each load method replaces its public field, which stays null until it is called or when nothing
 * loads.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class ZeroGBundleLoader {
    private static final String fileSeparator = System.getProperty("file.separator");
    public ZeroGPropertyResourceBundle designerBundle = null;
    public ZeroGPropertyResourceBundle resourcesBundle = null;
    public ZeroGPropertyResourceBundle localesBundle = null;

    public void loadDesignerBundle(Locale locale) {
        this.designerBundle = loadBundle("i18ndesigner", locale, Locale.ENGLISH);
    }

    public void loadResourcesBundle(Locale locale) {
        this.resourcesBundle = loadBundle("i18nresources", locale, Locale.ENGLISH);
    }

    public void loadLocalesBundle(Locale locale) {
        this.localesBundle = loadBundle("locales", locale, Locale.ENGLISH);
    }

    /**
     * Tries the given locale, then the fallback once. The retry passes null as its fallback, so a
     * missing English resource ends in a call with a null locale, which returns null. For example,
     * a missing French resource with English present gives the English bundle.
     */
    private static ZeroGPropertyResourceBundle loadBundle(String baseName, Locale locale, Locale fallbackLocale) {
        if (locale == null) {
            return null;
        } else {
            ZeroGPropertyResourceBundle bundle = null;
            if (baseName != null) {
                String localeName = locale.toString();
                InputStream stream = PlatformInfo.getResourceStream(baseName + fileSeparator + "custom_" + localeName);
                if (stream != null) {
                    try {
                        bundle = new ZeroGPropertyResourceBundle(stream);
                        stream.close();
                        if (bundle == null) {
                            System.err.println("ZGPropertyResourceBundle: resetting to default -- unable to load PropertyResourceBundle");
                            bundle = loadBundle(baseName, fallbackLocale, null);
                        }
                    } catch (IOException e) {
                        System.err.println("ZGPropertyResourceBundle: problem loading bundle:");
                        e.printStackTrace();
                        try {
                            stream.close();
                        } catch (IOException closeError) {
                        }
                    }
                } else {
                    // no bundle for this locale, try the fallback locale
                    bundle = loadBundle(baseName, fallbackLocale, null);
                }
            }

            return bundle;
        }
    }
}

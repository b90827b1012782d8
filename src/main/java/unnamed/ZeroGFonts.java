/*
 * Builds the installer's shared AWT fonts and panel sizes and keeps them in public static fields.
 * The static initializer runs initFonts once at class load: it measures a fixed sentence in
 * 12-point Dialog to pick a size scaler, picks a sans family, then fills the font fields, many of
 * which share one Font object. layoutPanelMetrics measures bigHeadingFont, smallHeadingFont and
 * infoFont, so it needs the fonts built first, and it writes the panel width, height and baseline
 * fields. Outside design time, the FONT_SCALER and MINIMUM_FONT_SIZE variables override the
 * measured sizes.
 */
package unnamed;

import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.VariableFacade;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.beans.Beans;
import java.util.Hashtable;
import java.util.Locale;

public class ZeroGFonts
{

  /**
   * Also held by defaultFont and panelFont, so all three name the same object.
   */
  public static Font baseFont;

  public static Font defaultFont;
  public static Font headingFont;
  public static Font bodyFont;
  public static Font subheadingFont;
  public static Font dialogFont;
  public static Font buttonFont;
  public static Font textFont;
  public static Font boldFont;
  public static Font listFont;
  public static Font boldTitleFont;
  public static Font largeFont;
  public static Font panelFont;
  public static Font footerFont;
  public static Font emphasisFont;
  public static Font captionFont;
  public static Font bigHeadingFont;
  public static Font smallHeadingFont;
  public static Font secondaryFont;
  public static Font tableFont;
  public static Font sizedFont;
  public static Font noteFont;
  public static Font hintFont;
  public static Font infoFont;
  public static Font detailFont;
  public static Font symbolFont;
  public static Font codeFont;
  public static Font inputFont;
  public static Font headerFont;
  /**
   * BOLD at design time or when bold headings are enabled, else PLAIN; initFonts uses it only for
   * the headings built outside the Mac branch.
   */
  private static int boldStyle = 0;
  private static String fontFamilyCache = null;

  public static Font tipFont;
  public static Font titleFont;
  public static Font subtitleFont;
  public static Font promptFont;

  public static Font sansFont;

  public static Font dialogBoldFont;

  /**
   * These defaults hold until layoutPanelMetrics overwrites them with the measured size.
   */
  public static int defaultPanelWidth = 587;
  public static int defaultPanelHeight = 340;
  /**
   * These stay zero until layoutPanelMetrics runs.
   */
  public static int installPanelWidth = 0;
  public static int installPanelHeight = 0;
  public static int panelBaseLine = 0;

  /**
   * Set only by initFonts: 1 when the measured excess is 1 to 15 pixels, 2 when it is above 15;
   * left unchanged when there is no excess.
   */
  private static int fontScaler = 0;
  /**
   * Adds one point to several dialog-family heading sizes when PlatformInfo.isMacOsX is set.
   */
  private static int fontSizeBoost = ((PlatformInfo.isMacOsX) ? 1 : 0);


  static
  {
    initFonts();
    // Clearing the cache makes the next findSansSerifFamily call search again.
    fontFamilyCache = null;
  }


  /**
   * For example, if the big heading is 22 pixels tall (ascent plus descent) and the small heading
   * is 17, scaler is 39 - 37 = 2, then 5, so the height grows by 5 and the baseline is 114 + 2 =
   * 116. A sum of 37 or less leaves the height at preferredSize.height and the baseline at 114.
   */
  public static void layoutPanelMetrics(Dimension preferredSize)
  {

    Toolkit toolkit = Toolkit.getDefaultToolkit();

    int scaler = 0;

    int bigScaler = 0;

    FontMetrics metrics = toolkit.getFontMetrics(bigHeadingFont);
    bigScaler = metrics.getAscent() + metrics.getDescent();

    metrics = toolkit.getFontMetrics(smallHeadingFont);
    scaler = bigScaler + metrics.getAscent() + metrics.getDescent();

    scaler = scaler - 37;

    if(scaler > 0)
    {
      scaler += 3;
    }

    if(scaler > 0)
    {
      installPanelHeight = preferredSize.height + scaler;
    }
    else
    {

      installPanelHeight = preferredSize.height + 0;
    }

    // Overwrites the default so that later readers of defaultPanelHeight get the measured value.
    defaultPanelHeight = installPanelHeight;


    if(scaler > 0)
    {
      panelBaseLine = 47 + 67 /* 114 */ + scaler / 2;
    }
    else
    {
      panelBaseLine = 47 + 67 /* 114 */;
    }

    metrics = toolkit.getFontMetrics(infoFont);
    // Only a positive excess over 325 pixels becomes widthScaler; zero or less leaves it at 0.
    scaler = metrics.stringWidth("I do NOT accept the terms of the License Agreement") - 325;

    int widthScaler = 0;

    if (scaler > 0)
    {
    	widthScaler = scaler;
    }
    // Math.min keeps the width at the preferred width no matter how large widthScaler is; only
    // PlatformInfo.isUnix adds 3.
    installPanelWidth = Math.min(preferredSize.width + widthScaler, preferredSize.width) + (PlatformInfo.isUnix ? 3 : 0);

    defaultPanelWidth = installPanelWidth;



    InstallerLog.debug("INSTALLPANEL_HEIGHT = " + installPanelHeight);
    InstallerLog.debug(" Panel BaseLine (user specified) = " + preferredSize.height);

    InstallerLog.debug(" INSTALLPANEL_WIDTH = " + installPanelWidth);
    InstallerLog.debug(" Panel BaseLine (user specified) = " + preferredSize.width);

    InstallerLog.debug("\n Scaler was = " + widthScaler);

  }


  /**
   * Public and can be called again; the font fields are rebuilt each time, but a second
   * measurement with no excess keeps the earlier fontScaler.
   */
  public static void initFonts()
  {
    if((Beans.isDesignTime()) || (ExternalPropertyLoader.isBoldHeadings()))
    {
      boldStyle = Font.BOLD;
    }
    else
    {
      boldStyle = Font.PLAIN;
    }


    Toolkit toolkit = Toolkit.getDefaultToolkit();
    FontMetrics metrics = toolkit.getFontMetrics(new Font("Dialog", Font.PLAIN, 12));
    // For example, a width of 360 gives 15 and fontScaler 1, and a width of 361 gives 16 and
    // fontScaler 2.
    int scaler = metrics.stringWidth("I do NOT accept the terms of the License Agreement") - 345;
    if(scaler > 0)
    {
      if(scaler > 15)
      {
        fontScaler = 2;
      }
      else
      {

        fontScaler = 1;
      }
    }
    String sans = findSansSerifFamily();
    String dialog = getDialogFamily();

    // Only the 1-point step is taken here: 9 when the scaler is positive, else 10, so a negative
    // FONT_SCALER override does not enlarge baseFont.
    baseFont = new Font(sans, Font.PLAIN, (10 - ((getFontScaler() > 0) ? 1 : 0)));
    sizedFont = new Font(sans, Font.PLAIN, scaledFontSize(9));

    defaultFont = baseFont;

    // Each getFontScaler call may read FONT_SCALER again and log it, and a scaler of 2 turns these
    // 12-point sizes into 10.
    dialogFont = new Font(dialog, Font.PLAIN, (12 - getFontScaler()));
    textFont = new Font(sans, Font.PLAIN, (12 - getFontScaler()));
    boldFont = new Font(sans, Font.BOLD, (12 - getFontScaler()));
    largeFont = new Font(sans, Font.PLAIN, (14 - getFontScaler()));


    // These are aliases of Font objects already built, not copies, so they take the sizes of
    // textFont, baseFont and dialogFont.
    buttonFont = textFont;
    listFont = textFont;
    panelFont = baseFont;
    captionFont = dialogFont;

    codeFont = new Font("Monospaced", Font.PLAIN, (12 - getFontScaler()));
    inputFont = textFont;

    secondaryFont = new Font(sans, Font.PLAIN, scaledFontSize(10));
    tableFont = textFont;
    infoFont = dialogFont;

    detailFont = textFont;

    headerFont = secondaryFont;

    // Uses the literal Dialog family and fixed sizes, so neither the scaler nor the Unix family
    // choice affects it.
    dialogBoldFont = new Font("Dialog", ((PlatformInfo.isWindows || PlatformInfo.isMacOsX) ? Font.BOLD : Font.PLAIN), (PlatformInfo.isMacOsX ? 14 : 12));
    sansFont = new Font("SansSerif", Font.PLAIN, (PlatformInfo.isMacOsX ? scaledFontSize(11) : scaledFontSize(10)));


    if(PlatformInfo.isWindows)
    {
      emphasisFont = boldFont;
    }
    else
    if(PlatformInfo.isMacOsX)
    {
      emphasisFont = dialogFont;
    }
    else
    {
      emphasisFont = new Font(sans, Font.BOLD, (10 - getFontScaler()));
    }

    // Headings take the dialog family, and on macOS X fontSizeBoost adds one point, so a scaler of
    // 0 gives bigHeadingFont 17 and titleFont 17.
    if((PlatformInfo.isMacOS) || (PlatformInfo.isMacOsX))
    {
      headingFont = dialogFont;
      bodyFont = headingFont;
      subheadingFont = headingFont;
      footerFont = headingFont;
      boldTitleFont = new Font(sans, Font.BOLD, (13 - getFontScaler()));
      // In this branch PlatformInfo.isMacOsX is true whenever PlatformInfo.isMacOS is false.
      smallHeadingFont = ((PlatformInfo.isMacOS) ? headingFont : new Font(dialog, Font.PLAIN, (12 + fontSizeBoost - getFontScaler())));
      noteFont = smallHeadingFont;
      hintFont = dialogFont;
      bigHeadingFont = new Font(dialog, Font.PLAIN, (16 + fontSizeBoost - getFontScaler()));

      symbolFont = ((PlatformInfo.isMacOsX) ? dialogFont : new Font(sans, Font.PLAIN, (11 - getFontScaler())));
      titleFont = new Font(dialog, Font.PLAIN, 16 + fontSizeBoost - getFontScaler());
      subtitleFont = new Font(dialog, Font.PLAIN, 14 + fontSizeBoost - getFontScaler());
      tipFont = textFont;
      promptFont = smallHeadingFont;
    }
    else
    {
      // Outside the Mac branch headings take boldStyle, so whether they are bold depends on design
      // time or the bold-headings setting.
      headingFont = boldFont;
      bodyFont = headingFont;
      subheadingFont = headingFont;
      footerFont = headingFont;
      boldTitleFont = new Font(sans, Font.BOLD, (13 - getFontScaler()));
      smallHeadingFont = new Font(sans, boldStyle, (12 - getFontScaler()));
      noteFont = new Font(sans, boldStyle, (14 - getFontScaler()));
      hintFont = new Font(sans, boldStyle, (12 - getFontScaler()));
      bigHeadingFont = new Font(dialog, boldStyle, (16 - getFontScaler()));
      symbolFont = textFont;
      titleFont = new Font(dialog, boldStyle, (16 - getFontScaler()));
      subtitleFont = new Font(dialog, boldStyle, (14 - getFontScaler()));
      tipFont = textFont;
      promptFont = textFont;
    }

  }


  /**
   * FONT_SCALER is negated, so a value of 2 makes fonts 2 points larger; a value that is not a
   * number throws NumberFormatException.
   */
  public static int getFontScaler()
  {
    if ((!Beans.isDesignTime()) && (VariableFacade.getInstance().getVariable("FONT_SCALER") != null))
    {
      InstallerLog.info("Overriding font scaler with: " + VariableFacade.getInstance().getVariable("FONT_SCALER"));
      return (-Integer.parseInt((String) VariableFacade.getInstance().getVariable("FONT_SCALER")));
    }
    return fontScaler;
  }


  /**
   * For example, a request of 9 with scaler 1 and no minimum gives 8; under a Japanese locale the
   * minimum is 12, so it gives 12.
   */
  private static int scaledFontSize(int font)
  {
    int min = getMinimumFontSize();
    int scaler = getFontScaler();
    if((font - scaler) >= min)
    {
      return (font - scaler);
    }
    else
    {
      return (min);
    }
  }


  /**
   * The table is rebuilt on each call: zh and ja add 2, ko adds 1, and any other language or a
   * null locale adds 0.
   */
  private static int getLocaleFontBoost()
  {
    Hashtable boosts = new Hashtable();
    boosts.put("zh", new Integer(2));
    boosts.put("ko", new Integer(1));
    boosts.put("ja", new Integer(2));

    Locale currentLocale = ZeroGResources.getLocale();
    if(currentLocale == null)
    {
      return (0);
    }
    String language = currentLocale.getLanguage();
    if(language == null)
    {
      return (0);
    }
    if(boosts.get(language) == null)
    {
      return (0);
    }
    else
    {
      return (((Integer) boosts.get(language)).intValue());
    }
  }


  /**
   * An explicit MINIMUM_FONT_SIZE wins outside design time; otherwise a locale boost gives 10 plus
   * the boost, and 0 sets no floor at all.
   */
  private static int getMinimumFontSize()
  {
    if ((!Beans.isDesignTime()) && (VariableFacade.getInstance().getVariable("MINIMUM_FONT_SIZE") != null))
    {
      return (Integer.parseInt((String) VariableFacade.getInstance().getVariable("MINIMUM_FONT_SIZE")));
    }
    else
    {
      int localeFontBoost = getLocaleFontBoost();
      if(localeFontBoost > 0)
      {
        return (10 + localeFontBoost);
      }
      else
      {
        return (0);
      }
    }
  }


  /**
   * For example, "Lucida Sans" becomes "lucidasans"; only plain spaces are dropped, not tabs.
   */
  private static String stripSpaces(String string)
  {
    StringBuffer buffer = new StringBuffer();
    char[] c = string.toCharArray();
    for(int i = 0; i < c.length; i++)
    {
      if(c[i] != ' ')
      {
        buffer.append(c[i]);
      }
    }
    return buffer.toString().toLowerCase();
  }


  /**
   * Builds a 1-point font from the stripped name and compares its reported family, also stripped,
   * with the request; a different family counts as not available.
   */
  private static boolean isFontAvailable(String font)
  {
    System.out.println("checking: " + stripSpaces((new Font(stripSpaces(font), Font.PLAIN, 1)).getFamily()) +
        " = " + stripSpaces(font));
    return stripSpaces((new Font(stripSpaces(font), Font.PLAIN, 1)).getFamily()).equals(stripSpaces(font));
  }


  /**
   * The first call sets the cache to SansSerif; on RedHat it tries the listed families in order
   * and caches the first one found, and if none is found the cache stays SansSerif.
   */
  private static String findSansSerifFamily()
  {
    if(ZeroGFonts.fontFamilyCache == null)
    {
      ZeroGFonts.fontFamilyCache = "SansSerif";
      if(PlatformInfo.isRedHat())
      {
        System.err.println("finding a more suitable font for Redhat " + PlatformInfo.redHatRelease());
        String[] fontFamilies = {"Lucida Sans", "Lucida Bright", "SansSerif"};
        for(int i = 0; i < fontFamilies.length; i++)
        {
          if(isFontAvailable(fontFamilies[i]))
          {
            System.out.println("Sans Serif Font: " + fontFamilies[i]);
            // The found family is cached, so later calls return it too.
            ZeroGFonts.fontFamilyCache = fontFamilies[i];
            return fontFamilies[i];
          }
        }
      }
    }
    return fontFamilyCache;
  }


  private static String getDialogFamily()
  {
    // Returns the sans family only when PlatformInfo.isUnix is set and PlatformInfo.isMacOsX is not.
    return ((PlatformInfo.isUnix && !PlatformInfo.isMacOsX)
      ? findSansSerifFamily() : "Dialog");
  }
}

/*
 * Checks how initFonts builds the static font fields for each platform, how FONT_SCALER,
 * MINIMUM_FONT_SIZE, the locale and the bold-headings property change them, and how
 * layoutPanelMetrics derives panel size and baseline. Platform flags, locale and default panel
 * size are captured when the test instance is created and put back after each test, with initFonts
 * run again on the original platform, since all of this state is static.
 */
package unnamed;

import static org.junit.Assert.*;

import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.VariableFacade;

import java.awt.*;
import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class PanelFontsTest {
    /**
     * Captured before any test changes them, so restore() can rebuild the fonts for the real
     * platform.
     */
    private final boolean[] flags = {PlatformInfo.isWindows, PlatformInfo.isMacOsX, PlatformInfo.isMacOS, PlatformInfo.isUnix};
    private final Locale locale = Locale.getDefault();
    private final int width = ZeroGFonts.defaultPanelWidth, height = ZeroGFonts.defaultPanelHeight;
    private final VariableFacade vars = VariableFacade.getInstance();

    @After
    public void restore() throws Exception {
        Locale.setDefault(locale);
        System.clearProperty(ExternalPropertyLoader.BOLD_HEADINGS);
        vars.removeVariable("FONT_SCALER");
        vars.removeVariable("MINIMUM_FONT_SIZE");
        init(flags[0], flags[1], flags[2], flags[3]);
        ZeroGFonts.defaultPanelWidth = width;
        ZeroGFonts.defaultPanelHeight = height;
    }

    /**
     * Sets one platform combination, nulls every public Font field, then rebuilds, so the null
     * check proves initFonts set each field for this platform instead of keeping an earlier value.
     */
    private static void init(boolean windows, boolean macOsX, boolean macOS, boolean unix) throws Exception {
        PlatformInfo.isWindows = windows;
        PlatformInfo.isMacOsX = macOsX;
        PlatformInfo.isMacOS = macOS;
        PlatformInfo.isUnix = unix;
        Field[] fields = ZeroGFonts.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getType() == Font.class) {
                fields[i].set(null, null);
            }
        }
        ZeroGFonts.initFonts();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getType() == Font.class) {
                assertNotNull(fields[i].getName(), fields[i].get(null));
            }
        }
    }

    @Test
    public void initFontsBuildsEveryFontForEachPlatform() throws Exception {
        // FONT_SCALER 0 keeps base sizes so exact fonts such as bold Dialog 12 can be asserted.
        vars.setVariable("FONT_SCALER", "0");
        init(true, false, false, false);
        assertSame(ZeroGFonts.boldFont, ZeroGFonts.emphasisFont);
        assertEquals(new Font("Dialog", Font.BOLD, 12), ZeroGFonts.dialogBoldFont);
        assertEquals(Font.PLAIN, ZeroGFonts.bigHeadingFont.getStyle());
        // With macOsX and unix both set, bold Dialog comes out at 14 instead of 12, and emphasis
        // reuses the plain dialog font.
        init(false, true, false, true);
        assertSame(ZeroGFonts.dialogFont, ZeroGFonts.emphasisFont);
        assertEquals(new Font("Dialog", Font.BOLD, 14), ZeroGFonts.dialogBoldFont);
        init(false, false, true, false);
        assertSame(ZeroGFonts.headingFont, ZeroGFonts.smallHeadingFont);
        // With the bold-headings property set, unix gets bold big headings and an emphasis font
        // that is the text font in bold at 10 points.
        System.setProperty(ExternalPropertyLoader.BOLD_HEADINGS, "true");
        init(false, false, false, true);
        assertEquals(ZeroGFonts.textFont.getName(), ZeroGFonts.dialogFont.getName());
        assertEquals(new Font(ZeroGFonts.textFont.getName(), Font.BOLD, 10), ZeroGFonts.emphasisFont);
        assertTrue(ZeroGFonts.bigHeadingFont.isBold());
    }

    @Test
    public void fontScalerAndMinimumSizeChangeSizes() {
        // Worked numbers: scaler 2 gives base 10 and sized 11, scaler -3 gives base 9 and sized 6;
        // the Japanese locale lifts sized to 12, and a minimum of 8 lifts the secondary font to 8.
        vars.setVariable("FONT_SCALER", "2");
        ZeroGFonts.initFonts();
        assertEquals(10, ZeroGFonts.baseFont.getSize());
        assertEquals(11, ZeroGFonts.sizedFont.getSize());
        vars.setVariable("FONT_SCALER", "-3");
        ZeroGFonts.initFonts();
        assertEquals(9, ZeroGFonts.baseFont.getSize());
        assertEquals(6, ZeroGFonts.sizedFont.getSize());
        Locale.setDefault(Locale.JAPANESE);
        ZeroGFonts.initFonts();
        assertEquals(12, ZeroGFonts.sizedFont.getSize());
        vars.setVariable("MINIMUM_FONT_SIZE", "8");
        ZeroGFonts.initFonts();
        assertEquals(8, ZeroGFonts.secondaryFont.getSize());
        assertEquals(9, ZeroGFonts.textFont.getSize());
    }

    @Test
    public void layoutPanelMetricsGrowsForLargeHeadings() throws Exception {
        Dimension preferred = new Dimension(500, 300);
        vars.setVariable("FONT_SCALER", "-4");
        init(true, false, false, false);
        // With scaler -4 the preferred 500 by 300 is kept and the baseline is 114.
        ZeroGFonts.layoutPanelMetrics(preferred);
        assertEquals(300, ZeroGFonts.installPanelHeight);
        assertEquals(114, ZeroGFonts.panelBaseLine);
        assertEquals(500, ZeroGFonts.installPanelWidth);
        vars.setVariable("FONT_SCALER", "10");
        init(false, false, false, true);
        ZeroGFonts.layoutPanelMetrics(preferred);
        // Scaler 10 on unix grows the default height past 300; the baseline moves down by half the
        // growth and the width becomes 503.
        int grown = ZeroGFonts.defaultPanelHeight - 300;
        assertTrue(grown > 3);
        assertEquals(114 + grown / 2, ZeroGFonts.panelBaseLine);
        assertEquals(503, ZeroGFonts.defaultPanelWidth);
    }
}

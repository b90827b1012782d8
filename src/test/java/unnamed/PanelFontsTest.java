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
    private final boolean[] flags = {PlatformInfo.isWindows, PlatformInfo.isMacOsX, PlatformInfo.isMacOS, PlatformInfo.isUnix};
    private final Locale locale = Locale.getDefault();
    private final int width = ZeroGfw.defaultPanelWidth, height = ZeroGfw.defaultPanelHeight;
    private final VariableFacade vars = VariableFacade.getInstance();

    @After
    public void restore() throws Exception {
        Locale.setDefault(locale);
        System.clearProperty(ExternalPropertyLoader.BOLD_HEADINGS);
        vars.removeVariable("FONT_SCALER");
        vars.removeVariable("MINIMUM_FONT_SIZE");
        init(flags[0], flags[1], flags[2], flags[3]);
        ZeroGfw.defaultPanelWidth = width;
        ZeroGfw.defaultPanelHeight = height;
    }

    private static void init(boolean windows, boolean macOsX, boolean macOS, boolean unix) throws Exception {
        PlatformInfo.isWindows = windows;
        PlatformInfo.isMacOsX = macOsX;
        PlatformInfo.isMacOS = macOS;
        PlatformInfo.isUnix = unix;
        Field[] fields = ZeroGfw.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getType() == Font.class) {
                fields[i].set(null, null);
            }
        }
        ZeroGfw.initFonts();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getType() == Font.class) {
                assertNotNull(fields[i].getName(), fields[i].get(null));
            }
        }
    }

    @Test
    public void initFontsBuildsEveryFontForEachPlatform() throws Exception {
        vars.setVariable("FONT_SCALER", "0");
        init(true, false, false, false);
        assertSame(ZeroGfw.boldFont, ZeroGfw.emphasisFont);
        assertEquals(new Font("Dialog", Font.BOLD, 12), ZeroGfw.dialogBoldFont);
        assertEquals(Font.PLAIN, ZeroGfw.bigHeadingFont.getStyle());
        init(false, true, false, true);
        assertSame(ZeroGfw.dialogFont, ZeroGfw.emphasisFont);
        assertEquals(new Font("Dialog", Font.BOLD, 14), ZeroGfw.dialogBoldFont);
        init(false, false, true, false);
        assertSame(ZeroGfw.headingFont, ZeroGfw.smallHeadingFont);
        System.setProperty(ExternalPropertyLoader.BOLD_HEADINGS, "true");
        init(false, false, false, true);
        assertEquals(ZeroGfw.textFont.getName(), ZeroGfw.dialogFont.getName());
        assertEquals(new Font(ZeroGfw.textFont.getName(), Font.BOLD, 10), ZeroGfw.emphasisFont);
        assertTrue(ZeroGfw.bigHeadingFont.isBold());
    }

    @Test
    public void fontScalerAndMinimumSizeChangeSizes() {
        vars.setVariable("FONT_SCALER", "2");
        ZeroGfw.initFonts();
        assertEquals(10, ZeroGfw.baseFont.getSize());
        assertEquals(11, ZeroGfw.sizedFont.getSize());
        vars.setVariable("FONT_SCALER", "-3");
        ZeroGfw.initFonts();
        assertEquals(9, ZeroGfw.baseFont.getSize());
        assertEquals(6, ZeroGfw.sizedFont.getSize());
        Locale.setDefault(Locale.JAPANESE);
        ZeroGfw.initFonts();
        assertEquals(12, ZeroGfw.sizedFont.getSize());
        vars.setVariable("MINIMUM_FONT_SIZE", "8");
        ZeroGfw.initFonts();
        assertEquals(8, ZeroGfw.secondaryFont.getSize());
        assertEquals(9, ZeroGfw.textFont.getSize());
    }

    @Test
    public void layoutPanelMetricsGrowsForLargeHeadings() throws Exception {
        Dimension preferred = new Dimension(500, 300);
        vars.setVariable("FONT_SCALER", "-4");
        init(true, false, false, false);
        ZeroGfw.layoutPanelMetrics(preferred);
        assertEquals(300, ZeroGfw.installPanelHeight);
        assertEquals(114, ZeroGfw.panelBaseLine);
        assertEquals(500, ZeroGfw.installPanelWidth);
        vars.setVariable("FONT_SCALER", "10");
        init(false, false, false, true);
        ZeroGfw.layoutPanelMetrics(preferred);
        int grown = ZeroGfw.defaultPanelHeight - 300;
        assertTrue(grown > 3);
        assertEquals(114 + grown / 2, ZeroGfw.panelBaseLine);
        assertEquals(503, ZeroGfw.defaultPanelWidth);
    }
}

/*
 * Checks the button bar's layout, state changes and painting. Buttons are placed with a
 * GridBagLayout, so column() reads gridx from their constraints; showing Back shifts Next and
 * Cancel one column right. Painting is checked by drawing the panel into an off-screen image and
 * reading one pixel of the banner rule.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.Test;

public class PanelButtonBarTest {

    private static int column(ButtonBarPanel bar, InstallButton b) {
        // getConstraints returns a copy, so reading gridx leaves the layout untouched.
        return ((GridBagLayout) bar.getLayout()).getConstraints(b).gridx;
    }

    private static void label(InstallButton b, String text) {
        assertEquals(text, b.getText());
        // Each label's mnemonic is its first character.
        assertEquals(text.charAt(0), b.getMnemonic());
    }

    @Test
    public void showsLabelledButtonsAndBackInItsOwnColumn() {
        ButtonBarPanel bar = new ButtonBarPanel();
        label(bar.helpButton, "Help");
        label(bar.nextButton, "Next");
        label(bar.cancelButton, "Cancel");
        // Back starts hidden, so only three buttons are children.
        assertEquals(3, bar.getComponentCount());
        assertEquals(1, column(bar, bar.nextButton));
        bar.setBackVisible(true);
        label(bar.backButton, "Back");
        assertEquals(1, column(bar, bar.backButton));
        assertEquals(2, column(bar, bar.nextButton));
        assertEquals(3, column(bar, bar.cancelButton));
    }

    @Test
    public void progressBarThenReadyState() {
        ButtonBarPanel bar = new ButtonBarPanel();
        // showProgressBar puts the progress bar into the panel; showReadyState takes it out again,
        // disables Next and re-enables Back.
        bar.removeButtons();
        assertSame(bar.progressBar, bar.showProgressBar());
        assertSame(bar, bar.progressBar.getParent());
        bar.backButton.setEnabled(false);
        bar.showReadyState();
        assertNull(bar.progressBar.getParent());
        assertFalse(bar.nextButton.isEnabled());
        assertTrue(bar.backButton.isEnabled());

        boolean mode = RuntimeSettings.primaryMode;
        // primaryMode is static and restored in finally along with disposing the frame. With it
        // on, showReadyState works on a bar without a root pane and, once the bar is in a frame,
        // makes Cancel the default button.
        RuntimeSettings.primaryMode = true;
        JFrame frame = new JFrame();
        try {
            new ButtonBarPanel().showReadyState();
            bar = new ButtonBarPanel();
            frame.getContentPane().add(bar);
            bar.showReadyState();
            assertSame(bar.cancelButton, frame.getRootPane().getDefaultButton());
        } finally {
            RuntimeSettings.primaryMode = mode;
            frame.dispose();
        }
    }

    private static int ruleColor(ButtonBarPanel bar) {
        bar.setSize(400, 70);
        BufferedImage image = new BufferedImage(400, 70, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        bar.paintComponent(g);
        g.dispose();
        // Samples a pixel just inside the right margin and one pixel below half the banner ascent,
        // masking off alpha so only RGB is compared.
        return image.getRGB(400 - ButtonBarPanel.margin - 1, bar.bannerAscent / 2 + 1) & 0xffffff;
    }

    @Test
    public void bannerPaintsInBothStyles() {
        ButtonBarPanel bar = new ButtonBarPanel();
        bar.setBackground(Color.gray);
        // The shadowed default draws the rule in a brighter background; unshadowed it uses
        // bannerColor, giving 0 before it is set and red after; with the banner hidden the plain
        // background shows.
        assertEquals(Color.gray.brighter().getRGB() & 0xffffff, ruleColor(bar));
        bar.setShadowed(false);
        assertEquals(0, ruleColor(bar));
        bar.bannerColor = Color.red;
        assertEquals(0xff0000, ruleColor(bar));
        bar.setBannerVisible(false);
        assertEquals(Color.gray.getRGB() & 0xffffff, ruleColor(bar));
    }
}

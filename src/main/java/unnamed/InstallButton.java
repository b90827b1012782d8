package unnamed;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * A wizard button. In the UNIFORM style every button is at least UNIFORM_WIDTH pixels wide, so a
 * row of them lines up whatever their labels; the PLAIN style keeps the width of its label.
 */
public class InstallButton extends JButton implements PanelButton {
    public static final int PLAIN = 0;
    public static final int UNIFORM = 1;
    public static final int UNIFORM_WIDTH = 74;

    private int style;

    public InstallButton(String label, int style) {
        super(label);
        this.style = style;
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // Only the width is raised; e.g. a 60-pixel button becomes 74 wide, a 90-pixel one stays
        // 90, and the height is unchanged.
        if (style == UNIFORM && size.width < UNIFORM_WIDTH) {
            size.width = UNIFORM_WIDTH;
        }
        return size;
    }
}

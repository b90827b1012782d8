package unnamed;

import javax.swing.JLabel;

/**
 * A line of text on an installer panel.
 */
public class ZeroGLabel extends JLabel {
    /**
     * Text goes straight to JLabel; null shows an empty label.
     */
    public ZeroGLabel(String text) {
        super(text);
    }
}

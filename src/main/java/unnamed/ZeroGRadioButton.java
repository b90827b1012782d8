package unnamed;

import javax.swing.JRadioButton;

/**
 * A choice on an installer panel.
 */
public class ZeroGRadioButton extends JRadioButton {
    /**
     * Starts unselected and in no button group.
     */
    public ZeroGRadioButton(String text) {
        super(text);
    }
}

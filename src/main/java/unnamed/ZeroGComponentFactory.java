package unnamed;

import java.awt.Component;

import javax.swing.Box;

/**
 * Makes the components of the installer panels.
 */
public class ZeroGComponentFactory {
    /** create's kind for the install's progress bar. */
    public static final int PROGRESS_BAR = 1;

    /**
     * A component of the given kind, or null for a kind it does not make.
     */
    public static Component create(int kind) {
        if (kind == PROGRESS_BAR) {
            return new ZeroGProgressBar();
        }
        // Any kind other than PROGRESS_BAR gives null, so callers must check the result.
        return null;
    }

    public static ZeroGRadioButton createRadioButton(String text) {
        return new ZeroGRadioButton(text);
    }

    public static ZeroGButtonGroup createButtonGroup() {
        return new ZeroGButtonGroup();
    }

    /**
     * An empty component that takes the space it is given.
     */
    public static Component createFiller() {
        // Box glue grows in both directions and takes up the spare space in a box layout.
        return Box.createGlue();
    }
}

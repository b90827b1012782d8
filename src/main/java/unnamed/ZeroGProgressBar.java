package unnamed;

import javax.swing.JProgressBar;

/**
 * The install's progress bar, from 0 to 100.
 */
public class ZeroGProgressBar extends JProgressBar implements InstallProgressDisplay {
    public ZeroGProgressBar() {
        // The range is 0 to 100, so values are percentages.
        super(0, 100);
    }
}

package unnamed;

import javax.swing.ButtonGroup;

/**
 * Radio buttons of which only one is selected.
 */
public class ZeroGButtonGroup extends ButtonGroup {
}

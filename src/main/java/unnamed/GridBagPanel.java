package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel laid out by a GridBagLayout; addConstrained adds a component with its grid cell, span,
 * fill, insets, anchor and weights (the GridBagConstraints values).
 */
public class GridBagPanel extends JPanel {

    public GridBagPanel() {
        super(new GridBagLayout());
    }

    public void addConstrained(Component component, int x, int y, int width, int height, int fill,
                               Insets insets, int anchor, double weightx, double weighty) {
        // A fresh constraints object for each call; the fields not set here (ipadx, ipady) keep
        // their GridBagConstraints defaults.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.gridheight = height;
        c.fill = fill;
        c.insets = insets;
        c.anchor = anchor;
        c.weightx = weightx;
        c.weighty = weighty;
        add(component, c);
    }
}

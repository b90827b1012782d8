package unnamed;

import javax.swing.JTextArea;

/**
 * A read-only message on an installer panel, wrapped at word ends to the panel's width and drawn
 * on the panel's own background.
 */
public class ZeroGTextArea extends JTextArea {
    public ZeroGTextArea(String text) {
        super(text);
        setEditable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        // Not opaque, so the panel's background shows behind the text.
        setOpaque(false);
    }
}

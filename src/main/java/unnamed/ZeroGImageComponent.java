/*
 * Lightweight AWT component that shows one image and sizes itself to it, drawing through an
 * offscreen buffer. getSize reports the image's width and height, or 0 by 0 without an image. The
 * preferred, minimum and maximum sizes and setSize all follow it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class ZeroGImageComponent extends Component {
    public Image image = null;

    /**
     * Goes straight to paint, so every repaint draws the whole buffered frame.
     */
    public void update(Graphics graphics) {
        this.paint(graphics);
    }

    public void paint(Graphics graphics) {
        if (this.image == null) {
            super.paint(graphics);
        } else {
            // draw into an offscreen buffer first to avoid flicker
            // No buffer while the image's size is unknown or the component is not displayable.
            Image buffer = this.getSize().width > 0 && this.getSize().height > 0
                    ? this.createImage(this.getSize().width, this.getSize().height) : null;
            if (buffer == null) {
                super.paint(graphics);
                return;
            }
            Graphics bufferGraphics = buffer.getGraphics();
            bufferGraphics.setColor(this.getBackground());
            bufferGraphics.fillRect(0, 0, this.getSize().width, this.getSize().height);
            bufferGraphics.drawImage(this.image, 0, 0, this);
            graphics.drawImage(buffer, 0, 0, null);
            bufferGraphics.dispose();
        }
    }

    /**
     * Flushes the old image's resources and starts loading the new one with this component as
     * observer. It then resizes to the new image and repaints.
     */
    public void setImage(Image image) {
        if (this.image != null) {
            this.image.flush();
        }
        this.image = image;
        if (this.image != null) {
            this.prepareImage(this.image, this);
        }
        this.setSize(this.getSize());
        this.repaint();
    }

    public Dimension getSize() {
        return this.image == null
                ? new Dimension(0, 0)
                : new Dimension(this.image.getWidth(this), this.image.getHeight(this));
    }

    public Dimension getPreferredSize() {
        return this.getSize();
    }

    public Dimension getMaximumSize() {
        return this.getSize();
    }

    public Dimension getMinimumSize() {
        return this.getSize();
    }

    public void setSize(Dimension dimension) {
        // The argument is ignored, and the size always comes from the image.
        super.setSize(this.getSize());
    }
}

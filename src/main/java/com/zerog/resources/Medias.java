package com.zerog.resources;

import java.util.Vector;

/**
 * The media of a build, in volume order.
 */
public class Medias {

    private Vector media = new Vector();

    public void add(Media m) {
        media.addElement(m);
    }

    public int getMediaCount() {
        return media.size();
    }

    /**
     * Throws ArrayIndexOutOfBoundsException unless i is below getMediaCount.
     */
    public Media getMedia(int i) {
        return (Media) media.elementAt(i);
    }
}

package com.zerog.resources;

/**
 * A medium the installer's volumes are written for, with its capacity in bytes.
 */
public class Media {

    public long capacity = 0;

    /**
     * The capacity is in bytes; no range is checked.
     */
    public Media(long capacity) {
        this.capacity = capacity;
    }
}

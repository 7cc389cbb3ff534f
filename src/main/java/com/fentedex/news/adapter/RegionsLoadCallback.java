/*
 * Value holder set once in the constructor; all fields are final, so changing any size takes a new
 * instance.
 */
package com.fentedex.news.adapter;

/**
 * Size of the divider drawn below a list row, in pixels.
 */
public final class RegionsLoadCallback {
    public final int height;
    public final int marginStart;
    public final int marginEnd;

    public RegionsLoadCallback(int height, int marginStart, int marginEnd) {
        this.height = height;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }
}

/*
 * Declares what a full-screen list entry reports: whether it can be played, and its category as a
 * string.
 */
package com.fentedex.news.video.adapter;

public interface FullScreenItem {
    boolean canPlay();
    String getCategory();
}

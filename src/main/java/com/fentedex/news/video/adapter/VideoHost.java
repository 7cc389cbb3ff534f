/*
 * Implemented by screens that host full-screen video rows, which ask it whether to show their info
 * layout and what title to use in reports.
 */
package com.fentedex.news.video.adapter;

/** A screen hosting full-screen video rows that decides whether their info layout shows. */
public interface VideoHost {
    boolean shouldShowInfo();

    /** The screen's title as the playback reports name it. */
    String getReportTitle();
}

/*
 * Callback contract for the floating ball; DownloadFloatingView calls onClick when the ball is
 * tapped.
 */
package com.fentedex.news.download.floating.view;

/**
 * Told when the floating download ball is tapped, or dragged away and dismissed.
 */
public interface FloatBallListener {
    void onClick();

    void onDismiss();
}

/*
 * The delayed second step of the video guide hint, run after the first scroll.
 */
package app.fame;

import android.view.animation.LinearInterpolator;

import com.fentedex.news.video.ui.FullScreenVideoActivity;

/**
 * Type 5 is the second step of the full-screen video guide: after the list was scrolled down to
 * hint that more videos follow, it scrolls back up the same 300 px over 600 ms.
 */
public final class FameRunnable implements Runnable {
    public final FullScreenVideoActivity activity;
    public final int type;

    public FameRunnable(FullScreenVideoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        // Does nothing once the guide is hidden or the activity is finishing, so the list is never
        // scrolled on a closing or already settled screen.
        if (!activity.guideShown || activity.isFinishing()) {
            return;
        }
        activity.binding.recyclerView.smoothScrollBy(0, -300, new LinearInterpolator(), 600);
    }
}

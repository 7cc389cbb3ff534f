/*
 * A click handler that opens the report screen for the related video activity's current video.
 */
package menu;

import android.view.View;

import com.fentedex.news.detailmore.ReportActivity;
import com.fentedex.news.video.ui.RelatedVideoActivity;

/** The menu button of a video screen: opens the report screen for the video shown. */
public final class MenuClickListener implements View.OnClickListener {
    private final RelatedVideoActivity activity;

    /** The kind tells the screen's buttons apart; this one is the menu. */
    public MenuClickListener(RelatedVideoActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing until a video is shown.
        if (activity.getVideo() != null) {
            // The video is read at tap time, not at construction, so the report follows whatever
            // the screen shows at that moment.
            ReportActivity.launchForCircle(activity, activity.getVideo(), null, false);
        }
    }
}

/*
 * Reacts to app bar scrolling on the podcast detail screen in two ways: it fades in the toolbar
 * background as the header moves out of view, and it sends one report for each recommendation item
 * that is visible and not yet reported, marking the item's view with a tag so it is skipped on
 * later scroll events.
 */
package playlist;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.core.math.MathUtils;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.data.PodcastData;
import com.fentedex.news.listening.activity.PodcastDetailActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.galviza.news.more.ke.R;

public final class PodcastDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PodcastDetailActivity activity;

    public PodcastDetailOffsetListener(PodcastDetailActivity podcastDetailActivity) {
        this.activity = podcastDetailActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int initialIndex = PodcastDetailActivity.INITIAL_INDEX;
        // The toolbar becomes opaque as the header scrolls away
        float fraction = (float) -verticalOffset / activity.getBinding().headerLayout.getHeight();
        // Offset is zero or negative while scrolling; for example offset -150 with a 300 px header
        // gives fraction 0.5 and alpha (int) 127.5 = 127, and scrolling past the header gives more
        // than 255, clamped to 255.
        activity.getBinding().toolbar.setBackgroundColor(Color.argb(MathUtils.clamp((int) (fraction * 255), 0, 255), 75, 56, 51));
        Rect rect = new Rect();
        int childCount = activity.getBinding().recommendList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = activity.getBinding().recommendList.getChildAt(i);
            // Only children with some part on screen are checked; the rect is reused as scratch
            // space for each child.
            if (childAt != null && childAt.getLocalVisibleRect(rect)) {
                Object tag = childAt.getTag();
                if (tag instanceof PodcastData) {
                    Object reportStatus = childAt.getTag(R.id.list_recommend_report_status);
                    // A missing marker counts as not yet reported.
                    if (reportStatus == null) {
                        reportStatus = Boolean.FALSE;
                    }
                    // Each visible recommendation is reported once
                    if (reportStatus instanceof Boolean ? !((Boolean) reportStatus).booleanValue() : true) {
                        // The item's id is sent with fixed source type, action and referrer codes.
                        Report.Builder builder = new Report.Builder();
                        builder.itemId = ((PodcastData) tag).getId();
                        builder.sourceType = "5";
                        builder.action = "01";
                        builder.referrer = "recommend_list";
                        ReportUtils.submitReport(builder.build());
                        // Setting the marker after submitting stops later scroll events from
                        // reporting the same view again.
                        childAt.setTag(R.id.list_recommend_report_status, Boolean.TRUE);
                    }
                }
            }
        }
    }
}

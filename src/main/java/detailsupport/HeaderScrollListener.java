/*
 * Bridges header scroll events to the detail activity: every scroll callback, whatever its
 * offsets, triggers one report call.
 */
package detailsupport;

import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.newsdetail.view.HeaderViewPager;

/**
 * Scrolls of a push article's header: the rows below come into view as it scrolls, so the
 * recommendations now visible are reported (the activity throttles repeated passes).
 */
public final class HeaderScrollListener implements HeaderViewPager.OnScrollListener {
    public final NewsDetailActivity activity;

    public HeaderScrollListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        // currentY and maxY are ignored, so any movement at all counts.
        activity.reportVisibleRecommendations();
    }
}

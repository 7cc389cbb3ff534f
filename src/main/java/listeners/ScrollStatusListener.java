/*
 * A header pager scroll listener for the article detail screen.
 */
package listeners;

import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.newsdetail.view.HeaderViewPager;

/** When the article header is scrolled fully away, the recommendations shown below are reported. */
public final class ScrollStatusListener implements HeaderViewPager.ScrollStatusListener {
    public final NewsDetailActivity activity;

    public ScrollStatusListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStatusChanged(boolean headerHidden) {
        // Only the hidden state reports. Showing the header again does nothing, and each new hide
        // reports again.
        if (headerHidden) {
            activity.reportVisibleRecommendations();
        }
    }
}

package playlist;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fentedex.news.listening.activity.PodcastAuthorActivity;
import com.fentedex.news.widget.ReadMoreTextView;

public final class PodcastAuthorExpandListener implements ReadMoreTextView.OnExpandListener {
    public final PodcastAuthorActivity activity;
    public final CoordinatorLayout.LayoutParams layoutParams;

    @Override // com.fentedex.news.widget.ReadMoreTextView.OnExpandListener
    public final void onCollapse() {
        PodcastAuthorActivity podcastAuthorActivity = this.activity;
        // Zero means not measured yet; the first call stores the current app bar height, and later
        // calls start from that stored value instead of an already resized height.
        if (podcastAuthorActivity.appBarHeight == 0) {
            podcastAuthorActivity.appBarHeight = podcastAuthorActivity.appBarLayout.getHeight();
        }
        // The stored height is the collapsed height, so collapsing returns the bar to it.
        this.layoutParams.height = podcastAuthorActivity.appBarHeight;
        podcastAuthorActivity.appBarLayout.setLayoutParams(this.layoutParams);
        podcastAuthorActivity.appBarLayout.requestLayout();
    }

    @Override // com.fentedex.news.widget.ReadMoreTextView.OnExpandListener
    public final void onExpand() {
        PodcastAuthorActivity podcastAuthorActivity = this.activity;
        if (podcastAuthorActivity.appBarHeight == 0) {
            podcastAuthorActivity.appBarHeight = podcastAuthorActivity.appBarLayout.getHeight();
        }
        // Grows by the height of the lines beyond the first two
        int height = podcastAuthorActivity.appBarHeight;
        int extraLines = podcastAuthorActivity.descriptionView.getLineCount() - 2;
        // Example: stored height 600, 5 lines of 40 px gives 40 * 3 + 600 = 720.
        this.layoutParams.height = podcastAuthorActivity.descriptionView.getLineHeight() * extraLines + height;
        podcastAuthorActivity.appBarLayout.setLayoutParams(this.layoutParams);
        podcastAuthorActivity.appBarLayout.requestLayout();
    }

    public PodcastAuthorExpandListener(PodcastAuthorActivity activity, CoordinatorLayout.LayoutParams params) {
        this.activity = activity;
        this.layoutParams = params;
    }
}

package playlist;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fentedex.news.listening.activity.PodcastAuthorActivity;
import com.fentedex.news.widget.ReadMoreTextView;

public final class PodcastAuthorExpandListener implements ReadMoreTextView.OnExpandListener {
    public final PodcastAuthorActivity activity;
    public final CoordinatorLayout.LayoutParams layoutParams;

    @Override // com.fentedex.news.widget.ReadMoreTextView.OnExpandListener
    public final void onCollapse() {
        // Zero means not measured yet; the first call stores the current app bar height, and later
        // calls start from that stored value instead of an already resized height.
        if (activity.appBarHeight == 0) {
            activity.appBarHeight = activity.appBarLayout.getHeight();
        }
        // The stored height is the collapsed height, so collapsing returns the bar to it.
        this.layoutParams.height = activity.appBarHeight;
        activity.appBarLayout.setLayoutParams(this.layoutParams);
        activity.appBarLayout.requestLayout();
    }

    @Override // com.fentedex.news.widget.ReadMoreTextView.OnExpandListener
    public final void onExpand() {
        if (activity.appBarHeight == 0) {
            activity.appBarHeight = activity.appBarLayout.getHeight();
        }
        // Grows by the height of the lines beyond the first two
        int height = activity.appBarHeight;
        int extraLines = activity.descriptionView.getLineCount() - 2;
        // Example: stored height 600, 5 lines of 40 px gives 40 * 3 + 600 = 720.
        this.layoutParams.height = activity.descriptionView.getLineHeight() * extraLines + height;
        activity.appBarLayout.setLayoutParams(this.layoutParams);
        activity.appBarLayout.requestLayout();
    }

    public PodcastAuthorExpandListener(PodcastAuthorActivity activity, CoordinatorLayout.LayoutParams params) {
        this.activity = activity;
        this.layoutParams = params;
    }
}

/*
 * One-shot layout callback that, once the toolbar has been laid out, sets the collapsing layout's
 * minimum height to the toolbar's height.
 */
package playlist;

import android.view.ViewTreeObserver;

import androidx.core.math.MathUtils;

import com.fentedex.common.utils.DimenUtils;
import com.fentedex.news.listening.activity.PodcastDetailActivity;

public final class PodcastDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PodcastDetailActivity activity;

    public PodcastDetailLayoutListener(PodcastDetailActivity podcastDetailActivity) {
        this.activity = podcastDetailActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int initialIndex = PodcastDetailActivity.INITIAL_INDEX;
        // Removes itself first, so the height is applied only on the first layout pass and not on
        // every later one.
        activity.getBinding().toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Clamp keeps the value between 0 and the screen height; for example a 168 px toolbar on a
        // 2000 px screen stays 168.
        activity.getBinding().collapsingLayout.setMinimumHeight(MathUtils.clamp(activity.getBinding().toolbar.getHeight(), 0, DimenUtils.getScreenHeight(activity.getBinding().contentLayout.getContext())));
    }
}

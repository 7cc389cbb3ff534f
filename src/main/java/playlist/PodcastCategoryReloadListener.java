/*
 * Reload handler for the podcast category screen that shows the loading state and then asks the
 * screen's presenter to refresh.
 */
package playlist;

import android.view.View;

import com.fentedex.news.listening.activity.PodCastCategoryActivity;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

public final class PodcastCategoryReloadListener implements Callback.OnReloadListener {
    public final PodCastCategoryActivity activity;

    @Override // com.fentedex.news.widget.loadsir.callback.Callback.OnReloadListener
    public final void onReload(View view) {
        // The loading view is shown before the refresh starts so it is on screen while data loads;
        // the clicked view itself is not used.
        activity.loadService.showCallback(LoadingCallback.class);
        activity.presenter.refresh();
    }

    public PodcastCategoryReloadListener(PodCastCategoryActivity activity) {
        this.activity = activity;
    }
}

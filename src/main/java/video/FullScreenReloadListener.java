/*
 * Reload handler for the full-screen video screen that shows the dark loading state and asks the
 * presenter to load the current video again.
 */
package video;

import android.view.View;

import com.fentedex.news.video.ui.FullScreenVideoActivity;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.DarkLoadingCallback;

import java.io.Serializable;

public final class FullScreenReloadListener implements Callback.OnReloadListener, Serializable {
    public final FullScreenVideoActivity activity;

    public FullScreenReloadListener(FullScreenVideoActivity fullScreenVideoActivity) {
        this.activity = fullScreenVideoActivity;
    }

    @Override // com.fentedex.news.widget.loadsir.callback.Callback.OnReloadListener
    public final void onReload(View view) {
        // Does nothing while the activity has no load service, so no loading state is shown and no
        // load starts.
        if (activity.loadService != null) {
            activity.showCallback(DarkLoadingCallback.class);
            activity.presenter.load(activity.videoId);
        }
    }
}

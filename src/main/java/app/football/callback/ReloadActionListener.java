/*
 * Retry handler shared by three screens, with the int branch choosing among them: 0 is a fixture
 * fragment, 1 a repost list fragment, and any other value a live video activity. Each path casts
 * the stored target to that screen, shows its loading view and then asks it to fetch again.
 */
package app.football.callback;

import android.view.View;

import com.fentedex.news.football.fragment.FixtureFragment;
import com.fentedex.news.microblog.ui.RepostListFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.youtubelive.YoutubeLiveActivity;

import java.io.Serializable;

/**
 * Shows the loading state and requests the data of the given screen again.
 */
public final class ReloadActionListener implements Callback.OnReloadListener, Serializable {

    /**
     * Must agree with the target's runtime type, or the cast in onReload throws
     * ClassCastException.
     */
    public final int branch;
    public final Object target;

    public ReloadActionListener(Object fixtureFragment, int branch) {
        this.branch = branch;
        this.target = fixtureFragment;
    }

    @Override
    public final void onReload(View p0) {
        switch (this.branch) {
            case 0:
                FixtureFragment fixtureFragment = (FixtureFragment) this.target;
                fixtureFragment.loadService.showCallback(LoadingCallback.class);
                // The fixture screen restarts through refresh, not through a loadData call.
                fixtureFragment.refresh();
                return;
            case 1:
                RepostListFragment fragment = (RepostListFragment) this.target;
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.loadData();
                return;
            default:
                YoutubeLiveActivity youtubeLiveActivity = (YoutubeLiveActivity) this.target;
                // Only the activity path checks loadService for null; when it is null nothing
                // happens, not even the data request.
                if (youtubeLiveActivity.loadService != null) {
                    youtubeLiveActivity.loadService.showCallback(LoadingCallback.class);
                    youtubeLiveActivity.requestLiveData();
                }
        }
    }
}

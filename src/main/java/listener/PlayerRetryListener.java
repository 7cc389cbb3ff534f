/*
 * A reload hook for the league player fragment's load service.
 */
package listener;

import android.view.View;

import com.fentedex.news.football.fragment.LeaguePlayerFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

/** A tap on the league players' error page shows loading and requests the players again. */
public final class PlayerRetryListener implements Callback.OnReloadListener {
    public final LeaguePlayerFragment fragment;

    public PlayerRetryListener(LeaguePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v) {
        // The loading page replaces the error page before loadData starts, so the tap shows
        // feedback at once while the request runs.
        fragment.loadService.showCallback(LoadingCallback.class);
        fragment.loadData();
    }
}

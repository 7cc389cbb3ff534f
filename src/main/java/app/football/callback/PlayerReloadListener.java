/*
 * Reload handler for the league player screen: a tap on the status page switches it to the generic
 * loading state, then asks the fragment to reload its data.
 */
package app.football.callback;

import android.view.View;

import com.fentedex.news.football.fragment.LeaguePlayerFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

import java.io.Serializable;

public final class PlayerReloadListener implements Callback.OnReloadListener, Serializable {
    public final LeaguePlayerFragment fragment;

    public PlayerReloadListener(LeaguePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReload(View v) {
        // Shown before loadData, so the later result replaces the loading page.
        fragment.loadService.showCallback(LoadingCallback.class);
        fragment.loadData();
    }
}

/*
 * Reload handler for the league standings screen: a tap on the status page shows the loading
 * state, then asks the fragment to load its data again.
 */
package app.football.callback;

import android.view.View;

import com.fentedex.news.football.fragment.LeagueMatchStandingsFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

import java.io.Serializable;

public final class StandingsReloadListener implements Callback.OnReloadListener, Serializable {
    public final LeagueMatchStandingsFragment fragment;

    public StandingsReloadListener(LeagueMatchStandingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReload(View v) {
        // Loading is shown first so that the result of loadData replaces it rather than being
        // covered by it.
        fragment.loadService.showCallback(LoadingCallback.class);
        fragment.loadData();
    }
}

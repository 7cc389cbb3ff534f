/*
 * Keeps one standings fragment and, on each retry, drives two steps on it in a fixed order: the
 * loading view first, then a fresh data request.
 */
package app.football.callback;

import android.view.View;

import com.fentedex.news.football.fragment.CupMatchStandingsFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

import java.io.Serializable;

/**
 * Shows the loading state and reloads the standings.
 */
public final class CupStandingsReloadListener implements Callback.OnReloadListener, Serializable {

    public final CupMatchStandingsFragment fragment;

    public CupStandingsReloadListener(CupMatchStandingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReload(View v) {
        // The loading view goes up before loadData, so the retry stays visible while the request
        // runs and its result can replace it.
        fragment.loadService.showCallback(LoadingCallback.class);
        fragment.loadData();
    }
}

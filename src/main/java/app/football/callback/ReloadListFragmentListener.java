/*
 * Retry handler for two lazy fragments, chosen by branch: 0 means a team player fragment and any
 * other value a vote recommendation list. Both paths run the same two steps in order, the loading
 * view and then loadData.
 */
package app.football.callback;

import android.view.View;

import com.fentedex.common.mvpbase.LazyBaseFragment;
import com.fentedex.news.football.fragment.TeamPlayerFragment;
import com.fentedex.news.vote.fragment.VoteRecommendListFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

import java.io.Serializable;

/**
 * Shows the loading state and reloads the list of the given fragment.
 */
public final class ReloadListFragmentListener implements Callback.OnReloadListener, Serializable {
    public final int branch;
    /**
     * Typed as the common base; onReload narrows it to the subtype that branch implies, and a
     * mismatch throws ClassCastException.
     */
    public final LazyBaseFragment fragment;

    public ReloadListFragmentListener(LazyBaseFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onReload(View v) {
        switch (this.branch) {
            case 0:
                TeamPlayerFragment fragment = (TeamPlayerFragment) this.fragment;
                // Showing the loading view first keeps the retry visible until loadData's outcome
                // replaces it.
                fragment.loadService.showCallback(LoadingCallback.class);
                fragment.loadData();
                return;
            default:
                VoteRecommendListFragment fragments = (VoteRecommendListFragment) this.fragment;
                fragments.loadService.showCallback(LoadingCallback.class);
                fragments.loadData();
        }
    }
}

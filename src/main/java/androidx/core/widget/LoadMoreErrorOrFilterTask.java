/*
 * Holds a target and a kind and, when run, casts the target to the class that kind expects: kind 1
 * shows a load-more error on a LoadMoreView, kind 3 asks a MatchFilterCallback's fragment to build
 * its league filters. Kind 2 and every other value do nothing.
 */
package androidx.core.widget;

import app.football.callback.MatchFilterCallback;

import com.fentedex.news.adapter.LoadMoreView;
import com.fentedex.news.listening.presenter.ListenGatherPresenter;

/** Work posted by its callers, chosen by kind. */
public final class LoadMoreErrorOrFilterTask implements Runnable {
    private final Object target;
    private final int kind;

    public LoadMoreErrorOrFilterTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // HeadlineListPresenter: a load-more failure other than a lost connection.
                ListenGatherPresenter.showLoadMoreError((LoadMoreView) target);
                break;
            case 3:
                // MatchFilterCallback: no league config; build the filter with the fixed labels.
                ((MatchFilterCallback) target).fragment.loadLeagueFilters();
                break;
            default:
                break;
        }
    }
}

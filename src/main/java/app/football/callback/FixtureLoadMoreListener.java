/*
 * Forwards the refresh layout's load-more gesture to the fixture fragment's loadMore, whichever
 * layout fired it.
 */
package app.football.callback;

import com.fentedex.news.football.fragment.FixtureFragment;

public final class FixtureLoadMoreListener implements app.refresh.OnLoadMoreListener {
    public final FixtureFragment fragment;

    public FixtureLoadMoreListener(FixtureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(refresh.RefreshLayout refreshLayout) {
        int i = FixtureFragment.TYPE_NONE;
        this.fragment.loadMore();
    }
}

package app.football.callback;

import com.fentedex.news.football.fragment.FixtureFragment;

public final class FixtureLoadMoreListener implements uf.b_2 {
    public final FixtureFragment fragment;

    public FixtureLoadMoreListener(FixtureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void l1(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        int i = FixtureFragment.TYPE_NONE;
        // The passed layout is ignored, and the call always delegates to the fragment's loadMore.
        this.fragment.loadMore();
    }
}

/*
 * Plugs ExplorePresenter into the shared article-list fragment by overriding createPresenter. The
 * same instance is stored in presenter3 and returned to the caller. presenter3 stays null until
 * createPresenter runs.
 */
package com.fentedex.news.explore;

import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.fragment.ArticleListFragment;

import explore.ExplorePresenter;

/**
 * The explore tab of the home screen: a news list whose presenter assembles my topics, my tribes,
 * recommended people, tribes and posts.
 */
public class ExploreFragment extends ArticleListFragment {
    /** The presenter createPresenter made, under its own type. */
    public ExplorePresenter presenter3;

    @Override
    public AdapterPresenter createPresenter() {
        presenter3 = new ExplorePresenter(this);
        return presenter3;
    }
}

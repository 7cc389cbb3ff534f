package com.fentedex.news.explore.contract;

import core.app.news.explore.view.ExploreView;

import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.data.BaseData;

/**
 * Presenter for the explore screen, exposing its flattened item list to the adapter by position.
 */
public abstract class ExploreContract$Presenter extends BasePresenter<ExploreContract$Model, ExploreView> {

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    public abstract BaseData getItem(int pos);
}

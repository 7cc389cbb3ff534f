/*
 * Pairs the explore screen's model and presenter types in one contract. The model returns RxJava
 * observables wrapped in BaseResponse, and the presenter receives results by subscribing to them.
 * BasePresenter binds that model type to ExploreView.
 */
package com.fentedex.news.explore.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.CommonConfigResponse;

import core.app.news.explore.view.ExploreView;

import java.util.List;

import io.reactivex.Observable;

/**
 * Declares no members of its own and only groups Model and Presenter under one name.
 */
public interface ExploreContract {

    /**
     * Data source for the explore screen; every call returns an observable the presenter subscribes
     * to.
     */
    interface Model extends BaseModel {

        Observable<BaseResponse<List<CommonConfigResponse>>> getBannerConfig();

        Observable<BaseResponse<List<CommonConfigResponse>>> getShowConfig();

        /**
         * The implementation names these parameters cursorId, category and limit and passes them
         * through in this order.
         */
        Observable<BaseResponse<List<FollowLabelData>>> getPopularFollows(String userId, String labelId, int pageSize);
    }

    /**
     * Presenter for the explore screen, exposing its flattened item list to the adapter by position.
     */
    abstract class Presenter extends BasePresenter<Model, ExploreView> {

        /**
         * Returns null for an out-of-range position instead of throwing.
         */
        public abstract BaseData getItem(int pos);
    }
}

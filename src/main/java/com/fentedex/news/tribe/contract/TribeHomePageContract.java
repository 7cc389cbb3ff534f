/*
 * Declares the MVP pieces of a tribe home page. The model has two server reads keyed by tribe id:
 * one for the page data and one for the fame ranking. An abstract presenter base binds that model
 * to a TribeHomePageView.
 */
package com.fentedex.news.tribe.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.tribe.data.TribeFameInfo;
import com.fentedex.news.tribe.data.TribeHomePageData;

import app.tribe2.TribeHomePageView;

import io.reactivex.Observable;

public interface TribeHomePageContract {

    /**
     * Tribe home page data source. Both calls take a tribe id and return an Observable emitting the wrapped
     * server response.
     */
    interface Model extends BaseModel {
        Observable<BaseResponse<TribeHomePageData>> getTribeInfo(String id);

        Observable<BaseResponse<TribeFameInfo>> getTribeFameInfo(String id);
    }

    /**
     * Presenter base tying the tribe home page model to TribeHomePageView; it declares no members of
     * its own.
     */
    abstract class Presenter extends BasePresenter<Model, TribeHomePageView> {
    }
}

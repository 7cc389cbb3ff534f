/*
 * Pairs a model that loads one ListArticle for a channel id, as an RxJava Observable of a
 * BaseResponse, with an empty abstract presenter that ties that model to YoutubeLiveView; concrete
 * presenters supply all of the behaviour.
 */
package com.fentedex.news.youtubelive.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.ListArticle;
import io.reactivex.Observable;
import com.fentedex.common.mvpbase.BasePresenter;
import liveview.YoutubeLiveView;

public interface YoutubeLiveContract {

    /**
     * Model for a single live article.
     */
    interface Model extends BaseModel {
        /**
         * Loads the live article for the given channel id.
         */
        Observable<BaseResponse<ListArticle>> loadLiveArticle(String channelId);
    }

    /**
     * Base presenter tying the live article model to its view.
     */
    abstract class Presenter extends BasePresenter<Model, YoutubeLiveView> {

    }
}

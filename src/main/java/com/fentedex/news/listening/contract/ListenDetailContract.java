/*
 * MVP contract for the audio detail screen: a model that returns RxJava observables of
 * BaseResponse-wrapped results, and a presenter base class that binds that model to a
 * ListenDetailView.
 */
package com.fentedex.news.listening.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.PodcastData;
import io.reactivex.Observable;
import java.util.List;
import view.ListenDetailView;
import com.fentedex.common.mvpbase.BasePresenter;

public interface ListenDetailContract {

    /**
     * Data source for the listen detail screen. Both requests are keyed by the same audio id.
     */
    interface Model extends BaseModel {
        Observable<BaseResponse<AudioVO>> getAudioDetail(String audioId);
        /**
         * Unlike getAudioDetail, the wrapped payload here is a list of PodcastData rather than a
         * single item.
         */
        Observable<BaseResponse<List<PodcastData>>> recommendPodcasts(String audioId);
    }

    /**
     * Drives the detail view; both entry points take the audio id being shown.
     */
    abstract class Presenter extends BasePresenter<Model, ListenDetailView> {
        public abstract void initData(String audioId);
        public abstract void recommendPodcast(String audioId);
    }
}

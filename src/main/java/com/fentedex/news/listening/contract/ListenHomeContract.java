/*
 * MVP contract for the listening home screen. The model issues two independent requests, one for
 * authors and one for channel config. The presenter exposes the loaded rows as a BaseData list,
 * along with the subscribed authors, to a ListenHomeView.
 */
package com.fentedex.news.listening.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.listening.data.ListenAuthors;
import io.reactivex.Observable;
import java.util.List;
import view.ListenHomeView;
import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.listening.data.SubscribedAuthors;

public interface ListenHomeContract {

    /**
     * Data for the listening home screen. Authors and channel config come from two separate requests.
     */
    interface Model extends BaseModel {
        Observable<BaseResponse<ListenAuthors>> getListenAuthors();
        Observable<BaseResponse<List<CommonConfigResponse>>> getListenChannelConfig();
    }

    /**
     * getSubscribedList may return null, so callers check it and its list before use. hideTipView runs
     * whenever the page leaves the screen.
     */
    abstract class Presenter extends BasePresenter<Model, ListenHomeView> {
        public abstract void getListenAuthors();
        public abstract void getListenChannelConfig();
        /**
         * Rows are BaseData items, and each one reports its row kind through getType, as
         * ListenTitle does.
         */
        public abstract List<BaseData> getDataList();
        public abstract SubscribedAuthors getSubscribedList();
        public abstract void hideTipView();
    }
}

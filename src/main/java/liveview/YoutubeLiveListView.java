/*
 * The MVP view contract that the live list presenter and its observers drive.
 */
package liveview;

import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.widget.loadsir.callback.Callback;

/**
 * View of the live-stream list: load state, messages and the refresh/load-more footer.
 */
public interface YoutubeLiveListView extends BaseView {

    void showState(Class<? extends Callback> state);

    void showToast(String message);

    void finishLoadMore();

    /**
     * This ends loading more and marks that no further page exists, unlike finishLoadMore.
     */
    void finishLoadMoreWithNoMoreData();

    void finishRefresh();
}

/*
 * The MVP view contract for the single live screen, called by its presenter.
 */
package liveview;

import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.widget.loadsir.callback.Callback;

/**
 * View of the live-stream screen: shows the loaded live article and the load state.
 */
public interface YoutubeLiveView extends BaseView {

    void showArticle(ListArticle article);

    /**
     * state is a load service callback class, such as the loading or empty page.
     */
    void showState(Class<? extends Callback> state);
}

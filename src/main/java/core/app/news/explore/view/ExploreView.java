/*
 * Lets the explore presenter switch page states by callback class, end the refresh and load-more
 * spinners separately, and show plain-text toasts.
 */
package core.app.news.explore.view;

import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.widget.loadsir.callback.Callback;

/** The explore screen as its presenter drives it: page state, the end of a refresh or load, toasts. */
public interface ExploreView extends BaseView {
    /**
     * Takes the class of the state to show, not an instance of it.
     */
    void showCallback(Class<? extends Callback> callback);

    void finishRefresh();

    void finishLoadMore();

    void showToast(String message);
}

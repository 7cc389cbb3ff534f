/*
 * Callbacks for the listening home page. hideLoading and showToast have defaults, so an
 * implementer supplies only the state, refresh-end and data-change calls.
 */
package view;

import android.widget.Toast;

import com.fentedex.common.BaseApp;
import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.widget.loadsir.callback.Callback;

/** The listening home page as its presenter drives it. */
public interface ListenHomeView extends BaseView {

    void showCallback(Class<? extends Callback> callback);

    void finishRefresh();

    void notifyDataChanged();

    /** A load has ended: the pull-to-refresh spinner stops. */
    default void hideLoading() {
        finishRefresh();
    }

    default void showToast(String message) {
        // Uses the application context, so the toast holds no activity.
        Toast.makeText(BaseApp.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Callbacks for an author's podcast list: a state page chosen by class, the end of paging and of a
 * page load, and a default toast shown on the application context.
 */
package view;

import android.widget.Toast;

import com.fentedex.common.BaseApp;
import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.widget.loadsir.callback.Callback;

/** An author's podcast list as its presenter drives it. */
public interface PodcastAuthorView extends BaseView {

    void showCallback(Class<? extends Callback> callback);

    void showNoMoreData();

    void finishLoadMore();

    default void showToast(String message) {
        Toast.makeText(BaseApp.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}

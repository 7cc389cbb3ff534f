/*
 * Callbacks that a list presenter calls on its screen: a state page chosen by class, the end of a
 * refresh or of a page, and messages. The defaults make notifyDataChanged show the content and
 * leave the detail-page hooks empty, so a plain list implements only the abstract calls.
 */
package videocontract;

import android.widget.Toast;

import com.fentedex.common.BaseApp;
import com.fentedex.common.mvpbase.BaseView;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.widget.loadsir.callback.Callback;

/** A video list as its presenter drives it: page states, the ends of loads, messages. */
public interface VideolistView extends BaseView {

    /** True once the screen is gone, so results are dropped. */
    boolean isDestroyed();

    /**
     * Takes a Callback subclass, such as LoadingCallback, rather than an instance.
     */
    void showState(Class<? extends Callback> callback);

    void showContent();

    /** A refresh ended with count items, which are new when hasNew is set. */
    void finishLoadMore(int count, boolean hasNew);

    /** A page load ended. */
    void hideLoading();

    /** Paging has reached the end of the list. */
    void showNoMore();

    /** Called after the presenter changed the list data (it notifies the adapter itself): the list shows. */
    default void notifyDataChanged() {
        showContent();
    }

    /** The single video of a detail page, once loaded; lists show none. */
    default void showVideo(ListVideo video) {
    }

    /** The title and counts of that video, once loaded; lists show none. */
    default void showVideoInfo(ListVideo video) {
    }

    default void showToast(String message) {
        // Uses the application context rather than the screen's, so the toast holds no activity
        // reference.
        Toast.makeText(BaseApp.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}

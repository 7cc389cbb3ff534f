/*
 * Reload handler for the followers screen that switches the fragment to its loading state and then
 * requests the data again.
 */
package app.myfollow;

import android.view.View;

import com.fentedex.news.myfollow.MyFollowersFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

import java.io.Serializable;

public final class MyFollowersReloadListener implements Callback.OnReloadListener, Serializable {
    public final MyFollowersFragment fragment;

    @Override
    public final void onReload(View view) {
        LoadService loadSerService = fragment.loadService;
        // When the fragment has no LoadService yet, the reload is skipped entirely, so neither the
        // loading state nor loadData runs.
        if (loadSerService != null) {
            loadSerService.showCallback(LoadingCallback.class);
            fragment.loadData();
        }
    }

    public MyFollowersReloadListener(MyFollowersFragment myFollowersFragment) {
        this.fragment = myFollowersFragment;
    }
}

/*
 * Reload handler that puts the listening home screen back into its loading state and loads its
 * data again.
 */
package app.listen;

import android.view.View;

import com.fentedex.news.listening.fragment.ListenHomeFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

import java.io.Serializable;

public final class ListenReloadListener implements Callback.OnReloadListener, Serializable {

    public final ListenHomeFragment fragment;

    public ListenReloadListener(ListenHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReload(View view) {
        LoadService loadService = fragment.loadService;
        // Without a loadService nothing happens, not even loadData. The loading view is shown
        // before the data request starts.
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
            fragment.loadData();
        }
    }
}

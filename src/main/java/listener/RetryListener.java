/*
 * A reload hook that casts its target to the head-to-head fragment and reloads it.
 */
package listener;

import android.view.View;

import com.fentedex.news.football.fragment.H2HFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

/**
 * A tap on an error page shows loading and requests the data again. branch names the screen:
 * 0 is the head-to-head page, the only one that uses it.
 */
public final class RetryListener implements Callback.OnReloadListener {
    public final Object target;
    public final int branch;

    public RetryListener(Object target, int branch) {
        this.target = target;
        this.branch = branch;
    }

    @Override
    public void onReload(View v) {
        // target must be an H2HFragment, or the cast throws a ClassCastException on the tap.
        H2HFragment fragment = (H2HFragment) target;
        // Loading replaces the error page before the request starts.
        fragment.loadService.showCallback(LoadingCallback.class);
        fragment.loadData();
    }
}

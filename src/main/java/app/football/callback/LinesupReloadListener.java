/*
 * Reload handler for the lineup screen's status page: a tap switches the page to the timeline
 * loading state and then asks the fragment to fetch its data again.
 */
package app.football.callback;

import android.view.View;

import com.fentedex.news.football.fragment.LinesupFragment;
import com.fentedex.news.football.loadsir.TimelineLoadingCallback;
import com.fentedex.news.widget.loadsir.callback.Callback;

import java.io.Serializable;

public final class LinesupReloadListener implements Callback.OnReloadListener, Serializable {
    public final LinesupFragment fragment;

    public LinesupReloadListener(LinesupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReload(View v) {
        // The loading state is shown first, so whatever loadData reports afterwards replaces it.
        fragment.loadService.showCallback(TimelineLoadingCallback.class);
        fragment.loadData();
    }
}

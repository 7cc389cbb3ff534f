/*
 * Handles the reload action of a load-status view by putting the TribesFragment's load service
 * into its loading state and asking the fragment to load its tabs again.
 */
package app.tribe.callbacks;

import android.view.View;

import com.fentedex.news.tribe.TribesFragment;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

import java.io.Serializable;

public final class TribesReloadListener implements Callback.OnReloadListener, Serializable {

  public final TribesFragment fragment;

  public TribesReloadListener(TribesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReload(View v) {
    final LoadService loadService = fragment.loadService;
    // With no load service yet, the reload does nothing.
    if (loadService != null) {
      loadService.showCallback(LoadingCallback.class);
      fragment.loadTabs();
    }
  }
}

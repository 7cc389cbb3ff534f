/*
 * Reload requests from the load-state screens do nothing; the history list is reloaded only by
 * calling HistoryFragment.refresh.
 */
package com.fentedex.news.history;

import android.view.View;

import com.fentedex.news.widget.loadsir.callback.Callback;

public final class ReloadListener implements Callback.OnReloadListener {
    @Override
    public final void onReload(View v) {
    }
}

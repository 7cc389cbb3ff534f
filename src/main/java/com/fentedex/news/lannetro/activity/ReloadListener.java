/*
 * Reload handler for LoadSir views, shared by two screens and selected by type. The target is
 * stored as Object and cast only when a reload happens, so a target whose class does not match its
 * type fails with ClassCastException at that point rather than at construction.
 */
package com.fentedex.news.lannetro.activity;

import android.view.View;

import com.fentedex.news.football.loadsir.TimelineLoadingCallback;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.core.LoadService;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;
import com.fentedex.news.youtubelive.YoutubeLiveListFragment;

import java.io.Serializable;

public final class ReloadListener implements Callback.OnReloadListener, Serializable {
    // 0 reloads a LannetroDetailsActivity, any other value a YoutubeLiveListFragment
    public final int type;
    public final Object target;

    public ReloadListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 0 shows the timeline loading view and retries the detail request, and loadVideoDetail
     * shows that view again itself. For other types nothing happens while the fragment's
     * loadService is null.
     */
    @Override
    public final void onReload(View v) {
        switch (type) {
            case 0: {
                LannetroDetailsActivity activity = (LannetroDetailsActivity) target;
                activity.loadService.showCallback(TimelineLoadingCallback.class);
                activity.loadVideoDetail();
                return;
            }
            default: {
                YoutubeLiveListFragment fragment = (YoutubeLiveListFragment) target;
                LoadService loadService = fragment.loadService;
                if (loadService != null) {
                    loadService.showCallback(LoadingCallback.class);
                    fragment.loadData();
                }
                return;
            }
        }
    }
}

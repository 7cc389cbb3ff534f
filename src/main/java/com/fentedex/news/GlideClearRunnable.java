/*
 * Frees Glide's in-memory image cache only while the activity tracker reports the app in the
 * background; in the foreground it does nothing.
 */
package com.fentedex.news;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.ActivityTracker;
import com.bumptech.glide.Glide;

public final class GlideClearRunnable implements Runnable {
    @Override
    public final void run() {
        if (ActivityTracker.getInstance().isBackground()) {
            int currentVersion = App.DEFAULT_VALUE;
            Glide.get(BaseApp.getAppContext()).clearMemory();
        }
    }
}

/*
 * Runs one of two small jobs chosen by action. Code 0 clears stored read status and zeroes the
 * reply and push badge counters. Any other code shows a toast with the video_too_large string
 * resource.
 */
package com.fentedex.news;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.PreferenceUtils;
import com.galviza.news.more.ke.R;

import status.ReadStatusHelper;
import app.util.ToastUtils;

public final class MiscTaskRunnable implements Runnable {

    public final int action;

    public MiscTaskRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                int currentVersion = App.DEFAULT_VALUE;
                ReadStatusHelper.clear(BaseApp.getAppContext());

                // Both counters are reset in one apply() batch, which is written asynchronously.
                PreferenceUtils.getBadgePrefs().edit()
                        .putInt("badge_count_of_reply", 0)
                        .putInt("badge_count_of_push", 0)
                        .apply();
                break;
            }
            default: {
                ToastUtils.showResToast(R.string.video_too_large);
                break;
            }
        }
    }
}

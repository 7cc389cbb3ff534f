/*
 * The observer's update hands its work to ThreadUtils.postToMain, so the views and initSplash are
 * only touched from the main thread. An activity that is finishing by the time the post runs is
 * left alone. Otherwise the loading bar is removed and initSplash runs.
 */
package com.fentedex.news.activity;

import com.fentedex.common.utils.ThreadUtils;
import com.galviza.news.more.ke.R;

import java.util.Observable;
import java.util.Observer;

/**
 * Continues the splash once the installation id exists, on the main thread.
 */
public final class SplashUpdateObserver implements Observer {
    public final SplashActivity activity;

    public SplashUpdateObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object arg) {
        ThreadUtils.postToMain(() -> {
            if (!activity.isFinishing()) {
                activity.findViewById(R.id.loading_bar_container).setVisibility(android.view.View.GONE);
                activity.initSplash();
            }
        });
    }
}

// Stand-in for the Hisavana ad SDK (com.cloud.hisavana, not served): shows a loaded splash ad's view
// in its container, with the countdown, and reports the show.
package com.cloud.hisavana.sdk.splash;

import android.view.View;
import android.view.ViewGroup;

public final class SplashViewController {
    public final SplashAd splashAd;
    /** The ad's creative, shown over the whole container. */
    public final View view;

    public SplashViewController(SplashAd splashAd, View view) {
        this.splashAd = splashAd;
        this.view = view;
    }

    public void showAd(int source) {
        splashAd.container.removeAllViews();
        splashAd.container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new ShowCountTimeTask(splashAd).run();
        splashAd.adCallback.onAdShow();
    }
}

/*
 * Holds the splash ad that a CountTimeView countdown listener is tied to, set once at
 * construction.
 */
package com.cloud.hisavana.sdk.splash;

import com.cloud.hisavana.sdk.common.widget.CountTimeView;

public final class SplashCountDownListener implements CountTimeView.CountDownListener {
    public final SplashAd splashAd;

    public SplashCountDownListener(SplashAd splashAd) {
        this.splashAd = splashAd;
    }
}

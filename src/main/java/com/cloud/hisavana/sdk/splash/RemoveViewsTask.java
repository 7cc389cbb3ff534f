/*
 * Runnable that empties the splash ad's container of all its child views when run.
 */
package com.cloud.hisavana.sdk.splash;

class RemoveViewsTask implements Runnable {
    final SplashAd splashAd;

    public RemoveViewsTask(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void run() {
        splashAd.container.removeAllViews();
    }
}

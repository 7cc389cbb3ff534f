// Stand-in for the Hisavana ad SDK (com.cloud.hisavana, not served): reports a splash ad taken from
// the pool as loaded, on the main thread.
package com.cloud.hisavana.sdk.splash;

import android.os.Handler;
import android.os.Looper;

public final class SplashPoolTask implements Runnable {
    public final SplashAd splashAd;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SplashPoolTask(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    public void start(int source) {
        handler.removeCallbacks(this);
        handler.post(this);
    }

    @Override
    public void run() {
        splashAd.adCallback.onAdLoaded();
    }
}

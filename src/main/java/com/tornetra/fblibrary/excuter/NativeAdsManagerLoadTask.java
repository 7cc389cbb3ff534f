/*
 * A Runnable that, when run, starts loading ads through the given NativeAdsManager; anything
 * thrown by the load is caught inside run.
 */
package com.tornetra.fblibrary.excuter;

import com.facebook.ads.NativeAdsManager;

class NativeAdsManagerLoadTask implements Runnable {
    final FanNative fanNative;
    final NativeAdsManager nativeAdsManager;

    public NativeAdsManagerLoadTask(FanNative fanNative, NativeAdsManager nativeAdsManager) {
        this.fanNative = fanNative;
        this.nativeAdsManager = nativeAdsManager;
    }

    @Override
    public void run() {
        try {
            nativeAdsManager.loadAds();
        } catch (Throwable e) {
        }
    }
}

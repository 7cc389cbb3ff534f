/*
 * Interstitial contract: show on a given Activity, react to resume, and report readiness.
 */
package com.tornetra.common.interfacz;

import android.app.Activity;

/**
 * 插屏广告对象接口
 */
public interface IadInterstitial {

    /**
     * <p>展示一个插屏</p>
     */
    void show(Activity activity);

    void onResume();

    boolean isLoaded();

}

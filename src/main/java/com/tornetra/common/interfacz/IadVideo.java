package com.tornetra.common.interfacz;

/**
 * 广告视频
 */
public interface IadVideo {


    /**
     * Shows the ad with no Activity argument, unlike IadInterstitial.
     */
    void show();

    /**
     * whether is ready
     *
     * @return true is ready
     */
    boolean isLoaded();
}

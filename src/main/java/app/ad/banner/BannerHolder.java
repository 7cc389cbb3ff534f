/*
 * Holds the owning banner view and the ad bean copied from it, for the image callbacks.
 */
package app.ad.banner;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * banner 请求的holder
 */
public final class BannerHolder {

    public final BannerAdView view;
    /**
     * 广告数据源 .
     */
    public AdsDTO adBean = null;

    public BannerHolder(BannerAdView view) {
        this.view = view;
    }
}

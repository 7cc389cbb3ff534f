/*
 * Relays the outcome of a banner image fetch to the loader callback held by the banner view. An
 * error code goes to onError, and a success calls onAdLoaded without using the fetched bytes.
 */
package app.ad.banner;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.ImageCacheUtils;

import ads.loader.AdLoader;

/**
 * Forwards the result of the ad image request to the ad loader callback.
 */
public final class AdCallbackAdapter implements ImageCacheUtils.ImageCacheCallback {
    public final BannerHolder holder;

    public AdCallbackAdapter(BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(TaErrorCode taErrorCode) {
        // The callback is read when the fetch finishes, not when it started. A null callback drops
        // the result silently.
        ads.loader.AdLoaderCallback adLoaderCallback = holder.view.callback;
        if (adLoaderCallback != null) {
            adLoaderCallback.onError(taErrorCode);
        }
    }

    @Override
    public void onSuccess(byte[] bytes) {
        ads.loader.AdLoaderCallback adLoaderCallback = holder.view.callback;
        if (adLoaderCallback != null) {
            adLoaderCallback.onAdLoaded();
        }
    }
}

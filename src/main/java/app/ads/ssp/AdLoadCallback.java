/*
 * Passes the result of an image fetch to the owning loader's AdLoaderCallback: a failure forwards
 * the error code, and a success reports the ad as loaded.
 */
package app.ads.ssp;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.ImageCacheUtils;

import ads.loader.AdLoaderCallback;

public final class AdLoadCallback implements ImageCacheUtils.ImageCacheCallback {
    public final ImpressionTracker owner;

    public AdLoadCallback(ImpressionTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(TaErrorCode taErrorCode) {
        // The callback is read from the loader at call time rather than stored here, and a null
        // callback is skipped.
        AdLoaderCallback callback = this.owner.platformLoader.callback;
        if (callback != null) {
            callback.onError(taErrorCode);
        }
    }

    @Override
    public final void onSuccess(byte[] bArr) {
        AdLoaderCallback callback = this.owner.platformLoader.callback;
        if (callback != null) {
            callback.onAdLoaded();
        }
    }
}

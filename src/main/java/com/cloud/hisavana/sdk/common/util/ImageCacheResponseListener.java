/*
 * Relays the result of an image download to an ImageCacheCallback. A failure is logged with its
 * error code and message and passed on. A success is logged with the URL and hands over the raw
 * bytes. When the callback is null, only the logging happens.
 */
package com.cloud.hisavana.sdk.common.util;

import android.util.Log;

import app.ads3.AdImageHolder;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.listener.DrawableResponseListener;

public final class ImageCacheResponseListener extends DrawableResponseListener {
    public final String imageUrl;
    public final ImageCacheUtils.ImageCacheCallback callback;

    public ImageCacheResponseListener(String imageUrl, ImageCacheUtils.ImageCacheCallback callback) {
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public final void onRequestError(TaErrorCode taErrorCode) {
        Logger2.getInstance().log(Log.DEBUG, "ssp", "image load fail,error code:" + taErrorCode.getErrorCode() + ",error message:" + taErrorCode.getErrorMessage());
        if (callback != null) {
            callback.onError(taErrorCode);
        }
    }

    @Override
    public final void onRequestSuccess(int i, byte[] bytes, AdImageHolder adImageHolder) {
        Logger2.getInstance().log(Log.DEBUG, "ssp", "image cache success:" + imageUrl);
        if (callback != null) {
            callback.onSuccess(bytes);
        }
    }
}

/*
 * Shows a downloaded ad image by letting the AdImageHolder apply itself to the given ImageView.
 * Errors are logged with their code and message. The sole constructor stores the URL and view.
 */
package com.cloud.hisavana.sdk.common.util;

import android.util.Log;
import android.widget.ImageView;

import app.ads3.AdImageHolder;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.listener.DrawableResponseListener;

public final class ImageViewResponseListener extends DrawableResponseListener {
    public final String imageUrl;
    public final ImageView imageView;
    public final ImageCacheUtils.ImageCacheCallback callback;

    public ImageViewResponseListener(String imageUrl, ImageView imageView) {
        this.imageUrl = imageUrl;
        this.imageView = imageView;
        callback = null;
    }

    @Override
    public final void onRequestError(TaErrorCode taErrorCode) {
        Logger2.getInstance().log(Log.DEBUG, "ssp", "image load fail,code:" + taErrorCode.getErrorCode() + ",message:" + taErrorCode.getErrorMessage());
        if (callback != null) {
            callback.onError(taErrorCode);
        }
    }

    @Override
    public final void onRequestSuccess(int i, byte[] bytes, AdImageHolder adImageHolder) {
        Logger2.getInstance().log(Log.DEBUG, "ssp", "image load success " + imageUrl);

        // A null holder ends the success path before the view is touched, so the view keeps what
        // it already showed.
        if (adImageHolder == null) {
            return;
        }

        // The holder writes into the view directly; this listener does no decoding of its own.
        adImageHolder.applyTo(imageView);
        if (callback != null) {
            callback.onSuccess(bytes);
        }
    }
}

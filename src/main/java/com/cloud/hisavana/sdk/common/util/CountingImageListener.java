package com.cloud.hisavana.sdk.common.util;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.listener.DrawableResponseListener;
import com.cloud.hisavana.sdk.common.util.ImageCacheUtils.ImageCacheCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads3.AdImageHolder;

/**
 * A single-image {@link DrawableResponseListener} that participates in a batch cache operation.
 * <ul>
 *   <li>Decrements {@code pendingCount} on both success and error.</li>
 *   <li>Fires the shared {@code callback} at most once:
 *       {@code onError} on the first failure, or {@code onSuccess} when all images finish.</li>
 * </ul>
 */
public final class CountingImageListener extends DrawableResponseListener {

    public final AtomicInteger pendingCount;
    public final AtomicBoolean errorFlag;
    public final ImageCacheCallback callback;

    public CountingImageListener(AtomicInteger pendingCount, AtomicBoolean errorFlag, ImageCacheCallback callback) {
        this.pendingCount = pendingCount;
        this.errorFlag = errorFlag;
        this.callback = callback;
    }

    @Override
    public void onRequestError(TaErrorCode error) {
        Logger2.getInstance().log(3, "ssp", "image cache fail,code:" +
                error.getErrorCode()
                + ",message:" + error.getErrorMessage());

        // getAndSet lets only the first failing image report onError; later failures find the flag
        // already set.
        boolean alreadyError = errorFlag.getAndSet(true);
        // Errors count as finished too, so the counter tracks completed requests, not successes.
        pendingCount.decrementAndGet();

        if (!alreadyError && callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onRequestSuccess(int position, byte[] bytes, AdImageHolder imageLevel) {
        Logger2.getInstance().log(3, "ssp", "image cache success");

        // Success fires only when the last request finishes and no error has occurred, passing
        // that last image's bytes; with 3 images the counter goes 3, 2, 1, 0.
        if (pendingCount.decrementAndGet() == 0 && !errorFlag.get()) {
            if (callback != null) {
                callback.onSuccess(bytes);
            }
        }
    }
}

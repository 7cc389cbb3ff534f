package com.cloud.hisavana.sdk.common.util;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.ImageCacheUtils.ImageCacheCallback;

import java.util.concurrent.atomic.AtomicInteger;

import app.ad.AdLoadCallback;

/**
 * Adapts a {@link AdLoadCallback} into an {@link ImageCacheCallback}
 * for use in {@link ImageCacheUtils#cacheAdImages}.
 */
public final class BatchCallbackAdapter implements ImageCacheCallback {

    public final AtomicInteger pendingCount;
    public final AdLoadCallback callback;

    /**
     * The load callback hears the batch's result: b on success, a on error.
     */
    public BatchCallbackAdapter(AtomicInteger pendingCount, AdLoadCallback adLoadCallback) {
        this.pendingCount = pendingCount;
        this.callback = adLoadCallback;
    }

    @Override
    public void onSuccess(byte[] result) {
        // Report completion when all images have been attempted
        if (pendingCount.decrementAndGet() == 0) {
            if (callback != null) {
                callback.b(result);
            }
        }
    }

    @Override
    public void onError(TaErrorCode error) {
        // The first error is reported at once and sets the shared count to -1, so no later result
        // of the batch brings it to 0 and reports a success over the error
        if (pendingCount.getAndSet(-1) > 0) {
            if (callback != null) {
                callback.a(error);
            }
        }
    }
}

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
    public final ImageCacheCallback callback;

    /**
     * The load callback is stored as an ImageCacheCallback, so both methods forward straight to
     * it.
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
                callback.onSuccess(result);
            }
        }
    }

    @Override
    public void onError(TaErrorCode error) {
        // Report error when all images have been attempted
        if (pendingCount.decrementAndGet() == 0) {
            if (callback != null) {
                callback.onError(error);
            }
        }
    }
}

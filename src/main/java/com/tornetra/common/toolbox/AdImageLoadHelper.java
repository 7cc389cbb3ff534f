/*
 * Loads ad images by URL through one shared instance, using a memory cache when it can and
 * downloading otherwise. loadImage hashes the URL into a cache key. On a live, valid cached holder
 * it reports that holder at once; on a miss it calls downloadBitmap, whose request listener passes
 * the outcome to dispatchResult. dispatchResult is the single exit for every path: inside a
 * Preconditions task it caches valid holders as weak references and calls onSuccess or onFail.
 * Because entries are weak, a holder can vanish once nothing else holds it, and the next load
 * downloads again.
 */
package com.tornetra.common.toolbox;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import androidx.annotation.NonNull;

import app.context.AppContextHolder;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.DrawableRequest;
import com.cloud.hisavana.sdk.common.http.listener.DrawableResponseListener;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.common.util.Preconditions;
import com.tornetra.common.toolbox.interfacez.ResponseListener;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import app.ads3.AdImageHolder;
import hash.IoUtils;

/**
 * 功能描述: 下载图片
 */
public class AdImageLoadHelper {

    private static final String TAG = "AdImageLoadHelper";

    private static final int MB = 1024 * 1024;

    /**
     * Static, so every lookup sees one cache keyed by URL hash; it is assigned in the private
     * constructor, so it is only non-null after with() has built the instance.
     */
    private static LruCache<String, WeakReference<AdImageHolder>> cache;

    /**
     * Every weak reference stored in the cache is registered with this queue.
     */
    private ReferenceQueue<AdImageHolder> queue;

    private AdImageLoadHelper() {
        // The capacity is an eighth of the heap limit, clamped to 20..200 MB: a 512 MB limit gives
        // 64 MB, while a 128 MB limit gives 16 MB and is raised to 20 MB.
        long maxMemory = Runtime.getRuntime().maxMemory();
        int minCacheSize = 20 * MB;
        int maxCacheSize = 200 * MB;
        int cacheSize = Math.max(minCacheSize, (int) (maxMemory / 8));
        cacheSize = Math.min(maxCacheSize, cacheSize);
        cache = new LruCache<String, WeakReference<AdImageHolder>>(cacheSize) {
            @Override
            public int sizeOf(String key, WeakReference<AdImageHolder> value) {
                if (value.get() != null) {
                    Bitmap bitmap = value.get().getBitmap2();
                    if (bitmap != null) {
                        bitmap.getByteCount();
                    }
                }
                return super.size();
            }
        };
        queue = new ReferenceQueue<AdImageHolder>();
    }

    private static AdImageLoadHelper loader = null;

    private void downloadBitmap(final String hashKey,
                                final String url,
                                final ResponseListener listener) {
        DrawableRequest drawableRequest = new DrawableRequest();
        drawableRequest.listener = new DrawableResponseListener() {
            @Override
            public void onRequestError(TaErrorCode taErrorCode) {
                Logger2.getInstance().log(Log.WARN, TAG, "download fail code:" + taErrorCode.toString());
                dispatchResult(hashKey, null, listener);
            }

            @Override
            public void onRequestSuccess(int code, byte[] data, AdImageHolder adBitmap) {
                // If dispatching the downloaded holder throws, a second dispatch reports failure
                // instead.
                try {
                    dispatchResult(hashKey, adBitmap, listener);
                } catch (Throwable e) {
                    dispatchResult(hashKey, null, listener);
                }
            }
        };
        drawableRequest.url = url;
        drawableRequest.doRequest();
    }

    private Drawable transform(@NonNull Bitmap srcBitmap) {
        if (srcBitmap == null) {
            return null;
        }
        try {
            return new BitmapDrawable(AppContextHolder.getContext().getResources(), srcBitmap);
        } catch (Throwable e) {
            try {
                Logger2.getInstance().warn(TAG, "transform bitmap to drawable exception");
            } catch (Throwable e1) {
            }
        }
        return null;
    }

    /**
     * Lazily creates the single instance, checking again inside the class lock so two racing
     * callers do not both construct it and replace the static cache.
     */
    public static AdImageLoadHelper with() {
        if (loader == null) {
            synchronized (AdImageLoadHelper.class) {
                if (loader == null) {
                    loader = new AdImageLoadHelper();
                }
            }
        }
        return loader;
    }

    public void loadImage(@NonNull final String url, final ResponseListener listener) {
        // A null or empty URL fails at once with an empty key, which dispatchResult never caches.
        if (TextUtils.isEmpty(url)) {
            dispatchResult("", null, listener);
            return;
        }
        final String hashKey = IoUtils.hashOf(url);
        WeakReference<AdImageHolder> weakReference = cache.get(hashKey);
        // A hit needs the entry, its still-reachable holder, and that holder not being invalid;
        // the key is passed as null so the hit is not stored again.
        if (weakReference != null && weakReference.get() != null && !weakReference.get().isInvalid()) {
            dispatchResult(null, weakReference.get(), listener);
            return;
        }
        downloadBitmap(hashKey, url, listener);
    }


    private void dispatchResult(final String hashKey, final AdImageHolder image,
                                final ResponseListener responseListener) {
        Preconditions.execute(new Preconditions.Task() {
            @Override
            public void onRun() {
                // A null holder always means failure and never touches the cache.
                if (null == image) {

                    if (null != responseListener) {
                        responseListener.onFail();
                    }
                    return;
                }
                // Only valid holders with a non-empty key are cached; an invalid holder still
                // reaches the listener, but through onFail.
                if (!image.isInvalid() && !TextUtils.isEmpty(hashKey)) {
                    cache.put(hashKey, new WeakReference<>(image, queue));
                }
                if (null != responseListener) {
                    if (image.isInvalid()) {
                        responseListener.onFail();
                    } else {

                        responseListener.onSuccess(image);
                    }
                }
            }
        });
    }

}

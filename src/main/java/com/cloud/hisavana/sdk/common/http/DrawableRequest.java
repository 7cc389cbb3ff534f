/*
 * Downloads an ad image through a disk-cached loader and forwards the result to a
 * DrawableResponseListener, while recording CDN tracking events for the ad at its position.
 * doRequest() first checks the loader's disk cache for the URL and records an event only on a
 * miss. Then the loader's callbacks report success or failure to the listener and to tracking. The
 * cdnPending flag links a success callback to a later header callback so that one CDN event
 * carries the x-response-cdn header value.
 */
package com.cloud.hisavana.sdk.common.http;

import android.content.Context;
import android.util.Log;

import com.cloud.hisavana.sdk.common.athena.AthenaTracker;
import com.cloud.hisavana.sdk.common.http.listener.DrawableResponseListener;
import com.cloud.hisavana.sdk.common.http.listener.ResponseBaseListener;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.transsion.http.impl.ResponseCallback;
import com.transsion.http.request.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.context.AppContextHolder;
import loader.CacheLoader;
import loader.CacheRequest;
import diskcache.CacheBase;
import diskcache.DiskCache;
import diskcache.DiskLruCache;
import request.Cache2;

public final class DrawableRequest extends BaseRequest<DrawableResponseListener> {

    public String url = "";
    /**
     * Forwarded unchanged to the listener: 3 makes it pass the raw bytes through, and any other
     * value makes it decode them into a Drawable.
     */
    public int responseType = 1;
    /**
     * The ad and position are attached to every CDN tracking event this request records.
     */
    public AdsDTO ad;
    public int position;

    /**
     * Set by the success callbacks and read and cleared by onHeaders, so one success yields at
     * most one header event.
     */
    public boolean cdnPending = false;

    @Override
    public final void doRequest() {
        try {
            Context context = AppContextHolder.getContext();
            Map<String, String> headers = new LinkedHashMap<>();
            // Builds a GET config for the URL with an empty header map; the loader created from it
            // also supplies the cache that is checked below.
            Cache2 requestConfig = new Cache2(context, url, true, HttpMethod.GET, headers, false, 15000, 20000, null, true);
            CacheLoader lr = new CacheLoader(requestConfig);
            CacheBase cache = lr.getCache();
            CacheRequest request = new CacheRequest(url);
            // The key comes from the same loader's cache key generator, so the lookup matches the
            // entry the loader itself would use; if the cache is not a DiskCache, the cast fails
            // into the outer catch.
            String key = ((DiskCache) cache).keyGenerator.generateKey(request);
            File file = null;
            try {
                // Only the snapshot's first file is used, and a read IOException is just printed,
                // which leaves the request treated as a cache miss.
                DiskLruCache.Snapshot value = ((DiskCache) cache).getCache().get(key);
                if (null != value) {
                    file = value.files[0];
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A hit needs a snapshot whose file still exists on disk; an entry whose file was
            // removed counts as a miss.
            boolean isCacheHit = (file != null && file.exists());
            if (!isCacheHit) {
                AthenaTracker.trackCdnEvent(ad, 1, "", position, "");
            }
            // Each callback notifies the listener before it records tracking.
            lr.execute(new ResponseCallback() {
                @Override
                public final void onFailure(int statusCode, byte[] responseBytes, Throwable throwable) {
                    if (null != listener) {
                        listener.onServerRequestFailure(statusCode, responseBytes, throwable);
                    }
                    // The failure event (status 3) carries the throwable's message.
                    String msg = throwable.getMessage();
                    AthenaTracker.trackCdnEvent(ad, 3, msg, position, "");
                }

                @Override
                public final void onHeaders(Map<String, List<String>> responseHeaders) {
                    // The event is recorded only when onHeaders runs after a success callback has
                    // set the flag; headers seen before any success are ignored.
                    if (cdnPending) {
                        cdnPending = false;
                        String cdn = "";
                        if (responseHeaders != null && !responseHeaders.isEmpty()) {
                            // Only the first value of the header is used, and the event records an
                            // empty string when the header is absent.
                            List<String> cdnList = responseHeaders.get("x-response-cdn");
                            if (cdnList != null && !cdnList.isEmpty()) {
                                cdn = cdnList.get(0);
                            }
                        }
                        AthenaTracker.trackCdnEvent(ad, 2, "", position, cdn);
                    }
                }

                @Override
                public final void onSuccessWithString(int statusCode, String responseString, byte[] responseBytes) {
                    DrawableResponseListener commonResponseListener;
                    // The fourth argument lands in the listener's absolutePath parameter, which
                    // DrawableResponseListener never reads.
                    if (null != (commonResponseListener = listener) && commonResponseListener instanceof DrawableResponseListener) {
                        commonResponseListener.onServerRequestSuccess(responseType, statusCode, responseBytes, responseString);
                    }
                    cdnPending = true;
                }

                @Override
                public final void onSuccess(int statusCode, byte[] resBytes) {
                    DrawableResponseListener commonResponseListener;
                    if (null != (commonResponseListener = listener) && commonResponseListener instanceof DrawableResponseListener) {
                        commonResponseListener.onServerRequestSuccess(responseType, statusCode, resBytes, null);
                    }
                    cdnPending = true;
                }
            });
        } catch (Throwable e) {
            // Any failure while setting up the request, such as the cache cast, is only logged,
            // and the listener gets no callback.
            Logger2.getInstance().error(Log.getStackTraceString(e));
        }
    }

    @Override
    public final void request() {
        throw null;
    }
}

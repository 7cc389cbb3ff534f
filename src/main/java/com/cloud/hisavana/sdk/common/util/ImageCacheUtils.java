/*
 * Builds DrawableRequest objects that download ad images, and routes each result to a listener
 * that either fills an ImageView or reports to a callback. cacheImageUrls and cacheAdImages start
 * one request per item. Their listeners share one AtomicInteger counter, so the caller gets a
 * single result for the whole batch. cacheAdImages wraps its AdLoadCallback in a
 * BatchCallbackAdapter per holder, whose error path sets the counter to -1. Each request's fields
 * are set before doRequest starts it.
 */
package com.cloud.hisavana.sdk.common.util;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.DrawableRequest;
import com.cloud.hisavana.sdk.common.http.listener.DrawableResponseListener;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads3.AdImageHolder;
import app.ad.AdLoadCallback;

public final class ImageCacheUtils {

    public interface ImageCacheCallback {
        /**
         * 图片缓存成功
         */
        void onSuccess(byte[] result);

        /**
         * 图片缓存失败
         */
        void onError(TaErrorCode error);
    }

    /**
     * 获取图片加载完成后的Drawable
     *
     * @param url      图片url
     * @param adsDto   广告信息
     * @param position 位置
     */

    public static void fetchDrawable(@NonNull String url, AdsDTO adsDto, int position, ImageCacheCallback callback) {
        DrawableRequest request = new DrawableRequest();
        // Response type 3 is fixed here, while fetchIntoView leaves it unset and cacheAdImage
        // takes it from the holder's scaleType.
        request.responseType = 3;
        request.listener = new ImageCacheResponseListener(url, callback);
        request.url = url;
        request.ad = adsDto;
        request.position = position;
        request.doRequest();
    }

    public static void fetchIntoView(@NonNull String url, @NonNull ImageView imageView, AdsDTO adsDto, int position) {
        DrawableRequest request = new DrawableRequest();
        request.listener = new ImageViewResponseListener(url, imageView);
        request.url = url;
        request.ad = adsDto;
        request.position = position;
        request.doRequest();
    }

    /**
     * A null holder is only logged: no request starts and the callback is never called.
     */
    public static void cacheAdImage(@NonNull AdImageHolder holder, ImageCacheCallback callback) {
        if (holder == null) {
            Logger2.getInstance().log(3, "ssp", "image url is null");
            return;
        }
        String url = holder.url;
        Logger2.getInstance().log(3, "ssp", "开始缓存图片，request url:" + url);
        DrawableRequest request = new DrawableRequest();
        request.responseType = holder.scaleType;
        // The listener updates the same holder it was made for, so that holder carries the result
        // after the request completes.
        request.listener = new DrawableResponseListener() {
            @Override
            public void onRequestSuccess(int position, byte[] bytes, AdImageHolder imageLevel) {
                Logger2.getInstance().log(3, "ssp", "图片缓存成功，image cache success");
                // With scaleType 2, the returned resId replaces the holder's, unless the holder
                // already has resId 3.
                if (holder.scaleType == 2
                        && imageLevel != null
                        && holder.resId != 3) {
                    holder.resId = imageLevel.resId;
                }

                holder.loaded = true;
                // For scaleType 1, a missing imageLevel returns here after loaded is set, so the
                // callback hears nothing; the drawable is copied only for resId 1 or 2.
                if (holder.scaleType == 1) {
                    if (imageLevel == null) {
                        return;
                    }
                    if (imageLevel.resId == 1
                            || imageLevel.resId == 2) {
                        holder.drawable = imageLevel.drawable;
                    }
                }
                if (callback != null) {
                    callback.onSuccess(bytes);
                }
            }

            @Override
            public void onRequestError(TaErrorCode error) {
                Logger2.getInstance().log(3, "ssp", "图片缓存失败，url:" + holder.url + ", code:" +
                        error.getErrorCode()
                        + ",message:" + error.getErrorMessage());
                // The error passed on keeps the original code but adds the url to the message.
                if (callback != null) {
                    callback.onError(new TaErrorCode(error.getErrorCode(), "cache image fail, url:" + holder.url + ", " +
                            error.getErrorMessage()));
                }
            }
        };
        request.url = url;
        request.ad = holder.adsDto;
        request.position = holder.fitMode;
        request.doRequest();
    }

    public static void cacheImageUrls(@NonNull ArrayList<String> urlList, AdsDTO adsDto, int position,
                                      @NonNull ImageCacheCallback callback) {
        // All listeners share this counter and flag, so the callback fires once for the whole
        // list; the counter starts at the number of non-empty urls.
        int validCount = 0;
        for (String url : urlList) {
            if (!TextUtils.isEmpty(url)) {
                validCount++;
            }
        }
        // With no url to cache at all, no listener would ever call back, so the error is sent now.
        if (validCount == 0) {
            callback.onError(new TaErrorCode(10002, "image url is empty"));
            return;
        }
        // Example: urls "a", "" and "b" give a count of 2. The first success drops it to 1 and the
        // second to 0, which fires onSuccess with the second image's bytes. Any error sets the
        // flag and blocks that success.
        AtomicInteger pendingCount = new AtomicInteger(validCount);
        AtomicBoolean errorFlag = new AtomicBoolean(false);

        for (String url : urlList) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            Logger2.getInstance().log(3, "ssp", "request url:" + url);

            DrawableRequest request = new DrawableRequest();
            request.responseType = 3;
            request.listener = new CountingImageListener(pendingCount, errorFlag, callback);
            request.url = url;
            request.ad = adsDto;
            request.position = position;
            request.doRequest();
        }
    }

    /**
     * All the adapters share one counter set to the list size. The load callback therefore hears b
     * once after every holder succeeds, or a once on the first error. An empty list starts no
     * request and calls neither.
     */
    public static void cacheAdImages(@NonNull ArrayList<AdImageHolder> holders, AdLoadCallback adLoadCallback) {
        AtomicInteger pendingCount = new AtomicInteger(holders.size());

        for (AdImageHolder holder : holders) {
            cacheAdImage(holder, new BatchCallbackAdapter(pendingCount, adLoadCallback));
        }
    }
}

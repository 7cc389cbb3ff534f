// Stand-in for the Hisavana ad SDK (not served): downloads of ad images into the SDK's image cache,
// handing on to ImageCacheUtils.
package com.cloud.hisavana.sdk.common.util;

import android.widget.ImageView;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.ArrayList;
import java.util.List;

public final class ImageDownloadHelper {
    /** Hears once that all the images were cached, or that one failed. */
    public interface DownloadCallback {
        void onSuccess(byte[] bytes);

        void onFailure(TaErrorCode error);
    }

    /** Caches the images; position says where the ad shows them (1 logo, 2 main image). */
    public static void downloadImages(List<String> urls, AdsDTO ad, int position, final DownloadCallback callback) {
        ImageCacheUtils.cacheImageUrls(new ArrayList<>(urls), ad, position, new ImageCacheUtils.ImageCacheCallback() {
            @Override
            public void onSuccess(byte[] result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(TaErrorCode error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /** Loads the image into the view. */
    public static void loadImage(String url, ImageView view, AdsDTO ad, int position) {
        ImageCacheUtils.fetchIntoView(url, view, ad, position);
    }
}

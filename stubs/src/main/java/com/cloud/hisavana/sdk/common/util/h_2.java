// Stand-in for the Hisavana ad SDK (not served): fetches one ad image into the SDK's image cache,
// handing on to ImageCacheUtils.
package com.cloud.hisavana.sdk.common.util;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

public final class h_2 {
    /** Hears that the image failed (a) or was cached (b). */
    public interface b_2 {
        void a(TaErrorCode error);

        void b(byte[] bytes);
    }

    /** Fetches the image of an ad request; position says where the ad shows it. */
    public static void a(String url, String requestId, int position, final b_2 callback) {
        ImageCacheUtils.fetchDrawable(url, null, position, new ImageCacheUtils.ImageCacheCallback() {
            @Override
            public void onSuccess(byte[] result) {
                callback.b(result);
            }

            @Override
            public void onError(TaErrorCode error) {
                callback.a(error);
            }
        });
    }
}

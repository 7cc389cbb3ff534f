/*
 * Records on the holder's ad bean whether the AdChoices icon loaded, setting the AC-ready flag
 * true on success and false on error.
 */
package app.ad.banner;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.ImageCacheUtils;

public final class AdChoicesCallback implements ImageCacheUtils.ImageCacheCallback {
    public final BannerHolder holder;

    public AdChoicesCallback(BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(TaErrorCode taErrorCode) {
        holder.adBean.setACReady(false);
    }

    @Override
    public void onSuccess(byte[] bytes) {
        holder.adBean.setACReady(true);
    }
}

// Stand-in for the Hisavana ad SDK (not served): hears how a banner's image loaded, and logs it.
package banner;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.listener.DrawableResponseListener;
import com.cloud.hisavana.sdk.common.util.Logger2;

import app.ads3.AdImageHolder;

public final class BannerImageCallback extends DrawableResponseListener {
    public final BannerRenderer renderer;

    public BannerImageCallback(BannerRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onRequestSuccess(int statusCode, byte[] data, AdImageHolder result) {
        Logger2.getInstance().log(3, "ssp", "banner image loaded");
    }

    @Override
    public void onRequestError(TaErrorCode taErrorCode) {
        Logger2.getInstance().log(3, "ssp", "banner image failed: " + taErrorCode.getErrorMessage());
    }
}

// Stand-in for the Hisavana ad SDK (not served): loads a banner's ad. There is no ad server, so
// every load ends in the no-fill callback.
package adbase;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.Preconditions;

import banner.BannerEngine;

public final class AdLoadTask implements Preconditions.Task {
    public final BannerEngine engine;

    public AdLoadTask(BannerEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onRun() {
        engine.canShow = false;
        if (engine.adListener != null && engine.adListener.listener != null) {
            engine.adListener.listener.onError(TaErrorCode.RESPONSE_AD_IS_EMPTY);
        }
    }
}

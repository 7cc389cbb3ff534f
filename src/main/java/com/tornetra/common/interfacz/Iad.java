/*
 * Extends the cache-ad contract with loading: an ad keeps its request body, a load status and its
 * network, can start or stop its loader, and accepts a tracking bundle.
 */
package com.tornetra.common.interfacz;

import android.os.Bundle;

import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdRequestBody;

/**
 * 广告资源对象接口
 */
public interface Iad extends ICacheAd {

    void loadAd();

    TAdRequestBody getRequestBody();

    void setRequestBody(TAdRequestBody requestBody);

    void setLoadStatus(int status);

    int getLoadStatus();

    Network getNetwork();

    boolean isSupportRtBidding();

    /**
     * 停止 loader
     */
    void stopLoader();

    void setTrackingBundle(Bundle bundle);
}

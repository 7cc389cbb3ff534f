// Stand-in for the Hisavana ad SDK (not served): hears that an ad's view was seen on screen.
package com.cloud.hisavana.sdk.common.tranmeasure;

import com.cloud.hisavana.sdk.common.athena.AthenaTracker;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

public abstract class ImpressionListener {
    /** Called once, with the ad, when its view is first seen. */
    public abstract void onImpression(Object ad);

    /** Reports the impression of the ad to the SDK's analytics. */
    public void reportImpression(AdsDTO ad) {
        AthenaTracker.d(ad);
    }
}

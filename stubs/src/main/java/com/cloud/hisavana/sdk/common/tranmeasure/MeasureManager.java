// Stand-in for the Hisavana ad SDK (not served): the impression sessions of the ads on screen, one
// per ad.
package com.cloud.hisavana.sdk.common.tranmeasure;

import com.cloud.hisavana.sdk.common.athena.AthenaTracker;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.IdentityHashMap;
import java.util.Map;

public final class MeasureManager {
    private static final MeasureManager instance = new MeasureManager();
    private final Map<AdsDTO, MeasureSession> sessions = new IdentityHashMap<>();
    /** Whether an activity of the app is resumed; impressions count only then. */
    volatile boolean foreground = true;

    public static MeasureManager getInstance() {
        return instance;
    }

    /** The session of the ad, made on first use. */
    public synchronized MeasureSession get(AdsDTO ad) {
        MeasureSession session = sessions.get(ad);
        if (session == null) {
            session = new MeasureSession(ad);
            sessions.put(ad, session);
        }
        return session;
    }

    /** Stops watching the ad's view and forgets the ad. */
    public synchronized void remove(AdsDTO ad) {
        MeasureSession session = sessions.remove(ad);
        if (session != null) {
            session.stop();
        }
    }

    /** Reports the ad's impression now, for views shown without a watch. */
    public void track(AdsDTO ad) {
        if (ad != null) {
            AthenaTracker.d(ad);
        }
    }
}

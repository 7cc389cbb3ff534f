// Stand-in for the Tornetra mediation SDK (not served): a splash ad unit.
package com.tornetra.mediation.ad;

import android.content.Context;

public class TSplashAd extends TBaseAd {
    /** Hears the user skip the splash, or its time run out. */
    public interface OnSkipListener {
        void onClick();

        void onTimeReach();
    }

    public OnSkipListener skipListener;

    public TSplashAd(Context context, String codeSeatId) {
        super(context, codeSeatId);
    }

    public void setOnSkipListener(OnSkipListener skipListener) {
        this.skipListener = skipListener;
    }

    /** No ad is ever ready (see isReady), so there is nothing to show. */
    public void showAd(TSplashView splashView) {
    }
}

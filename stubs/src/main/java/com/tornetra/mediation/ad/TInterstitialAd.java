// Stand-in for the Tornetra mediation SDK (not served): an interstitial ad unit.
package com.tornetra.mediation.ad;

import android.app.Activity;
import android.content.Context;

public class TInterstitialAd extends TBaseAd {
    public TInterstitialAd(Context context, String codeSeatId) {
        super(context, codeSeatId);
    }

    /** No ad is ever ready (see isReady), so there is nothing to show. */
    public void show(Activity activity) {
    }
}

// Stand-in for the Tornetra mediation SDK (not served): the adapter of its own ad server (the
// Hisavana SSP), interstitials.
package com.tornetra.adxlibrary.excuter;

import android.app.Activity;
import android.content.Context;

import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.bean.Network;

public class AdxInterstitia extends BaseInterstitial {
    public AdxInterstitia(Context context, Network network) {
        super(context, network);
    }

    @Override
    public void initInterstitial() {
    }

    @Override
    public void onInterstitialStartLoad() {
        AdxNoFill.answer(this);
    }

    /** Nothing loads, so isLoaded stays false and this is never reached with an ad. */
    @Override
    public void onInterstitialShow(Activity activity) {
    }

    @Override
    public boolean isLoaded() {
        return false;
    }
}

// Stand-in for the Tornetra mediation SDK (not served): an interstitial adapter.
package com.tornetra.common.base;

import android.app.Activity;
import android.content.Context;

import com.tornetra.common.bean.Network;
import com.tornetra.common.interfacz.IadInterstitial;

public abstract class BaseInterstitial extends BaseAd implements IadInterstitial {
    public BaseInterstitial(Context context, Network network) {
        super(context, network);
    }

    public abstract void initInterstitial();

    public abstract void onInterstitialStartLoad();

    public abstract void onInterstitialShow(Activity activity);

    @Override
    public void startLoad() {
        initInterstitial();
        onInterstitialStartLoad();
    }

    /** Shows only a loaded ad. */
    @Override
    public void show(Activity activity) {
        if (isLoaded()) {
            onInterstitialShow(activity);
        }
    }

    @Override
    public void onResume() {
    }
}

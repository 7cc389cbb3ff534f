// Stand-in for the Tornetra mediation SDK (not served): a splash adapter.
package com.tornetra.common.base;

import android.content.Context;
import android.view.View;

import com.tornetra.common.bean.Network;
import com.tornetra.common.interfacz.WrapTAdAllianceListener;

public abstract class BaseSplash extends BaseAd {
    public BaseSplash(Context context, Network network) {
        super(context, network);
    }

    public abstract View getSplash();

    public abstract void onSplashStartLoad();

    public abstract void onSplashShow();

    @Override
    public void startLoad() {
        getSplash();
        onSplashStartLoad();
    }

    /** The user skipped or closed the splash; a listener that takes skips hears it. */
    public void onSkipClick() {
        if (mRequestBody != null && mRequestBody.getAdListener() instanceof WrapTAdAllianceListener) {
            ((WrapTAdAllianceListener) mRequestBody.getAdListener()).onSkipClick();
        }
    }
}

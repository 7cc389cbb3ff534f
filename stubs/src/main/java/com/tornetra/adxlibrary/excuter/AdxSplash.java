// Stand-in for the Tornetra mediation SDK (not served): the adapter of its own ad server (the
// Hisavana SSP), splash ads.
package com.tornetra.adxlibrary.excuter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tornetra.common.base.BaseSplash;
import com.tornetra.common.bean.Network;

public class AdxSplash extends BaseSplash {
    public AdxSplash(Context context, Network network) {
        super(context, network);
    }

    @Override
    public View getSplash() {
        Context context = mContext.get();
        return context == null ? null : new FrameLayout(context.getApplicationContext());
    }

    @Override
    public void onSplashStartLoad() {
        AdxNoFill.answer(this);
    }

    /** Nothing loads, so there is no splash to show. */
    @Override
    public void onSplashShow() {
    }
}

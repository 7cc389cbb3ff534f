// Stand-in for the Tornetra mediation SDK (not served): the adapter of its own ad server (the
// Hisavana SSP), native ads.
package com.tornetra.adxlibrary.excuter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tornetra.common.base.BaseNative;
import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.Network;

import java.util.List;

public class AdxNative extends BaseNative {
    public AdxNative(Context context, Network network, int adt) {
        super(context, network, adt);
    }

    @Override
    public void initNative() {
    }

    @Override
    public void onNativeAdStartLoad() {
        AdxNoFill.answer(this);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdNativeInfo adInfo) {
        logTrigerShow(adInfo);
    }

    @Override
    public void unregisterView(AdNativeInfo adInfo) {
    }
}

// Stand-in for the Tornetra mediation SDK (not served): a native ad adapter. Each loaded ad passes the
// filter into mNatives, and the list goes to the listener.
package com.tornetra.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tornetra.common.bean.AdNativeInfo;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.common.interfacz.TAdListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNative extends BaseAd {
    /** The ad type; 10 is a native banner. */
    public final int mAdt;
    public int mAdCount = 1;
    public final List<TAdNativeInfo> mNatives = new ArrayList<>();

    public BaseNative(Context context, Network network, int adt) {
        super(context, network);
        mAdt = adt;
    }

    public abstract void initNative();

    public abstract void onNativeAdStartLoad();

    public abstract void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdNativeInfo adInfo);

    public abstract void unregisterView(AdNativeInfo adInfo);

    @Override
    public void startLoad() {
        mNatives.clear();
        initNative();
        onNativeAdStartLoad();
    }

    public boolean isNativeBanner() {
        return mAdt == 10;
    }

    public void setChoicesPosition(int position) {
    }

    public void setAdCount(int adCount) {
        mAdCount = adCount;
    }

    /**
     * 0 when the ad can be shown; else the reason it is dropped: no ad, or no usable material.
     */
    public int filter(TAdNativeInfo info) {
        if (info == null || info.getNativeAdWrapper() == null) {
            return TAdErrorCode.AD_FILL_OBJECT_EMPTY_CODE;
        }
        if (!info.getNativeAdWrapper().isMaterielValid()) {
            return TAdErrorCode.MATERIEL_ERROR_CODE;
        }
        return 0;
    }

    public void adLoaded(List<TAdNativeInfo> natives) {
        mLoadStatus = 2;
        mLoadedTime = System.currentTimeMillis();
        TAdListener listener = mRequestBody == null ? null : mRequestBody.getAdListener();
        if (listener != null) {
            listener.onLoad(new ArrayList<>(natives));
        }
    }

    /** Records that the ad was put on screen. */
    public void logTrigerShow(AdNativeInfo adInfo) {
        adImpression();
    }

    public static int getAdType(BaseNative ad) {
        return ad.mAdt;
    }

    public static List<TAdNativeInfo> getNatives(BaseNative ad) {
        return ad.mNatives;
    }

    public static List<TAdNativeInfo> getNativeList(BaseNative ad) {
        return ad.mNatives;
    }

    public static List<TAdNativeInfo> getNativeItems(BaseNative ad) {
        return ad.mNatives;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        mNatives.clear();
    }
}

// Stand-in for the Tornetra mediation SDK (not served): wraps one network's native ad object with the
// adapter that loaded it, and says whether its material can be shown.
package com.tornetra.common.bean;

import android.os.Bundle;

import com.tornetra.common.base.BaseNative;

public abstract class NativeAdWrapper<T> {
    private final T nativeAd;
    private final BaseNative adImpl;

    public NativeAdWrapper(T nativeAd, BaseNative adImpl) {
        this.nativeAd = nativeAd;
        this.adImpl = adImpl;
    }

    public T getNativeAd() {
        return nativeAd;
    }

    public BaseNative getAdImpl() {
        return adImpl;
    }

    /** Expired when the adapter that loaded it says so. */
    public boolean isExpired() {
        return adImpl != null && adImpl.isExpired();
    }

    public abstract boolean isMaterielValid();

    public abstract boolean isIconValid();

    public abstract boolean isImageValid();

    public abstract void destroy();

    public abstract Bundle getTrackBundle();
}

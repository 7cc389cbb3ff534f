/*
 * Adapts a NativeAdInfo and its AdxNative to the NativeAdWrapper API. destroy hands cleanup to
 * AdDestroyTask and then clears the ad's listener, which the expiry check needs, so a destroyed ad
 * reports itself expired. Icon and image checks accept an image that has either a URL or a loaded
 * state.
 */
package app.ads2;

import app.ad.AdDestroyTask;
import app.ads.util.PushSettings;
import app.ads3.NativeAdInfo;

import android.os.Bundle;

import adx.loader.FileWriteCallback;

import com.cloud.hisavana.sdk.common.util.Preconditions;
import com.tornetra.adxlibrary.excuter.AdxNative;
import com.tornetra.common.bean.NativeAdWrapper;

public final class AdxNativeAd extends NativeAdWrapper<NativeAdInfo> {
    public AdxNativeAd(NativeAdInfo nativeAdInfo, AdxNative adxNative) {
        super(nativeAdInfo, adxNative);
    }

    @Override
    public final void destroy() {
        // Runs the destroy task at most once; clearing adListener makes later destroy() calls do
        // nothing.
        NativeAdInfo nativeAd = getNativeAd();
        if (nativeAd.adListener != null) {
            Preconditions.execute(new AdDestroyTask(nativeAd.adListener, nativeAd));
            nativeAd.adListener = null;
        }
    }

    @Override
    public final Bundle getTrackBundle() {
        // Null when the wrapper has no ad implementation, so callers must handle a missing track
        // bundle.
        return getAdImpl() != null ? getAdImpl().mBundle : null;
    }

    @Override
    public final boolean isExpired() {
        NativeAdInfo nativeAd = getNativeAd();
        // With no listener the ad counts as expired; otherwise validity is checked against the
        // listener's slotId.
        return !(nativeAd.adListener != null ? PushSettings.isAdValid(FileWriteCallback.convert(nativeAd, nativeAd.adListener.slotId)) : false);
    }

    @Override
    public final boolean isIconValid() {
        // An icon counts as valid when it has a URL or is already loaded.
        return (getNativeAd().image != null && (getNativeAd().image.url != null || getNativeAd().image.loaded));
    }

    @Override
    public final boolean isImageValid() {
        // The backup image stands in as the main image; it passes with a URL or once loaded, and a
        // missing backup image fails the check.
        return (getNativeAd().backupImage != null && (getNativeAd().backupImage.url != null || getNativeAd().backupImage.loaded));
    }

    @Override
    public final boolean isMaterielValid() {
        // Material validity depends only on the backup image, not on the icon.
        return isImageValid();
    }
}

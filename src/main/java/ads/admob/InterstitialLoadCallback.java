/*
 * Receives the result of one interstitial load. On success it stores the ad in the holder, which
 * the cached AdRecord already references, and then reports the load. On failure it reports the
 * SDK's error code and message. Dispatcher calls are skipped when the dispatcher is null.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.galviza.anansi.AdEventDispatcher;
import com.galviza.anansi.AdRecord;
import com.galviza.anansi.FileWriteCallback;

/**
 * Description: admob加载回调
 */
public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final InterstitialAdHolder holder;
    public final AdEventDispatcher listener;
    public final AdRecord adInfo;

    public InterstitialLoadCallback(InterstitialAdHolder holder, AdEventDispatcher listener, AdRecord info) {
        super();
        this.holder = holder;
        this.listener = listener;
        this.adInfo = info;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (listener != null) {
            listener.dispatchLoadFailed(adInfo, new FileWriteCallback(loadAdError.getCode(), loadAdError.getMessage()));
        }
    }

    @Override
    public final void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // The holder is set before dispatchLoaded, so code reacting to the loaded event already
        // finds the ad. The holder itself is not null-checked.
        holder.interstitialAd = interstitialAd;
        if (listener != null) {
            listener.dispatchLoaded(adInfo);
        }
    }

}

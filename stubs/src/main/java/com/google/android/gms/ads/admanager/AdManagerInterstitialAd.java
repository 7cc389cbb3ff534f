// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served:
// the registry's versions hold no classes): an Ad Manager interstitial. No ad network is reached
// from here: each load ends in the callback's no-fill error, so no ad is ever handed out.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAd {
    /**
     * The context, ad unit id and request are not read here, while the SDK loads an ad for that
     * unit and request.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            AdManagerInterstitialAdLoadCallback callback) {
        LoadAdError.deliver(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}

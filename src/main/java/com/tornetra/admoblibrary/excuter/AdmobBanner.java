/*
 * Wraps an AdMob AdView as a banner for the shared banner base class. getBanner builds the view
 * once from the stored placement id and a numeric size code, attaches a listener that points back
 * to this wrapper, and returns that same view on later calls. onBannerLoad then requests an ad
 * into it, showBanner makes it visible, and onBannerDestroy releases it. Loading and showing act
 * only on a view that already exists, so getBanner must run first; after destroy, the next
 * getBanner builds a fresh view.
 */
package com.tornetra.admoblibrary.excuter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tornetra.admoblibrary.util.PlatformUtil;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.bean.Network;

/**
 * AdMob Banner Ad Load Wrapper
 */
public class AdmobBanner extends BaseBanner {
    public AdView adView;
    /**
     * Size code from the caller: 1 and 3 give the large banner, 2 the medium rectangle, 0 an
     * adaptive banner, and any other value the standard banner.
     */
    public final int adSize;

    public AdmobBanner(Context context, Network network, int bannerSize) {
        super(context, network);
        adSize = bannerSize;
        Logger2.getInstance().log(Log.DEBUG, "AdmobBanner", "placemen id:=" + network.codeSeatId+",bannerSize:="+bannerSize);
    }

    @Override
    public final View getBanner() {
        if (adView == null && mContext != null && mContext.get() != null) {
            // The view is built on the application context, but the adaptive case below still
            // reads the held context itself so it can reach an Activity's window.
            adView = new AdView(mContext.get().getApplicationContext());
            adView.setAdUnitId(mNetwork.codeSeatId);
            switch (adSize) {
                case 1:
                    adView.setAdSize(AdSize.LARGE_BANNER);
                    break;
                case 3:
                    adView.setAdSize(AdSize.LARGE_BANNER);
                    break;
                case 2:
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    break;
                case 0:
                    // Adaptive banner sized to the screen width, falls back to the standard banner
                    AdSize adaptiveSize = null;
                    if (mContext != null && mContext.get() != null && mContext.get() instanceof Activity) {
                        WindowManager windowManager = ((Activity) mContext.get()).getWindowManager();
                        Display display = null;
                        if (windowManager != null) {
                            display = windowManager.getDefaultDisplay();
                        }

                        if (display != null) {
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            display.getMetrics(outMetrics);
                            float widthPixels = outMetrics.widthPixels;
                            float density = outMetrics.density;

                            if (widthPixels > 0 && density > 0) {
                                // Converts the screen width from pixels to density-independent
                                // units, truncating the result; for example, 1080 pixels at
                                // density 2.75 gives 392. A non-Activity context, a missing
                                // display or a zero metric leaves adaptiveSize null, which drops
                                // to the standard banner below.
                                int adWidth = (int) (widthPixels / density);
                                adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                        mContext.get(), adWidth);
                            }
                        }
                    }
                    if (adaptiveSize != null) {
                        adView.setAdSize(adaptiveSize);
                    } else {
                        adView.setAdSize(AdSize.BANNER);
                    }
                    break;
                default:
                    adView.setAdSize(AdSize.BANNER);
                    break;
            }
            adView.setAdListener(new AdmobBannerListener(this));
        }
        return adView;
    }

    @Override
    public final void onBannerLoad() {
        if (adView != null) {
            try {
                // Any throwable from the request is printed and swallowed, so the call never
                // passes an error to its caller; results arrive through the listener set in
                // getBanner.
                adView.loadAd(PlatformUtil.getAdRequest());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        Logger2.getInstance().log(Log.DEBUG, "AdmobBanner", "admob banner load mPlacementId:" + mNetwork.codeSeatId);
    }

    @Override
    public final void showBanner() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBannerDestroy() {
        if (adView != null) {
            // Detaching the listener before destroy keeps late callbacks from reaching this
            // wrapper, and nulling the field lets getBanner create a new view next time.
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
        Logger2.getInstance().log(Log.DEBUG, "AdmobBanner", "banner destroy");
    }
}

/*
 * Splash ad view that wraps a SplashAd engine. Each constructor adds a full-size child container
 * and hands it to the engine, which draws into that container rather than into this view. Setters
 * copy values into the engine and, for the placement id and default flag, also into its
 * splashLoader. loadAd and destroy post tasks to the main thread. show runs only on the main
 * thread, and only once context, adBean and splashView are all present.
 */
package com.cloud.hisavana.sdk.api.adx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.common.util.Preconditions;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.splash.SplashDestroyTask;
import com.cloud.hisavana.sdk.splash.SplashAd;
import com.cloud.hisavana.sdk.splash.SplashLoadTask;

import app.ads.util.PushSettings;

import config.AdListenerHolder;
import listener.SkipListener;

public class ASplash extends RelativeLayout {
    /**
     * The null initializers are overwritten by both non-delegating constructors.
     */
    public SplashAd splashEngine = null;
    public RelativeLayout adContainer = null;

    public ASplash(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ASplash(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.adContainer = new RelativeLayout(this.getContext());
        // -1 is MATCH_PARENT, so the container fills this view in both dimensions.
        this.addView(this.adContainer, -1, -1);
        // Built with an empty placement id, unlike the banner, which reads XML; setPlacementId
        // supplies the real id later.
        this.splashEngine = new SplashAd(context, this.adContainer, "");
    }

    public ASplash(Context context, String s) {
        // Passes a null AttributeSet, so no XML attributes apply.
        super(context, null);
        this.adContainer = new RelativeLayout(this.getContext());
        this.addView(this.adContainer, -1, -1);
        this.splashEngine = new SplashAd(context, this.adContainer, s);
    }

    public void destroy() {
        Preconditions.runOnMainThread(new SplashDestroyTask(this.splashEngine));
    }

    public double getBidPrice() {
        AdsDTO adBean = this.splashEngine.adBean;
        if (adBean != null) {
            return adBean.getFirstPrice();
        }
        // Returns 0 until an ad bean exists.
        return 0;
    }

    public String getDefaultAdRequestId() {
        AdsDTO adBean = this.splashEngine.adBean;
        if (adBean != null) {
            return adBean.getRid();
        }
        // Returns an empty string, not null, when no ad is loaded.
        return "";
    }

    public boolean isAdValid() {
        return PushSettings.isAdValid(this.splashEngine.adBean);
    }

    public void loadAd(String sourceTag) {
        // Set before the task is posted, so the load task sees this tag.
        this.splashEngine.sourceTag = sourceTag;
        Preconditions.runOnMainThread(new SplashLoadTask(this.splashEngine));
    }

    public void setAdRequest(@NonNull AdListenerHolder adListenerHolder) {
        this.splashEngine.adListener = adListenerHolder;
    }

    /**
     * Static field: this setting applies to every SplashAd, not just this view.
     */
    public void setAllowSkipOut(boolean allowSkipOut) {
        SplashAd.allowSkip = allowSkipOut;
    }

    public void setDefaultAd(boolean useDefault) {
        this.splashEngine.isDefault = useDefault;
        // The engine and its loader each keep their own copy of the flag, so both are written.
        this.splashEngine.splashLoader.isDefaultAd = useDefault;
    }

    public void setPlacementId(String placementId) {
        this.splashEngine.placementId = placementId;
        // Keeps the engine's and the loader's placement ids in step.
        this.splashEngine.splashLoader.placementId = placementId;
    }

    public void setRequestType(int i) {
        // Stored as given, with no range check.
        this.splashEngine.requestType = i;
    }

    public void setSecondPrice(double n) {
        AdsDTO adBean = this.splashEngine.adBean;
        // Does nothing before an ad is loaded.
        if (adBean != null) {
            adBean.setSecondPrice(n);
        }
    }

    public void setSkipListener(SkipListener skipListener) {
        this.splashEngine.skipListener = skipListener;
    }

    public void show() {
        Preconditions.checkMainThread();
        // If any of the three is missing, show only logs and does nothing else.
        if (null != this.splashEngine.context && null != this.splashEngine.adBean && null != this.splashEngine.splashView) {
            this.splashEngine.splashView.showAd(1);
            return;
        }
        Logger2.getInstance().log(3, "ssp_splash", "contex is null or mAdBean is null");
    }
}

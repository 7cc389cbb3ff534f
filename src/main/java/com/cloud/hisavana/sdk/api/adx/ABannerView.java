/*
 * Banner ad view whose state lives entirely in a BannerEngine built by each constructor. The
 * placement id comes either from the String argument or from the XML placementId attribute.
 * Setters write straight into engine fields. loadAd and destroy post tasks to the main thread, and
 * show must already be on it. show only does something after a load has filled the engine's adBean
 * and viewGroup, and it then hands off to an image request whose callback drives the renderer.
 */
package com.cloud.hisavana.sdk.api.adx;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.http.DrawableRequest;
import com.cloud.hisavana.sdk.common.tranmeasure.MeasureManager;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.common.util.Preconditions;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import app.ads.util.PushSettings;

import adbase.AdLoadTask;

import config.AdListenerHolder;

import banner.BannerDestroyTask;
import banner.BannerEngine;
import banner.BannerImageCallback;
import banner.BannerRenderer;

import resources.Styleable;

public class ABannerView extends RelativeLayout {
    /**
     * Final, and assigned in both non-delegating constructors; every public method goes through
     * it.
     */
    public final BannerEngine adEngine;

    public ABannerView(Context context, String s) {
        super(context);
        adEngine = new BannerEngine(context, this, s);
    }

    public ABannerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ABannerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Stays null when the XML sets no placementId, and the engine is then built with null.
        String placementId = null;
        TypedArray ty = context.obtainStyledAttributes(attributeSet, Styleable.AdBannerView);
        for (int k = 0; k < ty.getIndexCount(); k++) {
            int attr = ty.getIndex(k);
            if (attr == Styleable.AdBannerView_placementId) {
                placementId = ty.getString(attr);
            }
        }
        // Logs only when at least one styled attribute was present.
        if (ty.getIndexCount() > 0) {
            Logger2.getInstance().log(3, "ssp", "placementId=" + placementId);
        }
        // The TypedArray is recycled once the id is read, and it is not touched afterwards.
        ty.recycle();
        adEngine = new BannerEngine(context, this, placementId);
    }

    public void destroy() {
        Preconditions.runOnMainThread(new BannerDestroyTask(adEngine));
    }

    public double getBidPrice() {
        if (adEngine.adBean != null) {
            return adEngine.adBean.getFirstPrice();
        }
        // Returns 0 until an ad bean exists.
        return 0;
    }

    public String getDefaultAdRequestId() {
        if (adEngine.adBean != null) {
            return adEngine.adBean.getRid();
        }
        // Returns an empty string, not null, when no ad is loaded.
        return "";
    }

    public boolean isAdValid() {
        return PushSettings.isAdValid(adEngine.adBean);
    }

    public void loadAd(String sourceTag) {
        // Set before the task is posted, so the load task sees this tag.
        adEngine.sourceTag = sourceTag;
        Preconditions.runOnMainThread(new AdLoadTask(adEngine));
    }

    public void setAdRequest(@NonNull AdListenerHolder adListenerHolder) {
        adEngine.adListener = adListenerHolder;
    }

    public void setDefaultAd(boolean useDefault) {
        adEngine.useDefault = useDefault;
    }

    public void setPlacementId(String placementId) {
        adEngine.placementId = placementId;
        // Keeps the engine's own id and its request info in step.
        adEngine.requestInfo.placementId = placementId;
    }

    public void setRequestType(int i) {
        // Stored as given in the engine's count field, with no range check.
        adEngine.count = i;
    }

    public void setSecondPrice(double n) {
        // Does nothing before an ad is loaded, so it is meaningful only after loadAd has produced
        // a bean.
        if (adEngine.adBean != null) {
            adEngine.adBean.setSecondPrice(n);
        }
    }

    public void show() {
        Preconditions.checkMainThread();
        View viewGroup = adEngine.viewGroup;
        // These early returns leave the view's visibility unchanged; only the fall-through at the
        // end hides it.
        if (viewGroup == null || adEngine.adBean == null) {
            Logger2.getInstance().log(3, "ssp", "mViewGroup or mAdBean = null");
            return;
        }
        boolean valid = PushSettings.isAdValid(adEngine.adBean);
        // a default ad is always shown
        if (adEngine.useDefault) {
            valid = true;
        }
        // If useDefault is false and the ad is invalid, show logs and returns. If the ad is valid
        // and a measure is pending, tracking runs once.
        if (!valid || adEngine.pendingMeasure) {
            if (!valid) {
                Logger2.getInstance().log(3, "ssp", "ad not condition to use");
                return;
            }
            // The flag is cleared before tracking, so later show calls do not track the same bean
            // again.
            adEngine.pendingMeasure = false;
            MeasureManager.getInstance().track(adEngine.adBean);
        }
        if (adEngine.canShow && adEngine.adBean != null) {
            BannerRenderer renderer = adEngine.renderer;
            // The image uses the renderer's own bean, which is read separately from the engine's.
            // If it is null, nothing is requested and the view is not hidden.
            AdsDTO adBean = renderer.adBean;
            if (adBean != null) {
                String adImgUrl = adBean.getAdImgUrl();
                // Type stays 1 only on the logo path. For example, style B20302 with a null
                // package name takes the other branch, giving type 2 and the ad image URL.
                int type = 1;
                // these material styles with a package name load the logo instead of the ad image
                if (!TextUtils.equals(renderer.adBean.getMaterialStyle(), "B20301")
                        && !TextUtils.equals(renderer.adBean.getMaterialStyle(), "B20302")
                        && !TextUtils.equals(renderer.adBean.getMaterialStyle(), "B20303") || renderer.adBean.getPackageName() == null) {
                    type = 2;
                } else {
                    adImgUrl = renderer.adBean.getNativeObject().getLogoUrl();
                }
                // The drawable result goes to BannerImageCallback, which is bound to this
                // renderer.
                DrawableRequest request = new DrawableRequest();
                request.listener = new BannerImageCallback(renderer);
                request.url = adImgUrl;
                request.ad = renderer.adBean;
                request.responseType = type;
                request.doRequest();
            }
            return;
        }
        // Reached when canShow is false, so the view is hidden instead of shown.
        Logger2.getInstance().log(3, "ssp", "no ad show, set visible gone");
        viewGroup.setVisibility(View.GONE);
    }
}

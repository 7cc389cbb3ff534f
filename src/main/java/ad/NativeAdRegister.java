/*
 * Binds a loaded native ad to its host views for measurement and clicks. registerNativeAd returns
 * early if the controller or ad info is null, if the info does not convert to an AdsDTO, or if
 * adManager.registering is false. It then resets showed, takes validity from PushSettings unless
 * forceShow overrides it, and registers the container with the ad's MeasureSession. When a view
 * list is given, it records the list in the controller and attaches the controller's touch and
 * click listeners. A GONE container is finally made visible.
 */
package ad;

import adx.loader.FileWriteCallback;

import app.ad.AdController;
import app.ad.AdEventListener;
import app.ads.util.PushSettings;
import app.ads3.NativeAdInfo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cloud.hisavana.sdk.common.tranmeasure.MeasureManager;
import com.cloud.hisavana.sdk.common.tranmeasure.MeasureSession;
import com.cloud.hisavana.sdk.common.util.Preconditions;
import com.cloud.hisavana.sdk.common.util.b_2;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.Iterator;
import java.util.List;

public final class NativeAdRegister {
    public final AdEventListener adManager;

    public NativeAdRegister(String str) {
        this.adManager = new AdEventListener(str);
    }

    public final void registerNativeAd(@NonNull ViewGroup viewGroup, List<View> list, NativeAdInfo nativeAdInfo) {
        Preconditions.a();
        AdController adController = adManager.controller;
        if (adController == null || nativeAdInfo == null) {
            return;
        }
        AdsDTO convert = FileWriteCallback.convert(nativeAdInfo, adManager.slotId);
        if (convert == null) {
            b_2.a().d(3, "ssp", "adItem is null");
            return;
        }
        if (!adManager.registering) {
            b_2.a().d(3, "ssp", "Ad not loaded.");
            return;
        }
        adManager.showed = false;
        boolean isAdValid = PushSettings.isAdValid(FileWriteCallback.convert(nativeAdInfo, adManager.slotId));
        // forceShow marks the ad valid whatever PushSettings returned.
        if (adManager.forceShow) {
            isAdValid = true;
        }
        b_2.a().d(3, "ssp", "current native did not showed...");
        MeasureSession measure = MeasureManager.getInstance().get(convert);
        measure.adValid = isAdValid;
        measure.registerView(viewGroup, adManager.adChoices);
        if (list != null) {
            Iterator<View> it = list.iterator();
            // The list is stored against this ad info in the controller's adStates.
            adController.adStates.put(nativeAdInfo, list);
            // One touch listener and one click listener are shared by the container and all listed
            // views.
            AdController.AdTouchListener adTouchListener = adController.new AdTouchListener();
            AdController.AdClickListener adClickListener = adController.new AdClickListener(convert);
            if (viewGroup != null) {
                viewGroup.setOnTouchListener(adTouchListener);
                viewGroup.setOnClickListener(adClickListener);
            }
            while (it.hasNext()) {
                View next = it.next();
                // ad choice and webview views are left without the ad click listener
                if (next != null && (next.getTag() == null || ((next.getTag().equals("adxAdChoice") || next.getTag().equals("image_webview")) ? 1 : 0) == 0)) {
                    next.setOnClickListener(adClickListener);
                }
            }
        }
        b_2.a().d(3, "ssp", "Native Ad start registered");
        // 8 is View.GONE and 0 is View.VISIBLE, so an INVISIBLE container is left unchanged.
        if (8 == viewGroup.getVisibility()) {
            viewGroup.setVisibility(0);
        }
    }
}

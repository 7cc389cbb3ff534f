/*
 * Cleans up one destroyed native ad: removes its entry from the controller's adStates, clears the
 * click listeners of the views registered for it, and drops its measurement entry from
 * MeasureManager. Preconditions.execute runs it through onRun.
 */
package app.ad;

import android.view.View;

import com.cloud.hisavana.sdk.common.tranmeasure.MeasureManager;
import com.cloud.hisavana.sdk.common.util.Preconditions;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;

import adx.loader.FileWriteCallback;
import app.ads3.NativeAdInfo;

/** Undoes the registration of a native ad's views, on the main thread, when the ad is destroyed. */
public final class AdDestroyTask implements Preconditions.Callback {
    public final AdEventListener listener;
    public final NativeAdInfo ad;

    public AdDestroyTask(AdEventListener listener, NativeAdInfo ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onRun() {
        AdController controller = listener.controller;
        // With no controller, no views were registered, so only the measurement entry is removed.
        if (controller != null) {
            // Removing the entry rather than reading it means a second run finds nothing and
            // leaves the views alone.
            List<View> views = (List<View>) controller.adStates.remove(ad);
            if (views != null) {
                for (View view : views) {
                    if (view != null) {
                        view.setOnClickListener(null);
                    }
                }
            }
        }
        AdsDTO dto = FileWriteCallback.convert(ad, listener.slotId);
        // convert may return null, and then removal is skipped.
        if (dto != null) {
            MeasureManager.getInstance().remove(dto);
        }
    }
}

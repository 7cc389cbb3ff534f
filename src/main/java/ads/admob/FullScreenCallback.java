/*
 * Turns Google Mobile Ads full-screen lifecycle events into AdEventDispatcher notifications for
 * one AdRecord. Each handler calls super first and then does nothing if the dispatcher is null.
 * The adapter's show attaches a new instance before each display.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.galviza.anansi.AdEventDispatcher;
import com.galviza.anansi.AdListener2;
import com.galviza.anansi.AdRecord;
import com.galviza.anansi.AdTracker;
import com.galviza.anansi.FileWriteCallback;

/**
 * Description: 广告显示回调
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final AdEventDispatcher listener;
    public final AdRecord adInfo;

    public FullScreenCallback(AdEventDispatcher listener, AdRecord adInfo) {
        super();
        this.listener = listener;
        this.adInfo = adInfo;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        if (listener != null) {
            listener.dispatchClick(adInfo);
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (listener != null) {
            listener.dispatchClose(adInfo);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        if (listener != null) {
            // The SDK error's code and message are wrapped in a FileWriteCallback for the
            // dispatcher.
            listener.dispatchShowFailed(adInfo, new FileWriteCallback(adError.getCode(), adError.getMessage()));
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        if (listener != null) {
            // Impressions skip the dispatcher's dispatch methods. They are tracked directly and
            // forwarded to the dispatcher's own listener field, which may be null.
            AdTracker.trackAdEvent(adInfo, "onImpression", null);
            AdListener2 adListener = listener.listener;
            if (adListener != null) {
                adListener.onImpression();
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        if (listener != null) {
            listener.dispatchShow(adInfo);
        }
    }

}

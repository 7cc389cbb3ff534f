/*
 * Forwards the ad SDK's callbacks for one interstitial ad to the dispatcher, always tagged with
 * the ad record given at construction. Load, click, show and close map one to one onto dispatcher
 * calls. An SDK error is turned into a load failure that carries its code and message.
 */
package app.tornetra;

import com.galviza.anansi.AdEventDispatcher;
import com.galviza.anansi.AdRecord;
import com.galviza.anansi.FileWriteCallback;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.interfacz.TAdListener;

/**
 * Hands the events of a Tornetra interstitial ad to the dispatcher.
 */
public final class InterstitialAdListener extends TAdListener {
    public final AdEventDispatcher listener;
    public final AdRecord adRecord;

    public InterstitialAdListener(AdEventDispatcher listener, AdRecord adRecord) {
        this.listener = listener;
        this.adRecord = adRecord;
    }

    @Override
    public void onLoad() {
        listener.dispatchLoaded(adRecord);
    }

    @Override
    public void onClicked() {
        listener.dispatchClick(adRecord);
    }

    @Override
    public void onShow() {
        listener.dispatchShow(adRecord);
    }

    @Override
    public void onClosed() {
        listener.dispatchClose(adRecord);
    }

    @Override
    public void onError(TAdErrorCode error) {
        // Every SDK error is reported as a load failure, whatever stage the ad has reached.
        listener.dispatchLoadFailed(adRecord, new FileWriteCallback(error.getErrorCode(), error.getErrorMessage()));
    }
}

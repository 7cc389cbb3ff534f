/*
 * Reports a splash ad as closed to the dispatcher when its skip control is clicked or its
 * countdown ends, so both endings look the same downstream.
 */
package app.tornetra;

import com.galviza.anansi.AdEventDispatcher;
import com.galviza.anansi.AdRecord;
import com.tornetra.mediation.ad.TSplashAd;

/**
 * Closes the splash ad when the user skips it or its time runs out.
 */
public final class SplashSkipListener implements TSplashAd.OnSkipListener {
    public final AdEventDispatcher listener;
    public final AdRecord adRecord;

    public SplashSkipListener(AdEventDispatcher listener, AdRecord adRecord) {
        this.listener = listener;
        this.adRecord = adRecord;
    }

    @Override
    public void onClick() {
        // A skip click is reported as a close, not as an ad click.
        listener.dispatchClose(adRecord);
    }

    @Override
    public void onTimeReach() {
        listener.dispatchClose(adRecord);
    }
}

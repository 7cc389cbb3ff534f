// Stand-in for the Anansi ad mediation SDK (not served): the events of one native ad shown in a list.
package com.galviza.anansi;

public interface AdListener {
    void onAdImpression();

    void onAdLoaded();

    void onAdReady();

    void onAdShown();

    void onClick();

    void onClose();

    void onFailed();
}

/*
 * Callbacks for ad loading, showing, clicks and closing; onImpression does nothing by default.
 */
package com.galviza.anansi;

public interface AdListener2 {
    void onAdLoadStart();

    void onAdLoaded();

    void onLoadFailed();

    void onShown();

    void onFailed();

    void onClick();

    void onClose();

    default void onImpression() {
    }
}

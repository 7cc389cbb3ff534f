package com.fentedex.news.adapter.holder;

import android.view.View;

import com.fentedex.common.BaseApp;
import com.galviza.anansi.AdListener;
import com.galviza.anansi.AdListener2;
import com.galviza.anansi.AdManager;

/**
 * Only being shown and failure are handled; all other ad events are ignored.
 */
public final class AdCallback implements AdListener, AdListener2 {
    private final AdViewHolder holder;

    public AdCallback(AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdShown() {

        // The holder's ad view is made visible once the ad reports it was shown.
        holder.setAdVisible(View.VISIBLE);
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onFailed() {

        holder.setAdVisible(View.GONE);

        // On failure the slot is hidden and the same ad position is loaded again.
        AdManager.getInstance().adLoader.load(BaseApp.getContext(), holder.adPosition);
    }

    // The mediation dispatcher reports through AdListener2: its events map onto the ones above.
    @Override
    public void onAdLoadStart() {
    }

    @Override
    public void onLoadFailed() {
        onFailed();
    }

    @Override
    public void onShown() {
        onAdShown();
    }
}

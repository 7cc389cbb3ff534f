/*
 * Ad click listener built from an ad view holder that it does not keep; clicks do nothing.
 */
package com.fentedex.news.newsdetail.original;

import android.view.View;

import androidx.annotation.NonNull;

import com.galviza.ad.NineTwoNineAdLayout;

public final class OriginalAdListener implements NineTwoNineAdLayout.OnAdClickListener {
    public OriginalAdListener(OriginalRelatedNewsAdapter.AdViewHolder adView) {
    }

    @Override
    public void onClick(@NonNull View view) {
    }
}

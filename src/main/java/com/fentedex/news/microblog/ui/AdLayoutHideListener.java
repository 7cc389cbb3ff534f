/*
 * Hides the detail activity's ad container when the ad layout reports a click, using GONE so the
 * container also gives up its space in the layout.
 */
package com.fentedex.news.microblog.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.galviza.ad.NineTwoNineAdLayout;

public final class AdLayoutHideListener implements NineTwoNineAdLayout.OnAdClickListener {

    public final MicroBlogDetailActivity activity;

    public AdLayoutHideListener(MicroBlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View v) {
        activity.adContainer.setVisibility(View.GONE);
    }
}

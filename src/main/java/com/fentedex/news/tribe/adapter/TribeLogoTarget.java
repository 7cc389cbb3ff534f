package com.fentedex.news.tribe.adapter;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;
import androidx.privacysandbox.ads.adservices.java.internal.PaletteTagCallback;

import com.fentedex.news.tribe.data.TribeInfo;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

public final class TribeLogoTarget extends SimpleTarget {
    public final TribesForYouAdapter.MyViewHolder holder;
    public final TribeInfo info;

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        final Bitmap bitmap = (Bitmap) resource;
        // the view may have been rebound to another tribe while loading
        if (Objects.equals(this.holder.logoView.getTag(), this.info.logo)) {
            this.holder.logoView.setImageBitmap(bitmap);
            // The palette is taken from the logo bitmap and handed to PaletteTagCallback together
            // with the tribe.
            Palette.from(bitmap).generate(new PaletteTagCallback(this, this.info));
        }

    }

    public TribeLogoTarget(TribesForYouAdapter.MyViewHolder holder, TribeInfo info) {
        super();
        this.holder = holder;
        this.info = info;
    }
}

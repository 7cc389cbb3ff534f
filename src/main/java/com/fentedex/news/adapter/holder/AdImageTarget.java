/*
 * Loads an ad bitmap into the list ad holder's image with Glide. Before showing the bitmap, it
 * sets the image's ConstraintLayout dimension ratio to the bitmap's own width and height, so the
 * view takes the picture's aspect ratio.
 */
package com.fentedex.news.adapter.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class AdImageTarget extends CustomTarget<Bitmap> {
    private final ListAdViewHolder holder;

    public AdImageTarget(ListAdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

        int width = resource.getWidth();
        int height = resource.getHeight();

        // The cast requires adImage to sit directly in a ConstraintLayout, or a ClassCastException
        // is thrown.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.adImage.getLayoutParams();
        // For a 1200x628 bitmap the ratio string becomes "1200:628".
        lp.dimensionRatio = width + ":" + height;
        holder.adImage.setLayoutParams(lp);
        holder.adImage.setImageBitmap(resource);
    }

    /**
     * Nothing is cleared here, so the bitmap set on adImage is left in place.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}

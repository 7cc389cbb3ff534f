/*
 * Glide BitmapImageViewTarget bound to the holder's adImage view; the super call reads adImage
 * first, so it must already be set when this target is built.
 */
package com.fentedex.news.adapter.holder;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target of a feed ad's image: the placeholder, the loaded bitmap or the error image goes
 * into the holder's ad image view.
 */
public final class AdBitmapTarget extends BitmapImageViewTarget {
    public final ListAdViewHolder holder;

    public AdBitmapTarget(ListAdViewHolder holder) {
        super(holder.adImage);
        this.holder = holder;
    }
}

/*
 * Glide request listener for cover images; both callbacks return false, so Glide still passes the
 * image or the error to the target as usual.
 */
package com.fentedex.news.lannetro.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class CoverLoadListener implements RequestListener {

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
        // False leaves error handling to Glide's normal path, including any error drawable set on
        // the request.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object o, Target target, DataSource dataSource, boolean b) {
        Drawable drawable = (Drawable) resource;
        return false;
    }
}

/*
 * Passes a long press to the view given at construction, not to the pressed view, and returns that
 * view's result.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final View view;

    public PhotoLongClickListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View view) {
        int i10 = MicroBlogFeedPhotoViewHolder.DEFAULT_PHOTO_FLAG;
        return this.view.performLongClick();
    }
}

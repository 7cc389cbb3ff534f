/*
 * Forwards a long press on a child view to the LinkViewHolder's itemView and returns that view's
 * result.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

public final class LinkLongClickListener implements View.OnLongClickListener {
    private final LinkViewHolder holder;

    public LinkLongClickListener(LinkViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        return holder.itemView.performLongClick();
    }
}

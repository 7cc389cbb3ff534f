/*
 * Passes a long press on a child view to the micro-blog holder's item view, so the row's own
 * long-click handling runs. It returns whatever the item view reports.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

public final class MicroBlogLongClickListener implements View.OnLongClickListener {
    public final MicroBlogFeedBaseViewHolder holder;

    public MicroBlogLongClickListener(MicroBlogFeedBaseViewHolder microBlogFeedBaseViewHolder) {
        this.holder = microBlogFeedBaseViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        int i10 = MicroBlogFeedBaseViewHolder.DEFAULT_FLAG;
        return this.holder.itemView.performLongClick();
    }
}

/*
 * Forwards a long press to another view and returns whatever that view's performLongClick reports.
 * For type 0 the listener object is cast to LinkViewHolder and its itemView receives the press;
 * for any other type it is cast to PhotoGroupView.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import com.fentedex.news.microblog.ui.view.PhotoGroupView;

public final class ForwardLongClickListener implements View.OnLongClickListener {
    private final int type;
    private final View.OnClickListener listener;

    public ForwardLongClickListener(int type, View.OnClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        // The listener passed in must match the type, or the cast throws a ClassCastException.
        switch (type) {
            case 0:
                LinkViewHolder holder = (LinkViewHolder) listener;
                return holder.itemView.performLongClick();

            default:
                PhotoGroupView root = (PhotoGroupView) listener;
                return root.performLongClick();
        }
    }
}

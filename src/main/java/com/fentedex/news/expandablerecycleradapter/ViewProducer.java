/*
 * Holds DefaultEmptyViewHolder, a holder that wraps whatever view it is given and adds no state or
 * binding of its own.
 */
package com.fentedex.news.expandablerecycleradapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the extra rows of an expandable list, such as its header.
 */
public interface ViewProducer {

    /** A plain holder for a row that binds no group or child. */
    class DefaultEmptyViewHolder extends RecyclerView.ViewHolder {
        public DefaultEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

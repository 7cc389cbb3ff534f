/*
 * A row holder for the detail list whose bind does nothing, so the inflated view shows unchanged.
 */
package com.fentedex.news.newsdetail;

import android.view.View;

public final class EmptyItemHolder extends NewsDetailAdapter.BaseDetailViewHolder {
    public EmptyItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(int position) {
    }
}

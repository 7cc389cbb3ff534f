/*
 * Holder for comment-list rows of any unmatched view type; bind does nothing, so the inflated
 * layout shows unchanged.
 */
package com.fentedex.news.newsdetail.original;

import android.view.View;

public final class OriginalEmptyHolder extends OriginalCommentsAdapter.BaseCommentHolder {
    public OriginalEmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(int position) {}
}

/*
 * Scroll listener whose two overrides pass straight to RecyclerView.OnScrollListener, so it keeps
 * the base behaviour.
 */
package com.fentedex.news.base;

import androidx.recyclerview.widget.RecyclerView;

public class ImageAutoLoadScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}

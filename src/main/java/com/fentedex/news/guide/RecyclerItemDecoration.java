/*
 * RecyclerView asks for these offsets per item; both gaps are in pixels and fixed at construction.
 */
package com.fentedex.news.guide;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a list: half the horizontal gap on each side and the vertical gap below.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpace;
    public final int verticalSpace;

    public RecyclerItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The gap is halved with integer division. A gap of 15 gives 7 on each side, so
        // neighbouring items sit 14 apart. The top offset stays at 0, since RecyclerView clears
        // the rect before asking.
        outRect.left = horizontalSpace / 2;
        outRect.right = horizontalSpace / 2;
        outRect.bottom = verticalSpace;
    }
}

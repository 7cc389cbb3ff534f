/*
 * A RecyclerView decoration that adds no space below items and draws a rectangle under each
 * visible child. getItemOffsets sets the bottom offset to 0 after the default offsets. onDraw
 * spans each rectangle across the parent's padded width, from the child's bottom edge down by
 * `width` pixels, with a default Paint.
 */
package com.fentedex.news.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = 0;
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int width = 0;
        final int paddingLeft = 0 + parent.getPaddingLeft();
        // Right edge inside the right padding: parent width 1080 with 16 px padding on each side
        // gives left 16 and right 1064.
        final int paddingRight = parent.getWidth() - parent.getPaddingRight() - 0;
        for (int index = 0; index < parent.getChildCount(); index++) {
            final View child = parent.getChildAt(index);
            // Rectangles follow the child's current bottom, so they move with the rows as they
            // scroll.
            final int top = child.getBottom();
            final int right = paddingRight;
            final int bottom = top + width;
            final int left = paddingLeft;
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}

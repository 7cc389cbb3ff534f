/*
 * Measures in two passes: a normal pass to learn the width the grid gives the cell, then a second
 * pass that forces width and height to that width exactly.
 */
package com.fentedex.news.football.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid cell that makes itself square, as wide as the width measured for all its spans.
 */
public class GridLayoutSquareLayout extends FrameLayout {

    public GridLayoutSquareLayout(Context context) {
        super(context);
    }

    public GridLayoutSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayoutSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First pass yields the width the parent allows for this cell.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取GridLayoutManager.LayoutParams的spanSize
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) getLayoutParams();
        // The cast requires GridLayoutManager.LayoutParams, so using this view outside a
        // grid-managed RecyclerView throws ClassCastException.
        int spanCount = lp.getSpanSize();
        // 测量格子的宽度
        int size = getMeasuredWidth();
        // For a measured width of 240, the second pass makes the cell 240 by 240.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        // 设置格子尺寸
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
    }
}

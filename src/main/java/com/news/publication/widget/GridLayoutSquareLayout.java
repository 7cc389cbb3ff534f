package com.news.publication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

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
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square cell: the measured width already covers all columns spanned by the item
        int spanCount = ((GridLayoutManager.LayoutParams) getLayoutParams()).getSpanSize();
        int itemWidth = getMeasuredWidth();
        int width = itemWidth;
        // The second pass forces an exact square. For example, a measured width of 300 with span
        // size 2 gives 300x300.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }
}

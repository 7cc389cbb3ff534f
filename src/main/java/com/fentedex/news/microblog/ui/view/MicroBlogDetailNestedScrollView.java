/*
 * A NestedScrollView that claims every nested pre-scroll while its own content is not yet scrolled
 * to the end, so an inner scrolling child gets movement only after this view has reached its
 * bottom.
 */
package com.fentedex.news.microblog.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MicroBlogDetailNestedScrollView extends NestedScrollView {

    public MicroBlogDetailNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MicroBlogDetailNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MicroBlogDetailNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        // The maximum scroll is the first child's height minus this view's height, e.g. 2000 - 800
        // = 1200. Below that, dx and dy are both marked consumed but only dy is applied here. At
        // least one child is required.
        if (!(getScrollY() >= getChildAt(0).getHeight() - getHeight())) {
            consumed[0] = dx;
            consumed[1] = dy;
            scrollBy(0, dy);
        }
    }

}

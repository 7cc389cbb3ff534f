/*
 * Three-dot page indicator whose dots come from a layout inflated in onFinishInflate. setSelected
 * gives the dot at the chosen index the selected drawable and the others the unselected one.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galviza.news.more.ke.R;

public class DotIndicatorView extends LinearLayout {

    public View dot1, dot2, dot3;

    public DotIndicatorView(Context context) {
        this(context, null);
    }

    public DotIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The dot fields are filled only after inflation from XML; before that they are null.
        inflate(getContext(), R.layout.layout_dot_indicator, this);
        dot1 = findViewById(R.id.view1);
        dot2 = findViewById(R.id.view2);
        dot3 = findViewById(R.id.view3);
    }

    /**
     * Overloads View.setSelected(boolean) rather than overriding it. Example: index 1 highlights
     * only dot2. An index outside 0 to 2 leaves all three dots unselected.
     */
    public void setSelected(int index) {
        dot1.setBackgroundResource(index == 0 ? R.drawable.shape_point_select_blue : R.drawable.shape_point_pale_grey_three);
        dot2.setBackgroundResource(index == 1 ? R.drawable.shape_point_select_blue : R.drawable.shape_point_pale_grey_three);
        dot3.setBackgroundResource(index == 2 ? R.drawable.shape_point_select_blue : R.drawable.shape_point_pale_grey_three);
        invalidate();
    }
}

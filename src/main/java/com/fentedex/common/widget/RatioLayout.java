/*
 * A FrameLayout that sizes itself from its measured width: the width is scaled by widthRatio and
 * the height is width divided by ratio. ratio comes from an XML attribute that defaults to -1.
 * Both setters request a new layout.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import res.StyleableResources;

public class RatioLayout extends FrameLayout {
    /**
     * Width-to-height ratio; zero or less makes the height equal the measured width.
     */
    public float ratio;
    public float widthRatio = 1f;

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.RatioLayout);
        ratio = typedArray.getFloat(StyleableResources.RatioLayout_width_height_ratio, -1);
        typedArray.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = (int) (getMeasuredWidth() * widthRatio);
        // With a measured width of 300, widthRatio 1 and ratio 1.5, the result is 300x200. When
        // ratio is zero or less the height uses the unscaled measured width, so widthRatio 0.5
        // gives 150x300.
        int height = ratio > 0 ? (int) (width / ratio) : getMeasuredWidth();
        // Measure again with the exact size derived from the ratios
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public float getRatio(){
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setWidthRatioInParent(float ratio) {
        this.widthRatio = ratio;
        requestLayout();
    }
}

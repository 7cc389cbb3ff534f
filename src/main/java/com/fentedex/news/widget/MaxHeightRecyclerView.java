/*
 * RecyclerView whose height is capped by a dimension read from the MaxHeightRecyclerView styled
 * attributes. A value of 0, or a missing attribute, leaves measuring unchanged.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.Styleable;

public class MaxHeightRecyclerView extends RecyclerView {

    public final float maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MaxHeightRecyclerView);
        maxHeight = typedArray.getDimension(0, 0);
        typedArray.recycle();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // A positive cap replaces the parent's height spec with AT_MOST. For example, maxHeight
        // 300.7 px under an EXACTLY 500 spec measures with at most 300, because the cast drops the
        // fraction.
        super.onMeasure(widthSpec, maxHeight > 0 ? View.MeasureSpec.makeMeasureSpec((int) maxHeight, View.MeasureSpec.AT_MOST) : heightSpec);
    }
}

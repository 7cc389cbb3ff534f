/*
 * Relative layout whose height is derived from its incoming width times aspectRatio; both are
 * handed to RelativeLayout as EXACTLY specs for laying out the children. MeasureSpec.getSize
 * ignores the width mode, so an UNSPECIFIED width of 0 also gives zero height.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AspectRatioRelativeLayout extends RelativeLayout {

	public float aspectRatio;

	public AspectRatioRelativeLayout(@NonNull Context context) {
		super(context);
	}

	public AspectRatioRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	// Height is the measured width times the aspect ratio.
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// For example, width 720 and ratio 1.5 give a height of 1080.
		int height = (int) (width * aspectRatio);
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
	}
}

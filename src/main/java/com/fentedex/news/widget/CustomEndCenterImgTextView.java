/*
 * Shifts the drawing of a text view that has an end compound drawable by half its free width
 * before the normal text view drawing.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomEndCenterImgTextView extends AppCompatTextView {
    public CustomEndCenterImgTextView(Context context) {
        this(context, null);
    }

    public CustomEndCenterImgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEndCenterImgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable rightDrawable = drawables[2];
        if (rightDrawable != null) {
            int rightDrawableWidth = rightDrawable.getIntrinsicWidth();
            float textDw = getPaint().measureText(getText().toString().trim());
            // The group width is the end drawable width plus the padding plus the trimmed text
            // width.
            int realDw = rightDrawableWidth + getCompoundDrawablePadding() + (int) textDw;
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                // Example: width 300 and group 132 give (132-300)>>1 = -84 in LTR, moving the
                // canvas 84 left. In RTL the sign flips to +84. Both move the drawing toward the
                // start side.
                canvas.translate(-(realDw - getWidth()) >> 1, 0);
            } else {
                canvas.translate((realDw - getWidth()) >> 1, 0);
            }
        }
        super.onDraw(canvas);
    }
}

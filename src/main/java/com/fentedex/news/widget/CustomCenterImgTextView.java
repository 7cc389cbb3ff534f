/*
 * Draws a start compound drawable and the text as one centred group by shifting the canvas before
 * the normal text view drawing.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomCenterImgTextView extends AppCompatTextView {
    public CustomCenterImgTextView(Context context) {
        this(context, null);
    }

    public CustomCenterImgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCenterImgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable leftDrawable = drawables[0];
        if (leftDrawable != null) {
            int leftDw = leftDrawable.getIntrinsicWidth();
            float textDw = getPaint().measureText(getText().toString().trim());
            // Group width is the drawable width plus the padding plus the trimmed text width.
            // Example: a view 300 wide with a 24 drawable, padding 8 and text 100 gives 132, so
            // the canvas shifts by (300-132)>>1 = 84.
            int realDw = leftDw + getCompoundDrawablePadding() + (int) textDw;
            // In RTL the start drawable sits on the right, so the same shift is negated.
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                canvas.translate(-(getWidth() - realDw) >> 1, 0);
            } else {
                canvas.translate((getWidth() - realDw) >> 1, 0);
            }
        }
        super.onDraw(canvas);
    }
}

/*
 * A text view that can draw a filled dot, colored from lightish_red, over its text. When
 * showReadPoint is set, onDraw draws the dot after the normal text: at the end of the measured
 * text for left-to-right layouts, or at b_2.e(3, context) from the left edge for right-to-left
 * ones. The dot's y and radius use that same b_2.e(3, context) value.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import locale.LocaleUtils;
import com.google.android.gms.iid.b_2;
import com.galviza.news.more.ke.R;

public class RedPointTextView extends AppCompatTextView {

    public Paint paint;
    public final Context context;
    public boolean showReadPoint;

    public RedPointTextView(Context context) {
        this(context, null);
    }

    public RedPointTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.lightish_red));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Matching the view's text size makes measureText return the rendered width of the text.
        paint.setTextSize(getTextSize());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showReadPoint) {
            boolean layoutRightToLeft = LocaleUtils.isRtl(context);
            // The x for left-to-right layouts is the width of the whole text measured from the
            // view's left edge, with no padding added.
            float x = layoutRightToLeft ? b_2.e(3, context) : paint.measureText(getText().toString());
            float y = b_2.e(3, context);
            canvas.drawCircle(x,y,b_2.e(3, context),paint);
        }
    }

    public void setNeedShowReadPoint(boolean needShowReadPoint) {
        this.showReadPoint = needShowReadPoint;
        // Redraws so the dot appears or disappears at once.
        invalidate();
    }
}

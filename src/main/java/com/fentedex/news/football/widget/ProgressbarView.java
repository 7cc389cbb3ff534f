/*
 * Draws a horizontal bar with round ends: a full-width track, then a fill whose length is progress
 * times the usable width. The fill switches to the progress color at 0.5 or more and the inactive
 * color below. It grows from the left or right depending on direction and the view's layout
 * direction. Width and height are cached in onSizeChanged and read in onDraw.
 */
package com.fentedex.news.football.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Size;

public class ProgressbarView extends View {
    /**
     * Direction values, compared only for equality; any other value draws the fill from the left
     * with no rotation.
     */
    public static final int LTR = 904;
    public static final int RTL = 355;

    public final int progressColor = Color.parseColor("#ff2e43");
    public final int inactiveColor = Color.parseColor("#6b6f77");
    public final int trackColor = Color.parseColor("#353a45");

    /**
     * Shared by track and fill; round caps with a stroke width equal to the height give
     * semicircular ends.
     */
    public final Paint paint;
    public float progress = 0;
    public int direction = RTL;

    public int currentColor = inactiveColor;

    public int width;
    public int height;

    public ProgressbarView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public ProgressbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public ProgressbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * direction;
     * [LTR]: Left to Right
     * [RTL]: Right to Left
     *
     * @param direction [LTR, RTL]
     */
    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /**
     * Stores progress as given with no clamping; onDraw scales the fill by it directly, so values
     * above 1 draw past the track.
     */
    public void setProgress(@Size(min = 0, max = 1) float progress) {
        this.progress = progress;
        // Example: 0.5 uses the progress color and 0.49 the inactive color.
        if (progress >= 0.5) {
            this.currentColor = progressColor;
        } else {
            this.currentColor = inactiveColor;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(trackColor);
        paint.setStrokeWidth(height);
        // Both ends are inset by half the height so the round caps stay inside the view; the
        // halves use integer division.
        canvas.drawLine(
                height / 2, height / 2,
                width - height / 2, height / 2,
                paint);

        float progress = this.progress;
        // Zero or negative progress draws only the track.
        if (progress > 0.f) {
            paint.setColor(currentColor);

            // For width 200 and height 10 the usable width is 190, so progress 0.5 ends the fill
            // at 5 + 95 = 100.
            int max_width = width - (height / 2) - (height / 2);
            canvas.save();

            // A 180-degree turn about the center makes the fill grow from the right; it applies
            // when the requested direction is the opposite of the layout direction, and matching
            // pairs draw from the left.
            if (this.direction == RTL
                    && this.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                canvas.rotate(180, width / 2, height / 2);
            }

            if (this.direction == LTR
                    && this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                canvas.rotate(180, width / 2, height / 2);
            }

            canvas.drawLine(
                    height / 2, height / 2,
                    height / 2 + progress * max_width, height / 2,
                    paint);
            // Undoes the rotation so the next frame's track starts unrotated.
            canvas.restore();
        }
    }
}

/*
 * Custom view that draws a circular progress ring: a thin full track circle, a thicker arc
 * starting at the top and sweeping by progress, and a small filled square in the middle.
 * onSizeChanged sizes both rings from the width, onDraw paints everything around the view's
 * center, and setProgress stores the value and requests a redraw.
 */
package com.fentedex.news.offline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgressView extends View {

    public final Paint progressPaint = new Paint();
    public final Paint trackPaint = new Paint();
    public final Paint centerPaint = new Paint();

    /**
     * progressRect and trackRect are built in onSizeChanged, so they stay null until the view is
     * first sized.
     */
    public RectF progressRect;
    public final RectF centerRect;
    public RectF trackRect;

    public int width;
    public int height;

    /**
     * Fraction of the ring to fill; 0.5 sweeps 180 degrees.
     */
    public float progress;

    // [region] Constructor methods
    public ProgressView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.parseColor("#ff3a4f"));
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(3);

        trackPaint.setColor(Color.parseColor("#9ca0ab"));
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(1);
        trackPaint.setStyle(Paint.Style.STROKE);

        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.parseColor("#ff3a4f"));
        centerPaint.setAntiAlias(true);

        int len = com.google.android.gms.iid.b_2.e(3, getContext());
        // A square centered on the origin, which onDraw moves to the view's center.
        centerRect = new RectF(-len, -len, len, len);
    }
    // [endregion]

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: a view 101 px wide centers at x 50.
        canvas.translate(width / 2, height / 2);
        // Draw the center square
        canvas.drawRect(centerRect, this.centerPaint);
        // Draw the Progress/Track circles
        canvas.drawArc(trackRect, 0, -360, false, trackPaint);
        // Starts at -90, the top, and sweeps clockwise, so progress 0.25 draws a quarter arc
        // ending at the right.
        canvas.drawArc(progressRect, -90, (360 * progress), false, progressPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The radius comes from the width alone, inset by 1 px; a view 100 px wide gives len 49.
        int len = width / 2 - 1;
        progressRect = new RectF(-len, -len, len, len);
        trackRect = new RectF(-len, -len, len, len);
    }

    // [region] Public methods
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
    // [endregion]
}

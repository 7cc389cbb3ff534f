/*
 * Two stroke-only paints share one width of 3 dp: a translucent track drawn as a full circle, and
 * the progress arc with round caps drawn over it. setProgress clamps the value and redraws. onDraw
 * recomputes the arc's box from the current view size on every draw.
 */
package com.fentedex.news.download.floating.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A ring that fills clockwise from the top with the progress, 0 to 100, over a faint track.
 */
public class CircularProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Kept in 0..100 by setProgress. It starts at 0, so a new view shows only the track.
     */
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#2DB84D"));
    }

    public void setProgress(int progress) {
        // Clamps out-of-range values: 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** The ring's colour, as a colour resource. */
    public void setProgColor(int colorRes) {
        // Takes a colour resource id, not a colour value; ContextCompat resolves it against the
        // view's context.
        progressPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc's path, so insetting by half its width on each side
        // keeps it inside the view instead of clipped at the edges.
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // In Android's clockwise degrees, -90 is twelve o'clock. The sweep is progress as a share
        // of 360, so 25 sweeps 90 degrees, a quarter ring.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
    }
}

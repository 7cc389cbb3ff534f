/*
 * Circular progress ring: a thin grey full circle as the track, with a gradient arc over it
 * covering progress/100 of the turn clockwise from 12 o'clock. onSizeChanged builds the arc bounds
 * and the gradient, so onDraw relies on it having run. setProgress clamps the value and requests a
 * redraw from any thread.
 */
package com.fentedex.news.listening.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.fentedex.common.utils.DimenUtils;
import com.fentedex.news.Styleable;
import com.galviza.news.more.ke.R;

public class CircleProgressView extends View {
    public final Paint trackPaint;
    public final Paint arcPaint;

    public int viewHeight;
    public int viewWidth;
    public final float strokeWidth;
    public float progress = 0;

    public RectF bounds;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.CircleProgressView, defStyle, 0);
        // Stroke width comes from the first styled attribute, or defaults to 10 dp in pixels.
        strokeWidth = typedArray.getDimension(0, 10 * getContext().getResources().getDisplayMetrics().density);
        typedArray.recycle();

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(DimenUtils.dp2px(1, getContext()));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#eeeeee"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, bounds.width() / 2f, trackPaint);
        // Rotating by -90° moves the arc's 0° from 3 o'clock to 12 o'clock; e.g. progress 25
        // sweeps 90°, a quarter turn.
        canvas.rotate(-90, viewWidth / 2f, viewHeight / 2f);
        canvas.drawArc(bounds, 0, (progress / 100f) * 360, false, arcPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        bounds = new RectF(0, 0, viewWidth, viewHeight);
        // Insets by half the stroke so the thick arc, which is centred on these bounds, stays
        // inside the view.
        bounds.inset(strokeWidth / 2, strokeWidth / 2);

        int[] selectedColors = new int[] {
                getContext().getResources().getColor(R.color.audio_player_progress_begin_color),
                getContext().getResources().getColor(R.color.audio_player_progress_end_color),
                getContext().getResources().getColor(R.color.audio_player_progress_begin_color),
        };
        // Colours run from begin to end over 98% of the turn and back to begin at the end,
        // softening the seam at 0°. The shader turns with the canvas, so its seam also lands at 12
        // o'clock.
        SweepGradient shader = new SweepGradient(bounds.centerX(), bounds.centerY(), selectedColors,
                new float[]{0, 0.98f, 1f});
        arcPaint.setShader(shader);
    }

    public void setProgress(int progress) {
        // Negative values throw, and anything above 100 is stored as 100.
        if (progress < 0) {
            throw new IllegalArgumentException("progress should not be less than 0");
        }
        this.progress = progress > 100 ? 100 : progress;
        // invalidate() must run on the UI thread; other threads use postInvalidate(), which
        // schedules it there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}

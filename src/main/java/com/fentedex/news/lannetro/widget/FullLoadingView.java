/*
 * Draws a horizontal loading bar that grows outward from the middle and pulses in opacity while
 * the view is visible. A ValueAnimator sweeps progress from 0 to 100 every 600 ms and then
 * restarts from 0. Each update stores the value and invalidates, and onDraw turns it into line
 * ends and an alpha. Visibility changes start or end the animation through setLoading, and
 * detaching discards the animator. onSizeChanged sets the gradient and stroke width that onDraw
 * relies on.
 */
package com.fentedex.news.lannetro.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.math.MathUtils;

public class FullLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {

    public Paint paint;
    public boolean loading;
    public float progress;
    public ValueAnimator animator;

    public FullLoadingView(Context context) {
        this(context, null);
    }

    /**
     * Builds the animator on the first true call and reuses it afterwards. It starts the animator
     * only when it is not already running, so repeated visible events don't reset the sweep. The
     * loading flag alone decides whether anything is drawn, so after end() the view paints
     * nothing.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 100f);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setDuration(600);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(this);

            }
            if (!animator.isRunning()) {
                animator.start();
            }
        } else {
            if (animator != null) {
                animator.end();
            }
        }
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling and nulling the animator means the next setLoading(true) builds a fresh one
        // instead of reusing this instance.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            float percent = progress / 100f;
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / 2f;
            // getWidth() / 8 is integer division. For a width of 800: centerX is 400, maxDiffX is
            // 300, percent 0 gives a line from 300 to 500, and percent 1 gives 0 to 800. The line
            // always stays symmetric about the centre.
            float maxDiffX = centerX - getWidth() / 8;
            float startX = maxDiffX - percent * maxDiffX;
            float endX = getWidth() - startX;
            // Alpha rises from 0.1 toward about 1.0 over the first half, then falls from 1.0 at
            // percent 0.5 to 0.4 at percent 1. For example, percent 0 gives 25 and percent 1 gives
            // 102. clamp keeps the int within 0..255.
            if (percent < 0.5) {
                float alpha = percent * 1.8f + 0.1f;
                paint.setAlpha(MathUtils.clamp((int) (255 * alpha), 0, 255));
            } else {
                float alpha = 1.6f - percent * 1.2f;
                paint.setAlpha(MathUtils.clamp((int) (255 * alpha), 0, 255));
            }
            canvas.drawLine(startX, centerY, endX, centerY, paint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from the parsed translucent colour at x 0 to opaque white at mid-width
        // and is mirrored, so the bar fades toward both edges. The stroke width equals the height,
        // so the line fills the view vertically. The paint must already exist here, which the
        // constructor guarantees.
        paint.setShader(new LinearGradient(
                0, 0,
                w / 2f, 0,
                Color.parseColor("#aaffffff"),
                Color.WHITE,
                Shader.TileMode.MIRROR
        ));
        paint.setStrokeWidth(h);
    }

    public FullLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        setLoading(isVisible);
    }

    public FullLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }
}

/*
 * Animated hint that slides a bitmap upward and then pulses circles at its end position, over and
 * over. Each size change loads the bitmap, sets up the circle paint and restarts the loop.
 * startAnimation plays a one-second move and then a one-second pulse, and starts a fresh set when
 * that ends unless detached is set. The animators write progress and pulseScale, which onDraw
 * reads to place the bitmap and circles.
 */
package com.fentedex.news.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galviza.news.more.ke.R;

public class DoubleClickTipView extends View {
    public final static int DEFAULT_MODE;

    /**
     * Factor from 1.0 down to 0.5 that scales how far the bitmap's top edge sits below the view's
     * top.
     */
    public float progress;

    public AnimatorSet animatorSet;
    public Bitmap pathBitmap;

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels at scale 1; the fixed circle uses 0.7 of it.
     */
    public final int radius = 80;
    public RectF rect;
    /**
     * Zero means no circles are drawn. The pulse animator keeps it between 0.7 and 1.0 and resets
     * it to 0 when it ends.
     */
    public float pulseScale = 0;
    public final int innerColor = Color.parseColor("#33ffffff");
    public final int outerColor = Color.parseColor("#88ffffff");
    /**
     * Only ever set to true in this class; once set, the end listener starts no new cycle.
     */
    public boolean detached;

    public DoubleClickTipView(Context context) {
        super(context);
    }

    public DoubleClickTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleClickTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int viewWidth, viewHeight;

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        int pathWidth = 92 * 2;

        // The bitmap is 184 px wide and its left edge is at the horizontal centre. top and bottom
        // are filled in on each onDraw.
        rect = new RectF(viewWidth / 2, 0, viewWidth / 2 + pathWidth, 0);

        pathBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.path);

        circlePaint.setStrokeWidth(30);
        circlePaint.setColor(Color.WHITE);

        // Listeners are removed before cancel because cancelling also reports the end, and the end
        // listener would start a second loop.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        startAnimation();
    }

    public final void startAnimation() {
        // Moves progress from 1.0 to 0.5 over one second.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        // Runs 0.7, 1.0, 0.7, 1.0 in one second, giving two pulses of the inner circle.
        ValueAnimator clickAnimator = ValueAnimator.ofFloat(0.7f, 1.0f, 0.7f, 1.0f);
        clickAnimator.setDuration(1000);
        clickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pulseScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        clickAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset so the circles stay hidden while the next cycle's bitmap is moving.
                pulseScale = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet = new AnimatorSet();
        // Movement comes first, then the pulse. progress stays at 0.5 during the pulse, so the
        // circles sit at the bitmap's end position.
        animatorSet.playSequentially(valueAnimator, clickAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!detached) {
                    // A new set built from the end listener makes the hint loop for as long as the
                    // view stays attached.
                    startAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int pathHeight = 73 * 2;
        // Example: height 500 gives top 354. At progress 1.0 the bitmap spans 354 to 500, and at
        // 0.5 it spans 177 to 323.
        int top = viewHeight - pathHeight;

        // rect is created in onSizeChanged, which must run before the first draw.
        rect.top = top * progress;
        rect.bottom = top * progress + pathHeight;

        canvas.drawBitmap(pathBitmap, null, rect, bitmapPaint);

        if (pulseScale > 0) {
            circlePaint.setColor(outerColor);
            // The fixed circle is drawn first and the pulsing one over it. Both are centred on the
            // bitmap's left edge at its current top.
            canvas.drawCircle(viewWidth / 2, top * progress, radius * 0.7f, circlePaint);
            circlePaint.setColor(innerColor);
            canvas.drawCircle(viewWidth / 2, top * progress, radius * pulseScale, circlePaint);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        animatorSet = null;
        // Read by the set's end listener before it starts another cycle.
        detached = true;
    }

    static {
        DEFAULT_MODE = 0;
    }
}

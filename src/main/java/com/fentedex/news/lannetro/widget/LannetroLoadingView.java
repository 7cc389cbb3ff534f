/*
 * Slides a bitmap back and forth across the view as a loading indicator. The constructor decodes
 * the drawable once and sets the start offset. setLoading creates a 1000 ms animator that moves
 * progress from 0 to 100 and back, and each update invalidates so onDraw repositions the bitmap.
 * The view never calls setLoading itself, so its owner must. Detaching cancels the animator and
 * drops it.
 */
package com.fentedex.news.lannetro.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import com.galviza.news.more.ke.R;

public class LannetroLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {

    public Paint paint;
    public Bitmap bitmap;
    public boolean loading;
    public float progress;
    public ValueAnimator animator;

    /**
     * This is the drawn width in pixels, whatever the bitmap's own size. The whole bitmap is
     * scaled into a rectangle 540 wide and as tall as the view.
     */
    public final int imageWidth = 540;
    public RectF rect;
    public int startOffset;

    public LannetroLoadingView(Context context) {
        this(context, null);
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            // For a view 1080 wide, startOffset is -270. Progress 0 places the image at -270..270,
            // half off the left edge. Progress 100 places it at 810..1350, half off the right
            // edge.
            float startX = startOffset + getWidth() * progress / 100f;
            rect.left = startX;
            rect.top = 0;
            rect.bottom = getHeight();
            rect.right = rect.left + imageWidth;
            canvas.drawBitmap(bitmap, null, rect, paint);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 100f);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setDuration(1000);
                // REVERSE makes every other repeat run from 100 back to 0, so the image glides
                // back instead of jumping to the start.
                animator.setRepeatMode(ValueAnimator.REVERSE);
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

    public LannetroLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LannetroLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        rect = new RectF();
        // Shifts the start left by half the image width, so at progress 0 the image is centred on
        // the left edge.
        startOffset = -imageWidth / 2;
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lannetro_loading);
    }
}

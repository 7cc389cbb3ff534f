package com.fentedex.news.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galviza.news.more.ke.R;

/**
 * Draws a looping hint: a bitmap, 184 px wide, slides up the view with a white gradient line
 * trailing beneath it. onSizeChanged builds the bounds, bitmap, paint and an infinite
 * ValueAnimator. The animator drives `progress` from 1 to 0 every 1200 ms and invalidates on each
 * frame. onDraw depends on mBounds and bitmap from onSizeChanged, so it cannot draw before the
 * first size change. onDetachedFromWindow cancels and drops the animator.
 */
public class TipView extends View {
    public RectF mBounds;
    public Bitmap bitmap;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;
    public int mViewWidth;
    public int mViewHeight;

    public ValueAnimator animator;

    public static final int DEFAULT_VALUE = 0;

    public TipView(Context context) {
        super(context);
    }
    public TipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the animator makes the next onSizeChanged build a fresh one with a new listener.
        if(animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bitmap is drawn 146 px tall. With a view height of 1000, diff is 854: at progress 1
        // the bitmap spans 854 to 1000, and at 0.5 it spans 427 to 573.
        int realHeight = 146;
        int diff = mViewHeight - realHeight;
        mBounds.top = diff * progress;
        mBounds.bottom = mBounds.top + realHeight;
        canvas.drawBitmap(bitmap, null, mBounds, bitmapPaint);
        // The line runs at the horizontal centre from the bottom resting point (y = diff) up to
        // the bitmap's current top, so it grows as the bitmap rises.
        canvas.drawLine(mViewWidth / 2, diff, mViewWidth / 2, diff * progress, strokePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;

        // The bitmap's left edge sits at the view's centre. Top and bottom are placeholders that
        // onDraw overwrites on every frame.
        mBounds = new RectF(mViewWidth / 2, 0, mViewWidth / 2 + 184, 0);

        bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.path);
        strokePaint.setStrokeWidth(30);
        strokePaint.setColor(Color.WHITE);
        // The gradient runs from transparent at 100 px above the bottom to opaque white at the
        // top, so the line fades in as it rises.
        strokePaint.setShader(new LinearGradient(0, mViewHeight - 100, 0, 0,  Color.parseColor("#00ffffff"), Color.parseColor("#ffffff"),
                Shader.TileMode.CLAMP));

        // On later size changes the existing animator is reused, and start() restarts it from 1.
        if(animator == null) {
            animator = ValueAnimator.ofFloat(1.0f, 0.0f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(1200);
            animator.addUpdateListener(animation -> {

                progress = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        animator.start();
    }
}

/*
 * Draws its drawable through a circle that grows and then fades, repeating for as long as the view
 * is attached. updateShader turns the drawable into a bitmap shader that is centred and scaled to
 * the view, and stores the bitmap's unscaled rectangle in bounds. onDraw fills a circle with that
 * shader, with a radius that grows with fraction. The animator is built and started on attach and
 * torn down on detach; its update listener writes fraction and the view alpha, then invalidates.
 * onDraw needs bounds and the paint shader, which onSizeChanged sets by calling updateShader once
 * the view has a size.
 */
package com.fentedex.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.res2.DrawableIds;

import skin.SkinSupportable;

import drawable.compat.DrawableLoader;

public class LoadingImage extends AppCompatImageView implements SkinSupportable {

    /**
     * Anti-aliased paint whose shader is replaced on every updateShader call; onDraw fills the
     * circle with it.
     */
    public Paint paint;
    /**
     * Reveal progress from 0 to 1 that scales the circle radius; it starts at 1, so a draw with no
     * animation running shows the full circle.
     */
    public float fraction = 1.0f;
    /**
     * Unscaled bitmap rectangle centred in the view; null until updateShader first runs.
     */
    public RectF bounds;

    /**
     * Null while detached or after stopAnima; startAnima creates it lazily.
     */
    @Nullable
    public ValueAnimator animator;

    public LoadingImage(Context context) {
        this(context, null, 0);
    }

    public LoadingImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Context mContext = getContext();
        // applySkin loads the same drawable again, so a skin change swaps the image.
        setImageDrawable(DrawableLoader.getDrawable(DrawableIds.ic_fill_4_copy_12, mContext));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void start() {

    }

    /**
     * Builds a clamped shader from the current drawable, centred in the view and scaled to fit it.
     */
    public final void updateShader(int w, int h) {
        // A BitmapDrawable's own bitmap is used directly, and any other drawable is rasterised
        // below.
        Drawable drawable = this.getDrawable();
        Bitmap b = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd.getBitmap() != null) {
                b = bd.getBitmap();
            }
        }
        // Other drawables are drawn into an ARGB_4444 bitmap of their intrinsic size, or 1x1 when
        // they report no positive size (a color drawable reports -1).
        if (b == null) {
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                b = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
            } else {
                b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(b);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        int bitmapWidth = b.getWidth();
        int bitmapHeight = b.getHeight();

        // Worked example: a 200x100 view and a 50x50 bitmap give left 75 and top 25, so bounds is
        // (75, 25, 125, 75).
        int left = (w - bitmapWidth) / 2;
        int top = (h - bitmapHeight) / 2;

        bounds = new RectF(left, top, left + bitmapWidth, top + bitmapHeight);

        BitmapShader mShader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(bounds.left, bounds.top);
        float scale;
        float dx = 0.0F;
        float dy = 0.0F;

        // The smaller ratio keeps the aspect and fits the view: min(200/50, 100/50) = 2. Scaling
        // about the centre of bounds (100, 50) maps the translated corner (75, 25) to (50, 0), so
        // the image spans (50, 0) to (150, 100) and stays centred. CLAMP repeats the edge pixels
        // outside the bitmap.
        scale = Math.min(w * 1.0f / bitmapWidth, h * 1.0f / bitmapHeight);
        dx = bounds.centerX();
        dy = bounds.centerY();

        matrix.postScale(scale, scale, dx, dy);
        mShader.setLocalMatrix(matrix);
        paint.setShader(mShader);
    }

    @Override
    public void applySkin() {
        final Context mContext = getContext();
        setImageDrawable(DrawableLoader.getDrawable(DrawableIds.ic_fill_4_copy_12, mContext));
        // The paint still holds the old bitmap, so the shader is rebuilt at the current size.
        updateShader(getWidth(), getHeight());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts the animation; detach nulls animator, so a fresh one is built here.
        startAnima();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If the animator is running, cancel() first fires onAnimationCancel, which resets
        // fraction and alpha to 1. Only after that are the listeners removed.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(w, h);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A circle growing with the animation fraction reveals the image
        float radius = bounds.width() * 0.5f * 1.414f * fraction;
        // 0.5 × 1.414 × width is about half the diagonal of a square of that width. A 50-wide
        // bounds gives a radius of about 35.35 at fraction 1, so the circle reaches the corners of
        // bounds.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
    }

    public void startAnima() {
        if (animator == null) {
            // Value and duration are both 1100, so the value lines up with a 1100 ms cycle: the
            // first 400 units reveal and the last 700 fade. The interpolator bends the value's
            // pace over time.
            animator = ValueAnimator.ofFloat(0, 700 + 400);
            animator.setDuration(400 + 700);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    float alpha = 1.0f;
                    // Worked numbers: a value of 200 gives fraction 0.5 and alpha 1; 750 gives
                    // fraction 1 and alpha (1100 − 750) / 700 = 0.5; 1100 gives alpha 0.
                    if (value < 400) {
                        fraction = value / 400;
                    } else {
                        fraction = 1.0f;
                        alpha = (400 + 700 - value) / 700;
                    }
                    setAlpha(alpha);
                    invalidate();
                }
            });
            // A cancelled run leaves the image fully revealed and opaque instead of frozen
            // mid-fade.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    fraction = 1.0f;
                    setAlpha(1.0f);
                    invalidate();
                }
            });
        }
        // The guard keeps a repeated call from restarting a running animator from zero.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    /**
     * Same teardown as detach; the next startAnima builds a new animator.
     */
    public void stopAnima() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }
}

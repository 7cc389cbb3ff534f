/*
 * An image view that draws its drawable cut into a circle through a BitmapShader, and can pulse
 * that circle. updateShader turns the current drawable into a bitmap, centers it in the view and
 * builds the shader; it runs on every size change and skin change. onDraw paints only a circle
 * whose radius is half the bitmap width times scale, without calling super, so the plain image is
 * never drawn. startAnima builds one repeating animator that drives scale and alpha; stopAnima and
 * detaching from the window cancel it and drop it.
 */
package com.fentedex.news.widget;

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

import skin.SkinSupportable;
import com.galviza.news.more.ke.R;
import drawable.compat.DrawableLoader;

/**
 * Displays a circle with the specified paint.
 */
public class PullRefreshLoadingImage extends AppCompatImageView implements SkinSupportable {

    /**
     * Multiplier on the circle radius: 0 draws a point, 1 the full half bitmap width.
     */
    public float scale = 1f;
    public Paint paint;
    public RectF bounds;

    /**
     * Null until startAnima; set back to null by stopAnima and by detaching.
     */
    @Nullable public ValueAnimator animator;

    public PullRefreshLoadingImage(Context context) {
        this(context, null);
    }

    public PullRefreshLoadingImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLoadingImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Drawable d = DrawableLoader.getDrawable(R.drawable.ic_fill_4_copy_12, getContext());
        setImageDrawable(d);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final void updateShader() {
        final Drawable drawable = getDrawable();
        Bitmap bitmap;
        // A BitmapDrawable's own bitmap is reused; any other drawable is painted into a new
        // bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables with no intrinsic size are drawn into a 1x1 bitmap instead of failing on a
            // zero-sized createBitmap.
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                bitmap =
                        Bitmap.createBitmap(
                                drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_4444);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            }
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        final int vW = getWidth();
        final int vH = getHeight();
        final int bW = bitmap.getWidth();
        final int bH = bitmap.getHeight();
        // Centers the bitmap: a 100x80 view and a 40x40 bitmap give dx 30, dy 20 and bounds (30,
        // 20, 70, 60).
        final int dx = (vW - bW) / 2;
        final int dy = (vH - bH) / 2;
        bounds = new RectF(dx, dy, dx + bW, dy + bH);

        final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        final Matrix m = new Matrix();
        // The shader samples the bitmap from the origin, so it is shifted to bounds to line up
        // with the circle drawn around the bounds' center; CLAMP repeats edge pixels outside the
        // bitmap.
        m.setTranslate(bounds.left, bounds.top);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
    }

    @Override
    public void applySkin() {
        final Drawable d = DrawableLoader.getDrawable(R.drawable.ic_fill_4_copy_12, getContext());
        setImageDrawable(d);
        // Rebuilding the shader is needed because the paint still holds the old drawable's bitmap.
        updateShader();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Same teardown as stopAnima, so no running animator keeps invalidating a detached view.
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
        updateShader();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Radius example: a 40 px wide bitmap at scale 0.5 gives a circle of radius 10 around the
        // bounds' center.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() * 0.5f * scale, paint);
    }

    public void startAnima() {
        if (animator == null) {
            // The value runs from 0 to 1100 over 1100 ms per cycle and repeats forever, shaped by
            // the accelerate-decelerate interpolator.
            animator = ValueAnimator.ofFloat(0f, 1100f);
            animator.setDuration(1100);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    // Below 400 the circle grows at full opacity (value 200 gives scale 0.5);
                    // above it the circle stays full size and fades over the last 700 (value 750
                    // gives alpha 0.5, 1100 gives 0).
                    if (value < 400f) {
                        scale = value / 400f;
                        setAlpha(1f);
                    } else {
                        scale = 1f;
                        setAlpha((1100f - value) / 700f);
                    }
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationCancel(Animator animation) {
                    // Cancelling puts the circle back to full size and opacity instead of leaving
                    // it mid-pulse.
                    scale = 1f;
                    setAlpha(1f);
                    invalidate();
                }
            });
        }
        // A second call while running does nothing; after stopAnima a fresh animator is built.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stopAnima() {
        if (animator != null) {
            // cancel runs before the listeners are removed, so the cancel listener still resets
            // scale and alpha.
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
    }
}

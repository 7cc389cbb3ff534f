/*
 * Image view that draws its picture clipped to a circle or a rounded rectangle, with an optional
 * stroked border, always scaled as center-crop. Every image setter converts the drawable to a
 * bitmap and calls updateShader. updateShader builds a clamped BitmapShader and a matrix that
 * scales and centres the bitmap inside the area left after the border, then redraws. onDraw fills
 * a circle when circleType is 0, or a rounded rectangle for any other value, and strokes the
 * border when its width is nonzero; geometry is recomputed on size and border-width changes.
 */
package com.news.publication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fentedex.common.utils.DimenUtils;

import app.res.StyleableRes;

public class CircleImage extends AppCompatImageView {
    public static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

    /**
     * Edge length in pixels of the bitmap made for drawables with no intrinsic size; the clamped
     * shader spreads this one pixel across the shape.
     */
    private static final int COLORDRAWABLE_DIMENSION = 1;

    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public final RectF innerRect = new RectF();
    public final RectF viewBounds = new RectF();


    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;

    public float circleRadius;
    public float borderOuterRadius;

    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();

    public int borderColor = Color.WHITE;
    public int borderWidth = 0;

    public final RectF fillRect = new RectF();
    public final RectF borderRect = new RectF();

    /**
     * ready is false while the superclass constructor runs, so an image set during that call only
     * raises pendingSetup, and the constructors build the shader afterwards.
     */
    public boolean ready;
    public boolean pendingSetup;
    public int circleType;
    public int cornerRadius;

    public CircleImage(Context context) {
        super(context);
        super.setScaleType(SCALE_TYPE);
        ready = true;

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    public CircleImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableRes.CircleImage, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(StyleableRes.CircleImage_post_border_width, 0);
        borderColor = a.getColor(StyleableRes.CircleImage_post_border_color, Color.WHITE);
        circleType = a.getInt(StyleableRes.CircleImage_post_circle_type, 0);
        // The corner radius defaults to 2 dp when the attribute is absent.
        int defaultRadius = DimenUtils.dpToPx(2, getContext());
        cornerRadius = defaultRadius;
        cornerRadius = a.getDimensionPixelSize(StyleableRes.CircleImage_post_img_corner_radius, defaultRadius);

        a.recycle();
        super.setScaleType(SCALE_TYPE);
        ready = true;
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    /**
     * A BitmapDrawable yields its own bitmap; any other drawable is painted onto a new ARGB_8888
     * bitmap of its intrinsic size, and running out of memory yields null, which makes
     * updateShader return early.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();

        }
        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable
                    || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
    public final void updateShader() {
        if (!ready) {
            pendingSetup = true;
            return;
        }
        // There is nothing to build until an image is set; the paints and geometry keep their
        // previous state.
        if (bitmap == null) {
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewBounds.set(0, 0, getWidth(), getHeight());

        // The border stroke is centred on this radius: in a 100x100 view with borderWidth 4 it is
        // (100 - 4) / 2 = 48, so the 4-pixel stroke spans 46 to 50 and meets the image circle of
        // radius 46 from innerRect.
        borderOuterRadius = Math.min((viewBounds.height() - borderWidth) / 2.0f,
                (viewBounds.width() - borderWidth) / 2.0f);
        innerRect.set(borderWidth, borderWidth,
                viewBounds.width() - borderWidth,
                viewBounds.height() - borderWidth);
        circleRadius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);

        // borderWidth / 2 is integer division, so a width of 5 insets these rectangles by 2.
        fillRect.set(borderWidth / 2, borderWidth / 2,
                getWidth() - borderWidth / 2,
                getHeight() - borderWidth / 2);

        borderRect.set(borderWidth / 2, borderWidth / 2,
                getWidth() - borderWidth / 2,
                getHeight() - borderWidth / 2);

        shaderMatrix.set(null);

        float dx;
        float dy;
        float scale;
        // Compares aspect ratios by cross-multiplying instead of dividing; the larger of the two
        // axis scales wins, and the other axis overflows and is centred. For a 100x100 inner area
        // and a 200x100 bitmap, 100*200 > 100*100, so scale is 1 and dx is (100 - 200) / 2 = -50,
        // cropping 50 pixels off each side.
        if (innerRect.height() * bitmapWidth > innerRect.width() * bitmapHeight) {
            scale = innerRect.height() / bitmapHeight;
            dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
            dy = 0.0f;
        } else {
            scale = innerRect.width() / bitmapWidth;
            dx = 0.0f;
            dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels, then shifted by borderWidth so the image starts
        // inside the border.
        int roundDx = (int) (dx + 0.5f);
        int roundDy = (int) (dy + 0.5f);
        shaderMatrix.postTranslate(roundDx + borderWidth, roundDy + borderWidth);

        shader.setLocalMatrix(shaderMatrix);

        invalidate();
    }

    /**
     * Clearing the image on detach releases the drawable, and onDraw then draws nothing until an
     * image is set again.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setImageDrawable(null);
        setImageBitmap(null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // With no drawable nothing is drawn, not even the border.
        if (getDrawable() == null) {
            return;
        }
        if (circleType == 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
            if (borderWidth != 0)
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderOuterRadius , borderPaint);
        } else {
            canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, imagePaint);
            if (borderWidth != 0)
                canvas.drawRoundRect(borderRect,cornerRadius, cornerRadius, borderPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }


    /**
     * Only the paint colour changes, so the geometry is left alone and a redraw is enough.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }


    public int getBorderColor() {
        return borderColor;
    }


    public int getBorderWidth() {
        return borderWidth;
    }


    /**
     * A new width changes every radius and rectangle, so the whole shader setup is recomputed.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        this.bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    /**
     * Only CENTER_CROP is accepted, and passing it again is a no-op, since the constructors set it
     * directly through super.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}

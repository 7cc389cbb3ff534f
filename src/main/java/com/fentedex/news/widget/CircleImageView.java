/*
 * An ImageView that paints its image as a circle or rounded rectangle, with an optional border and
 * VIP badge. Each image setter turns the new drawable into a bitmap and calls updateShader.
 * updateShader builds a clamped BitmapShader that center-crops the bitmap inside the border, and
 * computes the radii and rectangles that onDraw reads. The superclass constructor can call these
 * setters before this class is ready, so updateShader defers itself through isInitialized and
 * pendingUpdate until the constructor finishes. onSizeChanged reruns it because all of the
 * geometry depends on the view's size.
 */
package com.fentedex.news.widget;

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

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.fentedex.news.Styleable;
import com.galviza.news.more.ke.R;

import skin.support.widget.SkinCompatImageView;

public class CircleImageView extends SkinCompatImageView {

    public static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Values for shapeType. TYPE_CIRCLE draws a circle, and any other value draws a rounded
     * rectangle with cornerRadius.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * The view bounds inset by borderWidth on every side. The image is scaled to fill this rect,
     * and imageRadius is half its shorter side.
     */
    public final RectF contentRect = new RectF();
    public final RectF viewRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();

    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();

    public int borderColor = Color.WHITE;
    public int borderWidth = 0;

    public BitmapShader shader;
    public Bitmap sourceBitmap;

    public float imageRadius;
    public float borderRadius;

    public final RectF roundRect = new RectF();
    public final RectF roundBorderRect = new RectF();

    public Bitmap vipBadge;
    public RectF vipBadgeRect;
    public boolean isVip = false;

    public int shapeType;

    public int cornerRadius;

    public CircleImageView(Context context) {
        super(context);
        super.setScaleType(SCALE_TYPE);
        // Marks construction as done and runs any shader update that a setter requested during the
        // superclass constructor.
        isInitialized = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    public CircleImageView(Context context, AttributeSet atts) {
        this(context, atts, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads border width, border color, shape and corner radius from styleable indices 1, 0, 2
        // and 3. super.setScaleType below bypasses this class's check.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CircleImageView, defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(1, 0);
        borderColor = a.getColor(0, Color.WHITE);
        shapeType = a.getInt(2, TYPE_CIRCLE);
        cornerRadius = a.getDimensionPixelSize(3,
                cornerRadius = com.google.android.gms.iid.b_2.e(2, getContext()));
        a.recycle();
        super.setScaleType(SCALE_TYPE);
        isInitialized = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    // no initializers: the super constructor may already set pendingUpdate
    public boolean isInitialized;
    public boolean pendingUpdate;

    /**
     * A BitmapDrawable returns its own bitmap. Other drawables are drawn at their intrinsic size
     * into a new ARGB_8888 bitmap. Null input gives null, and so does running out of memory, in
     * which case updateShader returns before building a shader.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {

            Bitmap bitmap;
            // A ColorDrawable, or a drawable with no intrinsic size, becomes a 1x1 bitmap, which
            // the CLAMP shader stretches over the whole shape.
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
                    || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                // Other drawables have a positive intrinsic size, which createBitmap accepts.
                // Only OutOfMemoryError is caught, and it returns null.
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

    /**
     * Example with a 100x100 view, borderWidth 4 and a 200x100 bitmap. contentRect is 92x92, and
     * since 92*200 > 92*100 the scale is 92/100 = 0.92. offsetX is (92 - 184)/2 = -46, and the int
     * cast truncates -45.5 to -45, so the shift is -41 horizontally and 4 vertically. borderRadius
     * is 48 and imageRadius is 46.
     */
    public final void updateShader() {
        if (!isInitialized) {
            pendingUpdate = true;
            return;
        }
        if (null == sourceBitmap) return;

        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);
        imagePaint.setFilterBitmap(true);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        float width = getWidth();
        float height = getHeight();
        viewRect.set(0, 0, width, height);
        // A stroke is centered on its path. A radius of (100 - 4)/2 = 48 spans 46 to 50, so the
        // border ends at the view edge and meets the image radius of 46.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);
        contentRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(contentRect.height() / 2, contentRect.width() / 2);

        // round
        float offset = borderWidth / 2f;
        roundRect.set(offset, offset, getWidth() - offset, getHeight() - offset);
        roundBorderRect.set(offset, offset, getWidth() - offset, getHeight() - offset);

        float offsetX = 0;
        float offsetY = 0;
        float scale = 1.0f;

        shaderMatrix.set(null);
        if (getScaleType() == ScaleType.CENTER_CROP) {
            // Comparing cross products avoids division. When the content is relatively taller than
            // the bitmap, the height is matched and the width is cropped evenly on both sides.
            // Otherwise the width is matched and the height is cropped.
            if (contentRect.height() * bitmapWidth > contentRect.width() * bitmapHeight) {
                scale = contentRect.height() / bitmapHeight;
                offsetX = (contentRect.width() - bitmapWidth * scale) * 0.5f;
            } else {

                scale = contentRect.width() / bitmapWidth;
                offsetY = (contentRect.height() - bitmapHeight * scale) * 0.5f;
            }
            shaderMatrix.setScale(scale, scale);

            shaderMatrix.postTranslate((int) (offsetX + 0.5f) + borderWidth, (int) (offsetY + 0.5f) + borderWidth);
            shader.setLocalMatrix(shaderMatrix);
        } else if (getScaleType() == ScaleType.MATRIX) {
            // MATRIX mode fits the width with no translation. Rows beyond the bitmap repeat its
            // edge pixels because of CLAMP.
            scale = contentRect.width() / bitmapWidth;
            shaderMatrix.setScale(scale, scale);
            shader.setLocalMatrix(shaderMatrix);
        }
        invalidate();
    }

    /**
     * Clears the image when the view leaves the window. It must be set again if the view is
     * reattached.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setImageDrawable(null);
        setImageBitmap(null);
    }

    /**
     * Draws nothing, not even the border, when there is no drawable. super.onDraw is never called,
     * so this replaces ImageView's own drawing.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        if (shapeType == TYPE_CIRCLE) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, imageRadius, imagePaint);
            if (borderWidth != 0) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, borderRadius, borderPaint);
            }
        } else {
            canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, imagePaint);
            if (borderWidth != 0) {
                canvas.drawRoundRect(roundBorderRect, cornerRadius, cornerRadius, borderPaint);
            }
        }

        if (isVip && null != vipBadge) {
            canvas.drawBitmap(vipBadge, null, vipBadgeRect, imagePaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        updateShader();
        vipBadgeRect = new RectF();
        vipBadgeRect.left = 0.63F * w;
        vipBadgeRect.top = 0.63F * w;
        vipBadgeRect.right = w;
        vipBadgeRect.bottom = w;
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Only the paint color changes, so a redraw is enough and no geometry is recomputed.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * The width changes the insets and radii, so the shader and geometry are rebuilt.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        updateShader();
    }

    /**
     * cornerRadius is read only in onDraw, so invalidate suffices.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public int bitmapWidth;
    public int bitmapHeight;

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        sourceBitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        sourceBitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // The drawable is read back through getDrawable() after the superclass has loaded it.
        // setImageURI below does the same.
        super.setImageResource(resId);
        sourceBitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        sourceBitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * Levels 1 to 3 pick a badge color, and any other level clears the badge. Turning VIP off
     * keeps the old bitmap, but onDraw skips it while isVip is false.
     */
    public void setIsVip(boolean isVip, int level) {
        this.isVip = isVip;
        if (this.isVip) {
            switch (level) {
                case 1:
                    vipBadge = drawableToBitmap(AppCompatResources.getDrawable(getContext(), R.drawable.ic_vip_yellow));
                    break;
                case 2:
                    vipBadge = drawableToBitmap(AppCompatResources.getDrawable(getContext(), R.drawable.ic_vip_blue));
                    break;
                case 3:
                    vipBadge = drawableToBitmap(AppCompatResources.getDrawable(getContext(), R.drawable.ic_vip_orange));
                    break;
                default:
                    vipBadge = null;
                    break;
            }

        }
        invalidate();
    }

    /**
     * Accepts only CENTER_CROP and MATRIX, the two cases that updateShader handles. Any other
     * scale type throws IllegalArgumentException.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != SCALE_TYPE && scaleType != ScaleType.MATRIX) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        } else {
            super.setScaleType(scaleType);
        }
    }

    /**
     * Only a redraw is needed, because both shapes use the geometry already computed by
     * updateShader.
     */
    public void setmType(int type) {
        shapeType = type;
        invalidate();
    }
}

/*
 * Loops a loading logo animation that redraws itself without a timer. For 400ms it draws a
 * coloured overlay with a growing transparent circle that uncovers the logo. For the next 700ms it
 * fades the whole view out, and after that restartAnimation begins the cycle again. Every phase
 * calls invalidate, so frames continue while the view keeps drawing.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import base.app.main.StyleableAttributes;

import com.galviza.news.more.ke.R;

public class LoadingImage extends AppCompatImageView {

    public Paint shaderPaint;
    public int shaderColor;

    /**
     * Starts at zero, so the first draw sees a huge elapsed time and calls restartAnimation.
     */
    public long startTime;

    public LoadingImage(Context context) {
        this(context, null);
    }

    public LoadingImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        shaderColor = 0xffffffff;
        if (attrs != null) {
            // Read only when XML attributes are present; otherwise the overlay stays opaque white.
            final TypedArray a = context.getResources().obtainAttributes(attrs, StyleableAttributes.LoadingImage);
            shaderColor = a.getColor(0, 0xffffffff);
            a.recycle();
        }

        // 初始化画笔
        shaderPaint = new Paint();
        shaderPaint.setColor(0xff000000);
        // CLEAR makes the circle erase the overlay pixels instead of painting, so the logo shows
        // through the hole.
        shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        shaderPaint.setAntiAlias(true);
        shaderPaint.setStyle(Paint.Style.FILL);

        // Kept invisible until onDraw reaches the reveal phase and sets full alpha.
        setAlpha(0.0f);
        setImageResource(R.drawable.loading_logo);
    }

    public void restartAnimation() {
        startTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long timer = System.currentTimeMillis() - startTime;

        if (timer <= 400) {
            setAlpha(1.0f);
            // The overlay goes on its own layer so CLEAR removes only overlay pixels, not the logo
            // that super.onDraw already drew.
            int sc = canvas.saveLayer(0, 0, getWidth(),
                    getHeight(), null,
                    Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(shaderColor);
            // The radius grows linearly to half the width, e.g. 200ms into a 100px-wide view gives
            // 50*0.5 = 25.
            canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, getWidth() * 0.5f * (1.0f * timer / 400), shaderPaint);
            canvas.restoreToCount(sc);
            invalidate();
        } else if (timer <= 1100) {
            // Fraction of the 700ms fade; 750ms gives 350/700 = 0.5, so alpha is 0.5.
            float fadeOutTime = 1.0f * (timer - 400) / (1100 - 400);
            setAlpha(1.0f - fadeOutTime);
            invalidate();
        } else {
            restartAnimation();
        }
    }

    /**
     * 设置外层shader壳的颜色
     */
    public void setmShaderColor(int shaderColor) {
        // Triggers a redraw so the new colour shows on the next frame.
        this.shaderColor = shaderColor;
        invalidate();
    }
}

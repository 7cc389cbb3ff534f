package com.fentedex.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.math.MathUtils;

/**
 * A rounded horizontal vote bar. It draws a full-width grey track, then a gradient segment whose
 * length is `progress` of the usable width, mirrored for right-to-left layouts. setProgress clamps
 * the value to 0..1 and redraws. setIsSelected switches between the default red-to-orange colours
 * and a flat grey.
 */
public class VoteProgressView extends View {

    public float progress;
    public final int defaultStartColor = Color.parseColor("#ff3a4f");
    public final int defaultEndColor = Color.parseColor("#faa552");
    public int startColor = defaultStartColor;
    public int endColor = defaultEndColor;
    public final int trackColor = Color.parseColor("#f6f7fa");
    public final int unselectedColor = Color.parseColor("#9ca0ab");

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VoteProgressView(Context context) {
        this(context, null);
    }

    public VoteProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width equals the view height with round caps, so each cap sticks out half the
        // height beyond the line's ends. The endpoints are therefore inset by height / 2.
        trackPaint.setStrokeWidth(getHeight());
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(trackColor);


        int startX = getHeight() / 2;
        int startY = getHeight() / 2;
        // For a 200×20 view the track line runs from x=10 to x=190, and its caps fill 0 to 200.
        int stopX = startX + getWidth() - getHeight();
        int stopY = startY;
        canvas.drawLine(startX, startY, stopX, stopY, trackPaint);
        // With zero progress only the track is drawn, so nothing is painted over it.
        if (progress <= 0) {
            return;
        }

        int track = getHeight();
        int startXP = track / 2;
        int startYP = startXP;
        int stopYP = startXP;
        progressPaint.setStrokeWidth(track);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Mirrors the left-to-right case from the right edge. For 200×20 at progress 0.5 the
            // line runs from x=190 to x=100, and the gradient from x=200 to x=90.
            progressPaint.setShader(new LinearGradient(getWidth(), 0, getWidth() - track - progress * (getWidth() - track), 0,
                    endColor, startColor,
                    Shader.TileMode.CLAMP));
            canvas.drawLine(getWidth() - startX, startYP, getWidth() - startXP - (getWidth() - track) * progress, stopYP, progressPaint);
        } else {
            // The gradient spans from 0 to the outer edge of the end cap. For 200×20 at progress
            // 0.5 it runs to x=110, while the line stops at x=100 (180 × 0.5 + 10). The colours go
            // from endColor at the rounded start to startColor at the moving end.
            progressPaint.setShader(new LinearGradient(0, 0, track + progress * (getWidth() - track), 0,
                    endColor, startColor,
                    Shader.TileMode.CLAMP));

            canvas.drawLine(startXP, startYP, (getWidth() - track) * progress + startXP, stopYP, progressPaint);
        }

    }

    /**
     * When unselected, both gradient ends become the same grey, so the bar is drawn as one flat
     * colour.
     */
    public void setIsSelected(boolean isSelected) {
        if (isSelected) {
            startColor = defaultStartColor;
            endColor = defaultEndColor;
        } else {
            endColor = unselectedColor;
            startColor = endColor;
        }
        invalidate();
    }

    @Keep
    public void setProgress(@Size(max = 1, min = 0) float progress) {
        this.progress = MathUtils.clamp(progress, 0, 1);
        invalidate();
    }
}

/*
 * Replacement span that measures and draws its text range as a padded, rounded label. getSize
 * reports the width the label takes in the line. draw paints the background rectangle and then the
 * text over it. Both use a copy of the line's paint carrying the span's own text size.
 */
package com.fentedex.news.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws its text as a label: the text in textColor on a rounded rectangle of bgColor, padded on
 * each side. A negative corner radius (the default) rounds by a fifth of the text height, and a
 * text size of 0 keeps the surrounding text's size.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    public final float cornerRadius;
    public final float textSize;
    public final int bgColor;
    public final int textColor;
    /**
     * Added on both sides of the text width; zero by default.
     */
    public int horizontalPadding;
    /**
     * Added above the ascent and below the descent in draw only; getSize leaves fm untouched, so
     * the line height does not grow for it.
     */
    public int verticalPadding;

    public RoundedBackgroundSpan(int bgColor, int textColor) {
        this(-1, 0, bgColor, textColor);
    }

    public RoundedBackgroundSpan(float cornerRadius, int bgColor, int textColor) {
        this(cornerRadius, 0, bgColor, textColor);
    }

    public RoundedBackgroundSpan(float cornerRadius, float textSize, int bgColor, int textColor) {
        this.cornerRadius = cornerRadius;
        this.textSize = textSize;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    private Paint labelPaint(Paint paint) {
        // A copy, so changing its size and color never touches the paint the layout passes in.
        Paint labelPaint = new Paint(paint);
        if (textSize > 0) {
            labelPaint.setTextSize(textSize);
        }
        return labelPaint;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text measuring 40.4 px with horizontalPadding 6 gives round(40.4) + 12 = 52.
        return Math.round(labelPaint(paint).measureText(text, start, end)) + 2 * horizontalPadding;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        Paint labelPaint = labelPaint(paint);
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float width = labelPaint.measureText(text, start, end) + 2 * horizontalPadding;
        RectF rect = new RectF(x, y + metrics.ascent - verticalPadding, x + width, y + metrics.descent + verticalPadding);
        // Example: an ascent of -28 and a descent of 7 give a height of 35 and so a radius of 7.
        float radius = cornerRadius >= 0 ? cornerRadius : (metrics.descent - metrics.ascent) / 5;
        labelPaint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, labelPaint);
        labelPaint.setColor(textColor);
        canvas.drawText(text, start, end, x + horizontalPadding, y, labelPaint);
    }
}

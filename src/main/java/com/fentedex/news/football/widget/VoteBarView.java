/*
 * onSizeChanged stores the view size, and setHomeProgress stores a percentage (mirrored to 100
 * minus the value in right-to-left) and invalidates. onDraw uses both to paint two round-capped
 * end dots and then two butt-capped segments split at that percentage. Nothing is drawn until a
 * percentage has been set.
 */
package com.fentedex.news.football.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import locale.LocaleUtils;

import com.galviza.news.more.ke.R;

/**
 * Horizontal bar split between the home colour on the left and the away colour on the right (the
 * other way round in right-to-left layouts), with rounded ends.
 */
public class VoteBarView extends View {

    /**
     * Set in onSizeChanged and used by onDraw for the stroke width and the end positions.
     */
    public int width, height;

    /**
     * 主队、客队颜色
     */
    public final int homeColor, awayColor;
    public final Paint basePaint;

    /**
     * 进度条
     */
    public final Paint progressPaint;

    /**
     * Stays -1 until setHomeProgress is called, so onDraw draws nothing before then; after that it
     * holds the percentage of the bar given to the left-hand colour.
     */
    public int homeProgress = -1;

    public VoteBarView(Context context) {
        super(context);
        homeColor = getResources().getColor(R.color.lightish_red);
        awayColor = getResources().getColor(R.color.tea);
        // 两端圆头
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStrokeCap(Paint.Cap.ROUND);

        //进度
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿
        progressPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    public VoteBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        homeColor = getResources().getColor(R.color.lightish_red);
        awayColor = getResources().getColor(R.color.tea);
        // 两端圆头
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStrokeCap(Paint.Cap.ROUND);

        //进度
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿
        progressPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    public VoteBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        homeColor = getResources().getColor(R.color.lightish_red);
        awayColor = getResources().getColor(R.color.tea);
        // 两端圆头
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStrokeCap(Paint.Cap.ROUND);

        //进度
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿
        progressPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.homeProgress > -1) {
            final boolean rtl = LocaleUtils.isRtl(getContext());
            final int leftColor = rtl ? awayColor : homeColor;
            final int rightColor = rtl ? homeColor : awayColor;
            // 两端圆头
            // 绘制半圆
            basePaint.setColor(leftColor);
            basePaint.setStrokeWidth(height);
            // Half the height, rounded down, is the cap radius: a 1-pixel round-capped line at
            // each end draws a half circle of that radius. A height of 20 gives a radius of 10.
            final int border = height >> 1;

            final int end = width - border;
            final float y = border;
            canvas.drawLine(border, y, border + 1,
                    y, basePaint);
            basePaint.setColor(rightColor);
            canvas.drawLine(end - 1, y, end,
                    y, basePaint);

            //进度
            progressPaint.setColor(leftColor);
            progressPaint.setStrokeWidth(height);
            int startY = height >> 1;
            int startX = startY + 0, endX = width - startX;
            // With width 200 and height 20, startX is 10 and endX is 190. A value of 60 then
            // splits at 10 + 0.6 × 180 = 118, so the left colour runs from 10 to 118 and the right
            // colour from 118 to 190. Butt caps keep these segments inside the rounded ends.
            canvas.drawLine(startX, startY, startX + ((float) homeProgress / 100) * (endX - startX), startY, progressPaint); // 进度条
            progressPaint.setColor(rightColor);
            canvas.drawLine(startX + ((float) homeProgress / 100) * (endX - startX), startY, endX, startY, progressPaint); // 进度条
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /**
     * 设置主队百分比
     */
    public void setHomeProgress(int progress) {
        // Storing 100 minus the value in right-to-left keeps the home share on the home colour,
        // which onDraw places on the right: 60 becomes 40, so away fills 40% on the left. The
        // value is not clamped, so inputs outside 0 to 100 move the split beyond the ends of the
        // bar.
        if(LocaleUtils.isRtl(getContext())) {
            homeProgress = 100 - progress;
        } else {
            homeProgress = progress;
        }
        invalidate();
    }

}

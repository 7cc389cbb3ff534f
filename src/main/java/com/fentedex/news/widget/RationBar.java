/*
 * A row of count star images in which the first `selected` stars are drawn checked; touching or
 * dragging picks a star. The constructor reads the styleable attributes, decodes both images and
 * scales them to itemSize wide. draw() places the stars according to mode and records each star's
 * hit rectangle as an "l,y,r,b" string in areas. onTouch parses those strings to turn the touch x
 * into a star index, so touches do nothing until one draw has run. laidOut, set in
 * onFinishInflate, gates drawing.
 */
package com.fentedex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galviza.news.more.ke.R;

import java.util.ArrayList;

public class RationBar extends View implements View.OnTouchListener {
    /**
     * 混合模式绘制选择
     */
    public static final int MIXED = 0;
    /**
     * 重复平分模式绘制选择
     */
    public static final int SCROLL = 1;
    public Paint paint;
    public int mode = MIXED;
    public int count = 5;
    public int itemSize = 50;
    public int spacing = 10;
    public Bitmap checkedBitmap, uncheckedBitmap;
    public boolean laidOut = false;
    /**
     * Rebuilt on every draw; holds one "left,top,right,bottom" string per star, in drawing order.
     */
    public ArrayList areas;
    /**
     * Number of checked stars counted from the left; not limited to the range 0..count.
     */
    public int selected = 5;

    public RationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SuperRationBar);
        // Attributes are read by position in SuperRationBar, so the indices must follow that
        // styleable's order: 5 mode, 0 count, 4 itemSize, 3 spacing, 1 and 2 the checked and
        // unchecked images.
        mode = array.getInteger(5, MIXED);
        count = array.getInteger(0, 5);
        itemSize = (int) array.getDimension(4, 50);
        spacing = (int) array.getDimension(3, 10);
        int spackedId = array.getResourceId(1, R.drawable.star_checked);
        int sUncheckedId = array.getResourceId(2, R.drawable.star_uncheck);
        // 加载图片默认尺寸图形
        checkedBitmap = BitmapFactory.decodeResource(getResources(), spackedId);
        uncheckedBitmap = BitmapFactory.decodeResource(getResources(), sUncheckedId);
        // 计算矩阵，并调整图片到小尺寸
        checkedBitmap = zoomBitmap(checkedBitmap, itemSize);
        uncheckedBitmap = zoomBitmap(uncheckedBitmap, itemSize);
        array.recycle();
        paint = new Paint();
        setOnTouchListener(this);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Before onFinishInflate nothing is drawn and areas stays as it was.
        if (!laidOut) return;
        areas = new ArrayList();
        int l, y;
        switch (mode) {
            case MIXED: {// 在总的长度内平分布局
                // MIXED splits the whole width into count equal cells: width 300 and count 5 give
                // cells 60 wide at x 0, 60, 120, 180, 240.
                int w = this.getWidth() / count;
                for (int i = 0; i < count; i++) {
                    if (i == 0) {
                        l = 0;
                    } else {
                        l = w * i;
                    }
                    int h = this.getHeight();
                    int bh = checkedBitmap.getHeight();
                    // Centers an itemSize-tall star vertically: height 80 and itemSize 50 give y
                    // 15.
                    y = (h - itemSize) / 2;
                    // The hit rectangle is w by w, so its height follows the cell width rather
                    // than the image height.
                    areas.add(l + "," + y + "," + (l + w) + "," + (y + w));
                    // Stars with index below selected are checked: selected 3 checks indices 0, 1
                    // and 2.
                    if (i < selected) {
                        canvas.drawBitmap(checkedBitmap, l, y, paint);
                    } else {
                        canvas.drawBitmap(uncheckedBitmap, l, y, paint);
                    }
                }
                break;
            }
            case SCROLL: {
                int rW = this.getWidth();
                int tmpl = itemSize + spacing;
                // SCROLL centers count stars with spacing between them: itemSize 50, spacing 10
                // and count 5 give width 290 and step tmpW 58; in a 400 px view offset is 55, so
                // stars start at 55, 113, 171 and so on.
                int width = (count - 1) * tmpl + itemSize;
                int tmpW = width / count;
                int offset = (rW - width) / 2; // 最终绘制的起始点；
                for (int i = 0; i < count; i++) {
                    if (i == 0) {
                        l = offset;
                    } else {
                        l = tmpW * i + offset;
                    }
                    y = (this.getHeight() - itemSize) / 2;
                    areas.add(l + "," + y + "," + (l + tmpW) + "," + (y + tmpW));
                    if (i < selected) { // 绘制checked
                        canvas.drawBitmap(checkedBitmap, l, y, paint);
                    } else {// 绘制uncheck
                        canvas.drawBitmap(uncheckedBitmap, l, y, paint);
                    }
                }
                break;
            }
        }
    }

    /**
     * x\y轴缩放尺寸
     */
    public Bitmap zoomBitmap(Bitmap bitmap, float w) {
        // A resource that fails to decode stays null here instead of being scaled.
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        Matrix matrix = new Matrix();
        // A 100 px wide bitmap scaled to w 50 gives factor 0.5 on both axes.
        float scaleWidth = w / width;
        matrix.setScale(scaleWidth, scaleWidth);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void launcher() {
        // Both paths end in postInvalidate; before inflation finishes the request is deferred to
        // the view's message queue.
        if (laidOut) {
            postInvalidate();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    postInvalidate();
                }
            });
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Drawing is enabled only here, so a bar not inflated from XML never draws.
        laidOut = true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only DOWN and MOVE select; returning true on DOWN claims the gesture so the following
        // MOVE events reach this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (areas != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int areaNum = -1;
                for (int i = 0, size = areas.size(); i < size; i++) {
                    String area = (String) areas.get(i);
                    String[] areaDiv = area.split(",");
                    int left = Integer.parseInt(areaDiv[0]);
                    int top = Integer.parseInt(areaDiv[1]);
                    int right = Integer.parseInt(areaDiv[2]);
                    int bottom = Integer.parseInt(areaDiv[3]);
                    // Only x is tested, with strict bounds: in 60 px MIXED cells x 130 picks index
                    // 2 (selected 3), while x 120 sits on a border and picks none.
                    if (x > left && x < right) {
                        areaNum = i;
                        break;
                    }
                }
                // A touch outside every star keeps the old selection but still redraws.
                if (areaNum != -1) {
                    selected = areaNum + 1;
                }
                postInvalidate();
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }
        }
        return false;
    }

    public interface AreaSelectListener {
    }

    /**
     * Returns this for chaining; it triggers no redraw, so the new images appear on the next draw.
     */
    public RationBar setImageResIds(int checkedResId, int uncheckedResId) {
        checkedBitmap = BitmapFactory.decodeResource(getResources(), checkedResId);
        uncheckedBitmap = BitmapFactory.decodeResource(getResources(), uncheckedResId);
        checkedBitmap = zoomBitmap(checkedBitmap, itemSize);
        uncheckedBitmap = zoomBitmap(uncheckedBitmap, itemSize);
        return this;
    }

    public void setAreaSelectListener(AreaSelectListener listener) {
    }

    public void setSelectNumber(int selectNumber) {
        // No range check: values above count check every star, zero or below checks none.
        this.selected = selectNumber;
        launcher();
    }

    public int getSelectNumber() {
        return selected;
    }
}

/*
 * A ViewGroup that lays out its non-GONE children in rows, start to end, and wraps to a new row
 * when the next child would cross the end content edge, unless singleLine is set. onMeasure walks
 * the children to measure them and find the farthest right edge and the bottom of the last child.
 * onLayout repeats the walk with those measured sizes to place them, mirroring x positions in RTL.
 * Item and row spacing come from the MyFlowLayout attributes and default to 0. The setters only
 * store values, so a new layout must be requested before a change shows.
 */
package com.fentedex.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import res.StyleableIds;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        this(context, null);
    }

    public int lineSpacing;
    public int itemSpacing;

    /**
     * When true, children never wrap and stay on one row, even past the end edge.
     */
    public boolean singleLine = false;

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, StyleableIds.MyFlowLayout, 0, 0);
        lineSpacing = a.getDimensionPixelSize(StyleableIds.MyFlowLayout_lineSpacing, 0);
        itemSpacing = a.getDimensionPixelSize(StyleableIds.MyFlowLayout_itemSpacing, 0);
        a.recycle();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        // In RTL the padding roles swap, so start is the right padding and end the left.
        int start = isRtl ? getPaddingRight() : getPaddingLeft();
        int end = isRtl ? getPaddingLeft() : getPaddingRight();
        // bottom of the most recently placed child; the next line starts below it
        int lineBottom = getPaddingTop();
        int left = start;
        int top = lineBottom;
        // The end content limit in local coordinates. Example: width 300, padding 16 on each side,
        // itemSpacing 8 and children 100 wide: the first goes at 16..116, the second at 124..224,
        // and the third would end at 332 > 284, so it wraps to 16 on the next row.
        int length = r - l - end;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int leftMargin = 0;
            int rightMargin = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) lp;
                leftMargin += MarginLayoutParamsCompat.getMarginStart(params);
                rightMargin += MarginLayoutParamsCompat.getMarginEnd(params);
            }

            int childWidth = child.getMeasuredWidth();
            // A child that does not fit starts a new row below the last placed child plus
            // lineSpacing; a child wider than a whole row still lands at the row start and runs
            // past the edge.
            if (left + leftMargin + childWidth > length && !singleLine) {
                left = start;
                top = lineBottom + lineSpacing;
            }

            int childLeft = left + leftMargin;
            int right = childLeft + childWidth;
            int bottom = top + child.getMeasuredHeight();
            lineBottom = bottom;
            // In RTL each x is reflected as length minus x, so the child spans length - right to
            // length - childLeft.
            if (isRtl) {
                child.layout(length - right, top, length - left - leftMargin, bottom);
            } else {
                child.layout(childLeft, top, right, bottom);
            }
            // Moves past both margins, the child and itemSpacing; the spacing is added even after
            // the last child of a row.
            left += leftMargin + rightMargin + child.getMeasuredWidth() + itemSpacing;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // An UNSPECIFIED width gives no limit, so no child wraps.
        int maxWidth = (modeWidth == MeasureSpec.AT_MOST || modeWidth == MeasureSpec.EXACTLY)
                ? sizeWidth
                : Integer.MAX_VALUE;

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineBottom = top;
        int maxRight = 0;
        int length = maxWidth - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against this view's own specs before its width is used in the
            // wrap test.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int leftMargin = 0;
            int rightMargin = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) lp;
                leftMargin += params.leftMargin;
                rightMargin += params.rightMargin;
            }

            // The wrap test is the same as in onLayout, but the new row starts at the left
            // padding.
            if (left + leftMargin + child.getMeasuredWidth() > length && !singleLine) {
                left = getPaddingLeft();
                top = lineBottom + lineSpacing;
            }

            int right = left + leftMargin + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            lineBottom = bottom;
            // maxRight is the farthest right edge of any child, without its right margin or
            // itemSpacing.
            if (right > maxRight) {
                maxRight = right;
            }

            left += leftMargin + rightMargin + child.getMeasuredWidth() + itemSpacing;
        }

        int resultWidth;
        int resultHeight;
        switch (modeWidth) {
            case MeasureSpec.EXACTLY:
                resultWidth = sizeWidth;
                break;
            case MeasureSpec.AT_MOST:
                // AT_MOST uses the right edge of the widest row plus the right padding, capped at
                // the offered size.
                resultWidth = Math.min(maxRight + getPaddingRight(), sizeWidth);
                break;
            default:
                resultWidth = maxRight + getPaddingRight();
                break;
        }

        switch (modeHeight) {
            case MeasureSpec.EXACTLY:
                resultHeight = sizeHeight;
                break;
            case MeasureSpec.AT_MOST:
                // The bottom of the last placed child plus the bottom padding, capped at the
                // offered size.
                resultHeight = Math.min(lineBottom + getPaddingBottom(), sizeHeight);
                break;
            default:
                // UNSPECIFIED sizes use the content extent plus padding, with no cap.
                resultHeight = lineBottom + getPaddingBottom();
                break;
        }

        setMeasuredDimension(resultWidth, resultHeight);
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}

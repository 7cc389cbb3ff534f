/*
 * Places the adapter's views left to right, starting a new row when the next one would cross the
 * end padding, and stops after maxLinesCount rows. setAdapter makes this layout the adapter's
 * observer. Every onChange drops all children and asks the adapter for a fresh view per item, and
 * each view's click reports that item's index. onMeasure and onLayout walk the children with the
 * same wrap test, so they agree on what fits: the first sizes the layout, the second places the
 * children and mirrors them in right-to-left layouts.
 */
package com.fentedex.news.offline;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import res.StyleableIds;

/**
 * Lays out the views of a FlowLayoutAdapter in rows that wrap at the end edge, at most
 * maxLinesCount rows (the views past them are not shown), and reports taps on them by position.
 */
public class FlowLayout extends ViewGroup implements FlowLayoutAdapter.DataObserver {

    /** A tap on the view of the item at position. */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Row gap and in-row gap in pixels, read from the XML attributes with 0 as the default.
     */
    public int lineSpacing;
    public int itemSpacing;
    /**
     * MAX_VALUE means no row limit. A value of 0 or less acts as 1, since rows starts at 1 and the
     * first wrap already meets rows >= maxLinesCount.
     */
    private int maxLinesCount = Integer.MAX_VALUE;
    private FlowLayoutAdapter<?> adapter;
    private OnItemClickListener onItemClickListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MyFlowLayout);
        lineSpacing = a.getDimensionPixelSize(StyleableIds.MyFlowLayout_lineSpacing, 0);
        itemSpacing = a.getDimensionPixelSize(StyleableIds.MyFlowLayout_itemSpacing, 0);
        a.recycle();
    }

    public void setMaxLinesCount(int maxLinesCount) {
        this.maxLinesCount = maxLinesCount;
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The old adapter is detached first, so its later changes no longer rebuild this layout;
     * passing null leaves no children after the onChange below.
     */
    public void setAdapter(FlowLayoutAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.listener = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.listener = this;
        }
        onChange();
    }

    /** Builds the children anew from the adapter's items. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onChange() {
        removeAllViews();
        if (adapter == null || adapter.items == null) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            View child = ((FlowLayoutAdapter) adapter).getView(this, adapter.items.get(i));
            // The index is captured per view and matches adapter.items only until the next
            // onChange rebuilds the views.
            final int position = i;
            child.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means no limit, so every child ends up on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int rowEnd = maxWidth - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        int rows = 1;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = childWidth(child);
            int h = childHeight(child);
            // A child that starts a row never wraps, so a child wider than the row still gets a
            // row of its own rather than leaving an empty one. Example: with the end at 300 and
            // spacing 10, widths of 100 each put left at 220 after two children, and 220 + 100 >
            // 300 sends the third child to a new row.
            if (left > getPaddingLeft() && left + w > rowEnd) {
                // Children past the last row are not measured and add nothing to the height.
                if (rows >= maxLinesCount) {
                    break;
                }
                rows++;
                left = getPaddingLeft();
                top += rowHeight + lineSpacing;
                rowHeight = 0;
            }
            left += w + itemSpacing;
            // left already includes the spacing after the child, so that spacing is taken back
            // off; in the example above widest is 210.
            widest = Math.max(widest, left - itemSpacing);
            rowHeight = Math.max(rowHeight, h);
        }
        int height = top + rowHeight + getPaddingBottom();
        // EXACTLY takes the given width; otherwise it is the widest row plus padding, capped at
        // the limit, e.g. min(300, 210) = 210 with no padding.
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth : Math.min(maxWidth, widest + getPaddingRight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int width = r - l;
        int rowEnd = width - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        int rows = 1;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = childWidth(child);
            // Same wrap test as onMeasure, so the rows here match the measured height; once full,
            // each later child is hidden.
            if (!full && left > getPaddingLeft() && left + w > rowEnd) {
                if (rows >= maxLinesCount) {
                    full = true;
                } else {
                    rows++;
                    left = getPaddingLeft();
                    top += rowHeight + lineSpacing;
                    rowHeight = 0;
                }
            }
            if (full) {
                // Past the last row: laid out empty, so it shows nowhere.
                child.layout(0, 0, 0, 0);
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            // In right-to-left layouts the x position is mirrored across the width, so the first
            // child sits at the right edge.
            int x = rtl ? width - childLeft - child.getMeasuredWidth() : childLeft;
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += w + itemSpacing;
            rowHeight = Math.max(rowHeight, childHeight(child));
        }
    }

    private static int childWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int childHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Params of any other type fail this check, and ViewGroup then converts them through
     * generateLayoutParams(LayoutParams), so childWidth's cast holds.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}

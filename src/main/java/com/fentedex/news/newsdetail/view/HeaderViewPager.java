/*
 * Vertical LinearLayout that scrolls itself, not its children, to slide its first child out of
 * view. onMeasure records the first child's height as maxY and gives every later child the full
 * height. Vertical drags past the touch slop are intercepted when takesScroll allows them, and
 * scrollBy then moves the layout. scrollTo clamps the offset to the range 0 to maxY and reports
 * it, and fires the status listener only when the hidden state flips. The ScrollTopChecker, set
 * through setCurrentScrollableContainer, reports whether the content is at its top.
 */
package com.fentedex.news.newsdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical container whose first child is a header that scrolls away before the content below
 * it scrolls: dragging up first hides the header, dragging down shows it again once the content
 * (the scrollable container's view) is back at its top.
 */
public class HeaderViewPager extends LinearLayout {

    /** Told every scroll of the header, with the header's full height as maxY. */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /** Told when the header becomes fully hidden, or starts to show again. */
    public interface ScrollStatusListener {
        void onScrollStatusChanged(boolean headerHidden);
    }

    /** Told when the detail page switches tabs. */
    public interface OnDetailTabListener {
        void onDetailTabChanged(int index);
    }

    /** A host that holds on to the pager. */
    public interface Callback {
    }

    /**
     * takesScroll asks this whether the current content is at its top;
     * setCurrentScrollableContainer swaps its host.
     */
    private final ScrollTopChecker scrollChecker = new ScrollTopChecker();
    /**
     * The minimum finger travel in pixels before a move counts as a drag, taken from the system
     * configuration.
     */
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private ScrollStatusListener scrollStatusListener;
    /**
     * Header height from the last measure. It is 0 when the layout lacks a header plus content,
     * and that blocks all scrolling.
     */
    private int maxY;
    private float lastY;
    private boolean dragging;
    /**
     * The last reported state, kept so the status listener fires only when the state changes.
     */
    private boolean headerHidden;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setScrollStatusListener(ScrollStatusListener listener) {
        this.scrollStatusListener = listener;
    }

    public void setCurrentScrollableContainer(ScrollTopChecker.ScrollHost host) {
        scrollChecker.scrollHost = host;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header == null || getChildCount() < 2) {
            maxY = 0;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // An UNSPECIFIED height lets the header take its natural height, whatever space is
        // available.
        measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        maxY = header.getMeasuredHeight();
        // The content gets the whole height, so it fills the view once the header is gone.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 1; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0);
        }
        // The header sits above the content and is scrolled away. For example, an 800-high view
        // with a 200-high header gives maxY 200, and the content also gets 800.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up, which pushes the header up and out of
                // view.
                float dy = lastY - ev.getY();
                if (Math.abs(dy) > touchSlop && takesScroll(dy)) {
                    dragging = true;
                    // lastY restarts here, so onTouchEvent scrolls from the point of interception
                    // and not from the down position, which would cause a jump by the slop.
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
        }
        // Returning true takes the rest of the gesture away from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Claiming the down event makes the moves that follow arrive here when no child
                // took the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                lastY = ev.getY();
                if (takesScroll(dy)) {
                    // The int cast truncates, so a 0.9 px move scrolls nothing, while lastY still
                    // advances past it.
                    scrollBy(0, (int) dy);
                }
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    /** Up moves the header while it still shows; down only once the content is at its top. */
    private boolean takesScroll(float dy) {
        int y = getScrollY();
        // With maxY 200 and the scroll at 150, an upward drag is taken. At scroll 0 a downward
        // drag is refused. At 150 a downward drag is taken only if the content reports that it is
        // at its top.
        return dy > 0 ? y < maxY : y > 0 && scrollChecker.isAtTop();
    }

    @Override
    public void scrollTo(int x, int y) {
        // The clamp makes a large scrollBy stop exactly at 0 or maxY; for example, y 250 with maxY
        // 200 becomes 200.
        int clamped = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, maxY);
        }
        // With maxY at 0 the header never counts as hidden, so the status listener is never told
        // it is hidden.
        boolean hidden = maxY > 0 && clamped >= maxY;
        if (hidden != headerHidden) {
            headerHidden = hidden;
            if (scrollStatusListener != null) {
                scrollStatusListener.onScrollStatusChanged(hidden);
            }
        }
    }
}

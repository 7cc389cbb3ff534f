/*
 * Subclasses define groups through getHeaderKey and isHeaderPosition. getItemOffsets reserves
 * headerHeight above each group start and dividerHeight above every other item, and drawNormalItem
 * paints the divider into that strip. handleHeaderClick hit-tests taps against the entries in
 * headerInfos.
 */
package com.fentedex.common.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the sticky group decorations: items with the same header key form a group, the first
 * item of a group gets room for its header above it, the others a divider.
 */
public abstract class BaseDecoration extends RecyclerView.ItemDecoration {

    /** Called when a child view of a drawn header is tapped. */
    public interface OnHeaderClickListener {
        void onClick(int position, int viewId);
    }

    /**
     * Height in pixels. handleHeaderClick also uses it as the height of each header's hit area.
     */
    public int headerHeight = 120;
    public int stickyGap;
    public int headerTopMargin;
    public int leftMargin;
    public int dividerHeight;
    public int dividerLeftMargin;
    public int dividerRightMargin;
    public final Paint dividerPaint = new Paint();
    public OnHeaderClickListener listener;
    public boolean touchDownInHeader;
    /** The headers drawn in the last pass, by the adapter position they were drawn for. */
    public final Map<Integer, HeaderInfo> headerInfos = new HashMap<>();

    public abstract String getHeaderKey(int position);

    public abstract boolean isHeaderPosition(int position);

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setTopMargin(int topMargin) {
        this.headerTopMargin = topMargin;
    }

    public void setDividerLeftMargin(int margin) {
        this.dividerLeftMargin = margin;
    }

    public void setDividerRightMargin(int margin) {
        this.dividerRightMargin = margin;
    }

    /** True for the first position of a group: its key differs from the one before it. */
    public boolean isGroupStart(int position) {
        // A position below 0 also covers RecyclerView.NO_POSITION from a view that is being
        // removed.
        if (position < 0 || !isHeaderPosition(position)) {
            return false;
        }
        // Keys are compared with TextUtils.equals, so two null keys count as equal. With keys A,
        // A, B, position 2 starts a group and position 1 does not; a position that
        // isHeaderPosition rejects never starts one, whatever its key.
        return position == 0 || !TextUtils.equals(getHeaderKey(position - 1), getHeaderKey(position));
    }

    /** The first position of the group that holds position. */
    public int getHeaderPosition(int position) {
        // Steps back one position at a time, so the cost grows with the group's length. With keys
        // A, A, B, B, position 3 stops at 2, and the walk gives 0 when it finds no start.
        while (position > 0 && !isGroupStart(position)) {
            position--;
        }
        return position;
    }

    /** True when the item after position starts another group. */
    public boolean isHeaderNext(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Returns false when there is no adapter or when position is the last item.
        return adapter != null && position + 1 < adapter.getItemCount() && isGroupStart(position + 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top is set, so the other sides keep the zero that RecyclerView passes in.
        outRect.top = isGroupStart(position) ? headerHeight : dividerHeight;
    }

    /** Draws the divider above an item that does not start a group. */
    public void drawNormalItem(Canvas c, RecyclerView parent, View view, int position, int left, int right) {
        // Draws inside the strip getItemOffsets reserved above the view, inset by the divider
        // margins. Position 0 and a zero divider height draw nothing.
        if (dividerHeight > 0 && position > 0) {
            c.drawRect(left + dividerLeftMargin, view.getTop() - dividerHeight, right - dividerRightMargin,
                    view.getTop(), dividerPaint);
        }
    }

    /** Hands a tap inside a drawn header to the listener; true when a header child was hit. */
    public boolean handleHeaderClick(MotionEvent e) {
        if (listener == null) {
            return false;
        }
        for (Map.Entry<Integer, HeaderInfo> entry : headerInfos.entrySet()) {
            HeaderInfo info = entry.getValue();
            // A header's hit area spans headerHeight up from its recorded bottom, both edges
            // included. With bottom 300 and height 120, y from 180 to 300 is accepted.
            if (e.getY() > info.bottom || e.getY() < info.bottom - headerHeight) {
                continue;
            }
            for (HeaderInfo.ItemRect rect : info.itemRects) {
                if (rect.contains(e.getX(), e.getY())) {
                    // The map key is the position the header was drawn for. getHeaderPosition
                    // turns it into the group's first position before it is reported.
                    listener.onClick(getHeaderPosition(entry.getKey()), rect.id);
                    return true;
                }
            }
        }
        return false;
    }
}

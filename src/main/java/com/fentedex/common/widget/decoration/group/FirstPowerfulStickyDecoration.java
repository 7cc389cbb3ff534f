/*
 * Draws sticky group headers over a RecyclerView. Each draw pass walks the visible children.
 * Children that need no header go to the base class's drawNormalItem. A header is drawn for the
 * first visible child and for every child that starts a group. Header titles and views come from
 * the TabProvider. Each view is measured once per title and kept in viewCache, and its
 * drawing-cache bitmap is kept in bitmapCache, both keyed by the title. When a listener is set,
 * the header's child bounds are recorded in headerInfos in canvas coordinates.
 */
package com.fentedex.common.widget.decoration.group;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cache.LruCacheStore;

import com.fentedex.common.widget.decoration.BaseDecoration;
import com.fentedex.common.widget.decoration.HeaderInfo;

import helpers.LocaleUtils;

import java.util.ArrayList;

import app.tabs.TabProvider;

/** Powerful Sticky Decor for first group.  */
public class FirstPowerfulStickyDecoration extends BaseDecoration {

    /**
     * Transparent by default, so the rectangle painted behind each header shows nothing unless its
     * color is changed.
     */
    public final Paint backgroundPaint;
    public final TabProvider headerAdapter;

    /**
     * While a bitmap for a title is cached, it is drawn instead of re-rendering the view, so later
     * changes to that title's view do not appear.
     */
    public final LruCacheStore<Bitmap> bitmapCache = new LruCacheStore<>();
    /**
     * A view is fetched from headerAdapter and laid out only when its title is absent here.
     */
    public final LruCacheStore<View> viewCache = new LruCacheStore<>();

    public FirstPowerfulStickyDecoration(TabProvider headerAdapter) {
        this.headerAdapter = headerAdapter;
        this.backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * The title doubles as the cache key for both caches; with no adapter the key is null.
     */
    @Override
    public final String getHeaderKey(int position) {
        if (headerAdapter != null) {
            return headerAdapter.getTitle(position);
        }
        return null;
    }

    /**
     * With no adapter every position counts as a header; otherwise only positions with a non-null
     * title do.
     */
    @Override
    public final boolean isHeaderPosition(int position) {
        if (headerAdapter == null || headerAdapter.getTitle(position) != null) {
            return true;
        }
        return false;
    }

    /**
     * Headers are painted after the items, so they sit on top of the rows they pin over.
     */
    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The item count from state tells whether a next item exists, so isHeaderNext is only
        // asked when one does.
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        // The header spans the padded width; right is an absolute x coordinate and is also used as
        // the measured width below.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);

            // 当前 item position
            final int position = parent.getChildAdapterPosition(view);

            // The topmost visible child always gets a header, which is the pinned one, even in
            // mid-group. A position of -1 (RecyclerView.NO_POSITION) is excluded.
            boolean drawEmpty = index == 0 && position >= 0;

            // Children that neither start a group nor are the top child get only the base
            // decoration.
            if (!isGroupStart(position) && !drawEmpty) {
                drawNormalItem(c, parent, view, position, left, right);
            } else {
                int saveViewBottom = view.getBottom();

                // headerLimit is the header's bottom edge. It follows the child's top but is never
                // above headerHeight+stickyGap. For example, with headerHeight 40, stickyGap 8 and
                // child top -100, this gives max(48, -100) = 48.
                int headerLimit = Math.max((headerHeight + stickyGap), view.getTop() + parent.getPaddingTop());

                if ((position + 1) < itemCount) {
                    // When the next item starts a new group and this child's bottom has scrolled
                    // above the pinned limit, the header follows that bottom, so the next group
                    // pushes it up. For example, bottom 30 < 48-8 = 40 gives 38.
                    if (isHeaderNext(parent, position) && saveViewBottom < (headerLimit - stickyGap)) {
                        headerLimit = saveViewBottom + stickyGap;
                    }
                }
                // Subtracting the gap last gives pinned 48 → 40 (header at 0..40) and pushed 38 →
                // 30 (header bottom level with the child's bottom).
                headerLimit -= stickyGap;

                // save header top position
                float top = headerLimit - headerHeight;

                // draw header background.
                c.drawRect(left, top, right, headerLimit, backgroundPaint);

                // draw header view.
                int headerIndex = getHeaderPosition(position);

                // get key.
                String key = getHeaderKey(headerIndex);

                // The cache key is the title of the group's header position, not of this child.
                View headerView = null;

                // cache view
                if (viewCache.get(key) == null) {

                    headerView = headerAdapter != null ? headerAdapter.getView(headerIndex) : null;

                    if (headerView instanceof TextView) {
                        ((TextView) headerView).getText().toString();
                    }
                    // Without a view the child is skipped and nothing is cached, so the fetch is
                    // tried again next pass. The background rectangle has already been drawn.
                    if (null == headerView) {
                        continue;
                    }
                    // init measure.
                    headerView.setDrawingCacheEnabled(true);
                    // Width and height are forced with EXACTLY specs, so the drawing cache is
                    // headerHeight tall and right wide.
                    headerView.setLayoutParams(new ViewGroup.LayoutParams(right, headerHeight));

                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(right, View.MeasureSpec.EXACTLY);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);

                    // measure & layout headerHeight.
                    headerView.measure(widthSpec, heightSpec);
                    // Only the size matters for the drawing cache. Sub-view positions stay
                    // relative to this view and are shifted by topOffset below.
                    headerView.layout(left, 0 - headerHeight, right, 0);

                    viewCache.put(key, headerView);
                } else {
                    headerView = viewCache.get(key);
                }

                // cache bitmap.
                Bitmap bitmap = null;
                if (bitmapCache.get(key) != null) {
                    bitmap = bitmapCache.get(key);
                } else {
                    // The bitmap is copied from the drawing cache enabled above, after measure and
                    // layout have fixed its size.
                    bitmap = Bitmap.createBitmap(headerView.getDrawingCache());
                    bitmapCache.put(key, bitmap);
                }

                // draw header bitmap.
                c.drawBitmap(bitmap, left, headerLimit - headerHeight, null);

                if (listener != null) {
                    // topOffset is the header's top on the canvas. Adding it, and left, turns each
                    // sub-view's bounds into canvas coordinates. For example, headerLimit 40 and
                    // headerHeight 40 give offset 0, so a sub-view top of 5 stays 5.
                    int topOffset = headerLimit - headerHeight;
                    ArrayList<HeaderInfo.ItemRect> itemRects = new ArrayList<>();
                    for (View subview : LocaleUtils.getChildViews(headerView)) {
                        int subTop = subview.getTop() + topOffset;
                        int subBottom = subview.getBottom() + topOffset;
                        int subLeft = subview.getLeft() + left;
                        int subRight = subview.getRight() + left;
                        int id = subview.getId();
                        HeaderInfo.ItemRect itemRect = new HeaderInfo.ItemRect(id, subLeft, subRight, subTop, subBottom);
                        itemRects.add(itemRect);
                    }

                    // Stores the header's bottom edge along with the rectangles, keyed by the
                    // child's adapter position rather than the header position.
                    HeaderInfo headerInfo = new HeaderInfo(headerLimit, itemRects);
                    headerView.getId();
                    headerInfos.put(position, headerInfo);
                }
            }
        }
    }
}

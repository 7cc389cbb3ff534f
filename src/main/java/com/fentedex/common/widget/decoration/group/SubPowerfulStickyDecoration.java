/*
 * Draws sticky group headers over a RecyclerView, pinned below headerTopMargin instead of offset
 * by a gap. Each draw pass walks the visible children. Any child that starts a group, or overlaps
 * the pinned header band, gets the group's header drawn; all others go to drawNormalItem. Header
 * views come from the TabProvider, are measured once per title and cached with their drawing-cache
 * bitmaps by title. When a listener is set, sub-view bounds in canvas coordinates are stored in
 * headerInfos.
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

/**
 * Powerful Sticky Decor for sub channel.
 */
public class SubPowerfulStickyDecoration extends BaseDecoration {

    /**
     * Transparent by default, so the rectangle under each header is invisible unless recolored.
     */
    public final Paint backgroundPaint;
    public final TabProvider headerAdapter;

    /**
     * Once a title has a bitmap here, it is redrawn from the cache and not from the view.
     */
    public final LruCacheStore<Bitmap> bitmapCache = new LruCacheStore<>();
    /**
     * Holds measured header views by title, so headerAdapter.getView runs only on a miss.
     */
    public final LruCacheStore<View> viewCache = new LruCacheStore<>();

    public SubPowerfulStickyDecoration(TabProvider headerAdapter) {
        this.headerAdapter = headerAdapter;
        this.backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * The title is both the header key and the cache key; it is null without an adapter.
     */
    @Override
    public final String getHeaderKey(int position) {
        if (headerAdapter != null) {
            return headerAdapter.getTitle(position);
        }
        return null;
    }

    /**
     * With no adapter every position is a header; otherwise only positions with a non-null title
     * are.
     */
    @Override
    public final boolean isHeaderPosition(int position) {
        if (headerAdapter == null || headerAdapter.getTitle(position) != null) {
            return true;
        }
        return false;
    }

    /**
     * Runs after the items are drawn, so headers cover the rows under them.
     */
    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Used only to check that a next item exists before asking isHeaderNext.
        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        // The padded width bounds the header; right also serves as the measured width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);

            // 当前 item position
            final int position = parent.getChildAdapterPosition(view);

            // drawEmpty is true only for a child that does not start a group and lies outside the
            // band headerTopMargin..headerTopMargin+headerHeight. For example, with margin 10 and
            // height 40 the band is 10..50: a child at -20..30 overlaps it and gets a header,
            // while one at 60..120 does not.
            boolean drawEmpty = !isGroupStart(position) && !(
                    view.getTop() < headerHeight + headerTopMargin && view.getBottom() > headerTopMargin);
            if (drawEmpty) {
                drawNormalItem(c, parent, view, position, left, right);
            } else {
                int saveViewBottom = view.getBottom();

                // The header bottom follows the child's top, but never rises above
                // headerHeight+headerTopMargin. With the numbers above this is max(50, -20) = 50,
                // so the header spans 10..50.
                int headerLimit = Math.max((headerHeight + headerTopMargin), view.getTop() + parent.getPaddingTop());

                if ((position + 1) < itemCount) {
                    // When the next item starts a new group and this child ends above the limit,
                    // the header bottom sticks to the child's bottom. For example, bottom 30 < 50
                    // gives a header at -10..30.
                    if (isHeaderNext(parent, position) && saveViewBottom < headerLimit) {
                        headerLimit = saveViewBottom;
                    }
                }

                // save header top position
                float top = headerLimit - headerHeight;

                // draw header background.
                c.drawRect(left, top, right, headerLimit, backgroundPaint);

                // draw header view.
                int headerPosition = getHeaderPosition(position);

                // get key.
                String key = getHeaderKey(headerPosition);

                // The key is the title at the group's header position, found by the base class.
                View headerView = null;

                // cache view
                if (viewCache.get(key) == null) {

                    // On a miss the view is requested for the header position, not for the child's
                    // own position.
                    headerView = headerAdapter != null ? headerAdapter.getView(headerPosition) : null;

                    if (headerView instanceof TextView) {
                        ((TextView) headerView).getText().toString();
                    }
                    // With no view, the child is skipped and nothing is cached, so the next pass
                    // asks again.
                    if (null == headerView) {
                        continue;
                    }
                    // init measure.
                    headerView.setDrawingCacheEnabled(true);
                    // EXACTLY specs force width right and height headerHeight, which sets the
                    // drawing-cache size.
                    headerView.setLayoutParams(new ViewGroup.LayoutParams(right, headerHeight));

                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(right, View.MeasureSpec.EXACTLY);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);

                    // measure & layout headerHeight.
                    headerView.measure(widthSpec, heightSpec);
                    // The vertical placement does not affect the bitmap. Sub-view positions stay
                    // relative to this view.
                    headerView.layout(left, 0 - headerHeight, right, 0);

                    // Caching the view skips measure and layout for this title on later passes.
                    viewCache.put(key, headerView);
                } else {
                    headerView = viewCache.get(key);
                }

                // cache bitmap.
                Bitmap bitmap = null;
                if (bitmapCache.get(key) != null) {
                    bitmap = bitmapCache.get(key);
                } else {
                    // Copies the drawing cache enabled above, after layout has fixed its size.
                    bitmap = Bitmap.createBitmap(headerView.getDrawingCache());
                    bitmapCache.put(key, bitmap);
                }

                // draw header bitmap.
                c.drawBitmap(bitmap, left, headerLimit - headerHeight, null);

                // Hit rectangles are only built when someone listens.
                if (listener != null) {
                    // counter headerOffsetY
                    int topOffset = headerLimit - headerHeight;

                    ArrayList<HeaderInfo.ItemRect> itemRects = new ArrayList<>();
                    for (View subview : LocaleUtils.getChildViews(headerView)) {
                        // Adding topOffset and left moves parent-relative bounds onto the canvas.
                        // For example, header top -10 and sub-view top 5 give -5.
                        final int subTop = subview.getTop() + topOffset;
                        final int subBottom = subview.getBottom() + topOffset;
                        final int subLeft = subview.getLeft() + left;
                        final int subRight = subview.getRight() + left;
                        final int id = subview.getId();
                        HeaderInfo.ItemRect itemRect = new HeaderInfo.ItemRect(id, subLeft, subRight, subTop, subBottom);
                        itemRects.add(itemRect);
                    }

                    // Stores the header bottom edge and its rectangles, keyed by the child's
                    // adapter position.
                    HeaderInfo headerInfo = new HeaderInfo(headerLimit, itemRects);
                    headerView.getId();
                    headerInfos.put(position, headerInfo);
                }
            }
        }
    }
}

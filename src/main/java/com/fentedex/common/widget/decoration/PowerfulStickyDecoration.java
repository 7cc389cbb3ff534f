package com.fentedex.common.widget.decoration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cache.LruCacheStore;

import helpers.LocaleUtils;

import java.util.ArrayList;

import app.tabs.TabProvider;

/**
 * One level of sticky group headers: each group's header view comes from the adapter, is drawn
 * above the group's first item, stays pinned at the top while the group scrolls and is pushed up
 * by the next group's header.
 */
public class PowerfulStickyDecoration extends BaseDecoration {

    public final TabProvider headerAdapter;
    /** Insets of the headers and dividers from the list's edges. */
    public int paddingLeft;
    public int paddingRight;
    /** Measured header views and their bitmaps, by header title. */
    public final LruCacheStore<View> headerViewCache = new LruCacheStore<>();
    public final LruCacheStore<Bitmap> headerBitmapCache = new LruCacheStore<>();

    public PowerfulStickyDecoration(TabProvider headerAdapter) {
        this.headerAdapter = headerAdapter;
    }

    @Override
    public String getHeaderKey(int position) {
        return headerAdapter != null ? headerAdapter.getTitle(position) : null;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        return headerAdapter == null || headerAdapter.getTitle(position) != null;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        headerInfos.clear();
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int index = 0; index < parent.getChildCount(); index++) {
            View view = parent.getChildAt(index);
            int position = parent.getChildAdapterPosition(view);
            if (position < 0) {
                continue;
            }
            if (index != 0 && !isGroupStart(position)) {
                drawNormalItem(c, parent, view, position, left, right);
                continue;
            }
            // Pinned at the top, or above the group's first item while it is lower; pushed up by
            // the next group once this item's bottom rises above the pinned header.
            int bottom = Math.max(headerHeight, view.getTop() + parent.getPaddingTop());
            if (isHeaderNext(parent, position) && view.getBottom() < bottom) {
                bottom = view.getBottom();
            }
            Bitmap bitmap = headerBitmap(getHeaderPosition(position), right - left);
            if (bitmap != null) {
                c.drawBitmap(bitmap, left, bottom - headerHeight, null);
                View headerView = headerViewCache.get(getHeaderKey(getHeaderPosition(position)));
                if (listener != null && headerView != null) {
                    // The header's child views, moved to where the header is drawn in the list.
                    ArrayList<HeaderInfo.ItemRect> itemRects = new ArrayList<>();
                    for (View subview : LocaleUtils.getChildViews(headerView)) {
                        itemRects.add(new HeaderInfo.ItemRect(subview.getId(), subview.getLeft() + left,
                                subview.getRight() + left, subview.getTop() + bottom - headerHeight,
                                subview.getBottom() + bottom - headerHeight));
                    }
                    headerInfos.put(position, new HeaderInfo(bottom, itemRects));
                }
            }
        }
    }

    /**
     * Makes the last item of each group fill the rest of its grid row, so every group starts on a
     * new row under its own header.
     */
    public void applyToGrid(final RecyclerView recyclerView, GridLayoutManager manager) {
        final int spanCount = manager.getSpanCount();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isHeaderNext(recyclerView, position)) {
                    int indexInGroup = position - getHeaderPosition(position);
                    return spanCount - indexInGroup % spanCount;
                }
                return 1;
            }
        });
    }

    private Bitmap headerBitmap(int headerPosition, int width) {
        String key = getHeaderKey(headerPosition);
        Bitmap bitmap = headerBitmapCache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        View headerView = headerViewCache.get(key);
        if (headerView == null) {
            headerView = headerAdapter != null ? headerAdapter.getView(headerPosition) : null;
            if (headerView == null || width <= 0) {
                return null;
            }
            headerView.setDrawingCacheEnabled(true);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(width, headerHeight));
            headerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
            headerView.layout(0, 0, width, headerHeight);
            headerViewCache.put(key, headerView);
        }
        Bitmap cache = headerView.getDrawingCache();
        if (cache == null) {
            return null;
        }
        bitmap = Bitmap.createBitmap(cache);
        headerBitmapCache.put(key, bitmap);
        return bitmap;
    }
}

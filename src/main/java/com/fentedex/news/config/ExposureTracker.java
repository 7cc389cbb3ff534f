/*
 * Tracks the item ids shown to each widget and reports those never exposed as "no_exp".
 * Separately, it reports list items that are at least half visible when scrolling stops. recordIds
 * and reportNoExposure share idLists, keyed by widget number. Ids are recorded as data arrives,
 * and reportNoExposure checks them against ExposureHolder.exposedIds and then discards them. A
 * single shared instance is reached through getInstance.
 */
package com.fentedex.news.config;

import android.text.TextUtils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.core.os.ReportHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.report.Report;
import com.fentedex.news.data.BaseData;

import exposure.ExposureHolder;
import visibility.FragmentVisibleAware;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class ExposureTracker {

    public final HashMap<Integer, List<String>> idLists = new HashMap<>();

    @UiThread
    public void recordIds(int widgetNumber, List<BaseData> data) {
        if (idLists.get(widgetNumber) == null) {
            idLists.put(widgetNumber, new LinkedList<>());
        }
        List<String> list = idLists.get(widgetNumber);
        for (BaseData i : data) {
            if (TextUtils.isEmpty(i.getId())) {
                continue;
            }
            // Each widget keeps at most 50 ids, dropping the oldest first; 48 stored ids plus 5
            // new ones leave 50, with the 3 oldest gone.
            if (list.size() >= 50) {
                list.remove(0);
            }
            list.add(i.getId());
        }
    }

    public void reportNoExposure(int widgetNumber, String eid) {
        if (idLists.get(widgetNumber) == null) {
            return;
        }
        List<String> list = idLists.get(widgetNumber);
        int counter = 0;
        for (String id : list) {
            if (ExposureHolder.exposedIds.contains(id)) {
                continue;
            }
            // At most 20 reports are sent per call. Exposed ids are skipped without counting
            // toward the limit.
            if (++counter > 20) {
                break;
            }
            Report.Builder builder = new Report.Builder();
            builder.action = "no_exp";
            builder.eventId = eid;
            builder.itemId = id;
            ReportHelpers.submit(builder);
        }
        // The list is discarded whether or not ids were reported, so each recorded id is checked
        // once.
        list.clear();
        idLists.remove(widgetNumber);
    }

    /** Reports the list's items in view whenever its scrolling stops. */
    public void track(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeVisibleItems(rv, true);
                }
            }
        });
    }

    /**
     * Reports each item of the list, and of the lists nested in it, that is at least half in view
     * and carries a report; onScreen as in ExposureHolder.report.
     */
    public static void exposeVisibleItems(RecyclerView recyclerView, boolean onScreen) {
        if (recyclerView == null) {
            return;
        }
        Rect rect = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            if (view instanceof RecyclerView) {
                exposeVisibleItems((RecyclerView) view, onScreen);
            } else if (view instanceof FragmentVisibleAware && ((FragmentVisibleAware) view).getViewReportBuilder() != null
                    && view.isShown() && view.getGlobalVisibleRect(rect) && rect.height() * 2 > view.getMeasuredHeight()) {
                ExposureHolder.getInstance().report(((FragmentVisibleAware) view).getViewReportBuilder(), onScreen);
            }
        }
    }

    /**
     * instance, INSTANCE and Holder.INSTANCE are one object, created when this class is first
     * loaded; calling getInstance triggers that load.
     */
    public static final class InstanceHolder {

        public static final ExposureTracker instance = new ExposureTracker();
        public static final ExposureTracker INSTANCE = instance;
    }

    public static final class Holder {
        public static final ExposureTracker INSTANCE = InstanceHolder.instance;
    }

    public static ExposureTracker getInstance() {
        return InstanceHolder.instance;
    }
}

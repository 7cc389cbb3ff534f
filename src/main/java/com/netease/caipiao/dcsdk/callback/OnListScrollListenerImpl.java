/*
 * Turns list scrolling into scanning events. Each time the list settles to idle, it compares the
 * visible row range with the range saved at the previous idle and queues a ListScanningEvent. Rows
 * that left view are listed by key only, and rows that came into view are listed with their item
 * data, read through nodes and cellPerRow. In circle mode an idle list is only handed to
 * CircleAgent. Every scroll and state change is still passed to the app listener when one is held.
 */
package com.netease.caipiao.dcsdk.callback;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;

import com.netease.caipiao.dcsdk.DcsdkBuildConfig;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.caipiao.dcsdk.circle.CircleAgent;
import com.netease.caipiao.dcsdk.customdata.CustomDataManager;
import com.netease.caipiao.dcsdk.customdata.type.json.Node;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventCache;
import com.netease.caipiao.dcsdk.event.EventType;
import com.netease.caipiao.dcsdk.event.ListScanningEvent;
import com.netease.caipiao.dcsdk.event.ProtoEvent;
import com.netease.caipiao.dcsdk.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class OnListScrollListenerImpl extends CallbackImpl<AbsListView.OnScrollListener> implements AbsListView.OnScrollListener {

    private final static int INVALID = -1;
    /**
     * Both bounds start at -1, so on the first idle the old range yields a null list and every
     * visible row counts as new.
     */
    private int lastFirst = INVALID;
    private int lastLast = INVALID;
    private List<Node> nodes = null;
    /**
     * Adapter items per list row: row k reads items k*cellPerRow through (k+1)*cellPerRow-1.
     */
    private int cellPerRow = 1;

    public OnListScrollListenerImpl(AbsListView.OnScrollListener listener) {
        super(listener);
    }

    /**
     * Builds one MapItem per row from first to last inclusive, keyed by the row number as a
     * string. The value is empty unless getData is set and nodes is non-empty; then it joins the
     * data CustomDataManager pulls from each item of the row with ";". Returns null for a negative
     * or reversed range.
     */
    private List<ProtoEvent.MapItem> getScanningList(int first, int last, boolean getData, AbsListView absListView) {
        ArrayList<ProtoEvent.MapItem> list = null;
        if (first >= 0 && last >= first) {
            list = new ArrayList<>();
            for (int k = first; k <= last; k++) {
                String row = "";
                if (getData && nodes != null && nodes.size() > 0 && absListView != null) {
                    Adapter adapter = absListView.getAdapter();
                    if (adapter instanceof HeaderViewListAdapter) {
                        // A header-wrapped adapter is unwrapped so items are read from the data
                        // adapter inside it.
                        adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                    }
                    if (adapter != null) {
                        try {
                            // With cellPerRow 2, row 3 reads items 6 and 7, and values "a" and "b"
                            // give "a;b".
                            for (int index = k * cellPerRow; index < (k + 1) * cellPerRow; index++) {
                                Object obj = adapter.getItem(index);
                                Object cell = CustomDataManager.INSTANCE.getData(obj, nodes);
                                if (cell != null) {
                                    if (index == k * cellPerRow) {
                                        row = row + cell;
                                    } else {
                                        row = row + ";" + cell;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // An exception ends reading that row; the item is still added with
                            // whatever was joined so far.
                            Logger.debug("exception", "getScanningList", e);
                        }

                    }
                }
                ProtoEvent.MapItem mapItem = ProtoEvent.MapItem.newBuilder().setKey(String.valueOf(k))
                        .setValue(row).build();
                list.add(mapItem);
            }
        }
        return list;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (callback != null) {
            callback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // In circle mode an idle state only circles the list and returns early; the app
        // listener is still told of this change.
        if (DcsdkBuildConfig.circleSwitchOn && Sprite.getInstance().isEnableCircle()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            CircleAgent.circle(view, EventType.LIST_SCANNING);
            if (callback != null) {
                callback.onScrollStateChanged(view, scrollState);
            }
            return;
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            List<ProtoEvent.MapItem> noDataList = null;
            List<ProtoEvent.MapItem> dataList = null;
            ListScanningEvent listScanningEvent = null;
            int currentFirst = view.getFirstVisiblePosition();
            int currentLast = view.getLastVisiblePosition();
            // For disjoint ranges, such as previous 0..5 and now 10..15, all old rows go to
            // noDataList and all current rows go to dataList.
            if (currentFirst > lastLast || currentLast < lastFirst) {
                noDataList = getScanningList(lastFirst, lastLast, false, view);
                dataList = getScanningList(currentFirst, currentLast, true, view);
            } else if (currentFirst >= lastFirst) {
                noDataList = getScanningList(lastFirst, currentFirst - 1, false, view);
                dataList = getScanningList(lastLast + 1, currentLast, true, view);
            } else if (currentLast <= lastLast) {
                noDataList = getScanningList(currentLast + 1, lastLast, false, view);
                dataList = getScanningList(currentFirst, lastFirst - 1, true, view);
            }

            // The new range is saved before the event is built, so the next idle compares against
            // it.
            lastFirst = currentFirst;
            lastLast = currentLast;

            listScanningEvent = ListScanningEvent.fromListScanning(view, dataList, noDataList);
            if (listScanningEvent != null) {
                EventCache.getInstance().add(listScanningEvent);
            }
        }

        if (callback != null) {
            callback.onScrollStateChanged(view, scrollState);
        }
    }


    @Override
    public Event buildEvent(View view) {
        return null;
    }

    public int getCellPerRow() {
        return cellPerRow;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public void setCellPerRow(int cellPerRow) {
        this.cellPerRow = cellPerRow;
    }

    public void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }
}

// Stand-in for the Netease data-collection SDK (dcsdk): the custom-data (KVC) descriptions fetched
// for this app, and the reading of a described value out of the object bound to a view.
package com.netease.caipiao.dcsdk.customdata;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.netease.caipiao.dcsdk.customdata.type.DataDescription;
import com.netease.caipiao.dcsdk.customdata.type.json.Index;
import com.netease.caipiao.dcsdk.customdata.type.json.Node;
import com.netease.caipiao.dcsdk.event.Event;
import com.netease.caipiao.dcsdk.event.EventType;
import com.netease.caipiao.dcsdk.event.ProtoEvent;
import com.netease.caipiao.dcsdk.utils.FieldUtils;
import com.netease.caipiao.dcsdk.utils.ViewUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public enum CustomDataManager {
    INSTANCE;

    private final List<DataDescription> descriptions = new ArrayList<>();

    public synchronized void addDataDescription(DataDescription description) {
        if (description != null) {
            descriptions.add(description);
        }
    }

    public synchronized void clearManager() {
        descriptions.clear();
    }

    /**
     * For each description that fits the view and event type, reads the described value from the
     * object the view shows (its list item, else the view) and adds it to the event's items.
     */
    public synchronized void collectCustomData(View view, EventType type, Event event) {
        if (view == null || event == null) {
            return;
        }
        for (DataDescription description : descriptions) {
            if (description.getDataPath() == null || !description.fit(view, type)) {
                continue;
            }
            Object data = getData(boundObject(view), description.getDataPath().getNodes());
            if (data != null) {
                List<ProtoEvent.MapItem> info = event.getInfo() != null ? new ArrayList<>(event.getInfo()) : new ArrayList<ProtoEvent.MapItem>();
                info.add(ProtoEvent.MapItem.newBuilder().setKey(String.valueOf(description.getDataPath().getKey()))
                        .setValue(String.valueOf(data)).build());
                event.setInfo(info);
            }
        }
    }

    /**
     * Follows the nodes from obj: each node names a field (or a map key), and its index, if any,
     * picks an element of the list or array found there; an index given by nodes is read from obj.
     * Null when any step finds nothing.
     */
    public Object getData(Object obj, List<Node> nodes) {
        Object current = obj;
        if (nodes == null) {
            return null;
        }
        for (Node node : nodes) {
            if (current == null) {
                return null;
            }
            if (node.getName() != null && !node.getName().isEmpty()) {
                current = member(current, node.getName());
            }
            Index index = node.getIndex();
            if (index != null && current != null) {
                int position = index.getIndex();
                if (position < 0 && index.getNodes() != null) {
                    Object value = getData(obj, index.getNodes());
                    position = value instanceof Number ? ((Number) value).intValue() : -1;
                }
                current = element(current, position);
            }
        }
        return current;
    }

    private static Object member(Object target, String name) {
        if (target instanceof Map) {
            return ((Map<?, ?>) target).get(name);
        }
        try {
            return FieldUtils.readField(target, name);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static Object element(Object container, int position) {
        if (position < 0) {
            return null;
        }
        if (container instanceof List) {
            List<?> list = (List<?>) container;
            return position < list.size() ? list.get(position) : null;
        }
        if (container.getClass().isArray()) {
            return position < Array.getLength(container) ? Array.get(container, position) : null;
        }
        return null;
    }

    private static Object boundObject(View view) {
        int position = ViewUtils.getListPosition(view);
        View parent = view;
        while (position >= 0 && parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
            if (parent instanceof AdapterView) {
                Adapter adapter = ((AdapterView<?>) parent).getAdapter();
                return adapter != null && position < adapter.getCount() ? adapter.getItem(position) : view;
            }
        }
        return view;
    }
}

/*
 * Keeps per-view tracking data in a ViewInfo that is stored as a tag under
 * Constants.TAG_ID_VIEWINFO on each View, and reads it back. setViewInfo is the single write path:
 * every other writer here builds a partial ViewInfo and passes it to setViewInfo, which merges it
 * into the tag. traversalPageName stamps page names over a whole subtree. signChildrenIndex and
 * signFragmentIndex number a view's children or sibling fragment roots so that ViewPath can tell
 * views of the same type apart. The lookups read the fragment name either from a view's own tag or
 * from its direct parent's tag.
 */
package com.netease.caipiao.dcsdk.callback.agent;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.netease.caipiao.dcsdk.callback.type.ViewInfo;
import com.netease.caipiao.dcsdk.constants.Constants;
import com.netease.caipiao.dcsdk.customdata.type.DataPath;
import com.netease.caipiao.dcsdk.event.EventType;
import com.netease.caipiao.dcsdk.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewInfoAgent {
    /**
     * Merges the given paths into viewInfo's map under the event's name. A missing map is created,
     * a new event key gets the list itself, and an existing key has the new items appended. A null
     * argument or an empty list changes nothing.
     */
    public static void addDataPathes(ViewInfo viewInfo, EventType type, List<DataPath> path) {
        if (viewInfo == null || type == null || path == null || path.size() <= 0) return;
        Map<String, List<DataPath>> pathes = viewInfo.getDataPathes();
        if (pathes == null) {
            pathes = new HashMap<String, List<DataPath>>();
            pathes.put(type.getEventName(), path);
            viewInfo.setDataPathes(pathes);
        } else {
            if (pathes.get(type.getEventName()) == null) {
                pathes.put(type.getEventName(), path);
            } else {
                // The list stored for a key is the caller's own object from an earlier call, so
                // this addAll grows that list as well.
                pathes.get(type.getEventName()).addAll(path);
            }
        }
    }

    /**
     * Reads the fragment name from v's own tag. Returns null when v is null, untagged, or tagged
     * with something other than a ViewInfo.
     */
    public static String getFragmentName(View v) {
        String result = null;
        if (v != null) {
            Object object = v.getTag(Constants.TAG_ID_VIEWINFO);
            if (object instanceof ViewInfo) {
                ViewInfo viewInfo = (ViewInfo) object;
                result = viewInfo.getFragmentName();
                Logger.debug("fragment", "getParentFragmentName=%s;view=%s", result, v);
            }
        }
        return result;
    }

    /**
     * Looks one level above the fragment's root view, at the container it was added to, and
     * returns the fragment name tagged there. This gives the name of an enclosing fragment when
     * the container is tagged. Returns null if the fragment has no view yet or its parent is not a
     * View.
     */
    public static String getNestFragmentName(Fragment f) {
        String result = null;
        if (f != null) {
            View v = f.getView();
            if (v != null && v.getParent() instanceof View) {
                View vParent = (View) v.getParent();
                Object objectParent = vParent.getTag(Constants.TAG_ID_VIEWINFO);
                if (objectParent instanceof ViewInfo) {
                    ViewInfo viewInfoParent = (ViewInfo) objectParent;
                    result = viewInfoParent.getFragmentName();
                    Logger.debug("fragment", "Fragment nestFragmentName=%s;this=%s", result, f);
                }
            }
        }
        return result;
    }

    /**
     * Same lookup as getNestFragmentName, but it starts from any view and reads its direct
     * parent's tag, not v's own.
     */
    public static String getParentFragmentName(View v) {
        String result = null;
        if (v != null) {
            if (v.getParent() instanceof  View) {
                View vParent = (View) v.getParent();
                Object objectParent = vParent.getTag(Constants.TAG_ID_VIEWINFO);
                if (objectParent instanceof ViewInfo) {
                    ViewInfo viewInfoParent = (ViewInfo) objectParent;
                    result = viewInfoParent.getFragmentName();
                    Logger.debug("fragment", "getParentFragmentName=%s;view=%s", result, v);
                }
            }
        }
        return result;
    }

    /**
     * Returns the tag only when it is an instance of this ViewInfo class. A copy loaded by another
     * class loader yields null here.
     */
    public static ViewInfo getViewInfo(View v) {
        if (v != null) {
            Object object = v.getTag(Constants.TAG_ID_VIEWINFO);
            if (object instanceof ViewInfo) {
                return (ViewInfo) object;
            }
        }
        return null;
    }

    /**
     * Merges viewInfo into the tag on v, creating that tag first when needed. Only non-empty
     * strings and non-null collections are copied, so an empty or null field never clears a value
     * set earlier.
     */
    public static void setViewInfo(View v, ViewInfo viewInfo) {
        if (viewInfo == null) {
            Logger.debug("viewinfo", "setViewInfo viewinfo is null");
            return;
        }
        Logger.debug("viewinfo", "setViewInfo,view=%s,index=%s,activity=%s,activityAlias=%s," +
                "fragment=%s,fragmentAlias=%s,fragmentRoot=%s  fragmentIndex=%s", v,
                viewInfo.getIndex(), viewInfo.getActivityName(), viewInfo.getActivityAlias(), viewInfo.getFragmentName(),
                viewInfo.getFragmentAlias(), viewInfo.getFragmentRoot(), viewInfo.getFragmentIndex());
        // The log line runs before this check, so a null view is still logged.
        if (v == null) return;
        Object object = v.getTag(Constants.TAG_ID_VIEWINFO);
        //首次进行创建view info或者view info被不同的ClassLoader加载
        if (object == null) {
            Logger.debug("viewinfo", "view info=null");
            object = new ViewInfo();
            v.setTag(Constants.TAG_ID_VIEWINFO, object);
        } else if (!(object instanceof ViewInfo) && object.getClass().getName().equals(ViewInfo.class.getName())) {
            Logger.debug("viewinfo", "view info different classloader!");
            object = new ViewInfo();
            v.setTag(Constants.TAG_ID_VIEWINFO, object);
        }
        if (object instanceof ViewInfo) {
            ViewInfo vi = (ViewInfo) object;
            if (!TextUtils.isEmpty(viewInfo.getIndex())) {
                vi.setIndex(viewInfo.getIndex());
            }
            // Callback types and data paths replace the stored ones as whole objects instead of
            // being merged. The incoming map is kept by reference.
            if (viewInfo.getCallbackTypes() != null) {
                vi.setCallbackTypes(viewInfo.getCallbackTypes());
            }
            if (!TextUtils.isEmpty(viewInfo.getActivityName())) {
                vi.setActivityName(viewInfo.getActivityName());
            }
            if (!TextUtils.isEmpty(viewInfo.getActivityAlias())) {
                vi.setActivityAlias(viewInfo.getActivityAlias());
            }
            if (!TextUtils.isEmpty(viewInfo.getFragmentName())) {
                vi.setFragmentName(viewInfo.getFragmentName());
            }
            if (!TextUtils.isEmpty(viewInfo.getFragmentAlias())) {
                vi.setFragmentAlias(viewInfo.getFragmentAlias());
            }
            if (!TextUtils.isEmpty(viewInfo.getFragmentRoot())) {
                vi.setFragmentRoot(viewInfo.getFragmentRoot());
            }
            if (!TextUtils.isEmpty(viewInfo.getFragmentIndex())) {
                vi.setFragmentIndex(viewInfo.getFragmentIndex());
            }
            if (viewInfo.getDataPathes() != null) {
                vi.setDataPathes(viewInfo.getDataPathes());
            }
        }
    }

    /**
     * Numbers each child by how many earlier siblings share its exact class. For children
     * TextView, Button, TextView the indexes are 0, 0 and 1. Calling it again gives the same
     * numbers as long as the child order is unchanged.
     */
    public static void signChildrenIndex(View v) {
        //AdapterView的子View按位置编号，这里不处理
        if (v instanceof AdapterView) {
            return;
        }
        //给子view编号
        if ((v instanceof ViewGroup)) {
            Map<String, Integer> indexMap = new HashMap<String, Integer>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                // Null children are skipped and use up no number.
                if (child == null) continue;
                String childTypeName = child.getClass().getName();
                Integer index = indexMap.get(childTypeName);
                if (index == null || index < 0) {
                    index = 0;
                    indexMap.put(childTypeName, index);
                } else {
                    index++;
                    indexMap.put(childTypeName, index);
                }
                ViewInfo viewInfo = new ViewInfo.Builder().index(String.valueOf(index)).build();
                setViewInfo(child, viewInfo);
            }
        }
    }

    /**
     * Gives v a fragment index taken from how many of its siblings, v included, carry the same
     * fragmentRoot tag. Parents that are ViewPagers are left out because ViewPath indexes their
     * children by the current page.
     */
    public static void signFragmentIndex(View v, String fragmentRoot) {
        if (!TextUtils.isEmpty(fragmentRoot) && v != null && (v instanceof ViewGroup)) {
            ViewParent parent = v.getParent();
            if (!(parent instanceof ViewPager) && parent instanceof ViewGroup) {
                int currentIndex = -1;
                ViewGroup vg = (ViewGroup) parent;
                int count = vg.getChildCount();
                for (int i = 0; i < count; i++) {
                    View vChild = vg.getChildAt(i);
                    ViewInfo viewInfo = getViewInfo(vChild);
                    if (viewInfo == null) continue;
                    // getFragmentRoot returns "" instead of null, so untagged or rootless siblings
                    // simply do not match.
                    if (viewInfo.getFragmentRoot().equals(fragmentRoot)) {
                        currentIndex++;
                    }
                }
                // currentIndex is the match count minus one. Two matching siblings give "1", and
                // no match means no index is set.
                if (currentIndex >= 0) {
                    //fragment index
                    ViewInfo viewInfo = new ViewInfo.Builder().fragmentIndex(String.valueOf(currentIndex)).build();
                    setViewInfo(v, viewInfo);
                }
            }
        }
    }

    /**
     * 采集Activity和Fragment，进行Activity/Frament名称遍历
     */
    public static void traversalPageName(View v, String activityName, String activityAlias, String fragmentName, String fragmentAlias) {
        // Sets the same activity and fragment names on v and, recursively and depth-first, on
        // every descendant. Null or empty names leave any values already on a view unchanged.
        Logger.debug("fragment", "traversalPageName,view=%s,activityName=%s;fragmentName=%s", v, activityName, fragmentName);
        ViewInfo viewInfo = new ViewInfo.Builder()
                .activityName(activityName)
                .activityAlias(activityAlias)
                .fragmentName(fragmentName)
                .fragmentAlias(fragmentAlias)
                .build();
        setViewInfo(v, viewInfo);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                traversalPageName(child, activityName, activityAlias, fragmentName, fragmentAlias);
            }
        }
    }

    /**
     * Only static helpers, so no instances.
     */
    private ViewInfoAgent() {

    }
}

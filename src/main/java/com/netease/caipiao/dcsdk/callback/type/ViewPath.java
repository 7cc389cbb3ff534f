/*
 * Describes where a View sits in the window as a list of nodes ordered from the view itself up to
 * the child of the window's root, plus an optional resource entry name. getPath(View) builds it by
 * walking parent links and picking an index for each level from the parent's type or the ViewInfo
 * tags. getPath(String), fromJsonObject and toJsonObject convert it to and from its text and JSON
 * forms. match and startWith compare two paths node by node. toKVCPattern and toRePattern turn the
 * text form into patterns in which list positions can be wildcards.
 */
package com.netease.caipiao.dcsdk.callback.type;

import app.shared.text.util.StringFormatter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.caipiao.dcsdk.DcsdkBuildConfig;
import com.netease.caipiao.dcsdk.callback.agent.ViewInfoAgent;
import com.netease.caipiao.dcsdk.rn.RNManager;
import com.netease.caipiao.dcsdk.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewPath {
    /**
     * Rule values for toKVCPattern and toRePattern. MATCH_SELF keeps every index as it is.
     */
    public static final int MATCH_SELF = 0;
    public static final int MATCH_SIBLINGS = 1;
    public static final int MATCH_ALL = 2;
    /**
     * Names the window's root view, which getPath never adds as a node. It is only written at the
     * front of toString.
     */
    private String pathRoot = "DecorView";
    /**
     * Index 0 is the leaf view and the last element is the level nearest the root.
     */
    private List<ViewPathNode> path = new LinkedList<ViewPathNode>();
    private String resEntryName;

    public ViewPath() {

    }

    /**
     * Null or unparsable entries in "path" are skipped. Without a usable "path" array the path
     * stays empty and its string form is "".
     */
    public static ViewPath fromJsonObject(JSONObject jPath) {
        if (jPath == null) return null;
        ViewPath viewPath = new ViewPath();
        viewPath.setPathRoot(Utils.getStringFromJsonObject(jPath, "pathRoot"));
        viewPath.setResEntryName(Utils.getStringFromJsonObject(jPath, "resEntryName"));
        if (jPath.has("path") && !jPath.isNull("path")) {
            JSONArray jArray = jPath.optJSONArray("path");
            if (jArray != null && jArray.length() > 0) {
                List<ViewPathNode> viewPathNodes = new ArrayList<ViewPathNode>();
                for (int i = 0; i < jArray.length(); i++) {
                    ViewPathNode node = ViewPathNode.fromJsonObject(jArray.optJSONObject(i));
                    if (node != null) {
                        viewPathNodes.add(node);
                    }
                }
                viewPath.setPath(viewPathNodes);
            }
        }
        return viewPath;
    }

    public static ViewPath getPath(View v) {
        return getPath(v, null);
    }

    public static String mockEntryNameForTabLayoutItem(int id) {
        return StringFormatter.format("tab", id);
    }

    /**
     * 比对是否与传入的 viewPath 命中
     */
    public boolean match(ViewPath viewPath) {
        if (viewPath == null) {
            return false;
        }
        if (this == viewPath) {
            return true;
        }

        // 资源名不同，不匹配
        if (resEntryName == null ? viewPath.getResEntryName() != null : !resEntryName.equals(viewPath.getResEntryName())) {
            return false;
        }

        // Empty paths never match, even against each other.
        if (path.size() <= 0 || path.size() != viewPath.getPath().size()) {
            return false;
        }
        ListIterator<ViewPathNode> myIterator = path.listIterator();
        ListIterator<ViewPathNode> suspectIterator = viewPath.getPath().listIterator();

        // 逐层比对节点
        while (myIterator.hasNext() && suspectIterator.hasNext()) {
            ViewPathNode myNode = myIterator.next();
            ViewPathNode sNode = suspectIterator.next();
            // A null node matches only a null node at the same level.
            if (myNode == null ? sNode != null : !myNode.match(sNode)) {
                return false;
            }
        }

        // 两个Iterator需同时等于false
        return !myIterator.hasNext() && !suspectIterator.hasNext();
    }

    /**
     * 比对是否与传入的 viewPath 从底向上命中开始
     */
    public boolean startWith(ViewPath viewPath) {
        // Compares the other path's nodes with this path's root-side end. With 4 nodes here and 2
        // there, the other path's node 1 is checked against node 3 here and its node 0 against
        // node 2. So the other path's string form is a prefix of this one. The entry name is not
        // compared.
        if (this == viewPath) {
            return true;
        }
        if (viewPath == null || viewPath.getPath() == null || viewPath.getPath().size() <= 0 ||
                viewPath.getPath().size() > path.size()) {
            return false;
        }
        List<ViewPathNode> suspectNodes = viewPath.getPath();
        int compareLength = viewPath.getPath().size();
        int count = this.path.size();
        for (int i = 0; i < suspectNodes.size(); i++) {
            ViewPathNode sNode = suspectNodes.get(compareLength - 1 - i);
            ViewPathNode myNode = this.path.get(count - 1 - i);
            if (myNode == null || !myNode.match(sNode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return JSONObject
     */
    public JSONObject toJsonObject() {
        // For a null value, org.json's put removes the key, so a null pathRoot or resEntryName is
        // absent from the output. "path" is left out when there are no nodes.
        JSONObject jPath = new JSONObject();
        try {
            jPath.put("pathRoot", pathRoot);
            jPath.put("resEntryName", resEntryName);
            if (path != null && path.size() > 0) {
                JSONArray array = new JSONArray();
                for (ViewPathNode node : path) {
                    if (node != null) {
                        array.put(node.toJsonObject());
                    }
                }
                jPath.put("path", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jPath;
    }

    /**
     * The text is reversed so that replaceFirst hits the last comma-joined index, such as "-1,5",
     * which is the one nearest the leaf. It is then reversed back. MATCH_SIBLINGS turns that index
     * into "*".
     */
    public String toKVCPattern(int rule) {
        String result = toString();
        if (!TextUtils.isEmpty(result)) {
            result = new StringBuilder(result).reverse().toString();
            if (rule == MATCH_SIBLINGS) {
                result = result.replaceFirst("[\\d-]+,[\\d-]+", new StringBuilder("*").reverse().toString());
            } else if (rule == MATCH_ALL) {
                result = result.replaceAll("\\*", new StringBuilder("*").reverse().toString());
            }
            result = new StringBuilder(result).reverse().toString();
        } else {
            result = "";
        }
        return result;
    }

    /**
     * 转换成带有正则表达式的字符串，index的取值范围为[\d,-]+
     */
    public String toRePattern(int rule) {
        String result = toString();
        if (!TextUtils.isEmpty(result)) {
            result = new StringBuilder(result).reverse().toString();
            // Working on the reversed text, "[" becomes "[\" and "]" becomes "]\". After reversing
            // back these read "\[" and "\]", so literal brackets are escaped in the regex.
            result = result
                    // 转义 [ 和 ]
                    .replaceAll(Pattern.quote("["), "[\\\\")
                    .replaceAll(Pattern.quote("]"), "]\\\\");
            if (rule == MATCH_SIBLINGS) {
                // The replacement is written reversed so that it reads [\d,-]+ after the final
                // reversal. It is inserted after escaping, so its own brackets stay special.
                // MATCH_SIBLINGS replaces only the index nearest the leaf, and MATCH_ALL replaces
                // every "*".
                result = result.replaceFirst("[\\d-]+,[\\d-]+", new StringBuilder("[\\\\d,-]+").reverse().toString());
            } else if (rule == MATCH_ALL) {
                result = result.replaceAll("\\*", new StringBuilder("[\\\\d,-]+").reverse().toString());
            }
            result = new StringBuilder(result).reverse().toString();
        } else {
            result = "";
        }
        return result;
    }

    @Override
    public String toString() {
        // Root first, leaf last. Nodes A (leaf), B and C with entry name ok give
        // "DecorView/C/B/A#ok". An empty path gives "", even when an entry name is set.
        if (path.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(pathRoot);
            for (int i = path.size() - 1; i >= 0; i--) {
                sb.append("/");
                sb.append(path.get(i));
            }
            if (!TextUtils.isEmpty(resEntryName)) {
                sb.append("#");
                sb.append(resEntryName);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Builds the path bottom-up from v. A CompoundButton always overrides resEntryName with
     * "checked" or "unchecked", so the two states yield different paths.
     */
    public static ViewPath getPath(View v, String resEntryName) {
        if (v == null) return null;
        if (v instanceof CompoundButton) {
            if (((CompoundButton) v).isChecked()) {
                resEntryName = "checked";
            } else {
                resEntryName = "unchecked";
            }
        }
        ViewPath path = new ViewPath();
        View current = v;
        while (current != null) {
            ViewParent parent = current.getParent();
            String viewTypeName = current.getClass().getSimpleName();
            String viewIndex = null;
            String fragmentViewRoot = null;
            String fragmentIndex = null;
            ViewInfo viewInfo = ViewInfoAgent.getViewInfo(current);
            if (viewInfo != null) {
                viewIndex = viewInfo.getIndex();
                fragmentIndex = viewInfo.getFragmentIndex();
                fragmentViewRoot = viewInfo.getFragmentRoot();
            }
            // The topmost view, whose parent is not a View, is left out. pathRoot stands in its
            // place.
            if (!(parent instanceof View)) {
                // 过滤掉根节点
                current = null;
                continue;
            }

            // Index choice, checked in order: a ViewPager parent gives its current page; list-type
            // parents give "-1," plus the adapter position; then a tagged fragment index; then a
            // tagged sibling index. Only if none applies are the parent's children numbered on
            // demand.
            if (parent instanceof ViewPager) {
                // 对于ViewPager，要添加current index进行标识
                viewIndex = String.valueOf(((ViewPager) parent).getCurrentItem());
            } else if (parent instanceof ListView) {
                // ListView作为特殊场景，按列表位置标识
                viewIndex = "-1," + ((ListView) parent).getPositionForView(current);
            } else if (DcsdkBuildConfig.compatRecyclerView && parent instanceof RecyclerView) {
                // RecyclerView作为特殊场景，按adapter位置标识
                viewIndex = "-1," + ((RecyclerView) parent).getChildAdapterPosition(current);
            } else if (parent instanceof AdapterView) {
                viewIndex = "-1," + String.valueOf(((AdapterView) parent).getPositionForView(current));
            } else if (!TextUtils.isEmpty(fragmentIndex)) {
                viewIndex = fragmentIndex;
            } else if (TextUtils.isEmpty(viewIndex)) {
                //给子view添加index
                ViewInfoAgent.signChildrenIndex((View) parent);
                //编号后重新获取viewInfo
                viewInfo = ViewInfoAgent.getViewInfo(current);
                if (viewInfo != null && !TextUtils.isEmpty(viewInfo.getIndex())) {
                    viewIndex = viewInfo.getIndex();
                } else {
                    // "-2" is used when numbering assigned nothing, for example when the parent is
                    // an AdapterView subtype not handled above.
                    viewIndex = "-2";
                }
            }
			
            // When enabled, RNManager may replace the index chosen above.
            if (DcsdkBuildConfig.compatRN) {
                viewIndex = RNManager.getRNViewIndex(current, parent, viewIndex);
            }
			
            ViewPathNode node = new ViewPathNode();
            node.setIndex(viewIndex);
            // A fragment root name stands in for the class name, so the node names the fragment
            // instead of its root view's type.
            if (!TextUtils.isEmpty(fragmentViewRoot)) {
                node.setViewType(fragmentViewRoot);
            } else {
                node.setViewType(viewTypeName);
            }
            path.path.add(node);
            current = (View) parent;
        }
        if (!TextUtils.isEmpty(resEntryName)) {
            path.setResEntryName(resEntryName);
        } else {
            // Without an explicit name, v's resource entry name is used. Views without a
            // resolvable id make getResourceEntryName throw, and such views just get no entry
            // name.
            try {
                resEntryName = v.getContext().getResources().getResourceEntryName(v.getId());
                path.setResEntryName(resEntryName);
            } catch (Exception ignore) {
            }
        }
        return path;
    }

    /**
     * Parses the toString form. Text after the first "#" becomes the entry name. pathRoot is not
     * read from the text and stays "DecorView".
     */
    public static ViewPath getPath(String path) {
        if (TextUtils.isEmpty(path)) return null;
        ViewPath viewPath = new ViewPath();
        int l = path.indexOf("#");
        String valuePath = path;
        if (l != -1) {
            String entryName = path.substring(l + 1);
            valuePath = path.substring(0, l);
            viewPath.setResEntryName(entryName);
        }
        String[] nodes = valuePath.split(Pattern.quote("/"));
        if (nodes != null && nodes.length > 0) {
            for (String nodeStr : nodes) {
                ViewPathNode node = ViewPathNode.parse(nodeStr);
                if (node != null) {
                    // Inserting each node at the head turns the root-first text into leaf-first
                    // order, matching the order getPath(View) builds.
                    viewPath.getPath().add(0, node);
                }
            }
        }
        return viewPath;
    }

    public List<ViewPathNode> getPath() {
        return path;
    }

    /**
     * Returns null for a null view or an id with no resource entry.
     */
    public static String getEntryNameForView(View v) {
        String resEntryName = null;
        try {
            if (v != null) {
                resEntryName = v.getContext().getResources().getResourceEntryName(v.getId());
            }
        } catch (Exception ignore) {
        }
        return resEntryName;
    }

    /**
     * Looks up the entry name of radioButtonId through v's resources, so a group's child can be
     * named without holding the child view. Returns null on failure.
     */
    public static String mockEntryNameForRadioGroupItem(View v, int radioButtonId) {
        String resEntryName = null;
        try {
            if (v != null) {
                resEntryName = v.getContext().getResources().getResourceEntryName(radioButtonId);
            }
        } catch (Exception ignore) {
        }
        return resEntryName;
    }

    public String getPathRoot() {
        return pathRoot;
    }

    public String getResEntryName() {
        return resEntryName;
    }

    public void setPath(List<ViewPathNode> path) {
        this.path = path;
    }

    public void setPathRoot(String pathRoot) {
        this.pathRoot = pathRoot;
    }

    public void setResEntryName(String resEntryName) {
        this.resEntryName = resEntryName;
    }
}

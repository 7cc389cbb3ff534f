/*
 * Describes one step of a path that locates a single target View: a View type plus its position
 * among its siblings, where an index of "*" stands for any position. A node is built from JSON,
 * read from the text form "Type[index]", compared with another node through match, and written
 * back to JSON or to that text form.
 */
package com.netease.caipiao.dcsdk.callback.type;

import com.netease.caipiao.dcsdk.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目标View路径，通过找到一串比较的节点定位到唯一的目标View
 * ViewPathNode表示路径中的View节点
 */
public class ViewPathNode {

    /**
     * View类型
     */
    private String viewType;
    /**
     * View在同级View中的索引位置，设置“*”表示不考虑这一项
     */
    private String index;

    /**
     * 格式：xxx[i] 的正则
     */
    private static Pattern compiledPattern;
    /**
     * Group 1 is the type (letters, digits, underscore) and group 2 is the text inside the
     * brackets (digits, commas, "*" or "-"). For example, "TextView[2]" gives "TextView" and "2",
     * and "ListView[*]" gives "ListView" and "*".
     */
    private static String pattern = "([A-Za-z_0-9]+)\\[([0-9,*-]+)\\]";

    /**
     * Returns null only when the object itself is null; missing keys are passed through from
     * Utils.getStringFromJsonObject as they come.
     */
    public static ViewPathNode fromJsonObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            ViewPathNode viewPathNode = new ViewPathNode();
            viewPathNode.setViewType(Utils.getStringFromJsonObject(jsonObject, "viewType"));
            viewPathNode.setIndex(Utils.getStringFromJsonObject(jsonObject, "index"));
            return viewPathNode;
        }
        return null;
    }

    /**
     * 静态方法：解析节点路径 格式“ViewType[index]”
     */
    public static ViewPathNode parse(String node) {
        // The pattern is compiled on the first call and then kept in the static field for reuse.
        if (compiledPattern == null) {
            compiledPattern = Pattern.compile(pattern);
        }
        Matcher matcher = compiledPattern.matcher(node);
        // find rather than matches, so the first "Type[index]" found anywhere in the string is
        // taken and any text around it is ignored; null is returned when there is none.
        if (matcher.find()) {
            ViewPathNode viewPathNode = new ViewPathNode();
            viewPathNode.setViewType(matcher.group(1));
            viewPathNode.setIndex(matcher.group(2));
            return viewPathNode;
        }
        return null;
    }

    /**
     * 匹配节点，如果任一方index为“*”则不对比index
     */
    public boolean match(ViewPathNode viewPathNode) {
        if (viewPathNode == null) {
            return false;
        }
        if (this == viewPathNode) {
            return true;
        }
        // Two null types count as equal, and a null type never equals a non-null one.
        if (viewType != null ? !viewType.equals(viewPathNode.getViewType()) : viewPathNode.viewType != null) {
            return false;
        }
        // Apart from "*", indexes are compared as exact strings, so "1-3" does not match "2".
        if ("*".equals(index) || "*".equals(viewPathNode.getIndex())) {
            return true;
        }
        return index != null ? index.equals(viewPathNode.getIndex()) : viewPathNode.getIndex() == null;
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("viewType", viewType);
            jsonObject.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public String getIndex() {
        return index;
    }

    public String getViewType() {
        return viewType;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * 输出格式 viewType[index]
     */
    @Override
    public String toString() {
        // Gives back the form that parse reads, so "TextView[2]" round-trips; null fields print as
        // "null".
        return viewType + "[" + index + "]";
    }
}

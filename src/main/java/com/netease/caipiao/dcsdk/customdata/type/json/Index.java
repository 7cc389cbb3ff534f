/*
 * Describes one index step: an integer position and, optionally, nested Node steps. Node and Index
 * call each other's fromJsonObject and toJsonObject, so the nesting can go to any depth.
 * isSimpleIndex tests a string for the absence of a dot.
 */
package com.netease.caipiao.dcsdk.customdata.type.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位数据的索引，index 默认为 -1，nodes 为可选的数据位置
 */
public class Index {

    /**
     * -1 means no position was given, both here and when the key is missing.
     */
    private int index = -1;
    private List<Node> nodes;

    public static Index fromJsonObject(JSONObject jsonObject) {
        Index idx = null;
        if (jsonObject != null) {
            idx = new Index();
            idx.setIndex(jsonObject.optInt("index", -1));
            if (jsonObject.has("nodes") && !jsonObject.isNull("nodes")) {
                JSONArray array = jsonObject.optJSONArray("nodes");
                if (array != null && array.length() > 0) {
                    List<Node> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // optJSONObject yields null for non-object entries, and
                        // Node.fromJsonObject returns null for null, so bad entries are dropped
                        // one by one. For example, [{"name":"a"}, 5] keeps one node, unlike
                        // DataPath, which would keep none.
                        Node node = Node.fromJsonObject(array.optJSONObject(i));
                        if (node != null) {
                            list.add(node);
                        }
                    }
                    idx.setNodes(list);
                }
            }
        }
        return idx;
    }

    /**
     * True for any non-null string without '.', such as "3" or "". False for "a.b" and for null.
     */
    public static boolean isSimpleIndex(String value) {
        return value != null && !value.contains(".");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The position is always written, even the default -1.
            jsonObject.put("index", index);
            if (nodes != null && nodes.size() > 0) {
                JSONArray array = new JSONArray();
                for (Node node : nodes) {
                    if (node != null) {
                        array.put(node.toJsonObject());
                    }
                }
                jsonObject.put("nodes", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public int getIndex() {
        return index;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }

    @Override
    public String toString() {
        return "Index{" +
                "index=" + index +
                ", nodes=" + nodes +
                '}';
    }
}

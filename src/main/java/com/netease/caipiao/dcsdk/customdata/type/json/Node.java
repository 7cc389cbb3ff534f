/*
 * One named step in a data path, optionally carrying an Index whose nested nodes are Nodes again.
 */
package com.netease.caipiao.dcsdk.customdata.type.json;

import com.netease.caipiao.dcsdk.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json数据节点，name 为节点名称，index 为可选的索引
 */
public class Node {

    private String name;
    private Index index;

    /**
     * Returns null only for null input, which lets Index drop non-object array entries.
     */
    public static Node fromJsonObject(JSONObject jsonObject) {
        Node node = null;
        if (jsonObject != null) {
            node = new Node();
            node.setName(Utils.getStringFromJsonObject(jsonObject, "name"));
            // An "index" that is missing, JSON null, or not an object leaves index null. For the
            // non-object case, optJSONObject gives null and Index.fromJsonObject(null) returns
            // null.
            if (jsonObject.has("index") && !jsonObject.isNull("index")) {
                node.setIndex(Index.fromJsonObject(jsonObject.optJSONObject("index")));
            }
        }
        return node;
    }

    /**
     * A null name is dropped from the output because put with null removes the key. "index" is
     * written only when it is set.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            if (index != null) {
                jsonObject.put("index", index.toJsonObject());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public Index getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Node{" +
                "name='" + name + '\'' +
                ", index=" + index +
                '}';
    }
}

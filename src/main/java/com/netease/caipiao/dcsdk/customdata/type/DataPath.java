/*
 * Points at data inside JSON by a key plus an ordered list of Node steps, each of which may carry
 * an Index. fromJsonObject and toJsonObject convert to and from the {"key", "nodes"} shape and
 * hand each step to Node's own converters.
 */
package com.netease.caipiao.dcsdk.customdata.type;

import android.view.View;

import com.netease.caipiao.dcsdk.customdata.type.json.Node;
import com.netease.caipiao.dcsdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 数据定位,以 nodes 定义数据所在的层级位置
 */
public class DataPath {

    private String key;
    private List<Node> nodes;

    /**
     * Returns null only for null input. nodes stays null when "nodes" is missing, is not an array,
     * or is empty. getJSONObject throws on a non-object entry, and the empty catch then leaves
     * nodes null for the whole list. For example, [{"name":"a"}, 5] fails at index 1 and keeps
     * none of its nodes.
     */
    public static DataPath fromJsonObject(JSONObject jsonObject) {
        DataPath path = null;
        if (jsonObject != null) {
            path = new DataPath();
            path.setKey(Utils.getStringFromJsonObject(jsonObject, "key"));
            JSONArray array = jsonObject.optJSONArray("nodes");
            if (array != null && array.length() > 0) {
                try {
                    List<Node> nodeList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        Node node = Node.fromJsonObject(array.getJSONObject(i));
                        if (node != null) {
                            nodeList.add(node);
                        }
                    }
                    path.setNodes(nodeList);
                } catch (JSONException e) {
                }
            }
        }
        return path;
    }

    /**
     * "nodes" is written only for a non-empty list, so an empty list comes back as null after a
     * round trip. Null entries are skipped.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
            if (nodes != null && nodes.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < nodes.size(); i++) {
                    Node node = nodes.get(i);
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

    /**
     * equals and hashCode keep Object identity, so two paths with the same key and nodes are not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public String getKey() {
        return key;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * 依据定位信息查找数据，目前始终返回 null
     *
     * @param view 绑定数据的view
     * @return 数据
     */
    public Object locateData(View view) {
        return null;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }

    @Override
    public String toString() {
        return "DataPath{" +
                "key='" + key + '\'' +
                ", nodes=" + nodes +
                '}';
    }
}

/*
 * Turns a JSON response string into a response object holding a result code, a description, a data
 * string and an optional list of strings. The three scalar fields are read through
 * Utils.getStringFromJsonObject, and the list is filled from the "dataList" array. Empty input and
 * malformed JSON both give null, so callers must check for null before using any getter.
 */
package com.netease.caipiao.dcsdk.circle.request.response;

import android.text.TextUtils;

import com.netease.caipiao.dcsdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagesGetResponse {

    String resultCode;
    String resultDesc;
    String data;
    List<String> dataList;

    public static PagesGetResponse parseFromJson(String jsonString) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither one reaches the JSON
        // parser.
        if (TextUtils.isEmpty(jsonString)) return null;
        try {
            PagesGetResponse response = new PagesGetResponse();
            JSONObject jsonObject = new JSONObject(jsonString);
            response.setResultCode(Utils.getStringFromJsonObject(jsonObject, "resultCode"));
            response.setResultDesc(Utils.getStringFromJsonObject(jsonObject, "resultDesc"));
            response.setData(Utils.getStringFromJsonObject(jsonObject, "data"));

            // optJSONArray gives null when "dataList" is absent or is not an array. In that case,
            // and for an empty array, dataList stays null rather than becoming an empty list.
            JSONArray jsonArray = jsonObject.optJSONArray("dataList");
            if (jsonArray != null && jsonArray.length() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String item = jsonArray.getString(i);
                    // Empty entries are dropped, so ["a", "", "b"] becomes the two-item list [a,
                    // b].
                    if (!TextUtils.isEmpty(item)) {
                        list.add(item);
                    }
                }
                response.setDataList(list);
            }
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }
}

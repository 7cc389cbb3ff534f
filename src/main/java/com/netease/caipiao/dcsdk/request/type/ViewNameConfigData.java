/*
 * Decodes a JSON response into a result code, a description, a data string and a list of non-empty
 * strings. parseFromJson is the single entry point: it fills a new object, or returns null when
 * the text is empty or fails to parse.
 */
package com.netease.caipiao.dcsdk.request.type;

import android.text.TextUtils;

import com.netease.caipiao.dcsdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewNameConfigData {
    private int resultCode;
    private String data;
    private String resultDesc;
    private List<String> dataList;

    /**
     * resultCode defaults to 0 when missing because optInt is used. The list is set only for a
     * present, non-empty array; otherwise getDataList returns null.
     */
    public static ViewNameConfigData parseFromJson(String data){
        ViewNameConfigData result = null;
        if (!TextUtils.isEmpty(data)){
            try {
                result = new ViewNameConfigData();
                JSONObject jsonObject = new JSONObject(data);
                result.setResultCode(jsonObject.optInt("resultCode"));
                result.setResultDesc(Utils.getStringFromJsonObject(jsonObject,"resultDesc"));
                result.setData(Utils.getStringFromJsonObject(jsonObject,"data"));
                JSONArray jsonArray = jsonObject.optJSONArray("dataList");
                if (jsonArray!= null && jsonArray.length()>0){
                    List<String> dataList = new ArrayList<>();
                    for (int i=0;i<jsonArray.length();i++){
                        String str = jsonArray.getString(i);
                        // Skipping empty entries means ["", "a"] gives [a], so element 0 of the
                        // list came from array index 1.
                        if (!TextUtils.isEmpty(str)){
                            dataList.add(str);
                        }
                    }
                    result.setDataList(dataList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse error the object built so far is discarded and null returned, so
                // callers must treat null as failure.
                result = null;
            }
        }
        return result;
    }

    public String getData() {
        return data;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

}

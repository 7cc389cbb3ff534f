/*
 * Holds one custom-data rule read from JSON: a page name and an event name that say where the rule
 * applies, a view path that picks the view, a data path into JSON data, and a cells-per-row count.
 * parseFromJson builds the rule and hands the nested "viewPath" and "dataPath" objects to
 * ViewPath.fromJsonObject and DataPath.fromJsonObject. toJsonObject writes the same keys back, so
 * its output can be parsed again. At event time, fit decides whether a given view and event fall
 * under the rule.
 */
package com.netease.caipiao.dcsdk.customdata.type;

import android.text.TextUtils;
import android.view.View;

import com.netease.caipiao.dcsdk.callback.type.ViewInfo;
import com.netease.caipiao.dcsdk.callback.type.ViewPath;
import com.netease.caipiao.dcsdk.constants.Constants;
import com.netease.caipiao.dcsdk.event.EventType;
import com.netease.caipiao.dcsdk.log.Logger;
import com.netease.caipiao.dcsdk.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专属属性描述，以 pageName和eventType定义属性所在的页面和事件，viewPath定义属性所所依附的view，
 * dataPath 定义属性的所在的json数据位置。
 */
public class DataDescription {

    private String pageName;
    private String eventType;
    private ViewPath viewPath;
    private DataPath dataPath;
    /**
     * Defaults to 1 here, and parseFromJson also falls back to 1 when the key is absent.
     */
    private int cellPerRow = 1;

    /**
     * Returns null for null or empty text, and for text that is not a valid JSON object, because
     * the catch drops the half-built description. Otherwise it always returns an object, even when
     * every key is missing.
     */
    public static DataDescription parseFromJson(String json) {
        DataDescription description = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                description = new DataDescription();
                JSONObject jsonObject = new JSONObject(json);
                description.setPageName(Utils.getStringFromJsonObject(jsonObject, "pageName"));
                description.setEventType(Utils.getStringFromJsonObject(jsonObject, "eventType"));
                // A key that is absent or holds JSON null leaves the field null, which fit later
                // treats as "never matches" for viewPath.
                if (jsonObject.has("viewPath") && !jsonObject.isNull("viewPath")) {
                    description.setViewPath(ViewPath.fromJsonObject(jsonObject.optJSONObject("viewPath")));
                }
                if (jsonObject.has("dataPath") && !jsonObject.isNull("dataPath")) {
                    description.setDataPath(DataPath.fromJsonObject(jsonObject.optJSONObject("dataPath")));
                }
                // optInt turns a numeric string such as "3" into 3 and uses 1 when the key is
                // missing or not numeric.
                description.setCellPerRow(jsonObject.optInt("cellPerRow", 1));
            } catch (JSONException e) {
                e.printStackTrace();
                description = null;
            }
        }
        return description;
    }

    /**
     * Any failed precondition returns false before path matching: a null view, a rule without an
     * event type or view path, a view with no ViewInfo tag under Constants.TAG_ID_VIEWINFO, or a
     * different event name. For example, a rule with eventType "click" is checked only against
     * events whose getEventName() is "click".
     */
    public boolean fit(View view, EventType eventType) {
        if (view != null &&
                !TextUtils.isEmpty(this.eventType) &&
                this.viewPath != null &&
                view.getTag(Constants.TAG_ID_VIEWINFO) instanceof ViewInfo &&
                this.eventType.equals(eventType.getEventName())) {
            // The path is rebuilt from the live view on each call, and the rule's stored path
            // decides the match.
            boolean match = viewPath.match(ViewPath.getPath(view));
            if (match) {
                Logger.debug("viewtree", "DataDescription matched,view=%s,%s", view, this);
            }
            return match;
        } else {
            return false;
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so a null pageName or eventType is left
     * out of the output. If a put throws, the partly filled object is still returned.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageName", pageName);
            jsonObject.put("eventType", eventType);
            // viewPath and dataPath are optional in parseFromJson
            if (viewPath != null) {
                jsonObject.put("viewPath", viewPath.toJsonObject());
            }
            if (dataPath != null) {
                jsonObject.put("dataPath", dataPath.toJsonObject());
            }
            jsonObject.put("cellPerRow", cellPerRow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public int getCellPerRow() {
        return cellPerRow;
    }

    public DataPath getDataPath() {
        return dataPath;
    }

    public String getEventType() {
        return eventType;
    }

    public String getPageName() {
        return pageName;
    }

    public ViewPath getViewPath() {
        return viewPath;
    }

    public void setCellPerRow(int cellPerRow) {
        this.cellPerRow = cellPerRow;
    }

    public void setDataPath(DataPath dataPath) {
        this.dataPath = dataPath;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setViewPath(ViewPath viewPath) {
        this.viewPath = viewPath;
    }

    @Override
    public String toString() {
        return "DataDescription{" +
                "pageName='" + pageName + '\'' +
                ", eventType='" + eventType + '\'' +
                "," + viewPath +
                ", dataPath=" + dataPath +
                '}';
    }
}

/*
 * Parses a channel from a JSONObject, reading three strings and a filtered category list; getType
 * always reports 1.
 */
package app.listening;

import android.text.TextUtils;

import com.fentedex.news.data.BaseData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A listening channel parsed from JSON. Missing string fields stay null instead of empty.
 */
public final class ListeningChannel extends BaseData {
    public final ArrayList<String> categories = new ArrayList<>();
    public String name;
    public String displayName;
    public String iconUrl;

    public ListeningChannel() {}

    public ListeningChannel(JSONObject json) {
        // A null json leaves every string null and categories empty, as the no-argument
        // constructor does.
        if (json != null) {
            name = json.optString("name", null);
            displayName = json.optString("displayName", null);
            iconUrl = json.optString("iconUrl", null);
            // Names are collected here first, so categories gets only the filtered names in one
            // addAll.
            ArrayList categories = new ArrayList();
            // Category names are read from the "category1" key. Null and empty entries are
            // skipped, and so are elements that are not strings.
            JSONArray array = json.optJSONArray("category1");
            if (array != null) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    // Example: ["news", "", null, 3, "sport"] gives news and sport. A JSON null is
                    // JSONObject.NULL, not a String, so it is skipped like 3.
                    String str = array.opt(i) instanceof String ? (String) array.opt(i) : null;
                    if (!TextUtils.isEmpty(str)) {
                        categories.add(str);
                    }
                }
            }
            // Entries are appended, because categories is final and starts empty.
            this.categories.addAll(categories);
        }
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final String toString() {
        // Strings are quoted, so a missing field prints as name='null'.
        return "ListeningChannel{name='" + name + "', displayName='" + displayName + "', iconUrl='" + iconUrl + "', categories=" + categories + "}";
    }
}

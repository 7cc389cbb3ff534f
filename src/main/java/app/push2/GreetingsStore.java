/*
 * Reads the cached push notification list and writes the greetings list, both stored as Gson JSON
 * strings in the no-internet preferences.
 */
package app.push2;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.GreetingsBean;
import com.fentedex.news.data.KeepAliveNotification;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class GreetingsStore {
    public static List<KeepAliveNotification> getCachedNotifications() {
        String string = PreferenceUtils.getNoInternetPrefs().getString("sp_key_cache_list", "");
        List<KeepAliveNotification> list = new ArrayList();
        try {
            // The result may be null when nothing is stored, so callers such as cacheNotifications
            // check for null. A parse error instead leaves the empty list.
            list = (List<KeepAliveNotification>) new Gson().fromJson(string, new TypeToken<List<KeepAliveNotification>>() {
            }.getType());
        } catch (Exception ignored) {
        }
        return list;
    }

    public static void saveGreetings(List<GreetingsBean> list) {
        PreferenceUtils.getNoInternetPrefs().edit().putString("sp_key_cache_greetings", new Gson().toJson(list)).apply();
    }
}

/*
 * Fetches the remote list of local regions and cities, caches it as JSON in preferences, and
 * answers location questions from that cache. ConfigCallback stores the first configValue under
 * "local_area_list", derives the default location from it, and notifies the adapter on the main
 * thread. Failures are passed to the adapter through TaskRunnable. Every lookup re-parses the
 * cached JSON on each call, so lookups find nothing until a fetch has succeeded. Selected and
 * history locations live under keys prefixed by the saved country and language, which
 * saveCountryLanguage writes.
 */
package app.util;

import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.activity.BooleanListener;
import com.fentedex.news.adapter.ConfigAdapter;
import com.fentedex.news.data.CityModel;
import com.fentedex.news.data.LocationModel;
import com.fentedex.news.data.RegionModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.country.CountryManager;
import app.floating.ConfigActionRunnable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ConfigRepository {
    public static final Gson gson = new Gson();
    public static Call<BaseResponse<JsonArray>> commonConfigCall;

    /**
     * Retrofit callback for the config request. The adapter may be null, in which case a result is
     * still cached but nothing is notified.
     */
    public static final class ConfigCallback implements Callback<BaseResponse<JsonArray>> {
        public final ConfigAdapter adapter;

        public ConfigCallback(ConfigAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onResponse(Call<BaseResponse<JsonArray>> call, Response<BaseResponse<JsonArray>> response) {
            // A cancelled call is dropped: nothing is cached, and the adapter hears neither
            // success nor failure.
            if (call.isCanceled()) {
                return;
            }
            if (response.isSuccessful()) {
                BaseResponse<JsonArray> body = response.body();
                // Success needs bizCode 10000 and a non-empty data array, and only the first
                // element's configValue is read. Any other response falls through to onFailure
                // with a null throwable.
                if (body != null && body.bizCode == 10000 && body.data != null && body.data.size() > 0) {
                    JsonObject json = body.data.get(0).getAsJsonObject();
                    if (json.get("configValue") != null) {
                        String localAreaCity = json.get("configValue").getAsString();
                        // The list must be written before findDefaultLocation runs, because that
                        // method reads it back from these preferences rather than from the
                        // response.
                        PreferenceUtils.getJsonConfigPrefs().edit().putString("local_area_list", localAreaCity).apply();
                        findDefaultLocation();
                        if (adapter != null) {
                            // Kind 1 carries the raw list string to the adapter through a
                            // main-thread post.
                            ThreadUtils.postToMain(new com.fentedex.news.listening.presenter.TaskRunnable(1, adapter, localAreaCity));
                        }
                        return;
                    }
                }
            }
            // Reached for unsuccessful HTTP responses and for rejected bodies, so onFailure can
            // receive a null throwable here.
            onFailure(call, null);
        }

        @Override
        public final void onFailure(Call<BaseResponse<JsonArray>> call, Throwable e) {
            if (adapter != null) {
                // Kind 0 makes TaskRunnable call the adapter's onError on the main thread with
                // this throwable, which is null for rejected responses.
                ThreadUtils.postToMain(new TaskRunnable(0, adapter, e));
            }
        }
    }

    /**
     * Builds a one-element JSON array that asks for the config key local_city_list (appId
     * "common", namespace "application") for the current country. It hands the array and the
     * adapter to ConfigActionRunnable with kind 2 on the daemon thread.
     */
    public static void requestLocalCityList(ConfigAdapter config) {
        JSONArray operateObj = new JSONArray();
        JSONObject json = new JSONObject();
        try {
            json.put("appId", "common");
            json.put("namespace", "application");
            json.put("configKey", "local_city_list");
            json.put("operId", CountryManager.getCountryId());
        } catch (JSONException ignored) {
        }
        operateObj.put(json);
        ThreadUtils.postToDaemon(new ConfigActionRunnable(2, operateObj, config));
    }

    /**
     * Scans regions in order and returns the first city flagged as default, copying its region and
     * city names and display names into a new LocationModel. The result is also saved as JSON
     * under local_default_location, the fallback that resolveFollowId reads. It returns null,
     * leaving any earlier stored default in place, when the cache is empty or no city is flagged.
     */
    public static LocationModel findDefaultLocation() {
        List<RegionModel> localAreaList = getLocalAreaList();
        if (localAreaList == null || localAreaList.size() == 0) {
            return null;
        }
        for (int i = 0; i < localAreaList.size(); i++) {
            RegionModel region = localAreaList.get(i);
            // Null regions and regions with a null or empty city list are skipped rather than
            // ending the search.
            if (region == null || region.getCity() == null || region.getCity().size() <= 0) {
                continue;
            }
            for (int j = 0; j < region.getCity().size(); j++) {
                CityModel city = region.getCity().get(j);
                if (city.isDefault()) {
                    LocationModel info = new LocationModel();
                    info.setRegionName(region.getRegion());
                    info.setCityName(city.getName());
                    info.setRegionDisplayName(region.getDisplayName());
                    info.setCityDisplayName(city.getDisplayName());
                    PreferenceUtils.getAppPrefs().edit().putString("local_default_location",
                            gson.toJson(info)).apply();
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * True only when a region whose name equals the location's region contains a city with exactly
     * the location's city name, using case-sensitive String.equals. For example, city "X" listed
     * only under region "B" does not match a location of region "A", city "X". A missing cache, a
     * null location or an empty name gives false.
     */
    public static boolean isInLocalAreaList(LocationModel locationModel) {
        List<RegionModel> localCityList = getLocalAreaList();
        if (localCityList == null || localCityList.size() <= 0 || locationModel == null
                || TextUtils.isEmpty(locationModel.getRegionName()) || TextUtils.isEmpty(locationModel.getCityName())) {
            return false;
        }

        for (int i = 0; i < localCityList.size(); i++) {
            if (locationModel.getRegionName().equals(localCityList.get(i).getRegion())) {
                if (localCityList.get(i).getCity() != null && localCityList.get(i).getCity().size() > 0) {
                    for (int j = 0; j < localCityList.get(i).getCity().size(); j++) {
                        if (locationModel.getCityName().equals(localCityList.get(i).getCity().get(j).getName())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * On an exact region and city match, copies both display names into the location and returns.
     * Otherwise it rewrites the location to the default city, and leaves it unchanged if no city
     * is flagged as default or the inputs are missing.
     */
    public static void fillDisplayNames(LocationModel location) {
        List<RegionModel> localCityList = getLocalAreaList();
        if (localCityList == null || localCityList.size() <= 0 || location == null
                || TextUtils.isEmpty(location.getRegionName()) || TextUtils.isEmpty(location.getCityName())) {
            return;
        }

        for (int i = 0; i < localCityList.size(); i++) {
            if (location.getRegionName().equals(localCityList.get(i).getRegion())) {
                if (localCityList.get(i).getCity() != null && localCityList.get(i).getCity().size() > 0) {
                    for (int j = 0; j < localCityList.get(i).getCity().size(); j++) {
                        if (location.getCityName().equals(localCityList.get(i).getCity().get(j).getName())) {
                            location.setRegionDisplayName(localCityList.get(i).getDisplayName());
                            location.setCityDisplayName(localCityList.get(i).getCity().get(j).getDisplayName());
                            return;
                        }
                    }
                }
            }
        }

        //匹配不到当前选中的Region/City 则取默认city
        for (int i = 0; i < localCityList.size(); i++) {
            if (localCityList.get(i).getCity() != null && localCityList.get(i).getCity().size() > 0) {
                for (int j = 0; j < localCityList.get(i).getCity().size(); j++) {
                    CityModel city = localCityList.get(i).getCity().get(j);
                    // This loop has no break, so if several cities are flagged as default, the
                    // last one in list order wins. Each match overwrites all four fields,
                    // replacing the caller's region and city names as well as the display names.
                    if (city.isDefault()) {
                        location.setCityName(city.getName());
                        location.setCityDisplayName(city.getDisplayName());
                        location.setRegionName(localCityList.get(i).getRegion());
                        location.setRegionDisplayName(localCityList.get(i).getDisplayName());
                    }
                }
            }
        }
    }

    /**
     * Parses a new list on every call, so callers can change the result without touching the
     * cache. It returns null when nothing is cached, and Gson throws on malformed JSON.
     */
    public static List<RegionModel> getLocalAreaList() {
        String localAreaCity = PreferenceUtils.getJsonConfigPrefs().getString("local_area_list", null);
        if (!TextUtils.isEmpty(localAreaCity)) {
            Type type = new TypeToken<List<RegionModel>>() {}.getType();
            return gson.fromJson(localAreaCity, type);
        }
        return null;
    }

    /**
     * Sets the selected flag on every city in the given list: true only where both the region and
     * the city name equal the stored show_location, false everywhere else. If show_location is
     * absent or lacks either name, all flags are left as they were.
     */
    public static void markSelectedCities(List<RegionModel> localCityList) {
        if (localCityList == null || localCityList.size() == 0) {
            return;
        }
        String jsonStr = PreferenceUtils.getAppPrefs().getString("show_location", null);
        LocationModel showLocation = gson.fromJson(jsonStr, LocationModel.class);
        if (showLocation != null && showLocation.getRegionName() != null && showLocation.getCityName() != null) {
            for (int i = 0; i < localCityList.size(); i++) {
                if (localCityList.get(i).getCity() != null && localCityList.get(i).getCity().size() > 0) {
                    for (int j = 0; j < localCityList.get(i).getCity().size(); j++) {
                        if (showLocation.getRegionName().equals(localCityList.get(i).getRegion())
                                && showLocation.getCityName().equals(localCityList.get(i).getCity().get(j).getName())) {
                            localCityList.get(i).getCity().get(j).setSelected(true);
                        } else {
                            localCityList.get(i).getCity().get(j).setSelected(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * The key is the stored country, then the language, then "selected_location". For example,
     * country "c1" and language "l1" give "c1l1selected_location", the same key that
     * clearSelectedLocation and resolveFollowId build. If those values were never saved, both
     * concatenate as "null", giving "nullnullselected_location".
     */
    public static void saveSelectedLocation(LocationModel modle) {
        PreferenceUtils.getAppPrefs().edit().putString(PreferenceUtils.getAppPrefs().getString("cn_per", null)
                + PreferenceUtils.getAppPrefs().getString("lan_per", null) + "selected_location", gson.toJson(modle)).apply();
    }

    public static void clearSelectedLocation() {
        PreferenceUtils.getAppPrefs().edit().remove(PreferenceUtils.getAppPrefs().getString("cn_per", null)
                + PreferenceUtils.getAppPrefs().getString("lan_per", null) + "selected_location").apply();
    }

    /**
     * Returns the location last written by resolveFollowId, or null when none was stored, because
     * Gson returns null for null input.
     */
    public static LocationModel getShowLocation() {
        String jsonStr = PreferenceUtils.getAppPrefs().getString("show_location", null);
        return gson.fromJson(jsonStr, LocationModel.class);
    }

    /**
     * Works out which location the feed follows and returns that city's followId, or null when it
     * cannot be resolved. It picks the stored selection first, then the current location if it is
     * listed, then the stored default. On a match it records the choice in show_location and moves
     * it to the front of the location history.
     */
    public static String resolveFollowId(BooleanListener listener) {

        //选中地域与当前定位相同，先清除
        String selectedLocation = PreferenceUtils.getAppPrefs().getString(PreferenceUtils.getAppPrefs().getString("cn_per", null)
                + PreferenceUtils.getAppPrefs().getString("lan_per", null) + "selected_location", null);
        String currentLocation = PreferenceUtils.getAppPrefs().getString("current_location", null);
        // The check compares the stored JSON text. Clearing only removes the stored key: the local
        // selectedLocation keeps the old string, which here equals the current location, so the
        // result below is unchanged.
        if (TextUtils.equals(currentLocation, selectedLocation)) {
            clearSelectedLocation();
        }

        LocationModel locationCurrent = gson.fromJson(currentLocation, LocationModel.class);
        if (locationCurrent != null && !TextUtils.isEmpty(selectedLocation)) {
            LocationModel selectedL = gson.fromJson(selectedLocation, LocationModel.class);
            // Reported only when both a current location and a selection exist. True means the
            // device is in a listed city that differs from the user's choice.
            listener.onChanged(isInLocalAreaList(locationCurrent) && selectedL != null && !selectedL.equals(locationCurrent));
        }
        boolean isInLocalAreaList = isInLocalAreaList(locationCurrent);
        // The exposure report carries the current city name only when that city is in the cached
        // list, and null otherwise.
        ReportUtils.reportSimpleExposure(isInLocalAreaList && locationCurrent != null ? locationCurrent.getCityName() : null, "0",
                "user_num", "local_auto_city");
        if (TextUtils.isEmpty(selectedLocation)) {
            // With no selection, a listed current location is used, else the default saved by
            // findDefaultLocation. If that is also absent, parsing null gives null and the method
            // returns null below.
            selectedLocation = isInLocalAreaList ? currentLocation : PreferenceUtils.getAppPrefs().getString("local_default_location", null);
        }
        LocationModel location = gson.fromJson(selectedLocation, LocationModel.class);
        if (location == null) {
            return null;
        }

        String selectedRegion = location.getRegionName();
        String selectedCity = location.getCityName();
        List<RegionModel> localCityList = getLocalAreaList();

        if (TextUtils.isEmpty(selectedRegion) || TextUtils.isEmpty(selectedCity) || localCityList == null || localCityList.size() <= 0) {
            return null;
        }
        for (int i = 0; i < localCityList.size(); i++) {
            if (selectedRegion.equals(localCityList.get(i).getRegion())) {
                List<CityModel> cityList = localCityList.get(i).getCity();
                if (cityList != null && cityList.size() > 0) {
                    for (int j = 0; j < cityList.size(); j++) {
                        if (selectedCity.equals(cityList.get(j).getName())) {
                            String followId = cityList.get(j).getFollowId();
                            String currentLocationStr = gson.toJson(location);
                            // show_location changes only when the chosen city is found in the
                            // cached list. On any earlier return, getShowLocation keeps giving the
                            // previous value.
                            PreferenceUtils.getAppPrefs().edit().putString("show_location", currentLocationStr).apply();

                            //处理历史数据
                            String historyJson = PreferenceUtils.getAppPrefs().getString(PreferenceUtils.getAppPrefs().getString("cn_per", null)
                                    + PreferenceUtils.getAppPrefs().getString("lan_per", null) + "history_location", null);

                            // The history is kept per country-and-language key, like the
                            // selection, and starts as an empty list when nothing is stored.
                            List<LocationModel> locations = !TextUtils.isEmpty(historyJson) ? gson.fromJson(historyJson, new LocationListTypeToken().getType())
                                    : new ArrayList<>();
                            List<LocationModel> saveList = new ArrayList<>();
                            if (locations != null) {
                                if (locations.size() != 0) {
                                    boolean containsSelected = false;
                                    for (int k = 0; k < locations.size(); k++) {
                                        LocationModel location1 = locations.get(k);
                                        // An existing entry equal to the choice is moved to index
                                        // 0 and the rest keep their order. For example, history
                                        // [A, B, C] with B chosen becomes [B, A, C].
                                        if (location.equals(location1)) {
                                            containsSelected = true;
                                            locations.add(0, locations.remove(k)); //放到第一位
                                            saveList.addAll(locations);
                                            break;
                                        }
                                    }
                                    if (!containsSelected) {
                                        // A new choice is added at the front after trimming the
                                        // list to its first four entries, so at most five are
                                        // kept. For example, [A, B, C, D, E] plus a new F gives
                                        // [F, A, B, C, D].
                                        if (locations.size() >= 5) {
                                            locations = locations.subList(0, 4);
                                        }
                                        locations.add(0, location);
                                        saveList.addAll(locations);
                                    }
                                } else {
                                    saveList.add(location);
                                }
                            }
                            PreferenceUtils.getAppPrefs().edit().putString(PreferenceUtils.getAppPrefs().getString("cn_per", null)
                                    + PreferenceUtils.getAppPrefs().getString("lan_per", null) + "history_location", gson.toJson(saveList)).apply();
                            return followId;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Stores the country and language that prefix the selected and history keys. Changing either
     * switches to a different pair of keys, without moving the stored values.
     */
    public static void saveCountryLanguage(String country, String language) {
        PreferenceUtils.getAppPrefs().edit().putString("cn_per", country).putString("lan_per", language).apply();
    }
}

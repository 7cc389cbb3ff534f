/*
 * Stores and builds user interest data from app preferences. getInterests parses the stored list
 * into a shared static cache once. getPickedInterests reads the picked list. buildRequestJson
 * combines these with profile extras, a deep link, network type and liked teams into one request
 * body, and it consumes the deep link and team values it sends. The two setters write preference
 * flags.
 */
package app.interest;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.graphics.drawable.SumJoinFlagHelpers;

import app.config.FeatureFlags;

import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.config.ChannelListTypeToken;
import com.fentedex.news.config.Config;
import com.fentedex.news.data.InterestEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InterestDefaults {

    public static final Gson gson = new Gson();

    /**
     * Shared by every caller. getInterests returns this same list, so changes a caller makes to it
     * change the cache.
     */
    public static final ArrayList<InterestEntity> cachedInterests = new ArrayList<InterestEntity>();

    public static ArrayList<InterestEntity> getInterests() {
        // The cache reloads only while it is empty. If nothing is stored, Gson returns null for
        // the empty string and nothing is added, so the read is tried again on the next call.
        if (cachedInterests.size() == 0) {
            String str = PreferenceUtils.getAppPrefs().getString("interest_list", "");
            Type channelEntityType = new ChannelListTypeToken().getType();
            List<InterestEntity> list = gson.fromJson(str, channelEntityType);
            if (list != null && list.size() > 0) {
                cachedInterests.addAll(list);
            }
        }
        return cachedInterests;
    }

    /**
     * Builds the request JSON with the picked interests, profile extras, deep link data and liked teams.
     */
    public static String buildRequestJson(@Nullable List<InterestEntity> interests) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Gender, hobbies and birthday are sent only when add_extra_interests is true;
            // otherwise the body holds only the deep link, network type and teams.
            boolean addExtras = PreferenceUtils.getAppPrefs().getBoolean("add_extra_interests", false);
            if (addExtras) {
                int gender = PreferenceUtils.getAppPrefs().getInt("interest_gender", -1);
                // A stored gender of -1 is the default and means none was set, so the key is left
                // out.
                if (gender != -1) {
                    jsonObject.put("gender", gender);
                }

                if (interests == null) {
                    // When no list is passed, the picked list from preferences is used. That can
                    // be null if none was stored, and then hobbies is left out.
                    interests = getPickedInterests();
                }
                if (interests != null) {
                    JSONArray hobbiesArray = new JSONArray();
                    for (InterestEntity entity : interests) {
                        JSONObject jsonInterest = new JSONObject();
                        jsonInterest.put("id", entity.id);
                        jsonInterest.put("type", entity.type);
                        hobbiesArray.put(jsonInterest);
                    }
                    jsonObject.put("hobbies", hobbiesArray);
                }

                String birthday = PreferenceUtils.getAppPrefs().getString("interest_birthday", "");
                if (!birthday.isEmpty()) {
                    JSONObject extra = new JSONObject();
                    extra.put("birthday", birthday);
                    jsonObject.put("extra", extra);
                }
            }

            String deepLinkData;
            // In the test environment, a fixed sample link replaces the stored one, but the stored
            // key is still removed below.
            if (FeatureFlags.isTestEnv) {
                deepLinkData = "sampleapp://news_article_detail?id=2019News990230492";
            } else {
                deepLinkData = PreferenceUtils.getAppPrefs().getString("deep_link_data", null);
            }
            if (!TextUtils.isEmpty(deepLinkData)) {
                jsonObject.put("deep_link_data", deepLinkData);
                // The link is removed once it is added, so it is sent with only one request.
                PreferenceUtils.getAppPrefs().edit().remove("deep_link_data").apply();
            }
            jsonObject.put("netType", ConnectivityMonitor.getInstance().networkType);
            int kidsModeValue = Config.retryCount;

            String like_team = PreferenceUtils.getAppPrefs().getString("like_team", "");
            if (!TextUtils.isEmpty(like_team)) {
                // like_team holds a JSON array string. If it is malformed, this throws
                // JSONException. The keys added earlier stay in the object, the team steps are
                // skipped, and the partial JSON is still returned.
                JSONArray football_team = new JSONArray(like_team);
                jsonObject.put("football_team", football_team);
                // After the teams are sent, an empty string is passed to Config.saveSelectedTeams.
                Config.saveSelectedTeams("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /** Marks the user's interests as submitted, so the interest page no longer opens by itself. */
    public static void setSubmitted(boolean submitted) {
        // Writes to getPreferences(), while the other keys in this class are read through
        // getAppPrefs().
        PreferenceUtils.getPreferences().edit().putBoolean("interests_committed", submitted).apply();
    }

    public static void setAddExtraInterests(boolean add) {
        SumJoinFlagHelpers.putFlag("add_extra_interests", add);
    }

    @Nullable
    public static List<InterestEntity> getPickedInterests() {
        // A missing key gives null. Gson returns null for null input, so the method can return
        // null, which is why it is marked @Nullable.
        String json = PreferenceUtils.getAppPrefs().getString("pick_interest_list", null);
        try {
            return gson.fromJson(json, new TypeToken<List<InterestEntity>>() {
            }.getType());
        } catch (Exception e) {
            Log.e("a", "" + e.getMessage());
        }
        return Collections.emptyList();
    }
}

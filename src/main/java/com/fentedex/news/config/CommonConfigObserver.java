/*
 * Applies the server's common configuration list, handling entries in list order. Each entry is
 * routed by its key to update static Config state, the cached interests, stored preferences, the
 * notification hot bar or the ad setup, or to post tab events on RxEventBus. The list is used only
 * when bizCode is 10000 and data is non-null. Each key is handled in its own try, so a bad value
 * sends a "commonconfig_err" report naming the key and the loop moves on. onSubscribe, onError and
 * onComplete do nothing, so a failed request changes no state.
 */
package com.fentedex.news.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.os.ReportHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.AdPositionConfigItem;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.AppPreferences;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.data.InterestEntity;
import com.fentedex.news.data.MainTabEvent;
import com.fentedex.news.data.ResetMainTabEvent;
import com.fentedex.news.data.VideoSourceApp;
import com.fentedex.news.receiver.CoreReceiver;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galviza.ad.AdManager;

import app.interest.InterestDefaults;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class CommonConfigObserver implements Observer<BaseResponse<List<CommonConfigResponse>>> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<List<CommonConfigResponse>> response) {
        List<CommonConfigResponse> dataList = response.data;
        // A missing data list or any other bizCode leaves every setting as it was, including the
        // stored main tab config.
        if (response.bizCode == 10000 && dataList != null) {
            int len = dataList.size();
            // Set when a non-empty tab config is seen. If it is still false after the loop, any
            // stored tab config is removed.
            boolean hasMainTabConfig = false;
            for (int i = 0; i < len; i++) {
                CommonConfigResponse entity = dataList.get(i);
                String configKey = entity.getConfigKey();
                if ("sensitivePublisher".equals(configKey)) {
                    try {
                        String configValue = entity.getConfigValue();
                        // An empty value clears the in-memory publisher set and stores an empty
                        // string in place of the previous value.
                        if (TextUtils.isEmpty(configValue)) {
                            Config.sensitivePublishers.clear();
                            // The stored copy is written only when app preferences exist; the
                            // in-memory set is updated either way.
                            if (BaseApp.getAppPreferences() != null) {
                                ((AppPreferences) BaseApp.getAppPreferences()).putString2("sensitive_publisher", "");
                            }
                        } else {
                            // The raw string is given to Config.setSensitivePublishers and also
                            // persisted exactly as received.
                            Config.setSensitivePublishers(configValue);
                            if (BaseApp.getAppPreferences() != null) {
                                ((AppPreferences) BaseApp.getAppPreferences()).putString2("sensitive_publisher", configValue);
                            }
                        }
                    } catch (Exception e) {
                        // The report carries only the key as action and the event id, not the bad
                        // value.
                        Report.Builder builder = new Report.Builder();
                        builder.action = "sensitivePublisher";
                        builder.eventId = "commonconfig_err";
                        ReportHelpers.submit(builder);
                    }
                } else if ("latest_news_ids".equals(configKey)) {
                    try {
                        String configValue = entity.getConfigValue();
                        if (TextUtils.isEmpty(configValue)) {
                            // An empty value drops every title override.
                            Config.titleOverrides.clear();
                        } else {
                            // The value must be a JSON array of objects with string "id" and
                            // "title" fields; for example, [{"id":"a1","title":"T"}] yields the
                            // map entry a1 to T. A value that is not an array throws and is
                            // reported.
                            JsonArray element = new JsonParser().parse(configValue).getAsJsonArray();
                            if (element != null) {
                                // The map is cleared just before filling, so it is replaced
                                // wholesale. An element missing "id" or "title" throws partway
                                // through, leaving only the entries added before it.
                                Config.titleOverrides.clear();
                                int n = element.size();
                                for (int j = 0; j < n; j++) {
                                    JsonObject obj = element.get(j).getAsJsonObject();
                                    String id = obj.get("id").getAsString();
                                    String title = obj.get("title").getAsString();
                                    Config.titleOverrides.put(id, title);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Report.Builder builder = new Report.Builder();
                        builder.action = "latest_news_ids";
                        builder.eventId = "commonconfig_err";
                        ReportHelpers.submit(builder);
                    }
                } else if ("lannetro_ab_test".equals(configKey)) {
                    try {
                        // Only the exact value "1" turns the test on; any other value, including
                        // empty or null, turns it off.
                        Config.lannetroAbTest = "1".equals(entity.getConfigValue());
                    } catch (Exception e) {
                        Report.Builder builder = new Report.Builder();
                        builder.action = "lannetro_ab_test";
                        builder.eventId = "commonconfig_err";
                        ReportHelpers.submit(builder);
                    }
                } else if ("video_download_app".equals(configKey)) {
                    try {
                        String configValue = entity.getConfigValue();
                        if (TextUtils.isEmpty(configValue)) {
                            Config.videoSourceApps.clear();
                        } else {
                            JsonArray jsonArray = new JsonParser().parse(configValue).getAsJsonArray();
                            if (jsonArray != null) {
                                // The list is cleared and rebuilt. Each object may carry id,
                                // downloadUrl, logoUrl and appName, and a missing field is left
                                // unset on its VideoSourceApp instead of failing. An element that
                                // is not an object throws.
                                Config.videoSourceApps.clear();
                                int size = jsonArray.size();
                                for (int k = 0; k < size; k++) {
                                    JsonElement element = jsonArray.get(k);
                                    VideoSourceApp sourceApp = new VideoSourceApp();
                                    JsonObject obj = element.getAsJsonObject();
                                    JsonElement idJsonElement = obj.get("id");
                                    if (idJsonElement != null) {
                                        sourceApp.setId(idJsonElement.getAsString());
                                    }
                                    JsonElement downloadJsonElement = obj.get("downloadUrl");
                                    if (downloadJsonElement != null) {
                                        sourceApp.setDownloadUrl(downloadJsonElement.getAsString());
                                    }
                                    JsonElement logoUrlJsonElement = obj.get("logoUrl");
                                    if (logoUrlJsonElement != null) {
                                        sourceApp.setLogoUrl(logoUrlJsonElement.getAsString());
                                    }
                                    JsonElement appNameJsonElement = obj.get("appName");
                                    if (appNameJsonElement != null) {
                                        sourceApp.setAppName(appNameJsonElement.getAsString());
                                    }
                                    Config.videoSourceApps.add(sourceApp);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Report.Builder builder = new Report.Builder();
                        builder.action = "video_download_app";
                        builder.eventId = "commonconfig_err";
                        ReportHelpers.submit(builder);
                    }
                } else if ("user_hobby_config".equals(entity.getConfigKey())) {
                    try {
                        // An empty value changes nothing, so the cached and stored interests stay
                        // as they were.
                        if (!TextUtils.isEmpty(entity.getConfigValue())) {
                            JsonArray jsonArray = new JsonParser().parse(entity.getConfigValue()).getAsJsonArray();
                            if (jsonArray != null) {
                                // Elements are collected into a separate list, so the cache
                                // changes only after every element has parsed. Each element needs
                                // string "id", "name" and "type" fields, and a missing one throws
                                // before the cache is touched.
                                List<InterestEntity> hobbies = new ArrayList<>();
                                int size = jsonArray.size();
                                for (int k = 0; k < size; k++) {
                                    JsonElement element = jsonArray.get(k);
                                    JsonObject obj = element.getAsJsonObject();
                                    InterestEntity entityObj = new InterestEntity();
                                    entityObj.id = obj.get("id").getAsString();
                                    entityObj.name = obj.get("name").getAsString();
                                    entityObj.type = obj.get("type").getAsString();
                                    hobbies.add(entityObj);
                                }

                                // An empty array also leaves the cached interests unchanged.
                                if (hobbies.size() > 0) {
                                    // The shared list is cleared and refilled in place, so any
                                    // holder of this list object sees the new interests.
                                    List<InterestEntity> interests = InterestDefaults.cachedInterests;
                                    interests.clear();
                                    interests.addAll(hobbies);
                                    try {
                                        String json = new Gson().toJson(hobbies);
                                        // Saved as JSON under "interest_list". A failure at this
                                        // step is only printed and sends no config error report.
                                        PreferenceUtils.getDefaultPreferences().edit().putString("interest_list", json).apply();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Report.Builder builder = new Report.Builder();
                        builder.action = "user_hobby_config";
                        builder.eventId = "commonconfig_err";
                        ReportHelpers.submit(builder);
                    }
                } else if ("push_channel_config".equals(configKey) || "push_channel_config_google".equals(configKey)) {
                    try {
                        if (!TextUtils.isEmpty(entity.getConfigValue())) {
                            JsonArray jsonArray = new JsonParser().parse(entity.getConfigValue()).getAsJsonArray();
                            if (jsonArray != null) {
                                int size = jsonArray.size();
                                for (int k = 0; k < size; k++) {
                                    JsonObject obj = jsonArray.get(k).getAsJsonObject();
                                    // name, url and id are required strings. setPushChannel is
                                    // called once per element, in array order, with the arguments
                                    // ordered name, id, url.
                                    String name = obj.get("name").getAsString();
                                    String url = obj.get("url").getAsString();
                                    String id = obj.get("id").getAsString();
                                    Config.setPushChannel(name, id, url);
                                }
                            }
                        } else {
                            // An empty value calls setPushChannel with every argument null.
                            Config.setPushChannel(null, null, null);
                        }
                    } catch (Exception e) {
                        Report.Builder builder = new Report.Builder();
                        builder.action = "push_channel_config";
                        builder.eventId = "commonconfig_err";
                        ReportHelpers.submit(builder);
                    }
                } else if ("all_main_tab_icon_text2".equals(configKey)) {
                    try {
                        String mainTabConfig = entity.getConfigValue();
                        if (!TextUtils.isEmpty(mainTabConfig)) {
                            // Set before storing and parsing, so a value that later fails to parse
                            // still counts as present and is not removed after the loop.
                            hasMainTabConfig = true;
                            // The raw value is kept under "mainTabConfig2" in the
                            // "navigation_icon" preferences; the end of onNext removes it when a
                            // response carries none.
                            PreferenceUtils.getPreferences("navigation_icon").edit()
                                    .putString("mainTabConfig2", mainTabConfig)
                                    .apply();
                            // MainTabTypeToken targets Object, so Gson builds plain lists and
                            // maps. A top-level JSON array becomes a List, while any other
                            // top-level JSON type fails the cast after the raw value has already
                            // been stored, and is reported.
                            List tabs = new Gson().fromJson(mainTabConfig, new MainTabTypeToken().getType());
                            RxEventBus.InstanceHolder.instance.post(new MainTabEvent(tabs));
                        }
                    } catch (Exception e) {
                        Report.Builder builder = new Report.Builder();
                        // The report action here is "all_main_tab_icon_text", without the trailing
                        // 2 of the key.
                        builder.action = "all_main_tab_icon_text";
                        builder.eventId = "commonconfig_err";
                        ReportHelpers.submit(builder);
                    }
                } else if ("notification_hot_bar".equals(configKey)) {
                    try {
                        String config = entity.getConfigValue();
                        if (!TextUtils.isEmpty(config)) {
                            // The raw value goes to CoreReceiver.updateHotBar with the application
                            // context; an empty value skips the call.
                            CoreReceiver.updateHotBar(BaseApp.getContext(), config);
                        }
                    } catch (Exception e) {
                        Report.Builder builder = new Report.Builder();
                        builder.action = "notification_hot_bar";
                        builder.eventId = "commonconfig_err";
                        ReportHelpers.submit(builder);
                    }
                } else if ("more_ad_config_ke".equals(configKey)) {
                    try {
                        String adPositionsJson = entity.getConfigValue();
                        // The parse acts as a check: a value that is not a valid ad position list
                        // throws before anything is stored.
                        List<AdPositionConfigItem> adPositions = new Gson().fromJson(adPositionsJson, new AdPositionTypeToken().getType());
                        // AdManager reloads only when no ad config was stored before, that is, on
                        // the first delivery. Later values are only stored, with no reload.
                        if (TextUtils.isEmpty(((AppPreferences) BaseApp.getAppPreferences()).getString2("more_ad_config"))) {
                            ((AppPreferences) BaseApp.getAppPreferences()).putString2("more_ad_config", adPositionsJson);
                            AdManager.getInstance().reload();
                        } else {
                            ((AppPreferences) BaseApp.getAppPreferences()).putString2("more_ad_config", adPositionsJson);
                        }
                    } catch (Exception e) {
                        Report.Builder builder = new Report.Builder();
                        builder.action = "more_ad_config_ke";
                        builder.eventId = "commonconfig_err";
                        ReportHelpers.submit(builder);
                    }
                }
            }

            // When this response has no non-empty tab config, a previously stored one is removed
            // and ResetMainTabEvent is posted. This happens once, because the next such response
            // finds the key already gone.
            if (!hasMainTabConfig) {
                SharedPreferences sharedPref = PreferenceUtils.getPreferences("navigation_icon");
                boolean hasConfig = sharedPref.contains("mainTabConfig2");
                if (hasConfig) {
                    sharedPref.edit()
                            .remove("mainTabConfig2")
                            .apply();
                    RxEventBus.InstanceHolder.instance.post(new ResetMainTabEvent());
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}

/*
 * Builds the channel tab list by merging a source list, either the country's bundled asset file or
 * the server response, with the user's saved list, which is stored as JSON under "user_channel".
 * Each merge puts locked source channels first. Next come the user's unlocked channels that are
 * still in the source, with refreshed names, and then the unlocked source channels the user lacks,
 * placed at their source index; the first N are shown. The result goes to
 * ChannelItem.setChannelItems and back into storage, so the next merge starts from it.
 * refreshChannels merges the asset list after a version change, and fetchChannels merges the
 * server list when its hash changes.
 */
package com.fentedex.news.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cache.CacheConstants;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.push.HashUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.ChannelItem;
import com.fentedex.news.data.Version;
import com.fentedex.news.network.ApiService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galviza.news.more.ke.R;

import app.country.CountryManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.config.AppVersionProvider;

/**
 *      1、从接口获取   若获取不到 则读 assets/json 也读不到 则就没有
 *      2、获取不到则读取本地存储的数据   assets/stored_channels_xx.json 存到本地
 *      3、本次使用完毕   ChannelItem.setChannelItems(channelData)
 */
public final class ChannelManager {

    public static final Gson gson = new Gson();

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    public static volatile ChannelManager instance;

    /**
     * Replaces the whole stored list. commit() blocks until the write finishes, so a
     * getUserChannel call right after sees the new list.
     */
    public static void uploadChannel(List<ChannelData> channels) {
        SharedPreferences preferences = PreferenceUtils.getUserPreferences();
        preferences.edit()
                .putString("user_channel", gson.toJson(channels))
                .commit();
    }

    /**
     * Returns the saved list without its first "topic" or "for_you" entry. When the stored value
     * parses to null, as when nothing is stored, it returns an empty list, which rebuildChannels
     * treats as a first launch.
     */
    public static List<ChannelData> getUserChannel() {
        SharedPreferences preferences = PreferenceUtils.getUserPreferences();
        String json = preferences.getString("user_channel", "");
        List<ChannelData> channels = gson.fromJson(json, new TypeToken<List<ChannelData>>() {
        }.getType());
        if (channels == null) {
            return new ArrayList<>();
        }
        Iterator<ChannelData> iterator = channels.iterator();
        while (iterator.hasNext()) {
            ChannelData next = iterator.next();
            if ("topic".equals(next.channelId) || "for_you".equals(next.channelId)) {
                iterator.remove();
                break;
            }
        }
        return channels;
    }

    /**
     * Reads the current country's asset file and builds channels from its "data" array, skipping
     * "topic" and "for_you". A missing or unreadable file gives an empty list.
     */
    public static ArrayList<ChannelData> loadAssetChannels(Context context) {
        ArrayList<ChannelData> assetChannels = new ArrayList<>();
        InputStream is = null;
        String channelsData = null;
        try {
            is = context.getResources().getAssets().open(getAssetFileName());
            byte[] bytes = HashUtils.readBytes(is);
            // Decoded with the platform default charset, which is UTF-8 on Android.
            channelsData = new String(bytes);
        } catch (Exception e) {
            // ignore
        } finally {
            // Runs after both success and failure, so the stream is handed to closeQuietly on
            // every path.
            CacheConstants.closeQuietly(is);
        }
        // channelId, channelName and lock are required, so a missing one throws and ends the loop,
        // but channels added before it are kept. imgUrl and version are optional, and version
        // defaults to 0.
        if (!TextUtils.isEmpty(channelsData)) {
            try {
                JSONObject json = new JSONObject(channelsData);
                JSONArray jsonArray = json.getJSONArray("data");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String channelId = jsonObject.getString("channelId");
                    //"topic", "for_you" 不需要
                    if ("topic".equals(channelId) || "for_you".equals(channelId)) {
                        continue;
                    }
                    String channelName = jsonObject.getString("channelName");
                    boolean lock = jsonObject.getBoolean("lock");
                    String imgUrl = jsonObject.optString("imgUrl");
                    int version = jsonObject.optInt("version",0);
                    ChannelData channel = new ChannelData(channelId, channelName, lock, imgUrl,version);
                    assetChannels.add(channel);
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return assetChannels;
    }

    /**
     * Matches by channelId only. Entries with an empty id never match, and the target's other
     * fields are ignored.
     */
    public static boolean containsChannel(ChannelData targetChannel, List<ChannelData> channels) {
        for (ChannelData channelData : channels) {
            if (TextUtils.isEmpty(channelData.channelId)) {
                continue;
            }
            if (channelData.channelId.equals(targetChannel.channelId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides which of the user's channels survive a merge. It returns true only when the source
     * holds an unlocked channel with the same id, and then the user's name is replaced by the
     * source's. A locked match or no match gives false, so the user's copy of a channel that was
     * removed or became locked in the source is dropped; locked ones come back through the locked
     * pass instead.
     */
    public static boolean updateChannelName(ChannelData userChannel, List<ChannelData> localChannels) {
        for (ChannelData channelData : localChannels) {
            if (TextUtils.isEmpty(channelData.channelId)) {
                continue;
            }
            if (channelData.channelId.equals(userChannel.channelId)) {
                if (channelData.lock) {
                    continue;
                }
                userChannel.channelName = channelData.channelName;
                return true;
            }
        }
        return false;
    }

    /**
     * 若不存在，则返回 空
     */
    public static String getChannelName(String channelId) {
        // channelId must be non-null because it is the receiver of equals. The search runs over
        // the list last published through ChannelItem.
        List<ChannelData> channelItems = ChannelItem.getChannelItems();
        for (ChannelData data : channelItems) {
            if (channelId.equals(data.channelId)) {
                return data.channelName;
            }
        }
        return "";
    }


    public static ChannelData createVideoChannel() {
        ChannelData videoChannel = new ChannelData("video", "", true, "", 0, R.drawable.selector_vide_bottom);
        // 视频是否是新的
        SharedPreferences sharedPref = PreferenceUtils.getDefaultPreferences();
        // Reads true until "sp_key_video_channel_is_new" has been stored as false, so every call
        // before that marks the video channel as new.
        videoChannel.isNew = sharedPref.getBoolean("sp_key_video_channel_is_new", true);
        return videoChannel;
    }

    /**
     * Example: the assets are [A locked, E, B, C] and the saved list is [A, C, B], with A and C
     * shown. The locked pass gives [A]. The user pass skips A because it is locked in the source,
     * giving [A, C, B]. E is new, so it is flagged isNew and inserted at asset index 1, giving [A,
     * E, C, B]. The shown count of 2 then shows A and E and hides C and B.
     */
    public static void rebuildChannels() {
        List<ChannelData> assetChannels = loadAssetChannels(BaseApp.getContext());
        List<ChannelData> userChannels = getUserChannel();
        int assetSize = assetChannels.size();

        // 是否是第一次进入App
        boolean isFirstEntryApp = userChannels.size() == 0;

        List<ChannelData> allChannels = new ArrayList<>();

        // 添加lock的 渠道。
        for (ChannelData channel : assetChannels) {
            boolean isLockChannel = channel.lock;
            if (isLockChannel) {
                if (!containsChannel(channel, userChannels) && !isFirstEntryApp) {
                    //新加的固定渠道----红色小圆点
                    channel.isNew = true;
                }
                allChannels.add(channel);
            }
        }


        // 用户已经显示的 渠道数量。
        int userShownCount = 0;

        //未被锁定的 ----  添加“用户自定义channel” 到allChannels list中
        for (ChannelData channel : userChannels) {
            // Counts every saved channel marked shown, including locked ones and ones the merge
            // will drop. This count, not the merged list, sets how many leading channels are shown
            // below.
            if (channel.show) {
                userShownCount++;
            }
            if (updateChannelName(channel, assetChannels)) {
                // Cleared because only unlocked source matches reach this line. The saved object
                // is reused, so the user's order carries over.
                channel.lock = false;
                allChannels.add(channel);
            }
        }

        for (int i = 0; i < assetSize; i++) {
            if (!assetChannels.get(i).lock && !containsChannel(assetChannels.get(i), userChannels)) {
                if (!isFirstEntryApp) {
                    //新加的非固定渠道
                    assetChannels.get(i).isNew = true;
                }
                // A new channel keeps its source position when the list is long enough, otherwise
                // it goes to the end. Example: with three channels so far, a new one at asset
                // index 5 is appended as the fourth.
                if (i >= allChannels.size()) {
                    allChannels.add(assetChannels.get(i));
                } else {
                    allChannels.add(i, assetChannels.get(i));
                }
            }
        }

        // Zero shown, as on a first launch, falls back to the asset count.
        if (userShownCount == 0) {
            userShownCount = assetSize;
        }
        // Visibility depends only on position: the first userShownCount entries are shown and the
        // rest hidden, whatever show value each entry had before.
        for (int i = 0; i < allChannels.size(); i++) {
            if (i < userShownCount) {
                allChannels.get(i).show = true;
            } else {
                allChannels.get(i).show = false;
            }
        }

        // The list is published first and then saved, so the in-memory list and the stored one
        // match after this call.
        ChannelItem.setChannelItems(allChannels);
        uploadChannel(allChannels);
    }

    /**
     * There is one asset file per country, named from CountryManager's code. When the file for
     * that code is absent, loadAssetChannels returns an empty list.
     */
    public static String getAssetFileName() {
        return "stored_channels_" + CountryManager.getCountryCode() + ".json";
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads from both constructing it. The first construction also runs
     * the stored-list cleanup below.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Removes "topic", "for_you" and "follow" entries from the stored list, every match rather
     * than only the first, and writes the list back. Nothing is written when the stored value
     * parses to null.
     */
    public ChannelManager() {
        SharedPreferences preferences = PreferenceUtils.getUserPreferences();
        String json = preferences.getString("user_channel", "");
        List<ChannelData> channels = gson.fromJson(json, new ChannelListTypeToken().getType());
        if (channels != null) {
            Iterator<ChannelData> iterator = channels.iterator();
            while (iterator.hasNext()) {
                ChannelData next = iterator.next();
                if ("topic".equals(next.channelId) || "for_you".equals(next.channelId) || "follow".equals(next.channelId)) {
                    iterator.remove();
                }
            }
            preferences.edit().putString("user_channel", gson.toJson(channels)).commit();
        }
    }

    /**
     * Asks the server for the channel list and, on success, runs the same merge as rebuildChannels
     * against the saved list. A canceled call or a failure leaves the channels as they are.
     */
    public void fetchChannels() {
        com.fentedex.common.network.ApiClient.create(ApiService.class).getChannels("6").enqueue(new Callback<BaseResponse<List<ChannelData>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ChannelData>>> call, Response<BaseResponse<List<ChannelData>>> response) {
                if (call.isCanceled()) {
                    return;
                }
                // Only a successful HTTP response with a body and bizCode 10000 is used; anything
                // else is ignored.
                if (response.isSuccessful() && response.body() != null && response.body().bizCode == 10000) {
                    List<ChannelData> channels = response.body().data;

                    // 去掉follow
                    if (channels != null && channels.size() > 0) {
                        int len = channels.size();
                        for (int i = 0; i < len; i++) {
                            if ("follow".equals(channels.get(i).channelId)) {
                                channels.remove(i);
                                break;
                            }
                        }
                    }
                    if (channels != null && channels.size() > 0) {
                        // The hash covers each channel's id, lock flag, name and image URL, in
                        // order. A change to the order or to any of these fields triggers a new
                        // merge, while changes to other fields such as version do not.
                        StringBuilder builder = new StringBuilder();
                        for (ChannelData channelData : channels) {
                            builder.append(channelData.channelId);
                            builder.append(channelData.lock);
                            builder.append(channelData.channelName);
                            builder.append(channelData.imgUrl);
                        }
                        String newCode = HashUtils.hash(builder.toString());
                        String oldCode = PreferenceUtils.getDefaultPreferences().getString("channel_code", "");
                        // An unchanged hash skips the merge entirely, leaving the saved list and
                        // its show choices as they are.
                        if (!newCode.equals(oldCode)) {
                            for (Iterator<ChannelData> iterator = channels.iterator(); iterator.hasNext(); ) {
                                ChannelData c = iterator.next();
                                if ("topic".equals(c.channelId) || "for_you".equals(c.channelId)) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            int onlineSize = channels.size();
                            List<ChannelData> localChannels = getUserChannel();

                            int userShownCount = 0;
                            List<ChannelData> allChannels = new ArrayList<>();
                            for (int i = 0; i < onlineSize; i++) {
                                // Unlike rebuildChannels, there is no first-launch check here, so
                                // with an empty saved list every locked and unlocked server
                                // channel is flagged isNew.
                                if (channels.get(i).lock) {
                                    if (!containsChannel(channels.get(i), localChannels)) {
                                        //新加的固定渠道----红色小圆点
                                        channels.get(i).isNew = true;
                                    }
                                    allChannels.add(channels.get(i));
                                }
                            }
                            for (ChannelData ch : localChannels) {
                                if (ch.show) {
                                    userShownCount++;
                                }
                                if (updateChannelName(ch, channels)) {
                                    ch.lock = false;
                                    allChannels.add(ch);
                                }
                            }

                            for (int i = 0; i < onlineSize; i++) {
                                if (!channels.get(i).lock && !containsChannel(channels.get(i), localChannels)) {
                                    //新加的非固定渠道
                                    channels.get(i).isNew = true;
                                    if (i >= allChannels.size()) {
                                        allChannels.add(channels.get(i));
                                    } else {
                                        allChannels.add(i, channels.get(i));
                                    }
                                }
                            }

                            // Zero shown falls back to the server list size.
                            if (userShownCount == 0) {
                                userShownCount = onlineSize;
                            }

                            for (int i = 0; i < allChannels.size(); i++) {
                                if (i < userShownCount) {
                                    allChannels.get(i).show = true;
                                } else {
                                    allChannels.get(i).show = false;
                                }
                            }
                            // Drops the first remaining "topic" or "for_you" entry after the show
                            // flags are set, so the entries after it move up one place and keep
                            // their flags.
                            for (Iterator<ChannelData> iterator = allChannels.iterator(); iterator.hasNext(); ) {
                                ChannelData c = iterator.next();
                                if ("topic".equals(c.channelId) || "for_you".equals(c.channelId)) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            ChannelItem.setChannelItems(allChannels);
                            uploadChannel(allChannels);
                            // The hash is stored only after the list has been saved, so the merge
                            // is skipped next time only once its result is in storage.
                            PreferenceUtils.getDefaultPreferences().edit().putString("channel_code", newCode).commit();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ChannelData>>> call, Throwable t) {
            }
        });
    }

    /**
     * Compares the running version name with the stored "current_version", which defaults to
     * "0.0.0". On a newer version it keeps the old value as "Previous_version" when that value
     * compares above "0.0.0", stores the new version and rebuilds. Otherwise it publishes the
     * saved list as it is; if that list is empty, it publishes the asset list with every channel
     * shown and saves it.
     */
    public static void refreshChannels() {
        Version versionCurrent = new Version(AppVersionProvider.getVersionName(), 0);
        Version version100 = new Version("0.0.0", 1);
        //新版本与上一个版本比较
        if (versionCurrent.compareTo(new Version(PreferenceUtils.getDefaultPreferences().getString("current_version", "0.0.0"), 1)) > 0) {
            Version versionOld = new Version(PreferenceUtils.getDefaultPreferences().getString("current_version", "0.0.0"), 0);
            //若老版本大于0.0.0则存一下老版本
            if (versionOld.compareTo(version100) > 0) {
                PreferenceUtils.getDefaultPreferences().edit().putString("Previous_version", PreferenceUtils.getDefaultPreferences().getString("current_version", "0.0.0")).apply();
            }
            PreferenceUtils.getDefaultPreferences().edit().putString("current_version", AppVersionProvider.getVersionName()).apply();
            rebuildChannels();
        } else {
            List<ChannelData> assetChannels = loadAssetChannels(BaseApp.getContext());
            List<ChannelData> userChannels = getUserChannel();
            for (ChannelData channelData : assetChannels) {
                // These show flags matter only in the empty-saved-list branch, where the asset
                // list becomes the saved list.
                channelData.show = true;
            }
            if (userChannels.size() != 0) {
                ChannelItem.setChannelItems(userChannels);
            } else {
                ChannelItem.setChannelItems(assetChannels);
                ChannelManager.uploadChannel(assetChannels);
            }
        }
    }

}

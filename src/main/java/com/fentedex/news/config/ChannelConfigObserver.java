/*
 * Applies a server config response to the stored video channels: the first entry whose key equals
 * targetKey has its value parsed as a JSON list of video channels, and each one becomes a visible
 * ChannelData. Ids absent from VideoChannelConfig.getChannels() are flagged isNew. The list is
 * then saved under the "video_channel" preference and copied into VideoChannelConfig.channelCache,
 * the same key and cache that getChannels reads. Any failed check or parse leaves both unchanged.
 */
package com.fentedex.news.config;

import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.data.VideoChannel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class ChannelConfigObserver implements Observer<BaseResponse<List<CommonConfigResponse>>> {
    /**
     * Compared with equals, so it must not be null; a null configKey in the response simply fails
     * the match.
     */
    public final String targetKey;

    public ChannelConfigObserver(String targetKey) {
        this.targetKey = targetKey;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<List<CommonConfigResponse>> response) {
        List<CommonConfigResponse> responseList = response.data;
        // Any bizCode other than 10000, or missing data, drops the whole response.
        if (response.bizCode != 10000 || responseList == null) {
            return;
        }

        for (int i = 0; i < responseList.size(); i++) {
            CommonConfigResponse data = responseList.get(i);
            String configKey = data.getConfigKey();
            // Only the first matching entry counts: the return after this block ends the loop even
            // when its value is empty.
            if (targetKey.equals(configKey)) {
                String value = data.getConfigValue();
                if (!TextUtils.isEmpty(value)) {
                    Gson gson = new Gson();
                    // Gson returns null for blank JSON or a JSON null and throws on malformed JSON.
                    // Either keeps the stored channels, as an empty server list does below.
                    List<VideoChannel> videoChannels;
                    try {
                        videoChannels = gson.fromJson(value, new ChannelListTypeToken.Video().getType());
                    } catch (JsonSyntaxException e) {
                        return;
                    }
                    if (videoChannels == null) {
                        return;
                    }

                    // wrap
                    ArrayList<ChannelData> channelsFromConfig = new ArrayList<>();
                    for (int j = 0; j < videoChannels.size(); j++) {
                        VideoChannel videoChannel = videoChannels.get(j);
                        ChannelData channelData = new ChannelData();
                        channelData.channelName = videoChannel.getDisplayName();
                        channelData.channelId = videoChannel.getChannel();
                        channelData.imgUrl = videoChannel.getImgUrl();
                        // Each server channel starts visible, and nothing from a stored channel
                        // with the same id is kept.
                        channelData.show = true;
                        channelsFromConfig.add(channelData);
                    }

                    if (channelsFromConfig.isEmpty()) {
                        return;
                    }

                    // get from local
                    List<ChannelData> existChannels = VideoChannelConfig.getChannels();
                    // The copy shares the ChannelData objects, so isNew set below also shows in
                    // resultChannels. Order follows the server, and stored channels the server
                    // omits are dropped.
                    ArrayList<ChannelData> resultChannels = new ArrayList<>(channelsFromConfig);
                    // find diff
                    for (int j = 0; j < channelsFromConfig.size(); j++) {
                        ChannelData channelData = channelsFromConfig.get(j);
                        boolean isExist = false;
                        for (ChannelData existChannel : existChannels) {
                            // TextUtils.equals counts two null ids as equal. Example: stored
                            // for_you and top against server for_you and anime marks anime new and
                            // leaves top out.
                            if (TextUtils.equals(existChannel.channelId, channelData.channelId)) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            channelData.isNew = true;
                        }
                    }

                    String channelsJson = VideoChannelConfig.gson.toJson(resultChannels);
                    PreferenceUtils.getPreferences().edit().putString("video_channel", channelsJson).apply();
                    // Refilling the cache directly lets the next getChannels call return this list
                    // without rereading the preference, which apply writes in the background.
                    VideoChannelConfig.channelCache.clear();
                    VideoChannelConfig.channelCache.addAll(resultChannels);
                }
                return;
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

/*
 * Gson type tokens for channel lists: the outer class reads ChannelData lists, and the nested
 * Video class reads VideoChannel lists.
 */
package com.fentedex.news.config;

import com.fentedex.news.data.ChannelData;
import com.fentedex.news.data.VideoChannel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ChannelListTypeToken extends TypeToken<List<ChannelData>> {

    public static final class Video extends TypeToken<List<VideoChannel>> {
    }
}

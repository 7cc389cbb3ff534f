package com.fentedex.news.config;

import com.fentedex.news.data.VideoChannel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A named TypeToken subclass, so Gson keeps the List<VideoChannel> element type.
 */
public final class ChannelListTypeToken extends TypeToken<List<VideoChannel>> {
}

package com.fentedex.news.config;

import com.fentedex.news.data.ChannelData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the generic List<ChannelData> type for Gson at runtime.
 */
public final class ChannelListTypeToken extends TypeToken<List<ChannelData>> {
}

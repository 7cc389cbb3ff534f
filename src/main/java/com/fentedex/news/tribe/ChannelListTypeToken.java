/*
 * Gives Gson the generic type ArrayList<ChannelData>, so a cached channel list can be parsed back
 * into that type.
 */
package com.fentedex.news.tribe;

import com.fentedex.news.data.ChannelData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ChannelListTypeToken extends TypeToken<ArrayList<ChannelData>> {
}

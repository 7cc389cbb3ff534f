/*
 * Gives Gson the full generic type ArrayList<ChannelData>, which a plain Class cannot carry.
 */
package com.fentedex.news.fragment;

import com.fentedex.news.data.ChannelData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ChannelListTypeToken extends TypeToken<ArrayList<ChannelData>> {
}

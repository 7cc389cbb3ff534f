/*
 * Gson type token for parsing a JSON list of ad position config items.
 */
package com.fentedex.news.config;

import com.fentedex.common.data.AdPositionConfigItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AdPositionTypeToken extends TypeToken<List<AdPositionConfigItem>> {
}

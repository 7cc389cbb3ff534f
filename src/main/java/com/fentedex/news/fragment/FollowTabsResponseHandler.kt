/*
 * Decodes follow tabs from a config list: entries matching configKey are parsed as JSON channels,
 * channels needing a newer app version are dropped, and a non-empty result is cached and, on
 * refresh, shown.
 */
package com.fentedex.news.fragment

import com.fentedex.common.data.BaseResponse
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.data.ChannelData
import com.fentedex.news.data.CommonConfigResponse
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback
import com.google.gson.Gson

/**
 * Handles the response from the server for follow tabs.
 */
class FollowTabsResponseHandler(val fragment: FollowRecommendFragment, val refresh: Boolean, val configKey: String) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Unchecked casts: a payload that is not a BaseResponse holding a list of
        // CommonConfigResponse throws ClassCastException.
        val response = p1 as BaseResponse<*>
        fragment.isLoading = false
        var result: Any? = null
        for (entry in response.data as List<*>) {
            val config = entry as CommonConfigResponse
            if (configKey == config.configKey) {
                val configValue = config.configValue
                if (configValue != null) {
                    val channels: ArrayList<ChannelData>? = Gson().fromJson(configValue, ChannelListTypeToken().type)
                    if (channels != null) {
                        val iterator = channels.iterator()
                        while (iterator.hasNext()) {
                            // remove channels that need a newer version
                            if (iterator.next().version > fragment.versionCode) {
                                // Example: with versionCode 120, a channel of version 125 is
                                // removed and one of 120 is kept, since only a strictly greater
                                // version is dropped.
                                iterator.remove()
                            }
                        }

                        if (!channels.isEmpty()) {
                            result = channels
                            // The raw configValue is cached, not the filtered list, so a reader of
                            // this key gets the channels before version filtering.
                            PreferenceUtils.getAppPrefs().edit().putString("FOLLOW_TABS_CAHCE", configValue).apply()
                            if (refresh) {
                                // Several entries with the same key each show tabs and rewrite the
                                // cache, so the last one wins.
                                fragment.showTabs(channels)
                            }
                        }
                    }

                }
            }
        }

        // Shown only when no matching key had a value that kept a channel after filtering, and
        // only on refresh.
        if (result == null && refresh) {
            fragment.loadService?.showCallback(EmptyCallback::class.java)
        }
    }
}

/*
 * Pairs a label with the localized trending heading, leaving its num untouched, whereas
 * RecentlyUsedLabelMapper resets num to -1.
 */
package com.news.publication.ui

import com.fentedex.common.data.FollowLabelData
import com.news.publication.R
import kotlin.Pair

class TrendingLabelMapper(
    private val activity: SelectHashtagActivity
) : (FollowLabelData) -> Pair<String, FollowLabelData> {

    override fun invoke(data: FollowLabelData): Pair<String, FollowLabelData> {
        return Pair(activity.getString(R.string.post_trending), data)
    }
}

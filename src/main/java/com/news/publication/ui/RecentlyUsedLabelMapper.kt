/*
 * Pairs a label with the localized recently-used heading and sets its num to -1. No entry numbered
 * by NumberedHashtagConsumer can hold that value, since those start at 1.
 */
package com.news.publication.ui

import com.fentedex.common.data.FollowLabelData
import com.news.publication.R
import kotlin.Pair

class RecentlyUsedLabelMapper(
    private val activity: SelectHashtagActivity
) : (FollowLabelData) -> Pair<String, FollowLabelData> {

    override fun invoke(data: FollowLabelData): Pair<String, FollowLabelData> {
        data.num = -1
        return Pair(activity.getString(R.string.post_recently_used), data)
    }
}

/*
 * Wraps a tribe in a pair whose first value is the post_recently_visited string, which serves as
 * its group title.
 */
package com.news.publication.ui

import com.fentedex.common.data.TribesBean
import app.res.StringResources

class TribeRecentMapper(private val activity: SelectTribeActivity) : Function1<TribesBean, Pair<String, TribesBean>> {
    override fun invoke(it: TribesBean): Pair<String, TribesBean> {
        return Pair(activity.getString(StringResources.post_recently_visited), it)
    }
}

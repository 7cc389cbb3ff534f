/*
 * Fetches the hot comments for the fragment's post and drops those whose postUserId is in a stored
 * set of reported user ids. Each remaining comment is marked hot, the first one is also flagged
 * isFirst, and each is wrapped in a Pair with key 982 for the fragment's list.
 */
package com.fentedex.news.lannetro.fragment

import android.util.Pair
import com.fentedex.common.utils.PreferenceUtils

class HotCommentsFetcher(private val fragment: CommentsFragment) {

    fun fetch(): ArrayList<Any>? {
        val response = fragment.apiService.getHotComments(fragment.postId).execute()
        val preference = PreferenceUtils.getAppPrefs()
        // A missing preference falls back to an empty set, so no comment is removed.
        val reportedSet = preference.getStringSet(
            "reported_user_id_list_1",
            hashSetOf()
        )
        if (response.isSuccessful) {
            val body = response.body()
            // Returns null on an unsuccessful response, on a result other than 100, or on null
            // data. A list that filters down to nothing still returns an empty ArrayList. For
            // example, three comments with one reported author give two pairs, and only the first
            // has isFirst set.
            if (body?.result == 100) {
                body.data?.filter {
                    reportedSet == null || !reportedSet.contains(it.postUserId)
                }?.let { list ->
                    val result: ArrayList<Any> =
                        ArrayList(list.size)
                    list.forEachIndexed { idx, it ->
                        it.isFirst = idx == 0
                        it.isHot = true
                        val block = Pair(982, it)
                        result.add(block)
                    }
                    return result
                }
            }
        }
        return null
    }

}

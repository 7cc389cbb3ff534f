/*
 * Pairs a user with the post_user_group_recently string as the pair's first value, which serves as
 * its group label.
 */
package com.news.publication.ui

import com.news.publication.data.UserSearch
import app.res.StringResources

class UserRecentMapper(private val activity: SelectUserActivity) : Function1<UserSearch, Pair<String, UserSearch>> {
    override fun invoke(u: UserSearch): Pair<String, UserSearch> {
        return Pair(activity.getString(StringResources.post_user_group_recently), u)
    }
}

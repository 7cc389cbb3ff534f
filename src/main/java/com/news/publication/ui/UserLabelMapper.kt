/*
 * Converts a followed label into a UserSearch, copying its id, its name as nickname, its follow
 * type and its logo, and pairs it with the post_group_following string that
 * UserIndexSectionAdapter checks.
 */
package com.news.publication.ui

import com.fentedex.common.data.FollowLabelData
import com.news.publication.data.UserSearch
import app.res.StringResources

class UserLabelMapper(private val activity: SelectUserActivity) : Function1<FollowLabelData, Pair<String, UserSearch>> {
    override fun invoke(it: FollowLabelData): Pair<String, UserSearch> {
        return Pair(activity.getString(StringResources.post_group_following), UserSearch().apply {
            setId(it.id)
            nickname = it.name
            type = it.followType
            logo = it.logo
        })
    }
}

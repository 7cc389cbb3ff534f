/*
 * A function object that returns a team's followId, which may be null.
 */
package com.fentedex.news.football.activity

import com.fentedex.news.data.Competition

object FollowIdSelector : (Competition.Team) -> String? {
    override fun invoke(t: Competition.Team): String? {
        return t.followId
    }
}

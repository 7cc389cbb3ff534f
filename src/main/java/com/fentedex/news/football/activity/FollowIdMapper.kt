/*
 * Function that maps a team to its follow id, shared through one INSTANCE.
 */
package com.fentedex.news.football.activity

import com.fentedex.news.data.Competition

class FollowIdMapper : (Competition.Team) -> String {
    override fun invoke(team: Competition.Team): String = team.followId
    companion object {
        val INSTANCE = FollowIdMapper()
    }
}

/*
 * Filter that keeps a team only when the activity's followedTeams does not contain it, as judged
 * by equals.
 */
package com.fentedex.news.football.activity

import com.fentedex.news.data.Competition

class TeamNotFollowedPredicate(private val activity: SelectTeamActivity) : (Competition.Team) -> Boolean {
    override fun invoke(team: Competition.Team): Boolean = activity.followedTeams.contains(team).not()
}

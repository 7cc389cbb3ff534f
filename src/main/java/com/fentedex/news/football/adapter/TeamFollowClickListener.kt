/*
 * Click handler for a team row that toggles the team's follow state and copies that state onto
 * every team in the adapter that shares its followId. It then adds the team to, or removes it
 * from, the activity's selectedTeams and teamBuffer lists before refreshing its confirm button.
 */
package com.fentedex.news.football.adapter

import android.text.TextUtils
import android.view.View
import androidx.activity.result.MultiRoleCallback
import com.fentedex.news.data.Competition
import com.fentedex.news.football.activity.SelectTeamActivity

class TeamFollowClickListener(private val adapter: TeamsAdapter.TeamViewHolder, private val team: Competition.Team) :
    View.OnClickListener {

    override fun onClick(v: View) {
        team.isIsFollowed = !team.isIsFollowed
        // Scan every team because one followId may appear in several rows; TextUtils.equals also
        // treats two null ids as equal.
        for (i in adapter.teamsAdapter.teams.indices) {
            val t = adapter.teamsAdapter.teams[i]
            if (TextUtils.equals(t.followId, team.followId)) {
                t.isIsFollowed = team.isIsFollowed
                // Each matching row is rebound with "s" as the change payload.
                adapter.teamsAdapter.notifyItemChanged(i, "s")
            }
        }
        // The cast throws unless the adapter's listener is a MultiRoleCallback whose target is a SelectTeamActivity.
        val activity = (adapter.teamsAdapter.listener as MultiRoleCallback).target as SelectTeamActivity
        if (team.isIsFollowed) {
            // Following adds the team to both lists even if it is already there, so duplicates can
            // build up.
            activity.selectedTeams.add(team)
            activity.teamBuffer.add(team)
        } else {
            // Removing through the iterator deletes every entry equal to the team, so all
            // duplicates in both lists are cleared.
            val oldIterator = activity.selectedTeams.iterator()
            while (oldIterator.hasNext()) {
                if (oldIterator.next() == team) {
                    oldIterator.remove()
                }
            }
            val newIterator = activity.teamBuffer.iterator()
            while (newIterator.hasNext()) {
                if (newIterator.next() == team) {
                    newIterator.remove()
                }
            }
        }
        activity.refreshConfirmButton()
    }
}

/*
 * Supplies tab titles and tab views from a team list, using each team's competition name.
 */
package com.fentedex.news.football.activity

import android.view.View
import android.widget.TextView
import com.fentedex.news.data.Competition
import com.galviza.news.more.ke.R
import app.tabs.TabProvider

class TeamGroupAdapter constructor(
    private val activity: SelectTeamActivity,
    private val teams: ArrayList<Competition.Team>
) : TabProvider {
    override fun getTitle(position: Int): String? {
        // Positions past the end give null; with 3 teams, position 3 returns null.
        return if (teams.size > position) teams[position].competitionName else null
    }

    override fun getView(position: Int): View? {
        // Each call inflates a fresh TextView with no parent, so it can be attached anywhere.
        return if (teams.size > position) {
            (activity.layoutInflater.inflate(R.layout.item_team_group, null, false) as TextView).apply {
                text = teams[position].competitionName
            }
        } else null
    }
}

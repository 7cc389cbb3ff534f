/*
 * Scrolls the activity's team list to the row index stored for a tapped competition's name.
 */
package com.fentedex.news.football.activity

import com.fentedex.news.data.Competition
import com.fentedex.news.football.adapter.CompetitionTabAdapter

class CompetitionSelectListener(
    private val activity: SelectTeamActivity
) : CompetitionTabAdapter.OnCompetitionSelectedListener {

    override fun onCompetitionSelected(competition: Competition) {
        // Unknown names fall back to row 0, the top of the list.
        val position = activity.competitionIndexes[competition.competitionName] ?: 0
        activity.manager.scrollToPositionWithOffset(position, 0)
    }
}

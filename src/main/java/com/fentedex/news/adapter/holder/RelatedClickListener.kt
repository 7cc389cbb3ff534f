/*
 * Handles clicks where type decides how holder and data are read. Type 0 reports a match click and
 * opens match details, and type 1 reports a ranked topic click and opens its follow page. Type 2
 * hands a search row's topic to a listener function, and any other type opens a related video's
 * publisher page. Branches 0 and 1 submit their report before starting navigation.
 */
package com.fentedex.news.adapter.holder

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.ReportHelpers
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.news.data.ListVideo
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.follow.homepage.VideoAuthorActivity
import com.fentedex.news.football.activity.MatchDetailsActivity
import com.fentedex.news.football.data.Match
import com.fentedex.news.fragment.RankingTopicsAdapter
import com.fentedex.news.search.adapter.SearchTopicsAdapter
import com.fentedex.news.search.data.SearchTopic
import com.fentedex.news.video.ui.RelatedVideoActivity

class RelatedClickListener(
    val type: Int,
    val holder: Any?,
    val data: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val viewHolder = holder as MatchViewHolder
                val match = data as Match

                val builder = Report.Builder()
                // As the row's other reports and the main match click: the source from
                // reportSource, the position from reportPosition.
                builder.source = viewHolder.reportSource
                builder.id = match.matchId
                builder.eventAction = "match_click"
                builder.position = viewHolder.reportPosition
                // This tab id differs from the "2" used by the topic branch below, so the two
                // events can be told apart.
                builder.tabId = "3"
                ReportHelpers.submit(builder)

                val context: Context = viewHolder.context
                val intent = Intent(context, MatchDetailsActivity::class.java)
                // The whole Match goes into the intent under "MATCH", so it must be a type an
                // Intent extra can carry.
                intent.putExtra("MATCH", match)
                context.startActivity(intent)
            }
            1 -> {
                val adapter = holder as RankingTopicsAdapter
                val item = data as FollowLabelData

                val builder = Report.Builder()
                builder.source = adapter.sourceTag
                builder.id = item.id
                // The label's follow type is copied into the report, next to its id.
                builder.type = item.followType
                builder.eventAction = "open_follow_page"
                builder.position = "follow_topic_list"
                builder.tabId = "2"
                ReportHelpers.submit(builder)

                // The string "follow_topic_list" serves both as the report position above and as
                // the source passed to the follow page.
                FollowLabelRouter.openFollowLabel(
                    adapter.activity,
                    item,
                    "follow_topic_list"
                )
            }
            2 -> {
                val holder = holder as SearchTopicsAdapter.ViewHolder
                val listener = data as ((SearchTopic) -> Unit)

                val searchTopic = holder.topic
                // A row with no topic bound does not call the listener.
                searchTopic?.let { listener.invoke(it) }
            }
            else -> {
                val video = holder as ListVideo
                val activity = data as RelatedVideoActivity

                // A video without a publisher does nothing. Otherwise the author page is started
                // from the related-video activity.
                video.publisher?.let {
                    VideoAuthorActivity.start(activity, video.publisher.authorId)
                }
            }
        }
    }
}

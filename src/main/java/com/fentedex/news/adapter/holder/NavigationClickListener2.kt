/*
 * Handles clicks for several views, choosing the action by the type given at construction and
 * casting target to match. Type 0 jumps to the main screen's topic channel, 1 reports and closes a
 * permission popup, and 2 handles a tap on the audio player view. Type 3 runs a hot search and
 * records it, and any other type backs out of MyTribesActivity. Only the audio branch has real
 * branching: it resets to an empty progress when nothing is playing, and otherwise opens either
 * the podcast page or the article for the current track.
 */
package com.fentedex.news.adapter.holder

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.os.ReportHelpers
import app.audio.PlayListStore
import app.history.SearchHistoryUtils
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.activity.MainActivity
import com.fentedex.news.fcm.PopupSettingsDialogFragment
import com.fentedex.news.listening.activity.PodcastDetailActivity
import com.fentedex.news.listening.widget.AudioPlayerView
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.search.ui.SearchResultActivity
import com.fentedex.news.tribe.MyTribesActivity

class NavigationClickListener2(@JvmField val target: Any?, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {
            0 -> {
                val viewHolder = target as FeaturedTopicsViewHolder
                viewHolder.run {
                    Intent(activity, MainActivity::class.java).apply {
                        // The extras pick navigation item 1 and the topic channel. CLEAR_TOP
                        // reuses an existing MainActivity in the stack and drops the activities
                        // above it instead of stacking a new one.
                        putExtra("DEFAULT_NAVIGATION_ITEM", 1)
                        putExtra("default_channel_item", "topic")
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(this)
                    }
                }
            }

            1 -> {
                val viewHolder = target as PopupSettingsDialogFragment
                val report = Report.Builder()
                report.action = "button_click"
                report.referrer = "pop_up_permission_close"
                ReportUtils.submitReport(Report(report))
                viewHolder.run {
                    dismissFragment()
                }
            }

            2 -> {
                val viewHolder = target as AudioPlayerView
                viewHolder.run {
                    val player = viewHolder.player
                    // Nothing counts as playing when there is no player, no current article id, or
                    // no view context. In that case the progress resets to EMPTY_PROGRESS and no
                    // screen opens.
                    if (player == null || TextUtils.isEmpty(player.getCurrentArticleId()) || context == null) {
                        setProgress(AudioPlayerView.EMPTY_PROGRESS)
                    } else {
                        val article = player.getCurrentArticle()
                        // The report needs an article with audio, and sourceType is 6 when the
                        // player has a next item and 0 when it does not. If the report is skipped,
                        // the navigation below still runs.
                        if (article != null && article.audioVO != null) {
                            val report = Report.Builder()
                            report.itemId = article.id
                            report.action = "button_click"
                            report.sourceType = if (player.hasNext()) "6" else "0"
                            report.referrer = "listen_player2_circle"
                            ReportHelpers.submit(report)
                        }
                        // With a next item, the podcast page opens for the current audio.
                        // REORDER_TO_FRONT brings an existing instance forward instead of creating
                        // another.
                        if (player.hasNext()) {
                            val context = getContext()
                            val audioVO = player.getCurrentArticle()?.audioVO
                            if (context != null && audioVO != null) {
                                val intent = Intent(context, PodcastDetailActivity::class.java)
                                intent.putExtra("audio_vo", audioVO)
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                context.startActivity(intent)
                            }
                        } else {
                            // The playlist is saved under its name before the article opens, and
                            // play_list_name passes that same name along. NEW_TASK lets the start
                            // work from a view context that may not be an Activity, while
                            // CLEAR_TOP and SINGLE_TOP reuse an existing article screen.
                            PlayListStore.getInstance().save(player.getPlayListName(), player.getPlaylistItems())
                            context.startActivity(
                                Intent(context, NewsDetailActivity::class.java)
                                    .putExtra("key_news_id", player.getCurrentArticleId())
                                    .putExtra("play_list_name", player.getPlayListName())
                                    .addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                or Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                            )
                        }
                    }
                }
            }

            3 -> {
                val viewHolder = target as SearchAutoComplete
                viewHolder.let {
                    val builder = Report.Builder()
                    // name2 feeds the report item, the search query and the history entry, so all
                    // three use the same value.
                    builder.itemId = viewHolder.name2
                    builder.action = "10"
                    builder.referrer = "hot_search"
                    builder.actionParam = "top"
                    ReportHelpers.submit(builder)

                    val context = v.context
                    val query = viewHolder.name2
                    SearchResultActivity.SearchLauncher.start(context, query)

                    // History stores the result of copy called with name2, not the clicked
                    // instance itself.
                    SearchHistoryUtils.addTextHistory(viewHolder.copy(viewHolder.name2))
                }

            }
            else -> {
               val viewHolder = target as MyTribesActivity
                viewHolder.run {
                    onBackPressed()
                }
            }
        }

    }
}

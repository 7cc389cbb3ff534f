/*
 * Handles taps on several kinds of list rows and buttons, with the integer type choosing which
 * branch runs. Each branch casts target and payload to the types it expects, so whoever creates
 * the listener must pair them with the right type or the cast throws a ClassCastException. Across
 * the branches the pattern is the same: change what the row shows first, then submit a report,
 * then navigate or persist. Type 0 switches country, 1 opens a video feed item, 2 opens a followed
 * topic, 3 opens a searched person, and any other value drives a small follow button.
 */
package com.fentedex.news.adapter

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import androidx.core.graphics.StringLogHelpers
import androidx.core.os.ReportHelpers
import app.country.Country
import app.country.CountryManager
import app.history.SearchHistoryUtils
import app.util.ConfigRepository
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.adapter.holder.BaseViewHolder
import com.fentedex.news.adapter.holder.VideoFeedViewHolder
import com.fentedex.news.config.ChannelManager
import com.fentedex.news.data.ListVideo
import com.fentedex.news.fragment.MyFollowTopicsRecyclerViewAdapter
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.search.adapter.SearchPeopleViewHolder
import com.fentedex.news.search.data.SearchAutoComplete
import com.fentedex.news.synolor.SynoLorActivity
import com.fentedex.news.widget.FollowButtonSmall
import com.amazonaws.auth.SplashPoolAndVideoLists
import com.galviza.news.more.ke.R

// type selects which click action runs on target and payload
class ItemClickListener(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type) {
            0 -> {
                val holder = target as SplashCountryAdapter.CountryViewHolder
                val country = payload as Country
                val parent = holder.adapter
                // The adapter's enabled flag is cleared and the arrow is swapped for a spinner
                // before the country switch starts, so the tapped row shows progress while the
                // rest of the work runs.
                parent.enabled = false
                holder.progressBar.visibility = View.VISIBLE
                holder.arrowIcon.visibility = View.GONE
                val countryCode = country.countryCode
                val languageCode = country.languageCode
                // The switch happens before the channel refresh and the saved config below, so
                // those steps run after the new country and language are set.
                CountryManager.switchCountry(countryCode, languageCode)
                val activity = parent.activity
                // The redirect flag is set on the activity before loadSplashAd is called further
                // down.
                activity.needsRedirect = true
                // Rebinds every row once the country has changed.
                parent.notifyDataSetChanged()
                ChannelManager.refreshChannels()
                ConfigRepository.saveCountryLanguage(country.countryCode, languageCode)
                ConfigRepository.requestLocalCityList(null)
                activity.loadSplashAd()
                // Turns off the selection-window flag and turns on the selection-tip flag, using
                // apply so the write happens in the background.
                PreferenceUtils.getAppPrefs().edit()
                    .putBoolean("common_show_select_window", false)
                    .putBoolean("common_show_select_tip", true)
                    .apply()
            }
            1 -> {
                val holder = target as VideoFeedViewHolder
                val video = payload as ListVideo

                // The report is submitted before any navigation, so the tap is recorded even when
                // openShortLink handles it.
                val builder = Report.Builder()
                builder.channelId = holder.channelId
                builder.itemId = video.id
                // The !! throws a NullPointerException when the holder has no data bound.
                builder.top = holder.data!!.shortLink
                builder.sourceType = "1"
                builder.referrer = holder.getRefer()
                builder.action = "10"
                builder.followTopics = BaseViewHolder.getSpecialCoverageId(holder.data)
                ReportHelpers.submit(builder)
                // If openShortLink returns false, an article with a non-empty special coverage id
                // opens SynoLorActivity, unless that is already the current activity.
                // Everything else goes to SplashPoolAndVideoLists.openVideoListAtArticle.
                if (!holder.openShortLink(holder.data)) {
                    if (holder.data != null && holder.data!!.specialCoverageVO != null && !TextUtils.isEmpty(holder.data!!.specialCoverageVO.getId()) && holder.activity !is SynoLorActivity) {
                        SynoLorActivity.Launcher.start(
                            holder.activity,
                            holder.data!!.specialCoverageVO.getId(),
                            holder.data,
                            holder.getRefer()
                        )
                    } else {
                        SplashPoolAndVideoLists.openVideoListAtArticle(
                            holder.activity,
                            holder.data,
                            holder.getRefer()
                        )
                    }
                }
            }
            2 -> {
                // The channel id comes from the adapter's source, and the referrer
                // "follow_topic_list" matches the one passed to the router below.
                val adapter = target as MyFollowTopicsRecyclerViewAdapter
                val data = payload as FollowLabelData

                val builder = Report.Builder()
                builder.channelId = adapter.source
                builder.itemId = data.id
                builder.actionParam = data.followType
                builder.action = "button_click"
                builder.referrer = "follow_topic_list"
                builder.sourceType = "2"
                ReportHelpers.submit(builder)
                FollowLabelRouter.openFollowLabel(adapter.activity, data, "follow_topic_list")
            }
            3 -> {
                val holder = target as SearchPeopleViewHolder
                val complete = payload as SearchAutoComplete

                val context = holder.itemView.context
                // A FollowLabelData is built from the autocomplete entry, with id copied over and
                // userType used as followType, so FollowLabelRouter can open it the same way
                // branch 2 does.
                val data = FollowLabelData()
                data.id = complete.id
                data.followType = complete.userType
                FollowLabelRouter.openFollowLabel(context, data, "match_ppl")
                val builder = Report.Builder()
                builder.itemId = complete.id
                builder.action = "10"
                builder.referrer = "match_ppl"
                // This branch reports through ReportUtils directly instead of ReportHelpers.submit.
                ReportUtils.report(Report(builder))

                // The person is added to search history only after the navigation and the report
                // have been started.
                SearchHistoryUtils.addPeopleHistory(complete)
            }
            else -> {
                val small = target as FollowButtonSmall
                StringLogHelpers.requireNonNull(payload)

                // The follow icon is hidden and the progress bar is tinted cherry red with SRC_IN,
                // which replaces the drawable's colours with that tint, and then it is shown.
                small.icon.visibility = View.INVISIBLE
                small.progressBar.indeterminateDrawable.setColorFilter(
                    small.resources.getColor(R.color.cherry_red),
                    PorterDuff.Mode.SRC_IN
                )
                small.progressBar.visibility = View.VISIBLE

                if (small.isFollowed) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }
    }
}

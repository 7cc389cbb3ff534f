package com.fentedex.news.adapter.holder

import android.net.Uri
import android.view.View
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.follow.homepage.LeagueFollowLableActivity
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.football.data.Match
import com.fentedex.news.newsdetail.push.PushNewsDetailAdapter
import com.fentedex.news.newsdetail.push.PushReportCallbackB
import com.fentedex.news.tribe.data.TribeRankInfo
import com.fentedex.news.widget.HeaderImageView
import com.fentedex.news.detailmore.DetailMoreManager
import com.netease.tech.uibus.UIBusService
import org.json.JSONException
import org.json.JSONObject
import app.config.FeatureFlags
import app.country.CountryManager

class MatchClickListener(private val type: Int, private val first: Any, private val second: Any) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val viewHolder = first as MainMatchViewHolder
                val viewType = second as Match
                val flag = "league_detail"
                // Either source value blocks the jump. A holder reporting "cup_standings" does
                // nothing on click, while any other source, null included, opens the page.
                if (flag != viewHolder.reportSource && "cup_standings" != viewHolder.reportSource) {
                    LeagueFollowLableActivity.start(viewHolder.context, viewType.competitionFollowId)
                }
            }
            1 -> {
                val vh = first as PushNewsDetailAdapter.CopyrightViewHolder
                val newsId = second as String
                val json = JSONObject()
                // A JSONException is only printed, and the report and launch still run. The !!
                // below throws if UIBusService is not registered.
                try {
                    json.put("contentId", newsId)
                    json.put("contentType", 0)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                DetailMoreManager.getInstance().submitOtherReport(json.toString(), PushReportCallbackB())
                ServiceLocator.get(UIBusService::class.java)!!
                    .openUri(
                        Uri.parse(
                            FeatureFlags.copyrightUrl
                                    + "?articleId=" + newsId
                                    + "&country=" + CountryManager.getCountryCode()
                                    + "&lang=" + CountryManager.getLanguage()), null)
            }
            else -> {
                val viewHolder = first as TribeRankInfo
                val avatar = second as HeaderImageView
                // The new FollowLabelData carries only the id and the follow type, so other fields
                // keep their defaults. The page is opened with "tribe_fame" as its last argument.
                val groupFullId = FollowLabelData().also {
                    it.id = viewHolder.id
                    it.followType = viewHolder.followType
                }
                FollowLabelRouter.openFollowLabel(avatar.context, groupFullId, "tribe_fame")
            }
        }
    }
}

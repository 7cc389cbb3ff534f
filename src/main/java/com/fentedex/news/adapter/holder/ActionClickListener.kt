package com.fentedex.news.adapter.holder

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.data.RelatedTopicsBean
import com.fentedex.news.follow.homepage.NewsTopicHomepageActivity
import com.fentedex.news.newsdetail.push.NewsDetailAdapterKt
import com.fentedex.news.detailmore.DetailMoreManager
import com.fentedex.news.newsdetail.push.PushReportCallback
import com.netease.tech.uibus.UIBusService
import org.json.JSONException
import org.json.JSONObject
import app.config.FeatureFlags
import app.country.CountryManager

class ActionClickListener(
    private val type: Int,
    private val holder: RecyclerView.ViewHolder,
    private val data: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val viewHolder = holder as BaseViewHolder<*>
                val event = data as RelatedTopicsBean
                // The holder's channel id is updated before the topic homepage starts; the
                // homepage gets the same topic id plus the holder's refer value.
                viewHolder.onChannelIdChanged(event.topicId)
                NewsTopicHomepageActivity.Navigator.start(viewHolder.activity, event.topicId, viewHolder.refer)
            }
            else -> {
                val vh = holder as NewsDetailAdapterKt.CopyrightViewHolder
                val newsId = data as String
                val json = JSONObject()
                // A JSONException from put is only printed. The report and the page launch still
                // run.
                try {
                    json.put("contentId", newsId)
                    json.put("contentType", 0)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                DetailMoreManager.getInstance().submitOtherReport(json.toString(), PushReportCallback())
                ServiceLocator.get(UIBusService::class.java)!!
                    .openUri(
                        Uri.parse(
                            FeatureFlags.copyrightUrl
                                    + "?articleId=" + newsId
                                    + "&country=" + CountryManager.getCountryCode()
                                    + "&lang=" + CountryManager.getLanguage()), null)
            }
        }
    }
}

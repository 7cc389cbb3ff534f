/*
 * Handles clicks for several list rows and one ad layout: kind picks the handler, and first and
 * second are cast to its holder and data types on each click. Kinds 0 to 3 are fixed, and any
 * other value goes to the ad handler. Three handlers act first and then report through
 * Report.Builder and ReportHelpers.submit. The first two of those skip the report if their
 * navigation throws.
 */
package com.fentedex.news.adapter

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.os.ReportHelpers
import cache.CacheConstants
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.news.data.ListArticle
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.listening.ListeningChannelAdapter
import com.fentedex.news.listening.activity.ListenChannelActivity
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.tribe.adapter.TribeAdminListAdapter
import com.galviza.ad.NineTwoNineAdLayout
import app.listening.ListeningChannel

class ListItemClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?
  ) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> onClick10(v, first as MyTopicHorizontalAdapter.MyViewHolder, second as FollowLabelData)
            1 -> onClick11(v, first as ListeningChannelAdapter.ChannelViewHolder, second as ListeningChannel?)
            2 -> onClick12(v, first as NewsDetailActivity, second as ListArticle?)
            3 -> onClick13(v, first as TribeAdminListAdapter.ViewHolder, second as FollowLabelData?)
            else -> onClick14(v, first as NineTwoNineAdLayout)
        }


    }

    private fun onClick10(v: View?, outer: MyTopicHorizontalAdapter.MyViewHolder, data: FollowLabelData) {
        // Hiding the red badge and saving the label's current postNum under its id happen
        // together, and only when the badge was visible; the label opens in both cases.
        if (outer.redNumView.visibility == View.VISIBLE) {
            outer.redNumView.visibility = View.GONE
            CacheConstants.savePostNum(data.postNum, data.id)
        }
        FollowLabelRouter.openFollowLabel(outer.itemView.context, data, "my_topics")


        val builder = Report.Builder()
        builder.page = outer.reportPage
        builder.moduleId = data.id
        builder.extraInfo = "my_topics"
        builder.action = "10"
        builder.source = outer.reportSource
        ReportHelpers.submit(builder)
    }

    private fun onClick11(v: View?, holder: ListeningChannelAdapter.ChannelViewHolder, item: ListeningChannel?) {
        // A null channel ignores the click. Otherwise the channel screen gets both the name and
        // the display name as extras, and the report source is "listen_list_" plus the name, for
        // example "listen_list_news" for a channel named news.
        if (item != null) {
            holder.activity.startActivity(
                    Intent(holder.activity, ListenChannelActivity::class.java)
                            .putExtra("EXTRA_KEY_LISTEN_CHANNEL_NAME", item.name)
                            .putExtra("EXTRA_KEY_LISTEN_CHANNEL_DISPLAY_NAME", item.displayName)
            )

            val builder = Report.Builder()
            builder.action = "button_click"
            builder.source = "listen_list_" + item.name
            ReportHelpers.submit(builder)
        }
    }

    private fun onClick12(v: View?, outer: NewsDetailActivity, data: ListArticle?) {
        try {
            // A null article throws inside the try and is only printed, so the download report
            // below still runs; the same happens if no app can handle the intent.
            var url = data!!.audioVO.audioUrl
            if (!TextUtils.isEmpty(url)) {
                // Every ".opus" in the url becomes ".mp3", so "a/b.opus" turns into "a/b.mp3". It
                // is then opened through ACTION_VIEW with type text/html.
                url = url.replace(".opus", ".mp3")
                val intent2 = Intent(Intent.ACTION_VIEW)
                val uri = Uri.parse(url)
                intent2.setDataAndType(uri, "text/html")
                outer.startActivity(intent2)
            }

        } catch (e: Exception) {

            e.printStackTrace()


        }

        val builder = Report.Builder()
        builder.action = "button_click"
        builder.source = "listen_detail_download"
        ReportHelpers.submit(builder)

    }

    private fun onClick13(v: View?, holder: TribeAdminListAdapter.ViewHolder, data: FollowLabelData?) {
        if (data != null) {
            // The label opens with a null source, and a null row is ignored.
            FollowLabelRouter.openFollowLabel(holder.itemView.context, data, null as String?)
        }


    }

    private fun onClick14(v: View?, layout: NineTwoNineAdLayout) {

        // The ad layout hides itself before calling adClickListener, which receives the layout
        // itself. Without a listener, the layout just disappears.
        layout.visibility = View.GONE

        val adLoadListenerNine = layout.adClickListener
        if (adLoadListenerNine != null) {
            adLoadListenerNine.onClick(layout)
        }


    }
}

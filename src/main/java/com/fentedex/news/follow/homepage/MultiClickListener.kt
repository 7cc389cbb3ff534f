/*
 * A single click listener whose type picks the action. value1 and value2 are cast to whatever that
 * action needs, so passing the wrong types throws ClassCastException on click.
 */
package com.fentedex.news.follow.homepage

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.VideoSourceApp
import com.fentedex.news.microblog.ui.MicroBlogDetailFragment
import com.fentedex.news.synolor.SynoLorActivity
import com.fentedex.news.video.adapter.NewVideoHolder

class MultiClickListener(
    private val type: Int,
    private val value1: Any,
    private val value2: Any
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            // Type 0: value1 is the banner URL and value2 is the activity that opens it.
            0 -> BaseTopicActivity.openBannerUrl(value1 as String, value2 as BaseTopicActivity)
            // Type 1: from the fragment's activity, opens SynoLorActivity for the article's
            // special coverage id, with source microblog_detail.
            1 -> SynoLorActivity.Launcher.start((value1 as MicroBlogDetailFragment).activity, (value2 as ListArticle).specialCoverageVO.id
                    , null, "microblog_detail")
            else -> {
                // Any other type: value1 supplies a download URL, which is opened with ACTION_VIEW
                // from the holder's activity.
                val videoSourceApp = value1 as VideoSourceApp
                val vh = value2 as NewVideoHolder
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(videoSourceApp.downloadUrl))
                // If no app handles the URL, the exception is swallowed and the click does
                // nothing.
                try {
                    vh.activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }
}

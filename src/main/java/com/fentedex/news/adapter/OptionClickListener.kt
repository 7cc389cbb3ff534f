/*
 * Handles two clicks chosen by type. A vote option is forwarded to the adapter's listener, if one
 * is set, and a video source is opened by its download url in whatever app handles ACTION_VIEW.
 */
package com.fentedex.news.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.fentedex.news.data.VideoSourceApp
import com.fentedex.news.data.VoteData
import com.fentedex.news.video.ui.VideoDetailActivity

class OptionClickListener(
    val type: Int,
    val data1: Any?,
    val data2: Any?
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val holder = data1 as VoteOptionAdapter.VoteViewholder
                val option = data2 as VoteData.OptionsBean
                holder.adapter.listener?.onOptionClick(option);
            }
            else -> {
                val downloadSource = data1 as VideoSourceApp
                val videoDetailActivity = data2 as VideoDetailActivity
                val DEFAULT_FLAG = VideoDetailActivity.DEFAULT_FLAG
                val url = downloadSource.downloadUrl;
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // When no app can handle the url, the ActivityNotFoundException is swallowed, so
                // the click does nothing and shows no message.
                try {
                    videoDetailActivity.startActivity(intent);
                } catch (ex: ActivityNotFoundException) {

                }
            }
        }
    }
}

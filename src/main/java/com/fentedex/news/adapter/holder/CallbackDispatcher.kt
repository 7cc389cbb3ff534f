/*
 * One object serves three callback interfaces, and target is cast to a different type in each. It
 * is a download-start listener for video rows of the feed, an activity-result callback that reads
 * a MatisseFragment's permission map, and an RxJava BiConsumer that hands a list to an audio
 * service binder. Each method only works when target has the type that method casts to, so a given
 * instance fits just one of these roles.
 */
package com.fentedex.news.adapter.holder

import android.text.TextUtils
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.BiConsumer
import com.fentedex.news.data.BaseData
import com.fentedex.news.data.ListArticle
import com.fentedex.news.listening.service.AudioPlayerService
import com.zhihu.matisse.ui.MatisseFragment

class CallbackDispatcher(
    val target: Any?
) : MicroBlogFeedVideoViewHolder.DownloadClickListener.DownloadStartListener,
    BiConsumer<List<*>, Throwable>, ActivityResultCallback<Any?> {

    override fun onDownloadStart(videoId: String) {
        // Either video row of the feed: the one that plays in place, or the one with a cover.
        val holder = target as MicroBlogFeedBaseViewHolder

        if (!TextUtils.isEmpty(videoId)) {
            val data: BaseData? = holder.data
            // Only a row still bound to this video is updated. A row recycled onto other data, or
            // holding none, is skipped.
            if (data != null && TextUtils.equals((data as ListArticle).id, videoId)) {
                val vos = (holder.data as ListArticle).microblogVOS
                if (vos != null && !vos.isEmpty()) {
                    // Only the first microblog entry's count is raised, for example from 4 to 5,
                    // before the row redraws its count.
                    vos[0].downloadCountRepeat++
                }
                if (holder is MicroBlogFeedVideoViewHolder) holder.updateDownloadCount()
                else (holder as MicroBlogFeedVideoPlayViewHolder).updateDownloadCount()
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val fragment = target as MatisseFragment
        val resultMap = result as Map<String?, Boolean>
        val permissions = resultMap.toString()
        val method = fragment.m0()

        var hasPermission = false
        // hasPermission ends true if any entry is granted. An empty map leaves it false.
        for (permission in resultMap.values) {
            if (hasPermission || permission == true) {
                hasPermission = true
            }
        }

        // Nothing granted: call w0() when the result came back within 300 ms of w
        if (!hasPermission && !method) {
            // Milliseconds since fragment.w. For example, w set 1000 ms ago gives 1000, and w0()
            // is not called.
            val span = System.currentTimeMillis() - fragment.w
            if (span < 300) {
                fragment.w0()
            }
        }
    }

    override fun accept(v: List<*>?, e: Throwable?) {
        val binder = target as AudioPlayerService.LocalBinder
        // The error argument is ignored, and the list, even if null, is passed straight on.
        AudioPlayerService.LocalBinder.appendMediaSources(binder, v)
    }
}

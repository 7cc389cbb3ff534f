/*
 * Runs one of four jobs chosen by kind, with first and second cast to the types that job needs.
 * Kinds 0 to 2 are fixed, and any other value reports an audio decoder release. The jobs hand a
 * related-news list to the shared player, queue a download for the floating ball, apply a DiffUtil
 * result to the listen home adapter, or notify ExoPlayer's event dispatcher.
 */
package com.fentedex.news.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import app.audio.PlaybackConnector
import com.fentedex.news.data.ListArticle
import com.fentedex.news.listening.presenter.ListenHomePresenter
import download.task.DownloadTask
import app.floating.FloatBallController
import util.DownloadKeyUtil

class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
  ) : Runnable {

    override fun run() {
        when (kind) {
            0 -> run5(first as RelatedNewsAdapter.RelatedNewsViewHolder2.RelatedNewsCallback, second as List<ListArticle>?)
            1 -> run6(first as DownloadTask, second as FloatBallController)
            2 -> run7(first as ListenHomePresenter, second as DiffUtil.DiffResult)
            else -> run8(first as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher, second as String?)
        }



    }

    private fun run5(callback: RelatedNewsAdapter.RelatedNewsViewHolder2.RelatedNewsCallback, data: List<ListArticle>?) {

        // With no player connected, the list is dropped and nothing else happens.
        val player = PlaybackConnector.getInstance().player
        if (player != null) {
            // The playlist key is "RELATED_LIST" plus the channel id, the same name the detail page
            // is opened with.
            player.setPlaylist("RELATED_LIST" + callback.viewHolder.adapter.channelId, data)
        }


    }

    private fun run6(task: DownloadTask, controller: FloatBallController) {
        // Keys whose type is "6" and keys already in the shared list only refresh the float and
        // return, so they are never queued again.
        val isDownloadAudio = (DownloadKeyUtil.getType(task.key) == "6")
        // This is the shared key list held by FloatBallController, not a size, and its first entry
        // is treated as the head.
        val pendingSize = FloatBallController.taskUrlList
        if (isDownloadAudio || pendingSize.contains(task.key)) {
            controller.refreshFloat()
            // A second refresh is issued when this key is the head of the list.
            if (pendingSize.size > 0 && TextUtils.equals(task.key, pendingSize[0])) {
                // let item execute
                controller.refreshFloat()
            }
            return
        }
        // add pending task
        FloatBallController.pendingTasks.put(task.key, task)
        // record key
        pendingSize.add(task.key)
        // update view
        controller.refreshFloat()
        // When the list was empty before this key, its size is now 1 and the float is refreshed a
        // second time.
        if (pendingSize.size == 1) {
            // start execute
            controller.refreshFloat()

        }
    }

    private fun run7(presenter: ListenHomePresenter, diffResult: DiffUtil.DiffResult) {
        // Applies the precomputed diff to the adapter as separate insert, remove, move and change
        // notifications, so it belongs on the main thread like any adapter update.
        diffResult.dispatchUpdatesTo(presenter.adapter)
    }

    private fun run8(b: com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher, value: String?) {
        // A null name is sent as an empty string.
        b.decoderReleased(value.orEmpty())
    }
}

/*
 * Picks one playable stream from the formats extracted for a YouTube video, caches its URL,
 * reports it to the backend and asks the PlayerController to prepare it. Results are acted on only
 * while the controller still wants this video id.
 */
package video.playback

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import app.media.preload.VideoUrlCache
import com.fentedex.common.network.ApiClient
import com.fentedex.common.network.ApiService
import com.fentedex.news.RxUtils
import com.news.player.widget.PlayerEventListener
import com.news.player.youtube.YouTubeExtractor
import com.news.player.youtube.YtFile
import java.lang.ref.WeakReference

internal class YouTubeFormatExtractor(
    private val owner: PlayerController,
    private val videoId: String,
    private val token: String?,
    private val viewRef: WeakReference<PlayerEventListener>,
    private val showStyle: String,
    context: Context,
) : YouTubeExtractor(context) {
    override fun onFormatsExtracted(result: SparseArray<YtFile>?) {
        // A null result means extraction failed; the error appears only if this task is
        // uncancelled and the video is still current.
        if (result == null) {
            if (!this.isCancelled && owner.playViewListener != null) {
                val str = owner.currentVideoId
                if (TextUtils.equals(this.videoId, str)) {
                    owner.playViewListener!!.showErrorState()
                    owner.eventListener?.onPlayPrepared()
                }
            }
            return
        }
        // prefers a 360p format that carries audio
        var ytFile: YtFile? = null
        // The first 360-pixel-high format with audio, in key order, wins.
        for (index in 0 until result.size()) {
            val file = result.get(result.keyAt(index))
            val format = file.format
            if (format.height == 360 && format.audioBitrate > 0) {
                ytFile = file
                break
            }
        }
        // Otherwise the first entry is used, so only an empty array reaches the error branch
        // below.
        if (ytFile == null && result.size() > 0) {
            ytFile = result.get(result.keyAt(0))
        }
        if (ytFile == null) {
            if (owner.playViewListener != null) {
                val str = owner.currentVideoId
                if (TextUtils.equals(this.videoId, str)) {
                    owner.playViewListener!!.showErrorState()
                }
            }
            return
        }
        val videoUrl = ytFile.url
        VideoUrlCache.put(videoId, videoUrl)
        // Fire-and-forget: the response and any error are both discarded.
        RxUtils.composeDefaultTransform(
            ApiClient.createService(ApiService::class.java).decoding(token, videoUrl)
        ).subscribe(
            ResponseSuccessHandler,
            ErrorIgnorer
        )
        if (TextUtils.equals(this.videoId, owner.currentVideoId)) {
            val mWeakReference = this.viewRef.get()
            // The identity check stops an extractor replaced by a newer request from starting
            // playback.
            if (this === owner.urlResolveTask && mWeakReference != null && !this.isCancelled) {
                System.currentTimeMillis()
                owner.prepareSource(
                    this.showStyle,
                    this.videoId,
                    videoUrl,
                    mWeakReference
                )
            }
        }
    }
}

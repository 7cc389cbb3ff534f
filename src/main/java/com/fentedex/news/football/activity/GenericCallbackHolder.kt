/*
 * Implements several callback interfaces at once. Each method casts target to the one type it
 * needs, so only the method that matches the supplied target can run, and the others throw
 * ClassCastException. Targets range from a tab-title list and Rx lambdas to a media format, a task
 * completion source, a DRM session manager and a video detail screen.
 */
package com.fentedex.news.football.activity

import com.fentedex.news.video.ui.VideoDetailActivity
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.youtube.player.YouTubePlayer
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Predicate
import java.util.ArrayList

/**
 * Callback shared by several screens; the type of [target] decides which method is used.
 */
class GenericCallbackHolder(
    private val target: Any
) : Predicate<Any>, TabLayoutMediator.TabConfigurationStrategy, YouTubePlayer.a_2,
    DrmSessionManagerProvider, com.google.android.gms.tasks.Continuation<Any, Any>, BiConsumer<Any, Any> {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tab titles are read from the list by tab position, so the list must hold at least as
        // many entries as there are tabs.
        val callbackHolder = target as ArrayList<CharSequence>
        tab.text = callbackHolder[position]
    }

    override fun accept(t1: Any, t2: Any) {
        val lambdaLambdaHandler = target as Function2<Any, Any, Any>
        lambdaLambdaHandler.invoke(t1, t2)
    }

    /**
     * Returns 1 if supported, 0 if not, and -1 if the decoder query throws. (A decoder score as
     * MediaCodecUtil's score provider gives it; that interface is private in exoplayer 2.19.)
     */
    fun getScore(t: Any): Int {
        val format = target as Format
        val decoderInfo = t as com.google.android.exoplayer2.mediacodec.MediaCodecInfo
        var result = -1
        try {
            result = if (decoderInfo.isFormatSupported(format)) 1 else 0
        } catch (ignored: MediaCodecUtil.DecoderQueryException) {
        }
        return result
    }

    override fun test(t1: Any): Boolean {
        val lambdaLambdaHandler = target as Function1<Any, Any>
        // The function must return a Boolean; any other result fails the cast.
        return lambdaLambdaHandler(t1) as Boolean
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any>): Any? {
        val taskCompletionSourceHandler = target as com.google.android.gms.tasks.TaskCompletionSource<Any>
        if (task.isSuccessful) {
            val result = task.result
            // trySetResult and trySetException leave an already completed source unchanged instead
            // of throwing, and the continuation itself always returns null.
            taskCompletionSourceHandler.trySetResult(result)
        } else {
            val exception = task.exception
            taskCompletionSourceHandler.trySetException(exception!!)
        }
        return null
    }

    override fun get(item: MediaItem): DrmSessionManager {
        // Every media item gets the same manager.
        return target as DrmSessionManager
    }

    /**
     * Copies the flag straight into the video screen's isFullscreen.
     */
    override fun c(z: Boolean) {
        (target as VideoDetailActivity).isFullscreen = z
    }
}

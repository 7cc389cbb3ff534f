/*
 * Runs one of five background jobs chosen by the constructor's type, casting the two payload
 * arguments to what that job needs. Type 0 waits on a holder's audio latch, then posts a playlist
 * update. Type 1 forwards a download start to a weakly held listener. Type 2 signals the app's
 * content provider that a push arrived. Type 3 hands an HTTP response body to a JS bridge
 * callback. Any other type applies a playback info update to a player object. Casts are unchecked,
 * so each type must be paired with matching arguments.
 */
package com.fentedex.news.adapter.holder

import android.content.Context
import android.net.Uri
import com.fentedex.news.provider.MainProvider
import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext
import java.io.IOException
import java.lang.ref.WeakReference
import okhttp3.Response
import com.fentedex.common.utils.ThreadUtils
import app.audio.PlaybackConnector
import download.DownloadListener
import download.task.DownloadTask
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.f1_2
import com.google.android.exoplayer2.j0_2
import com.google.android.exoplayer2.m0_2

class BackgroundTask(private val type: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val callback = first as BaseViewHolder<*>
                val data = second as List<*>
                // With no latch on the holder, the job does nothing.
                val latch = callback.audioLatch
                if (latch != null) {
                    try {
                        // await blocks this thread until the latch opens. An interrupt is only
                        // printed, and the job goes on as if the latch had opened.
                        latch.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    // Stops quietly if no player is connected. Otherwise the playlist work is
                    // posted through ThreadUtils instead of running on this thread.
                    val player = PlaybackConnector.getInstance().player ?: return
                    ThreadUtils.post(PlaylistRunnable(callback, player, data))
                }
            }
            1 -> {
                val reference = first as WeakReference<*>
                val task = second as DownloadTask
                // Because the listener is held through a WeakReference, a pending task does not
                // keep it alive. If the listener has been collected, the start event is dropped.
                val uiHandler = reference.get()
                if (uiHandler != null) {
                    (uiHandler as DownloadListener).onStart(task)
                }
            }
            2 -> {
                val context = first as Context
                val eventId = second as String?
                try {
                    val authority = MainProvider.getAuthority(context)
                    val uri = Uri.parse("content://$authority/onPushReceived")
                    // The query serves only as a signal: the event id travels as the selection
                    // string, and the returned cursor is closed unread. Any exception is
                    // swallowed.
                    val cursor = context.contentResolver.query(uri, null, eventId, null, null)
                    cursor?.close()
                } catch (e: Exception) {
                    // ignore
                }
            }
            3 -> {
                val response = first as Response
                val js = second as LDJSCallbackContext?
                if (response.body() != null && response.isSuccessful) {
                    try {
                        // string() reads the whole body. If reading throws an IOException, the
                        // status code is reported instead. The finally block closes the body in
                        // both cases.
                        js?.success(response.body()!!.string())
                    } catch (e: IOException) {
                        js?.error("failure code:" + response.code())
                    } finally {
                        response.body()!!.close()
                    }
                } else {
                    js?.error("failure code:" + response.code())
                }
            }
            else -> {
                val exoPlayer = first as j0_2
                val playbackInfoUpdate = second as m0_2.d_2
                // The rest of this branch runs only when u, after subtracting c, reaches zero. For
                // example, u of 2 and c of 1 leaves 1, so the update is held until a later update
                // brings u to 0. The d and f flags gate copying e into v and g into x.
                exoPlayer.u -= playbackInfoUpdate.c
                val pendingOperationAcks = exoPlayer.u
                if (playbackInfoUpdate.d) {
                    exoPlayer.v = playbackInfoUpdate.e
                    exoPlayer.w = true
                }
                if (playbackInfoUpdate.f) {
                    exoPlayer.x = playbackInfoUpdate.g
                }
                if (pendingOperationAcks == 0) {
                    val timeline = playbackInfoUpdate.b.a
                    if (!exoPlayer.B.a.isEmpty && timeline.isEmpty) {
                        exoPlayer.C = -1
                        exoPlayer.D = 0L
                    }
                    if (!timeline.isEmpty) {
                        val timelines = (timeline as f1_2).j
                        val windowTimelines = listOf(*timelines)
                        // checkState throws if the j array and the list l differ in length, so the
                        // copy loop below never indexes past either one.
                        Assertions.checkState(windowTimelines.size == exoPlayer.l.size)
                        for (playlistInfo in windowTimelines.indices) {
                            exoPlayer.l[playlistInfo].b = windowTimelines[playlistInfo]
                        }
                    }

                    // The flag and position keep these defaults unless w is set. w can stay set
                    // from an earlier update that arrived while u was still above zero.
                    var positionDiscontinuity = false
                    var discontinuityPositionMs = -9223372036854775807L

                    if (exoPlayer.w) {
                        positionDiscontinuity =
                            (playbackInfoUpdate.b.b != exoPlayer.B.b || playbackInfoUpdate.b.d != exoPlayer.B.s)
                        if (positionDiscontinuity) {
                            // Ads and empty timelines take the raw b.d value with nothing added.
                            discontinuityPositionMs = if (!timeline.isEmpty && !playbackInfoUpdate.b.b.isAd()) {
                                val mediaPeriodPositionUs: Long = playbackInfoUpdate.b.d
                                val lastPeriodPositionUs = playbackInfoUpdate.b.b.periodUid
                                timeline.getPeriodByUid(lastPeriodPositionUs, exoPlayer.k)
                                val lastPeriodIndex: Long = exoPlayer.k.positionInWindowUs
                                // For content that is not an ad in a non-empty timeline,
                                // exoPlayer.k.positionInWindowUs is added to the period position.
                                mediaPeriodPositionUs + lastPeriodIndex
                            } else {
                                playbackInfoUpdate.b.d
                            }
                        }
                    }

                    // w is cleared before Z is called, so a set w affects only this one call.
                    exoPlayer.w = false
                    val newPeriodId = playbackInfoUpdate.b
                    val discontinuityWindowStartPositionUs = exoPlayer.x
                    val oldMaskingPeriodIndex = exoPlayer.v

                    exoPlayer.Z(
                        newPeriodId, 1, discontinuityWindowStartPositionUs, false, positionDiscontinuity,
                        oldMaskingPeriodIndex, discontinuityPositionMs, -1
                    )
                }
            }
        }
    }
}

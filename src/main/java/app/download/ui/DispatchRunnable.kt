/*
 * Runs one of four jobs chosen by kind. Kind 0 attaches stored download state and listeners to
 * download-center records, then hands the list to the main thread. Kind 1 marks a failed download
 * task for the notification service, and kind 2 forwards a diff result to the listening presenter.
 * Kind 3, built by the second constructor, parses a response received by an RtspClient handler. It
 * splits the lines into status, headers and body, and matches the response to a pending entry by
 * its CSeq header. It then either reports an error through RtspClient.c or acts on the entry's
 * method code.
 */
package app.download.ui

import androidx.recyclerview.widget.DiffUtil
import app.background.DownloadNotifyController
import app.download.model.DownloadRecord
import app.download.room.DownloadDatabaseHolder
import app.download.room.DownloadEntity
import app.download.ui2.DownloadUtils
import validation.Checks
import com.fentedex.common.BaseApp
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.listening.presenter.ListenGatherPresenter
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.source.rtsp.RtspClient
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.exoplayer2.source.rtsp.k_2
import com.google.android.exoplayer2.source.rtsp.l_2
import com.google.android.exoplayer2.source.rtsp.o_2
import com.google.android.exoplayer2.source.rtsp.p_2
import com.google.android.exoplayer2.source.rtsp.r_2
import com.google.android.exoplayer2.source.rtsp.s
import com.google.android.exoplayer2.source.rtsp.u_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.android.exoplayer2.util.Util
import download.DownloadManager
import download.task.DownloadTask
import executor.TaskExecutor
import com.google.common.base.Joiner

class DispatchRunnable : Runnable {
    // kind selects which of the bundled tasks run() performs
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The list is stored in first and the handler in second, which is the order the kind-3 branch
     * casts them back.
     */
    constructor(inner: RtspClient.a_2, list: ImmutableList<*>) {
        kind = 3
        this.second = inner
        this.first = list
    }

    override fun run() {
        if (kind == 0) {
            val list = first as List<DownloadRecord>
            val game = second as DownloadCenterActivity
            list.forEach { item ->
                val dManager = DownloadManager.getInstance(
                    BaseApp.getAppContext()
                )
                // The stored break-point entry looked up by URL replaces whatever state the record
                // had, and null means the database holds no entry for that URL.
                item.downloadState = DownloadDatabaseHolder.getDatabase().breakPointDao().getByUrl(item.url)
                val status = item.downloadState?.status
                // Status 1, 2 or 3, or no stored entry at all, gets a listener attached below. Any
                // other status leaves the record as loaded.
                if (status == 1 || status == 2 || status == 3 || status == null) {
                    if (item.downloadState == null) {
                        val o = item.url
                        val downloadManager = DownloadManager.getInstance(
                            BaseApp.getAppContext()
                        )
                        val task = DownloadManager.findTaskByUrl(o)
                        // With no stored entry, a task found for the URL and not cancelled gives
                        // status 1. A missing or cancelled task gives 4.
                        val status1 = if (task != null && !task.cancelled) 1 else 4
                        // This entry exists only on the record object, stamped with the current
                        // time. Nothing in this branch writes it to the database.
                        item.downloadState = DownloadEntity(
                            item.url, "", status1,
                            1L, createdAt = System.currentTimeMillis()
                        )
                    }
                    val downloadManager = DownloadManager.getInstance(
                        BaseApp.getAppContext()
                    )
                    val task = downloadManager.findTaskAnyUrl(item.url)
                    // A new DownloadCenterCallback is added each time this branch runs for the
                    // record, and nothing is added when no task matches the URL.
                    task?.listeners?.add(DownloadCenterCallback(game, item))
                }
            }
            // Adapter changes go through the main thread, so the enriched list is posted to
            // UiUpdateRunnable kind 0, which replaces the adapter's tasks with it.
            TaskExecutor.postToMain(UiUpdateRunnable(0, game, list))
        } else if (kind == 1) {
            val taskInfo = first as DownloadTask
            val game = second as DownloadNotifyController
            val key = taskInfo.key
            // Only a task that is not already completed has its status overwritten with "5". A
            // completed task keeps its status but is still counted below.
            if (!DownloadUtils.isCompleted(DownloadUtils.getStatus(key))) {
                DownloadUtils.statusMap[key] = "5"
            }
            // The key is recorded and the shared error count raised by one before
            // startNotifyService is called.
            game.pendingNames.add(key)
            val notifyModel = DownloadNotifyController.notifyModel
            notifyModel.errorTaskCount = notifyModel.errorTaskCount + 1
            game.startNotifyService()
        } else if (kind == 2) {
            ListenGatherPresenter.dispatchDiffUpdates(first as ListenGatherPresenter, second as DiffUtil.DiffResult)
        } else {
            val diffResult = second as RtspClient.a_2
            val patchedTracks = first as List<String>
            // The status line must match the pattern in o_2.b, and its first capture group is
            // parsed as the status code. A mismatch fails checkArgument.
            val statusCodeString = o_2.b.matcher(patchedTracks[0])
            Checks.checkArgument(statusCodeString.matches())
            val statusCode = statusCodeString.group(1).toInt()
            // The first empty line separates headers from body. An index of 0 or -1 (no blank
            // line) fails the check, so at least a status line must precede it.
            val indexOfEmptyString = patchedTracks.indexOf("")
            Checks.checkArgument(indexOfEmptyString > 0)
            val sanitizedHeaders = patchedTracks.subList(1, indexOfEmptyString)
            val headers = k_2.a_2()
            for (i in sanitizedHeaders.indices) {
                val header = sanitizedHeaders[i]
                // Each header line is split at its first colon plus at most one whitespace
                // character. For example, "CSeq: 4" gives "CSeq" and "4", and a line without a
                // colon is skipped.
                val nameValue = header.split(Regex(":\\s?"), 2).toTypedArray()
                if (nameValue.size == 2) {
                    headers.a(nameValue[0], nameValue[1])
                }
            }
            val kHeaders = k_2(headers)
            // Everything after the blank line is the body, joined back together with o_2.h.
            val payload = patchedTracks.subList(indexOfEmptyString + 1, patchedTracks.size)
            val payloadMessage = Joiner.on(o_2.h).join(payload)
            // Header lookups use lowercase names, and a non-numeric CSeq value makes toInt throw
            // NumberFormatException.
            val cSeqString = kHeaders.a("cseq")
            val cSeq = cSeqString.toInt()
            val client = diffResult.`this$0`
            val a = client.g[cSeq]
            // A response whose CSeq has no entry in client.g is ignored. A matched entry is
            // removed before handling, so a second response with the same CSeq is dropped.
            if (a != null) {
                client.g.remove(cSeq)
                val sender = client.h
                val method = a.b
                val error: ParserException
                if (statusCode != 200) {
                    try {
                        // A 401 is handled once. With client.d set and client.n false, the
                        // WWW-Authenticate value is parsed into client.l, sender.b() is called and
                        // client.n is set, so a later 401 takes the error path.
                        if (statusCode == 401 && client.d != null && !client.n) {
                            val authenticateHeader = kHeaders.a("www-authenticate")
                            if (authenticateHeader == null) {
                                throw ParserException.createForMalformedManifest("Missing WWW-Authenticate header in a 401 response.", null)
                            }
                            client.l = o_2.c(authenticateHeader)
                            sender.b()
                            client.n = true
                            return
                        }
                        // Any other non-200 status reports the text from o_2.d for the method
                        // followed by the code, for example that text plus " 404".
                        val errorMessage =
                            o_2.d(method) + " " + statusCode
                        RtspClient.c(client, RtspMediaSource.RtspPlaybackException(errorMessage))
                        return
                    } catch (var7: ParserException) {
                        error = var7
                    }
                } else {
                    val uri = client.c
                    val listener = client.a
                    try {
                        when (method) {
                            // On a 200 these method codes need no further action.
                            1, 3, 7, 8, 9, 11, 12 -> return
                            2 -> {
                                // The body is parsed as a session description. A missing range
                                // attribute falls back to r_2.c, and a failure in the inner block
                                // reaches the listener as an SDP format error, not RtspClient.c.
                                val sessionDescription = u_2.a(payloadMessage)
                                val rawRange = sessionDescription.a["range"]
                                try {
                                    val range = if (rawRange != null) r_2.a(rawRange) else r_2.c
                                    val sessionTimeline = RtspClient.a(sessionDescription, uri)
                                    (listener as l_2.a_2).d(range, sessionTimeline)
                                    // client.m is set only after the listener has received the
                                    // range and timeline.
                                    client.m = true
                                } catch (var14: ParserException) {
                                    (listener as l_2.a_2).c("SDP format error.", var14)
                                }
                                return
                            }
                            4 -> {
                                // If client.k is already set, nothing more happens. Otherwise a
                                // request with method code 2 is sent when the public list is empty
                                // or contains 2, else the listener gets an error.
                                val methods = ImmutableList.copyOf(o_2.a(kHeaders.a("public")))
                                if (client.k != null) {
                                    return
                                }
                                if (methods.isEmpty() || methods.contains(2)) {
                                    val uri2 = client.j
                                    sender.c(
                                        sender.a(
                                            2,
                                            uri2,
                                            ImmutableMap.of(),
                                            uri
                                        )
                                    )
                                    return
                                }
                                (listener as l_2.a_2).c("DESCRIBE not supported.", null)
                                return
                            }
                            5 -> {
                                val keepAliveTimeout = client.o
                                // Unless the value equals -9223372036854775807, it is converted
                                // from microseconds to milliseconds and passed to client.i.
                                if (keepAliveTimeout != -9223372036854775807L) {
                                    client.i(Util.usToMs(keepAliveTimeout))
                                }
                                return
                            }
                            6 -> {
                                val rangeHeader = kHeaders.a("range")
                                // A missing range or rtp-info header falls back to r_2.c or an
                                // empty list. Both results and the status code go to diffResult.a.
                                val rtspPlaybackInfo = if (rangeHeader == null) r_2.c else r_2.a(rangeHeader)
                                val rtpInfoHeader = kHeaders.a("rtp-info")
                                val trackTimingList = if (rtpInfoHeader == null) ImmutableList.of() else s.a(rtpInfoHeader)
                                diffResult.a(p_2(statusCode, rtspPlaybackInfo, trackTimingList))
                                return
                            }
                            10 -> {
                                val sessionHeader = kHeaders.a("session")
                                val transportHeader = kHeaders.a("transport")
                                // Both session and transport headers are required, and either one
                                // missing raises ParserException, which is reported through
                                // RtspClient.c.
                                if (sessionHeader == null || transportHeader == null) {
                                    throw ParserException.createForMalformedManifest(null, null)
                                }
                                val sessionHeaderValue = o_2.b(sessionHeader)
                                // Field a of the parsed session value is stored in client.j before
                                // client.d() is called.
                                client.j = sessionHeaderValue.a
                                client.d()
                                return
                            }
                            else -> throw IllegalStateException()
                        }
                    } catch (var8: ParserException) {
                        error = var8
                    }
                }
                // Reached only when a ParserException was caught in either branch, because every
                // other path returns before this point.
                RtspClient.c(client, RtspMediaSource.RtspPlaybackException(error))
            }
        }
    }
}

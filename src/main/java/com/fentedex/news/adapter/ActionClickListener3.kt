/*
 * Handles clicks for three row kinds chosen by type, with data1 and data2 cast to what that type
 * expects: type 0 opens a user message directly or through a popup, type 1 reports and then
 * pauses, plays or starts a download, and any other type reruns a search for a stored keyword. The
 * casts are unchecked, so a wrong pairing of type and data throws ClassCastException on click.
 * Type 0 also needs a Message in the clicked view's tag.
 */
package com.fentedex.news.adapter

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.ReportHelpers
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.MediaStoreUtils
import com.fentedex.common.utils.NetworkUtils
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.data.Message
import com.fentedex.news.download.common.CommonViewHolder
import com.fentedex.news.download.common.DownloadTaskAdapter
import com.fentedex.news.search.ui.SearchActivity
import com.fentedex.news.video.ui.FullScreenVideoActivity
import com.netease.tech.uibus.UIBusService
import com.galviza.news.more.ke.R
import download.DownloadManager
import app.download.room.DownloadEntity
import app.download.ui2.DownloadUtils
import app.download.ui.DownloadTaskListener
import app.download.model.DownloadRecord
import download.task.DownloadTask as DownloadRequest
import app.util.ToastUtils
import java.io.File
import java.util.ArrayList

class ActionClickListener3(
    val type: Int,
    val data1: Any?,
    val data2: Any?
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (type) {
            0 -> {
                val _this = data1 as UserMessageAdapter
                val holder = data2 as UserMessageAdapter.MessageViewHolder
                val message = p0!!.tag as Message

                // A message with neither a popup title nor popup content opens its direct link at
                // once and reports the click. Otherwise the popup's positive button does the same
                // work through MessagePopupClickListener, and the negative button only closes the
                // dialog.
                if (TextUtils.isEmpty(message.detail.info.popupTitle) && TextUtils.isEmpty(message.detail.info.popupContent)) {
                    ServiceLocator.getService(UIBusService::class.java)
                        ?.openUri(message.detail.info.directUrl, null)
                    holder.reportMessageClick(message)
                } else {
                    AlertDialog.Builder(_this.activity).setCancelable(true)
                        .setTitle(message.detail.info.popupTitle)
                        .setMessage(message.detail.info.popupContent).setPositiveButton(
                            message.detail.info.popupRight,
                            MessagePopupClickListener(message, holder)
                        ).setNegativeButton(message.detail.info.popupLeft, null).show()
                }
            }
            1 -> {
                val task = data1 as DownloadRecord
                val holder = data2 as CommonViewHolder
                val DEFAULT_INDEX = CommonViewHolder.DEFAULT_INDEX
                //report
                val status = when (task.downloadState?.status) {
                    1, 2 -> "waiting"
                    3 -> "downloading"
                    4 -> "pause"
                    5 -> "failed"
                    6 -> "complete"
                    else -> {
                        val downloadTask = DownloadManager.DownloadManagerCompanion.getInstance(BaseApp.getAppContext())
                            .findTaskByUrl(task.url)
                        if (downloadTask != null && !downloadTask.cancelled) "waiting" else "pause"
                    }
                }
                ReportHelpers.submit(Report.Builder().setAction("download_video_clk").setActionParam(status))

                // The action follows DownloadUtils' status for the url, not the stored
                // downloadState code that fed the report. A running download is cancelled and
                // stored as 4, the code the report labels pause. A finished one opens playback,
                // and anything else starts a new download.
                val status2 = DownloadUtils.getStatus(task.url)
                if (DownloadUtils.isInProgress(status2)) {
                    holder.downloadManager.value.cancel(task.url)
                    task.downloadState?.status = 4
                    (holder.adapter as DownloadTaskAdapter).updateItem(task, CollectionUtils.listOf(19))
                } else if (DownloadUtils.isCompleted(status2)) {
                    val adapter = holder.adapter as? DownloadTaskAdapter
                    val tasks = adapter?.tasks
                    if (tasks != null) {
                        // Any exception while checking the file counts as a missing file. That
                        // shows the file_deleted toast and returns before the row refresh at the
                        // end.
                        val isExist = try {
                            File(task.downloadState?.path ?: "").exists();
                        } catch (ex: Exception) {
                            false
                        }
                        if (!isExist) {
                            ToastUtils.showTextToast(
                                holder.context.resources.getString(R.string.file_deleted)
                            )
                            return
                        }
                        // The player receives every adapter task whose stored status is 6, mapped
                        // to its article. If that task has a path, the path becomes the first
                        // microblog entry's originUrl, when there is one, and isOffline is set.
                        // Other articles pass unchanged.
                        FullScreenVideoActivity.start(
                            holder.context,
                            task.listArticle.id,
                            ArrayList(tasks.filter {
                                it.downloadState?.status == 6
                            }.map {
                                val article = it.listArticle
                                if (it.downloadState != null && !TextUtils.isEmpty(it.downloadState!!.path)) {
                                    if (article.microblogVOS.size > 0) {
                                        article.microblogVOS[0].originUrl = it.downloadState!!.path
                                    }
                                    article.isOffline = true
                                }
                                article
                            }),
                            "download_immersion",
                            false
                        )
                    }
                } else {
                    val ctx = holder.context
                    // Without a network connection only a toast is shown; nothing is enqueued and
                    // the status is not changed.
                    if (!NetworkUtils.isNetworkConnected(ctx)) {
                        ToastUtils.showTextToast(ctx.resources.getString(R.string.download_net_check))
                    } else {
                        task.apply {
                            // A record with no downloadState gets a new DownloadEntity for its
                            // url, with status 1 and the current time, before the request is
                            // built.
                            if (downloadState == null) {
                                downloadState = DownloadEntity(url, "", 1, 1L, createdAt = System.currentTimeMillis())
                            }
                        }
                        val listener = DownloadTaskListener(holder, task)
                        val manager = holder.downloadManager.value
                        val builder = DownloadRequest.Builder(task.url, MediaStoreUtils.createVideoStoreUri(task.url))
                        builder.fileName = task.downloadState?.fileName ?: ""
                        builder.listeners.add(listener)
                        builder.extras.put("KEY_MODEL", task.listArticle)
                        // Status becomes 1 only when enqueue returns true; a rejected request
                        // leaves it as it was.
                        if (manager.enqueue(DownloadRequest(builder))) {
                            task.downloadState?.status = 1
                        }
                    }
                }
                (holder.adapter as DownloadTaskAdapter).updateItem(task, CollectionUtils.listOf(19))
            }
            else -> {
                val activity = data1 as SearchActivity
                val keyword = data2 as String

                val DEFAULT_VALUE = SearchActivity.DEFAULT_VALUE
                activity.submitSearch(activity.binding.etSearch, keyword);
            }
        }
    }

}

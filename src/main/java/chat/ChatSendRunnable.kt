/*
 * A Runnable that branches on kind; only kind 1 does any work, and any other kind makes run return
 * at once.
 */
package chat

import app.background.DownloadNotifyController
import download.task.DownloadTask

/**
 * Runs one job chosen by kind; first and second must be the classes that the kind casts to.
 */
class ChatSendRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        if (kind == 1) {
            // A task that stopped with an error and makes progress again no longer counts as an
            // error in the download notification.
            val task = first as DownloadTask
            val controller = second as DownloadNotifyController
            // remove is true only when the key was pending, so the error count drops once per task
            // and the notification is refreshed only when something changed.
            if (controller.pendingNames.remove(task.key)) {
                controller.notifyModel.errorTaskCount--
                controller.startNotifyService()
            }
        }
    }
}

/*
 * Forwards each download lifecycle event to background work through TaskExecutor. Every callback
 * first queues one task carrying the download task or the controller, then queues one more task
 * per entry in DownloadNotifyController.listeners. This class keeps no listener state of its own
 * and reads the shared SparseArray of weak references each time. On detach it also copies the file
 * at task.uri into MediaStore on Android Q and later, and requests a media scan.
 */
package app.background

import android.os.Build
import app.background.DownloadNotifyController.listeners
import chat.ChatSendRunnable
import app.download.ui.DispatchRunnable
import app.download.ui.UiRunnable
import app.download.ui.UiUpdateRunnable
import media.capture.UriPathResolver
import com.fentedex.common.BaseApp
import com.fentedex.common.network.NetworkRunnable
import com.fentedex.common.utils.MediaStoreUtils
import com.fentedex.common.utils.PasswordEncryptUtils
import com.fentedex.news.activity.ListLoadTask
import com.fentedex.news.adapter.DiffRunnable
import com.fentedex.news.adapter.holder.BackgroundTask
import download.DownloadListener
import download.task.DownloadTask
import executor.TaskExecutor
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

class DownloadNotifier(val service: DownloadNotifyController) : DownloadListener {

    override fun onStart(task: DownloadTask) {
        // DispatchTask code 0 decrements the controller's remainTaskCount and restarts the
        // notification service.
        TaskExecutor.execute(DispatchTask(service, 0))
        //listeners相关
        for (i in 0 until listeners.size()) {
            val key: Int = listeners.keyAt(i)
            val listener = listeners.valueAt(i)
            TaskExecutor.execute(BackgroundTask(1, listener, task))
        }
    }

    override fun onStop(task: DownloadTask) {
        TaskExecutor.execute(DispatchRunnable(1, task, service))
        //listeners相关
        for (i in 0 until listeners.size()) {
            val key = listeners.keyAt(i)
            val listener = listeners.valueAt(i)
            TaskExecutor.execute(UiUpdateRunnable(1, listener, task))
        }
    }

    override fun onPause(task: DownloadTask) {
        TaskExecutor.execute(UiRunnable(task, 1))
        //listeners相关
        for (i in 0 until listeners.size()) {
            val key = listeners.keyAt(i)
            val listener = listeners.valueAt(i)
            TaskExecutor.execute(NetworkRunnable(1, listener, task))
        }
    }

    override fun onResume(task: DownloadTask) {
        TaskExecutor.execute(ChatSendRunnable(1, task, service))
        //listeners相关
        for (i in 0 until listeners.size()) {
            val key = listeners.keyAt(i)
            val listener = listeners.valueAt(i)
            TaskExecutor.execute(JsConfigUpdateTask(0, listener, task))
        }
    }

    override fun onAttach(task: DownloadTask) {
        TaskExecutor.execute(DiffRunnable(1, task, service))
        //listeners相关
        for (i in 0 until listeners.size()) {
            val key = listeners.keyAt(i)
            val listener = listeners.valueAt(i)
            // CallbackTask code 0 resolves the weak reference and calls onAttach only while the
            // listener is still alive.
            TaskExecutor.execute(CallbackTask(0, listener, task))
        }
    }

    override fun onDetach(task: DownloadTask) {
        TaskExecutor.execute(androidx.core.widget.RefreshErrorTask(task, 1))
        //listeners相关
        for (i in 0 until listeners.size()) {
            val key = listeners.keyAt(i)
            val listener = listeners.valueAt(i)
            TaskExecutor.execute(ListLoadTask(1, listener, task))
        }

        val inputFile = task.uri
        // From Android Q the file is also written into a new MediaStore entry; both branches end
        // by scanning the original URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var fis: FileInputStream? = null
            var os: OutputStream? = null
            try {
                //获取 MediaStore uri
                val targetName = PasswordEncryptUtils.digestString(task.key)
                val extension = MediaStoreUtils.extractExtension(task.key)
                val targetUri = MediaStoreUtils.insertMediaRecord(
                    BaseApp.getAppContext(), targetName + extension,
                    true
                )
                os = BaseApp.getAppContext().contentResolver.openOutputStream(targetUri)
                val inputPath = UriPathResolver.getPath(BaseApp.getAppContext(), inputFile)
                val file = File(inputPath)
                // With no file at the resolved path the method returns here; the finally block
                // still closes the output stream, but the media scan below is skipped.
                if (!file.exists()) {
                    return
                }
                fis = FileInputStream(file)
                // Copies in 4 KB chunks until read returns -1; each write uses len, so a short
                // final chunk writes only the bytes actually read.
                val buff = ByteArray(1024 * 4)
                var len = fis.read(buff)
                while (len != -1) {
                    os?.write(buff, 0, len)
                    len = fis.read(buff)
                }

            } catch (e: Exception) {

            } finally {
                fis?.close()
                os?.close()
            }
            MediaStoreUtils.scanMediaFile(BaseApp.getAppContext(), inputFile)
        } else {
            MediaStoreUtils.scanMediaFile(BaseApp.getAppContext(), inputFile)
        }
    }
}

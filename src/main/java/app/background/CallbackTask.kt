/*
 * Runs one of three deferred actions picked by the integer what, casting arg1 and arg2 to the
 * types that branch expects. Each code must come with matching arguments, or the cast throws
 * ClassCastException when the task runs.
 */
package app.background

import android.content.Context
import android.net.Uri
import com.fentedex.news.listening.presenter.ListenGatherPresenter
import com.fentedex.news.provider.MainProvider
import download.DownloadListener
import download.task.DownloadTask
import java.lang.ref.WeakReference

class CallbackTask(val what: Int, val arg1: Any, val arg2: Any) : Runnable {

    override fun run() {
        when (what) {
            0 -> {
                // Code 0 holds the listener weakly, so if it has already been collected the
                // onAttach call is skipped.
                val reference = arg1 as WeakReference<DownloadListener>
                val task = arg2 as DownloadTask
                reference.get()?.onAttach(task)
            }
            1 -> {
                val presenter = arg1 as ListenGatherPresenter
                val list = arg2 as List<Nothing>
                ListenGatherPresenter.saveListToCache(presenter, list)
            }
            else -> {
                // Any other code queries the app's own provider path with the JSON as the
                // selection, and the cursor is closed without being read.
                val context = arg1 as Context
                val json = arg2 as String
                try {
                    val uri =
                        Uri.parse("content://${MainProvider.getAuthority(context)}/loadNotificationImg")
                    val cursor = context.contentResolver.query(uri, null, json, null, null)
                    cursor?.close()
                } catch (e: Exception) {

                }
            }
        }
    }
}

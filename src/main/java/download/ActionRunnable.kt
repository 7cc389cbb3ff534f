/*
 * Runs one of four small jobs chosen by the action code, casting the two untyped arguments to
 * whatever that branch needs. Action 0 marks a stored download record, 1 sets a download icon, 2
 * refreshes one record in a holder's adapter, and any other code passes a provider on under a
 * lock. Arguments of the wrong type fail with a ClassCastException only when run() executes, not
 * when the object is built.
 */
package download

import android.widget.ImageView
import com.fentedex.news.download.common.CommonViewHolder
import com.fentedex.news.download.common.DownloadTaskAdapter
import com.galviza.news.more.ke.R
import com.google.firebase.inject.Provider
import app.download.model.DownloadRecord
import pc.o_2
import app.download.ui2.DownloadUtils

class ActionRunnable(private val action: Int,private val arg1: Any?, private val arg2: Any?) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
            val task = arg1 as DownloadManager
            val url = arg2 as String
                //mark the stored record of the cancelled download
                val taskDao = task.taskDao
                // Nothing is written when no record is stored for the url; otherwise the record
                // gets status 4 and is written back through insert.
                val record = taskDao.getByUrl(url)
                if (record != null) {
                    record.status = 4
                }
                if (record != null) {
                    taskDao.insert(record)
                }
            }

            1 -> {
                var imageView = arg1 as ImageView?
                var status = arg2 as String
                // A null view is left alone, and the checks run in order, so a status that both
                // helpers accept gets the in-progress icon.
                if (imageView != null) {
                    when {
                        DownloadUtils.isInProgress(status) -> {
                            imageView.setImageResource(R.drawable.icon_blog_video_dowloading)
                        }
                        DownloadUtils.isCompleted(status) -> {
                            imageView.setImageResource(R.drawable.icon_blog_video_dowloaded)
                        }
                        else -> {
                            imageView.setImageResource(R.drawable.icon_blog_video_dowload)
                        }
                    }
                }
            }

            2 -> {
                var holder = arg1 as CommonViewHolder
                var record = arg2 as DownloadRecord
                (holder.adapter as DownloadTaskAdapter?)?.updateItem(record, null)
            }
            else -> {
                val queueWrapper = arg1 as o_2
                val t = arg2 as Provider<*>
                // The lock keeps the null check on b and the add that follows together: while b is
                // null the provider itself is added to a, otherwise its get() result is added to
                // b.
                synchronized(queueWrapper) {
                    val readyQueue = queueWrapper.b
                    if (readyQueue == null) {
                        queueWrapper.a.add(t)
                    } else {
                        readyQueue.add(t.get())
                    }
                }
            }
        }
    }
}

/*
 * Drives a floating download ball from a shared queue of task URLs and their DownloadTask objects,
 * showing the first queued task's progress, status icon and cover, plus the total task count.
 * refreshFloat reads the queue and the DownloadManager to choose what to show, and attaches
 * DownloadCallback to the running task, while TaskCallback is the manager-wide listener removed in
 * dismiss. The callbacks do not touch views themselves: they post Runnables to the main thread,
 * which then act on this controller. activityRef and floatView must be set before refreshFloat,
 * dismiss or requireView run, or the lateinit access throws.
 */
package app.floating

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.download.ui.TaskRunnable
import app.download.ui2.DownloadUtils
import app.fame.ActivityActionRunnable
import androidx.fragment.app.FragmentActivity
import com.fentedex.common.BaseApp
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.BackgroundTask
import com.fentedex.news.adapter.DispatchRunnable
import com.fentedex.news.data.ListArticle
import com.fentedex.news.download.floating.view.DownloadFloatingView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.galviza.news.more.ke.R
import download.DownloadListener
import download.DownloadManager
import download.TaskListener
import download.task.DownloadTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FloatBallController {
    lateinit var activityRef: FragmentActivity
    lateinit var floatView: DownloadFloatingView
    var layoutParams: FrameLayout.LayoutParams? = null
    /**
     * True while listener is attached to the current task, so refreshFloat does not add it twice;
     * DownloadActionTask type 0 clears it.
     */
    var isStarted = false
    /**
     * Run after a finished download and after refreshFloat drops a URL whose status is "5".
     */
    val afterRemove = MultiActionRunnable(this, 0)

    val listener = DownloadCallback()
    val taskCallback = TaskCallback()

    /** Set when the ball must come back even if it was flown away; showFloatingView reads the queue again. */
    var forceReturnPlaneRecord = false

    /** The host activity, null until MainActivity binds one. */
    var activity: FragmentActivity?
        get() = if (::activityRef.isInitialized) activityRef else null
        set(value) {
            // A null assignment is ignored because the backing lateinit cannot hold null, so once
            // set the activity cannot be cleared.
            if (value != null) activityRef = value
        }

    /** The ball view, null until MainActivity creates one. */
    var floatingView: DownloadFloatingView?
        get() = if (::floatView.isInitialized) floatView else null
        set(value) {
            if (value != null) floatView = value
        }

    /**
     * Unlike floatingView, this throws if no view has been set yet.
     */
    fun requireView(): DownloadFloatingView = floatView

    fun currentActivity(): FragmentActivity? = activity

    fun destroy() {
        // Guards dismiss, which reads floatView directly and would throw while it is unset.
        if (floatingView != null) dismiss()
    }

    fun showFloatingView() = refreshFloat()

    /**
     * Only the task listener is removed here. listener is detached from its task by
     * DownloadActionTask type 0.
     */
    fun dismiss() {
        // The view is removed only while it has a parent, so a second dismiss does not fail on the
        // view side.
        if (floatView.parent != null) {
            val parent = floatView.parent
            (parent as ViewGroup).removeView(floatView)
        }
        DownloadManager.getInstance(BaseApp.getAppContext())!!.removeListener(taskCallback)
    }

    /**
     * Per-task listener that maps task events onto local handlers: onResume carries progress,
     * onStop carries stop or error, and onPause carries the end of the chain.
     */
    inner class DownloadCallback : DownloadListener {
        override fun onAttach(task: DownloadTask) {}

        override fun onDetach(task: DownloadTask) {}

        override fun onStart(task: DownloadTask) = onStart()

        /** The task reports an error through onStop with its error set. */
        override fun onStop(task: DownloadTask) {
            val error = task.error
            if (error != null) onError(error) else onStop()
        }

        /** The chain is over: a finished task is complete. */
        override fun onPause(task: DownloadTask) {
            if (task.finished) onComplete(task.message)
            onDestroy()
        }

        override fun onResume(task: DownloadTask) = onProgress(task.currentLength, task.totalLength)

        fun onComplete(path: String?) {
            // Two steps: code 3 on this controller right away, then DownloadActionTask type 0
            // after 800 ms, which fills the bar, clears isStarted, detaches this callback and runs
            // afterRemove.
            ThreadUtils.postToMain(BackgroundTask(this@FloatBallController, 3))
            ThreadUtils.postToMainDelayed(DownloadActionTask(0, this@FloatBallController, this@DownloadCallback), 800L)
        }

        fun onDestroy() {}

        fun onError(e: Exception?) {
            ThreadUtils.postToMain(ActivityActionRunnable(this@FloatBallController, 1))
        }

        fun onProgress(current: Long, total: Long) {
            ThreadUtils.postToMain(ProgressUpdater(this@FloatBallController, total, current))
        }

        fun onStart() {}

        fun onStop() {
            ThreadUtils.postToMain(TaskRunnable(this@FloatBallController, 1))
        }
    }

    /**
     * Manager-wide listener removed in dismiss; start, removal, count change and finish are posted
     * to the main thread, while pause and resume are ignored.
     */
    inner class TaskCallback : TaskListener {
        override fun onTaskStarted(task: DownloadTask) {
            ThreadUtils.postToMain(TaskActionRunnable(0, task, this@FloatBallController))
        }

        override fun onTaskRemoved(task: DownloadTask) {
            ThreadUtils.postToMain(ConfigActionRunnable(0, this@FloatBallController, task))
        }

        override fun onTaskPaused(task: DownloadTask) {}

        override fun onTaskCountChanged(task: DownloadTask) {
            // A count change only refreshes the tvCount badge, through OfflineTask type 0 calling
            // updateCount.
            ThreadUtils.postToMain(OfflineTask(this@FloatBallController, 0))
        }

        override fun onTaskFinished(task: DownloadTask) {
            ThreadUtils.postToMain(DispatchRunnable(1, task, this@FloatBallController))
        }

        override fun onTaskResumed(task: DownloadTask) {}
    }

    fun refreshFloat() {
        // An empty queue hides the ball with INVISIBLE, so it keeps its place in the layout.
        if (taskUrlList.size == 0) {
            floatView.setBallVisibility(View.INVISIBLE)
            return
        }
        floatView.setBallVisibility(View.VISIBLE)
        // This assumes every URL in taskUrlList has an entry in pendingTasks. removeTask removes a
        // URL from both.
        val task = pendingTasks[taskUrlList[0]]!!
        val findTask =
            DownloadManager.getInstance(BaseApp.getAppContext())!!.findTaskAnyUrl(taskUrlList[0])
        if (findTask == null) {
            // When the manager has no task, status "5" removes the URL and runs afterRemove.
            // Any other status shows the error icon.
            if (DownloadUtils.getStatus(taskUrlList[0]) != "5") {
                floatView.binding.ivStatus.setImageResource(R.drawable.ic_download_float_error)
            } else {
                removeTask(taskUrlList[0])
                afterRemove.run()
            }
        } else {
            // Progress restarts at zero; later onResume events post ProgressUpdater with the real
            // percentage.
            floatView.binding.pbProgress.setProgress(0)
            // With one URL, isStarted is reset so the callback is attached on every refresh.
            // With more URLs, it is attached only until isStarted is cleared.
            if (taskUrlList.size == 1) {
                isStarted = false
            }
            if (!isStarted) {
                isStarted = true
                findTask.addListener(listener)
                floatView.setBallVisibility(View.VISIBLE)
            }
            floatView.binding.ivStatus.setImageResource(R.drawable.ic_download_float_retry)
            updateCount()
            // The cover is the first micro blog's thumbnail of the article stored under KEY_MODEL;
            // with no article or no blogs, cover is empty and no image is loaded.
            val listArticle = task.extras["KEY_MODEL"] as? ListArticle
            val count = listArticle?.microblogVOS?.size ?: 0
            val cover: String? = if (count > 0) {
                (task.extras["KEY_MODEL"] as? ListArticle)
                    ?.microblogVOS?.get(0)?.thumbnail
            } else {
                ""
            }
            val activity = activityRef
            val coverView = floatView.binding.ivCover
            // Loading needs a valid activity and a non-empty cover, so a null thumbnail also skips
            // it; the image is circle-cropped and cached on disk with DiskCacheStrategy.ALL.
            if (ImageLoader.isContextValid(activity) && !TextUtils.isEmpty(cover)) {
                val options = RequestOptions().transform(*arrayOf<Transformation<Bitmap>>(CircleCrop()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(activity as Context).load(cover).apply(options).into(coverView)
            }
        }
    }

    fun updateCount() {
        val allTasks = DownloadManager.taskMap().size
        // Counts every task in the manager, not just the queue: 12 tasks show "9+", 3 show "3".
        floatView.binding.tvCount.text = if (allTasks > 9) "9+" else "$allTasks"
    }

    /**
     * Shared across all controllers: taskUrlList keeps URL order and pendingTasks maps each URL to
     * its task; removeTask keeps the two in step.
     */
    companion object {
        @JvmField
        var instance: FloatBallController? = null

        @JvmField
        val pendingTasks = ConcurrentHashMap<String, DownloadTask>()

        @JvmField
        val taskUrlList = CopyOnWriteArrayList<String>()

        @JvmStatic
        fun getContentView(activity: Activity?): FrameLayout? {
            if (activity == null) {
                return null
            }
            return try {
                // If the content view is missing or not a FrameLayout the cast throws, and the
                // catch turns that into a null result.
                activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /** The queued task URLs, oldest first. */
        @JvmStatic
        val tasks: List<String>
            get() = taskUrlList

        @JvmStatic
        fun findTopViewGroup(activity: Activity?): FrameLayout? = getContentView(activity)

        @JvmStatic
        fun findContentFrame(activity: Activity?): FrameLayout? = getContentView(activity)

        @JvmStatic
        fun removeTask(url: String) {
            pendingTasks.remove(url)
            taskUrlList.remove(url)
        }
    }
}

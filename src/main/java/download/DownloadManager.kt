/*
 * Schedules downloads. enqueue wraps a task in a DownloadController, registers it under its key in
 * a shared task map, and builds a DownloadChain with connect interceptors and length interceptors.
 * It stores the chain's runnable in the future map and submits a start runnable to the
 * single-thread executor. cancel sets the controller's flag, drops the controller from the task
 * map, drops its queued runnable from the worker queue, and notifies listeners. The maps, the
 * singleton and the app context live in the companion, so every lookup sees the same tasks.
 */
package download

import android.app.Application
import android.content.Context
import app.download.room.DownloadDatabaseHolder
import app.download.chain.CleanupInterceptor
import app.download.chain.FileWriteInterceptor
import app.download.chain.ProgressInterceptor
import com.fentedex.common.download.exception.DlException
import download.task.DownloadController
import download.task.DownloadTask
import app.download.interceptor.NetworkCallInterceptor
import app.download.interceptor.FileSetupInterceptor
import app.download.interceptor.ContentLengthInterceptor
import app.download.interceptor.RetryInterceptor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

/**
 * Use getInstance to get the shared manager; the task and future maps live in the companion and
 * are shared in any case.
 */
class DownloadManager {

    val taskDao = DownloadDaoProxy()

    /**
     * At most five chains download at once; extra ones wait in the executor queue, which cancel
     * and enqueue prune.
     */
    val workerExecutor =
        Executors.newFixedThreadPool(5) as ThreadPoolExecutor

    /**
     * One thread runs the starts and the database updates in the order they are submitted, so a
     * cancel's update runs after a start submitted earlier.
     */
    val singleExecutor = Executors.newSingleThreadExecutor()
    /**
     * Copy-on-write, so a listener can add or remove itself during a callback without breaking the
     * loop.
     */
    val listeners = CopyOnWriteArrayList<TaskListener>()

    fun removeListener(listener: TaskListener) = listeners.remove(listener)

    /**
     * Performs the same lookup as findTaskAnyUrl.
     */
    fun getTask(url: String): DownloadTask? = DownloadManagerCompanion.findTaskAnyUrl(url)

    fun findTaskAnyUrl(url: String): DownloadTask? = DownloadManagerCompanion.findTaskAnyUrl(url)

    fun findTaskByUrl(url: String): DownloadController? = DownloadManagerCompanion.findTaskByUrl(url)

    fun onPaused(task: DownloadTask) {
        listeners.forEach {
            it.onTaskPaused(task)
        }
    }

    fun onFinished(task: DownloadTask) {
        listeners.forEach {
            it.onTaskFinished(task)
        }
    }

    /**
     * Listeners hear count changes only after removals and starts.
     */
    fun onRemoved(task: DownloadTask) {
        listeners.forEach {
            it.onTaskRemoved(task)
            it.onTaskCountChanged(task)
        }
    }

    /**
     * Failures reach listeners as pauses, because the listener has no separate failure callback.
     */
    fun onFailed(task: DownloadTask) {
        listeners.forEach {
            it.onTaskPaused(task)
        }
    }

    fun onRunning(task: DownloadTask) {
        listeners.forEach {
            it.onTaskResumed(task)
        }
    }

    fun onStarted(task: DownloadTask) {
        listeners.forEach {
            it.onTaskStarted(task)
            it.onTaskCountChanged(task)
        }
    }

    /**
     * Removes the task from the map before its chain notices the flag, so the chain's own
     * ownership checks then see no owner and skip their callbacks and cleanup.
     */
    fun cancel(url: String) {
        val connectTask: DownloadController? = findTaskByUrl(url)
        //interrupt the task flag
        connectTask?.cancelled = true

        //remove from taskMap
        taskMap().remove(url)

        //remove from worker queue
        workerExecutor!!.queue.remove(futureMap()[url])

        //paused
        connectTask?.task?.let {
            // Listeners hear a pause, then a removal with a count change, and only when a
            // controller existed.
            onPaused(it)
            onRemoved(it)
        }
        //update database by workThread
        singleExecutor.submit(ActionRunnable(0, this, url))
    }


    /**
     * Returns false while an uncancelled controller holds the key; a cancelled controller is
     * replaced.
     */
    fun enqueue(task: DownloadTask): Boolean {

        val key = task.key
        val taskController = findTask(task)
        // if task has been downloading, skip it
        if (taskController != null && !taskController.cancelled) {
            return false
        }
        //remove from taskMap
        taskMap().remove(key)

        //remove from worker queue
        workerExecutor.queue.remove(futureMap()[key])

        // A fresh controller each time, so a rerun always starts out uncancelled.
        val connectTask: DownloadController = DownloadController(task)

        // save the task to taskMap
        taskMap().put(key, connectTask)

        //connect
        val chain = DownloadChain(connectTask)
        // Interceptors run in insertion order: file setup, retry, content length, then the call.
        val connectInterceptors: ArrayList<StringParser> = chain.interceptors
        connectInterceptors.add(FileSetupInterceptor())
        connectInterceptors.add(RetryInterceptor())
        connectInterceptors.add(ContentLengthInterceptor())
        connectInterceptors.add(NetworkCallInterceptor())

        val lengthInterceptors = chain.lengthInterceptors
        lengthInterceptors.add(CleanupInterceptor())
        lengthInterceptors.add(ProgressInterceptor())
        lengthInterceptors.add(FileWriteInterceptor())

        val futureTask = ChainRunnable(0, chain, this)
        // Keyed by the same task key as the task map, which is how cancel and enqueue find the
        // queued runnable.
        futureMap().put(chain.task.task.key, futureTask)
        val futureStart: Runnable = StartTaskRunnable(this, chain, futureTask!!)
        // The start runs later on the single thread, so enqueue returns before any download
        // begins.
        singleExecutor!!.submit(futureStart)

        return true
    }


    companion object DownloadManagerCompanion {
        /**
         * Lazy, so the single manager is built on the first getInstance and shared afterward.
         */
        private val downloadSchedulerKey = lazy { DownloadManager() }

        val urlTimestamps = ConcurrentHashMap<String, Long>()

        /** Url to the download speed in KB/s of its running task. */
        @JvmField
        val speedMap = ConcurrentHashMap<String, Long>()

        /**
         * Set by getInstance, so reading it before the first call throws.
         */
        lateinit var appContext: Context

        fun getInstance(appContext: Context): DownloadManager {
            // Any context other than the Application, such as an activity, is rejected with
            // DlException before anything is stored.
            if (appContext !is Application) {
                throw DlException("appContext must be Application")
            }
            // Every call overwrites the stored context; it must be the Application so no
            // shorter-lived context is held.
            this.appContext = appContext
            // Kotlin's lazy is synchronized by default, so concurrent first calls still get one
            // manager.
            return downloadSchedulerKey.value
        }

        //future
        private val futureMapSupplier = lazy {
            // A ConcurrentHashMap, so callers and executor threads can use it at the same time.
            ConcurrentHashMap<String, ChainRunnable>()
        }

        fun futureMap(): ConcurrentHashMap<String, ChainRunnable> {
            return futureMapSupplier.value
        }

        //task
        private val taskMapSupplier = lazy {
            ConcurrentHashMap<String, DownloadController>()
        }

        fun taskMap(): ConcurrentHashMap<String, DownloadController> {
            return taskMapSupplier.value
        }

        fun removeExpiredTasks() {
            val timeOutTasks =
                DownloadDatabaseHolder.getDatabase().breakPointDao().getByStatus(
                    3
                )
            // Records with status 3 are moved to status 5 and saved one by one.
            timeOutTasks?.forEach {
                it.status = 5
                DownloadDatabaseHolder.getDatabase().breakPointDao().update(it)
            }

        }

        /**
         * Looks the controller up by the task's key; a key that is not in the map gives null.
         */
        fun findTask(task: DownloadTask): DownloadController? {
            val taskId = task.key
            if (taskMap().containsKey(taskId)) {
                return taskMap()[taskId]
            }
            return null
        }

        fun findTaskByUrl(url: String): DownloadController? {
            // The url is the task key, so this reads the map twice to return the same controller.
            val byUrl = findTaskAnyUrl(url)
            return if (byUrl != null) {
                findTask(byUrl)
            } else null
        }

        /**
         * Reads the task map with the url as the key, so only a url that is some task's key
         * matches.
         */
        fun findTaskAnyUrl(url: String): DownloadTask? {
            val controller = taskMap()[url]
            return controller?.task
        }
    }
}

package download

import download.task.DownloadController

/**
 * Runs on the manager's single executor, so starts and record updates happen one at a time in
 * enqueue order before the chain moves to the worker pool.
 */
class StartTaskRunnable(
    private val manager: DownloadManager2, private val chain: DownloadChain,
    private val futureTask: ChainRunnable
) : Runnable {
    override fun run() {
        val connectTask: DownloadController = chain.task
        manager.onStarted(connectTask.task)
        connectTask.task.onFinish()
        //update the stored record's status
        val taskDao = manager.taskDao
        val taskRecord = taskDao.getByUrl(chain.task.task.key)
        if (taskRecord != null) {
            // Status 1 is written before the chain is submitted, so the record shows this state
            // even while the task waits in the worker queue.
            taskRecord.status = 1
            taskDao.insert(taskRecord)
        }
        //execute the task
        manager.workerExecutor.submit(futureTask)
    }

}

/*
 * The manager calls these on every registered listener; failures arrive as onTaskPaused, and
 * removals and starts also bring onTaskCountChanged.
 */
package download;

import download.task.DownloadTask;

/** Hears the download manager's task events. */
public interface TaskListener {

    void onTaskStarted(DownloadTask task);

    void onTaskRemoved(DownloadTask task);

    void onTaskPaused(DownloadTask task);

    void onTaskCountChanged(DownloadTask task);

    void onTaskFinished(DownloadTask task);

    void onTaskResumed(DownloadTask task);
}

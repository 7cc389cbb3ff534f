/*
 * Callbacks for a DownloadTask's lifecycle (attach, detach, start, stop, pause, resume), each
 * receiving the task.
 */
package download;

import download.task.DownloadTask;

public interface DownloadListener {

    void onAttach(DownloadTask task);

    void onDetach(DownloadTask task);

    void onStart(DownloadTask task);

    void onStop(DownloadTask task);

    void onPause(DownloadTask task);

    void onResume(DownloadTask task);

}

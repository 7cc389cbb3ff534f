/*
 * Holds one download's live state, which the manager and the chain share: cancelled is volatile,
 * so a flag set by cancel on one thread is seen by worker threads, and updateStatus saves the
 * stored record's new status.
 */
package download.task;

import app.download.room.DownloadDatabaseHolder;
import app.download.room.DownloadEntity;

/**
 * The running state of one task in the download chain: whether it was cancelled, its stored
 * record and how many bytes are already on disk.
 */
public final class DownloadController {
    public final DownloadTask task;
    public volatile boolean cancelled;
    /** Whether the download resumes a partial file. */
    public final StateHolder dispatcher = new StateHolder();
    public DownloadEntity info;
    /** Bytes already in the file when this run began. */
    public long totalBytes;
    /** Bytes this run is to read, from the response's length. */
    public long lastTime;

    public DownloadController(DownloadTask task) {
        this.task = task;
    }

    /** Sets the stored record's status and saves it. */
    public void updateStatus(int status) {
        // Until info is set, updateStatus does nothing and writes no row.
        DownloadEntity record = info;
        if (record != null) {
            record.setStatus(status);
            DownloadDatabaseHolder.INSTANCE.getDatabase().breakPointDao().update(record);
        }
    }
}

/*
 * A Runnable whose kind fixes both the target's type and the work. Kind 4 reads a download
 * center's stored records and observes them on the main thread. Kind 6 starts a fragment's
 * pull-to-refresh. Other kinds do nothing.
 */
package androidx.activity;

import androidx.lifecycle.LiveData;

import app.download.model.DownloadRecord;
import app.download.ui.DownloadListCallback;
import com.fentedex.news.download.common.DownloadCenterActivity;
import com.fentedex.news.download.room.DownloadDataBase;
import com.fentedex.news.lannetro.fragment.LannetroListFragment;

import java.util.List;

import executor.TaskExecutor;

/** Work posted by its callers, chosen by kind. */
public final class ListRefreshTask implements Runnable {
    private final Object target;
    private final int kind;

    public ListRefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                // DownloadCenterActivity, on a worker: its stored downloads, followed on the main
                // thread for as long as the screen lives.
                DownloadCenterActivity activity = (DownloadCenterActivity) target;
                LiveData<List<DownloadRecord>> tasks = DownloadDataBase.getInstance().getDownloadDao().getAll();
                DownloadListCallback callback = new DownloadListCallback(activity);
                // LiveData.observe must be called on the main thread, so only the registration is
                // posted; bound to the activity's lifecycle, the observer is removed when the
                // activity is destroyed.
                TaskExecutor.postToMain(() -> tasks.observe(activity, callback::invoke));
                break;
            case 6:
                // LannetroListFragment: the list has expired, pull to refresh it.
                ((LannetroListFragment) target).refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }
}

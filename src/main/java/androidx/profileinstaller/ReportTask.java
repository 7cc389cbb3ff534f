/*
 * Dispatches one UI or storage action per mode on an object passed in untyped. Mode 0 forwards its
 * target to a new ReadReportTask in mode 0 on AsyncTask's shared thread pool, so the profile write
 * runs off the calling thread. Mode 1 does the same notification update as ReadReportTask mode 2.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.view.View;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.ListNotification;
import com.fentedex.news.listening.presenter.ListenHomePresenter;
import com.fentedex.news.microblog.ui.MicroBlogPhotoActivity;
import com.fentedex.news.youtubelive.YoutubeLiveActivity;

import app.util.ToastUtils;

/**
 * The mode picks the action and the type that target is cast to. Any mode outside 0 to 4 throws.
 */
public final class ReportTask implements Runnable {

    public final int mode;

    public final Object target;

    public ReportTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // ReadReportTask mode 0 casts target to Context, so target must be one here.
                android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(new ReadReportTask(this.target, 0));
                return;
            case 1:
                DBManager.getInstance(BaseApp.getAppContext()).notificationDao().update((ListNotification) this.target);
                return;
            case 2:
                ListenHomePresenter.refreshErrorFromCache((ListenHomePresenter) this.target);
                return;
            case 3:
                {
                    MicroBlogPhotoActivity activity = (MicroBlogPhotoActivity) this.target;
                    ToastUtils.showResToast(com.galviza.news.more.ke.R.string.image_saved);
                    activity.downloadButton.setImageResource(com.galviza.news.more.ke.R.drawable.icon_pic_downloaded);
                    return;
                }
            case 4:
                {
                    YoutubeLiveActivity activity = (YoutubeLiveActivity) this.target;
                    View statusView = activity.statusView;
                    // The status bar height is added to the view's current minimum height, so each
                    // run adds it again: 10 plus a 24 pixel bar gives 34, and a second run gives
                    // 58.
                    int minimumHeight = statusView.getMinimumHeight();
                    statusView.setMinimumHeight(ActivityUtils.getStatusBarHeight(activity) + minimumHeight);
                    return;
                }
            default:
                // Only the app's own modes reach this task.
                throw new IllegalArgumentException("Unknown mode " + this.mode);
        }
    }
}

/*
 * Runs one of two background jobs: starting a delayed profile install, or replacing the locally
 * stored tribe list with a fresh one and then notifying a listener. The tribe job makes every DAO
 * call on whatever thread runs it.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.tribe.TribeBatchHelper;
import com.fentedex.news.tribe.data.TribeInfo;

import java.util.List;


/**
 * The mode picks the action. Target and argument are cast per mode, and any mode other than 0 or 1
 * throws.
 */
public final class SyncRunnable implements Runnable {

    public final int mode;

    public final Object target;

    public final Object argument;

    public SyncRunnable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((ProfileInstallerInitializer) this.target).installAfterDelay((Context) this.argument);
                return;
            case 1:
                {
                    // target is the fresh tribe list and argument is an optional finish listener,
                    // which may be null.
                    List list = (List) this.target;
                    TribeBatchHelper.OnFinishListener listener = (TribeBatchHelper.OnFinishListener) this.argument;
                    // localTribes starts as every stored tribe; each tribe found in the new list
                    // is removed from it below, so what is left afterwards is what the new list
                    // lacks.
                    List localTribes = DBManager.getInstance(BaseApp.getAppContext()).myTribeDao().queryAll();
                    for (TribeInfo info : (List<TribeInfo>) list) {
                        TribeInfo saved = DBManager.getInstance(BaseApp.getAppContext()).myTribeDao().getById(info.id);
                        if (saved != null) {
                            localTribes.remove(saved);
                            // A tribe already stored keeps its saved lastPost; a new one starts
                            // with lastPost equal to its current posts.
                            info.lastPost = saved.lastPost;
                        } else {
                            info.lastPost = info.posts;
                        }
                        DBManager.getInstance(BaseApp.getAppContext()).myTribeDao().insert(info);
                    }
                    // Stored tribes missing from the new list are removed
                    for (TribeInfo info : (List<TribeInfo>) localTribes) {
                        DBManager.getInstance(BaseApp.getAppContext()).myTribeDao().delete(info);
                    }
                    if (listener != null) {
                        // The listener runs only after every insert and delete has been issued.
                        listener.onFinish();
                    }
                    return;
                }
            default:
                // Only the app's own modes reach this task.
                throw new IllegalArgumentException("Unknown mode " + this.mode);
        }
    }
}

/*
 * Runs a list of tribes and a finish listener through a SyncRunnable on the shared AppExecutors
 * executor, off the caller's thread.
 */
package com.fentedex.news.tribe;

import androidx.profileinstaller.SyncRunnable;

import com.fentedex.common.utils.AppExecutors;
import com.fentedex.news.tribe.data.TribeInfo;

import java.util.ArrayList;
import java.util.List;

public final class TribeBatchHelper {
    public static void process(List<TribeInfo> tribeInfos, OnFinishListener listener) {
        List<TribeInfo> list = tribeInfos;
        // A null list is replaced by an empty one, so the runnable always receives a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        AppExecutors.getInstance().execute(new SyncRunnable(1, list, listener));
    }

    public interface OnFinishListener {
        public void onFinish();
    }
}

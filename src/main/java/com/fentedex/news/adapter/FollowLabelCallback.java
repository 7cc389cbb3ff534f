/*
 * Takes the loaded followed labels for the football section and mirrors them into
 * Config.footballFollowLabels. It then puts a placeholder label with id match_list_0_1 at the
 * front and refreshes the section on the UI thread.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.config.Config;

import java.util.List;

public final class FollowLabelCallback implements DataCallback {

    public final FootballListAdapter section;

    /**
     * A failure is ignored. The section keeps its previous labels and this callback does not call
     * onLoadComplete.
     */
    @Override
    public final void onFailure(Throwable th2) {
    }

    @Override
    public final void onGetData(Object obj) {
        List list = (List)obj;
        this.section.followLabels = list;
        // Config is filled before the placeholder is inserted, so the shared copy holds only real
        // labels while the section's list starts with the placeholder. The incoming list is
        // changed in place, so it must be mutable.
        Config.footballFollowLabels.clear();
        Config.footballFollowLabels.addAll(this.section.followLabels);
        FollowLabelData followLabelData = new FollowLabelData();
        followLabelData.id = "match_list_0_1";
        this.section.followLabels.add(0, followLabelData);
        // The data-change notification and onLoadComplete both run through ThreadUtils on the UI
        // thread.
        ThreadUtils.runOnUiThread(new RefreshSectionRunnable(this));
    }

    public FollowLabelCallback(FootballListAdapter footballListAdapter) {
        this.section = footballListAdapter;
    }

    static class RefreshSectionRunnable implements Runnable {

        final FollowLabelCallback host;

        public RefreshSectionRunnable(FollowLabelCallback followLabelCallback) {
            this.host = followLabelCallback;
        }

        @Override
        public void run() {
            host.section.notifyDataChange();
            host.section.view.onLoadComplete();
        }
    }
}

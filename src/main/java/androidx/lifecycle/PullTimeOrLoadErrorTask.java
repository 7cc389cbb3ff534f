/*
 * Posted runnable: kind 4 restores a NotifyDataManager's lastPullTime from the push preferences,
 * kind 5 shows a load-more error on a LoadMoreView through ListenGatherPresenter, and other kinds
 * do nothing.
 */
package androidx.lifecycle;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.adapter.LoadMoreView;
import com.fentedex.news.fcm.NotifyDataManager;
import com.fentedex.news.listening.presenter.ListenGatherPresenter;

/** Work posted by its callers, chosen by kind. */
public final class PullTimeOrLoadErrorTask implements Runnable {
    private final Object target;
    private final int kind;

    public PullTimeOrLoadErrorTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // When the key was never stored getLong returns the default 0, so lastPullTime starts
            // at 0 until a first pull saves a time.
            case 4:
                // NotifyDataManager: restore the time of the last pull, which pullNotifications stores.
                ((NotifyDataManager) target).lastPullTime =
                        PreferenceUtils.getPushPrefs().getLong("sp_key_pull_msg_time", 0L);
                break;
            case 5:
                // ListenGatherPresenter: a load-more failure other than a lost connection.
                ListenGatherPresenter.showLoadMoreError((LoadMoreView) target);
                break;
            default:
                break;
        }
    }
}

/*
 * Posted runnable whose only job, for kind 2, passes a ListenGatherPresenter target to its static
 * refresh-error handler; every other kind does nothing.
 */
package androidx.core.widget;

import com.fentedex.news.listening.presenter.ListenGatherPresenter;

/** Work posted by its callers, chosen by kind. */
public final class RefreshErrorTask implements Runnable {
    private final Object target;
    private final int kind;

    public RefreshErrorTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // ListenGatherPresenter: a refresh failed.
                ListenGatherPresenter.handleRefreshError((ListenGatherPresenter) target);
                break;
            default:
                break;
        }
    }
}

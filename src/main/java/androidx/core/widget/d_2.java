package androidx.core.widget;

import com.fentedex.news.listening.presenter.ListenGatherPresenter;

/** Work posted by its callers, chosen by kind. */
public final class d_2 implements Runnable {
    private final Object target;
    private final int kind;

    public d_2(Object target, int kind) {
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

package androidx.activity;

import com.fentedex.news.lannetro.fragment.LannetroListFragment;

/** Work posted by its callers, chosen by kind. */
public final class h_2 implements Runnable {
    private final Object target;
    private final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                // LannetroListFragment: the list has expired, pull to refresh it.
                ((LannetroListFragment) target).refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }
}

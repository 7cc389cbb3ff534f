package androidx.activity;

import com.fentedex.news.follow.homepage.AbstractFollowLabelActivity;

/** Work posted by its callers, chosen by kind. */
public final class g_2 implements Runnable {
    private final Object target;
    private final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // AbstractFollowLabelActivity: the name was set; the header's motion scene is
                // rebuilt so it takes the name's new size.
                ((AbstractFollowLabelActivity) target).collapsibleToolbar.rebuildScene();
                break;
            default:
                break;
        }
    }
}

/*
 * A posted task that asks the fragment which list items are now exposed, once the list has
 * scrolled to its top.
 */
package callbacks;

import com.fentedex.news.fragment.ArticleListFragment;

/** Runs after a list has jumped to its top: reports the items now in view, unless the fragment left. */
public final class ScrollToTopRunnable implements Runnable {
    public final ArticleListFragment fragment;
    public final int kind;

    public ScrollToTopRunnable(ArticleListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // getActivity is null once the fragment is detached, so a task that runs late does
        // nothing.
        if (fragment.getActivity() != null) {
            fragment.checkExposure();
        }
    }
}

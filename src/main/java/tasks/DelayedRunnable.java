/*
 * Posted job that scrolls the news fragment's channel tab strip to the selected tab.
 */
package tasks;

import com.fentedex.news.fragment.NewsFragment;

/**
 * Scrolls the news channel strip to the current tab once it has been laid out; in right-to-left
 * layouts the strip only knows its scroll range after layout. The action number is the caller's
 * tag for this job (2).
 */
public final class DelayedRunnable implements Runnable {

    private final NewsFragment fragment;

    public DelayedRunnable(NewsFragment fragment, int action) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The tab strip field can be null by the time the posted job runs; the scroll is then
        // skipped.
        if (fragment.tabLayout != null) {
            fragment.tabLayout.scrollToCurrentTab();
        }
    }
}

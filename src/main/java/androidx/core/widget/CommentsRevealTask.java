/*
 * Runs one posted action picked by kind on a target of the matching class; kind 1 casts the target
 * to NewsDetailActivity and moves its header pager to the end.
 */
package androidx.core.widget;

import com.fentedex.news.newsdetail.NewsDetailActivity;

/** Work posted by its callers, chosen by kind. */
public final class CommentsRevealTask implements Runnable {
    private final Object target;
    private final int kind;

    public CommentsRevealTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 falls to default and runs nothing, so an unknown kind never
        // reaches a cast.
        switch (kind) {
            case 1:
                // NewsDetailActivity, after scrolling its list to the comments: hide the article
                // header (the pager clamps to the header's height) so that the comments show.
                ((NewsDetailActivity) target).headerViewPager.scrollTo(0, Integer.MAX_VALUE);
                break;
            default:
                break;
        }
    }
}

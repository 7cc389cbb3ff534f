package com.fentedex.news.microblog.ui;

/**
 * Collapses the app bar with animation, the same step the delayed task in showArticles runs.
 */
class MicroBlogDetailActivity$7 implements Runnable {
    final MicroBlogDetailActivity activity;

    public MicroBlogDetailActivity$7(MicroBlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.appBarLayout.setExpanded(false, true);
    }
}

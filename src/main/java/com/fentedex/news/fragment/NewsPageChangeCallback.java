/*
 * Listens to a ViewPager2 of news channels and reports each newly selected page index to the news
 * fragment.
 */
package com.fentedex.news.fragment;

import androidx.viewpager2.widget.ViewPager2;

public final class NewsPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final NewsFragment fragment;

    /**
     * Both scroll callbacks defer to the base class and add nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // ViewPager2 fires this only when the page actually changes, so a swipe that returns to
        // the same page reports nothing.
        fragment.reportChannelClick(position);
    }

    public NewsPageChangeCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }
}

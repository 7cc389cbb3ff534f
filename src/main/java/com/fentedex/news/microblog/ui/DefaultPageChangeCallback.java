/*
 * Page-change callback for ViewPager2 whose three overrides only forward to the base class, so
 * registering it adds no behaviour of its own.
 */
package com.fentedex.news.microblog.ui;

import androidx.viewpager2.widget.ViewPager2;

public final class DefaultPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}

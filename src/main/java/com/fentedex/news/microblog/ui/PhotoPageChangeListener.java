/*
 * Keeps the photo viewer in step with the pager: when a page is selected, it stores the position,
 * shows a one-based counter and refreshes the download icon.
 */
package com.fentedex.news.microblog.ui;

import androidx.viewpager.widget.ViewPager;

import java.util.Locale;

/**
 * Updates the page position after the user swipes between screens
 */
public final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MicroBlogPhotoActivity activity;

    public PhotoPageChangeListener(MicroBlogPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // left empty
    }

    @Override
    public final void onPageSelected(int position) {
        activity.setPosition(position);
        // The counter is one-based over the article's photo list, so selecting index 2 of 5 shows
        // "3/5", and Locale.US keeps the digits in ASCII whatever the device language.
        activity.positionText.setText(String.format(Locale.US, "%d/%d", position + 1, activity.getArticle().microblogVOS.size()));
        activity.refreshDownloadIcon();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // left empty
    }

}

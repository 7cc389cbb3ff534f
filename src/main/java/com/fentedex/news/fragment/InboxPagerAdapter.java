/*
 * Feeds a ViewPager2 from the page array held by an inbox fragment, and the page count equals that
 * array's length.
 */
package com.fentedex.news.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class InboxPagerAdapter extends FragmentStateAdapter {
    public final InboxFragment fragment;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The held instance at that index is returned, not a new one.
        return fragment.pages[position];
    }

    @Override
    public int getItemCount() {
        return fragment.pages.length;
    }

    public InboxPagerAdapter(InboxFragment fragment, Fragment fm) {
        super(fm);
        this.fragment = fragment;
    }
}

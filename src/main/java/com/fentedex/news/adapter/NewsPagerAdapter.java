/*
 * Serves a list of fragments as ViewPager pages and exposes a parallel channel list, whose channel
 * names become the tab titles. Both lists are kept by reference, and position i in one pairs with
 * position i in the other.
 */
package com.fentedex.news.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fentedex.news.data.ChannelData;
import com.fentedex.news.widget.SlidingTabLayout.ChannelProvider;

import java.util.ArrayList;
import java.util.List;

public class NewsPagerAdapter extends FragmentStatePagerAdapter implements ChannelProvider {
    public final List<ChannelData> channels;
    public final List<Fragment> fragments;

    public NewsPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments, ArrayList<ChannelData> channels) {
        super(fragmentManager);
        this.fragments = fragments;
        this.channels = channels;
    }

    @Override
    public final List<ChannelData> getChannels() {
        return this.channels;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // The page count comes from the fragment list, so the channel list needs at least as many
        // entries or getPageTitle fails.
        return this.fragments.size();
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page counts as
        // gone and is rebuilt from getItem.
        return -2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final CharSequence getPageTitle(int position) {
        return this.channels.get(position).channelName;
    }
}

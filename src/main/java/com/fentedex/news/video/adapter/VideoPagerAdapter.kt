/*
 * Supplies one page per fragment to a ViewPager and exposes the channel list to SlidingTabLayout.
 * Each page title is taken from the channel at the same index.
 */
package com.fentedex.news.video.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fentedex.news.data.ChannelData
import com.fentedex.news.widget.SlidingTabLayout

class VideoPagerAdapter (
    fm: FragmentManager,
    fragmentList: ArrayList<Fragment>,
    channels: List<ChannelData>
) : FragmentStatePagerAdapter(fm), SlidingTabLayout.ChannelProvider {

    /**
     * Paired by index with channels. getPageTitle reads channels[position], so channels needs at
     * least as many entries as fragments.
     */
    private val fragments: List<Fragment>

    private val channels: List<ChannelData>

    init {
        this.fragments = fragmentList
        this.channels = channels
    }

    override fun getChannels(): List<ChannelData> {
        return channels
    }

    override fun getCount(): Int {
        return this.fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * POSITION_NONE makes every page be recreated on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return channels[position].channelName
    }
}

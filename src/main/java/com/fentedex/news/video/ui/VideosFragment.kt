/*
 * Runs the video tab: loadData builds one MicroBlogVideoListFragment per named channel, puts them
 * in an RtlViewPager driven by a VideoTabLayout, and reports each selected page. The hide/show and
 * visibility callbacks pause or resume the shared player and refresh the current page once more
 * than refreshInterval has passed since lastRefreshTime. They also log how long the fragment
 * stayed visible. Hidden and visible-hint changes from the parent are passed on to the current
 * page when it is a SmartBaseFragment.
 */
package com.fentedex.news.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fentedex.common.BaseApp
import com.fentedex.news.fragment.SmartBaseFragment
import com.fentedex.common.mvpbase.LazyBaseFragment
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.news.config.VideoChannelConfig
import com.fentedex.news.data.ChannelData
import com.fentedex.news.rtlviewpager.RtlViewPager
import com.fentedex.news.video.adapter.VideoPagerAdapter
import com.fentedex.news.video.tablayout.VideoTabLayout
import com.netease.caipiao.dcsdk.event.Event
import com.netease.caipiao.dcsdk.event.EventCache
import com.galviza.anansi.AnansiManager
import com.galviza.news.more.ke.R
import pagestack.TrackedPage
import video.playback.PlayerManager
import video.VideoTitleAdapter
import kotlin.math.abs

class VideosFragment : LazyBaseFragment(), VideoTabLayout.OnTabSelectListener, TrackedPage {

    private val fragmentList: ArrayList<Fragment> = ArrayList()

    private var pagerAdapter: VideoPagerAdapter? = null
    private var viewPager: RtlViewPager? = null
    private var tabLayout: VideoTabLayout? = null

    private var paused = false
    /**
     * Starts at Long.MAX_VALUE, so the plain subtraction in onVisibleToUserChanged comes out
     * negative and skips the first refresh, while onHiddenChanged takes abs of it and does refresh
     * on its first unhide.
     */
    private var lastRefreshTime =  Long.MAX_VALUE
    /**
     * Twenty minutes in milliseconds: 20 * 60 * 1000 = 1,200,000.
     */
    private val refreshInterval = 20L * 60 * 1000
    /**
     * Zero means no visible period is open; onVisibleToUserChanged logs a duration only while it
     * is positive.
     */
    private var visibleStartTime: Long = 0
    private var channelList : List<ChannelData>? = null
    override fun initView(view: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_video, container, false)
        viewPager = view.findViewById<RtlViewPager>(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tabLayout)
        return view
    }

    override fun loadData() {
        val view = view ?: return

        val channelList = VideoChannelConfig.getChannels()
        this.channelList = channelList

        // With no channels the pager is left without an adapter.
        if (channelList == null || channelList.isEmpty()) {
            return
        }

        // Cleared so a repeated loadData rebuilds the pages rather than appending to them.
        fragmentList.clear()

        val nameChannelList = channelList.filter { channel ->
            channel.channelName != null
        }

        for (channel in nameChannelList) {
            // Assumes every named channel has a channelId; a null one throws here.
            val channelId = channel.channelId!!
            val fragment = MicroBlogVideoListFragment()
            val arg = Bundle()
            // Each page is keyed as video_ plus the channel id, the same prefix reportTabClick and
            // getPageRefer use.
            arg.putString("ID", "video_$channelId")
            arg.putInt("type", 0)
            arg.putBoolean("FROM_COMMENT", false)
            arg.putParcelable("ARTICLE", null)
            fragment.arguments = arg
            fragmentList.add(fragment)
        }
        // The adapter gets the full channelList, while fragmentList holds only the channels that
        // have a name.
        pagerAdapter = VideoPagerAdapter(childFragmentManager, fragmentList, channelList)
        view.findViewById<RtlViewPager>(R.id.viewPager).let {
            // Keeps up to 10 pages on each side alive instead of destroying them when they leave
            // the screen.
            it.offscreenPageLimit = 10
            it.adapter = pagerAdapter
            tabLayout?.apply {
                setViewPager(it)
                setTitleAdapter(VideoTitleAdapter(this@VideosFragment))
                setOnTabSelectListener(this@VideosFragment)
            }
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    reportTabClick(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            it.currentItem = defaultPosition
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            PlayerManager.instance?.pause()
        }
        if (!hidden) {
            // Shown again 25 minutes after the last refresh gives 1,500,000 > 1,200,000, so
            // refresh runs.
            if (abs(System.currentTimeMillis() - lastRefreshTime) > refreshInterval) {
                refresh()
            }
            // Updated on every unhide, refreshed or not, so the interval counts from the last time
            // the tab was shown.
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    override fun onParentFragmentHiddenChanged(hidden: Boolean) {
        super.onParentFragmentHiddenChanged(hidden)
        val pager = viewPager
        if (pager != null && pagerAdapter != null) {
            val currentIndex = pager.currentItem
            if (currentIndex >= 0) {
                val fragment = pagerAdapter!!.getItem(currentIndex)
                if (fragment is SmartBaseFragment) {
                    fragment.onParentFragmentHiddenChanged(hidden)
                }
            }
        }
    }

    fun refresh() {
        if (fragmentList.isNotEmpty()) {
            // Indexes fragmentList by the pager's current item, so viewPager must be set whenever
            // fragmentList has pages.
            val currFragment = fragmentList[viewPager!!.currentItem]
            if (currFragment is MicroBlogVideoListFragment) {
                currFragment.refresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The ad load for videoTab_ad is skipped until AnansiManager reports it is initialized.
        if (AnansiManager.getInstance().isInitialized) {
            AnansiManager.getInstance().mediationAdapter?.loadAd(BaseApp.getAppContext(), "videoTab_ad")
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        PlayerManager.instance?.pause()
    }

    override fun onVisibleToUserChanged(visible: Boolean) {
        super.onVisibleToUserChanged(visible)
        if (visible) {
            // paused is set only in onPause, so the player is resumed only after the fragment has
            // been paused once.
            if (paused) {
                PlayerManager.instance?.playerController?.resume()
            }
            if (System.currentTimeMillis() - lastRefreshTime > refreshInterval) {
                refresh()
            }
            lastRefreshTime = System.currentTimeMillis()
            visibleStartTime = System.currentTimeMillis()
            EventCache.getInstance().add(Event.fromFragmentVisible(this))
        } else if (visibleStartTime > 0) {
            EventCache.getInstance().add(
                Event.fromFragmentUnVisible(this, System.currentTimeMillis() - visibleStartTime)
            )
            visibleStartTime = 0L
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        viewPager?.let {
            val currentIndex = it.currentItem
            if (isVisibleToUser) {
                // Becoming visible reports the current tab, in addition to the reports from
                // onPageSelected.
                reportTabClick(currentIndex)
            }

            pagerAdapter?.getItem(currentIndex)?.let { fragment ->
                if (fragment is SmartBaseFragment) {
                    fragment.onParentFragmentSetUserVisibleHint(isVisibleToUser)
                }
            }
        }
    }

    override fun onTabSelect(position: Int) {
    }

    override fun selectPage(position: Int) {
        // Switches pages without scroll animation; viewPager must already exist.
        viewPager!!.setCurrentItem(position, false)
    }

    fun reportTabClick(position: Int) {
        channelList?.let {
            // Positions outside channelList are ignored.
            if (position in 0 until it.size) {
                val channel = it[position]
                val id: String = channel.channelId
                val builder = Report.Builder()
                builder.channelId = "video_$id"
                builder.action = "button_click"
                builder.referrer = "video_tab_list"
                ReportUtils.submit(builder.build())
            }
        }
    }

    override fun getPageId(): String? {
        return null
    }

    override fun getPageRefer(): String? {
        val pager = viewPager
        val id = if (pager != null) {
            // An exception from get falls back to an empty id, giving video_; a null channelList
            // leaves id null, which the template renders as video_null.
            try {
                channelList?.get(pager.currentItem)?.channelId
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }

        return "video_$id"
    }


    companion object {
        private const val defaultPosition = 0
    }
}

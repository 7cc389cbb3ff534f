/*
 * Location topic page, built on BaseTopicActivity by overriding its hooks for cover loading, data
 * loading, a single news tab, share text and follow flags. onCreate runs the base setup first,
 * then edits the header MotionLayout's start and end constraint sets. Those edits give the header
 * a fixed height, hide the search bar, keep the share icon still and park the shrunken title
 * beside the back button. Details are fetched through ApiService and handed on the main thread to
 * a consumer holding the presenter. An open event is reported, and LocationOffsetListener fades
 * the toolbar on scroll.
 */
package com.fentedex.news.follow.homepage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import app.util2.AppRuntime
import app.util.ShareUtils
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.football.fragment.NewsListFragment
import com.fentedex.news.network.ApiService
import com.fentedex.news.rtlviewpager.RtlViewPager
import com.galviza.news.more.ke.R
import androidx.concurrent.futures.RxSchedulingHelpers
import league.LeagueDetailConsumer

class LocationActivity : BaseTopicActivity() {

    /**
     * Follow is reported enabled and not followed, yet setupViewPager hides the follow button.
     */
    override fun isFollowEnabled(): Boolean {
        return true
    }

    override fun isFollowed(): Boolean {
        return false
    }

    override fun getTitles(): List<String> {
        return emptyList()
    }

    override fun onLabelUpdated(followLabelData: FollowLabelData) {
        // ignore
    }

    override fun loadCover(coverUrl: String?) {
        ImageLoader.load(
            this,
            coverUrl,
            binding.headerBinding.ivBg,
            R.drawable.bg_location,
            R.drawable.bg_location
        )
    }

    /**
     * mPresenter!! throws if the base class has not created the presenter yet. The location
     * request for followId is moved to the io-to-main schedulers, and its result goes to
     * LeagueDetailConsumer.
     */
    override fun loadData() {
        val presenter = mPresenter!!
        val locationDetails = ApiClient.create(ApiService::class.java)
            .getLocationDetails(followId)
        RxSchedulingHelpers.ioToMain(locationDetails)
            .subscribe(LeagueDetailConsumer(presenter))
    }

    override fun getFragments(): MutableList<Fragment> {
        val fragmentList = arrayListOf<Fragment>()
        // One tab: a NewsListFragment of type 11 for this followId, which matches the empty title
        // list.
        fragmentList.add(NewsListFragment.newInstance(11, followId))
        return fragmentList
    }

    /**
     * The pager argument is unused. This hook only puts the location icon before the name with
     * numberToDip(8) padding and hides the follow button.
     */
    override fun setupViewPager(viewpager: RtlViewPager?) {
        binding.headerBinding.tvName.compoundDrawablePadding = AppRuntime.numberToDip(8)
        binding.headerBinding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_location_name, 0, 0, 0)
        hideFollowButton()
    }

    override fun getShareContent(): String {
        val deeplink = String.format("exampleapp://%s?id=%s", "location_home_page", followId)
        return ShareUtils.buildShareLink(deeplink)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the local background until loadCover supplies a cover.
        binding.headerBinding.ivBg.setImageResource(R.drawable.bg_location)

        // The arrow view may be absent, so it is hidden only if found. INVISIBLE keeps its layout
        // space.
        findViewById<View>(R.id.arrow)?.let {
            it.visibility = View.INVISIBLE
        }

        // statusBarHeight is reused as the header height. The app bar and iv_bg in both constraint
        // sets get the same value, so the image keeps its height through the collapse transition.
        statusBarHeight = AppRuntime.numberToDip(120)
        binding.appBar.layoutParams = binding.appBar.layoutParams.apply {
            height = statusBarHeight
        }
        binding.headerBinding.motionLayout.getConstraintSet(R.layout.header_topic_motion_start).constrainHeight(R.id.iv_bg, statusBarHeight)
        binding.headerBinding.motionLayout.getConstraintSet(R.layout.header_topic_motion_end).constrainHeight(R.id.iv_bg, statusBarHeight)

        // The search bar is hidden in both sets so it stays gone for the whole transition.
        binding.headerBinding.motionLayout.getConstraintSet(R.layout.header_topic_motion_start).setVisibility(R.id.search_bar, View.GONE)
        binding.headerBinding.motionLayout.getConstraintSet(R.layout.header_topic_motion_end).setVisibility(R.id.search_bar, View.GONE)

        val startShareConstraint = binding.headerBinding.motionLayout.getConstraintSet(R.layout.header_topic_motion_start).getConstraint(R.id.iv_share)
        val endShareConstraint = binding.headerBinding.motionLayout.getConstraintSet(R.layout.header_topic_motion_end).getConstraint(R.id.iv_share)

        // Copying the start layout and properties into the end set gives the share icon the same
        // position and visibility in both states, so it does not move while collapsing.
        endShareConstraint.layout.copyFrom(startShareConstraint.layout)
        endShareConstraint.propertySet.copyFrom(startShareConstraint.propertySet)

        val endTextConstraint = binding.headerBinding.motionLayout.getConstraintSet(R.layout.header_topic_motion_end).getConstraint(R.id.tv_name)
        // In the collapsed state the title is drawn at 0.8 scale, pivoting numberToDip(10) down.
        endTextConstraint.transform.scaleX = 0.8f
        endTextConstraint.transform.scaleY = 0.8f
        endTextConstraint.transform.transformPivotY = AppRuntime.numberToDip(10).toFloat()

        // Clears the expanded-state anchors and centers the title vertically on iv_back, just
        // after it, with small start and larger end margins.
        endTextConstraint.layout.apply {
            bottomToTop = ConstraintSet.UNSET
            startToStart = ConstraintSet.UNSET
            topToTop = R.id.iv_back
            bottomToBottom = R.id.iv_back
            startToEnd= R.id.iv_back
            startMargin = AppRuntime.numberToDip(4)
            endMargin = AppRuntime.numberToDip(48)
            topMargin = 0
        }

        // REFER_1 is null when the caller did not set it, and start() below never sets it.
        val refer1 = intent.getStringExtra("REFER_1")
        val builder = Report.Builder()
        builder.objectId = followId
        builder.action = "open_location_page"
        builder.source = refer1
        builder.newsDocType = "2"
        ReportUtils.report(Report(builder))

        val offsetChangedListener = LocationOffsetListener(this)
        binding.appBar.addOnOffsetChangedListener(offsetChangedListener)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, followId: String?) {
            // A null or empty id, or a null context, starts nothing.
            if (TextUtils.isEmpty(followId)) return
            context?.let { c ->
                val intent = Intent(c, LocationActivity::class.java)
                // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (c !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("followId", followId)
                c.startActivity(intent)
            }
        }
    }
}

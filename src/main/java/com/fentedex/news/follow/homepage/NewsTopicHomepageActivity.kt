/*
 * Topic homepage built on BaseTopicActivity, showing two news tabs for followId and loading its
 * follow detail through the presenter. Besides the open event reported in onCreate, it times each
 * visible stretch. onResume stamps resumeTimeMillis and onPause reports the elapsed time as a stay
 * event. Label updates trigger the base post tip, and HomepageOffsetListener fades the toolbar as
 * the header collapses.
 */
package com.fentedex.news.follow.homepage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.util.ShareUtils
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.football.fragment.NewsListFragment
import com.fentedex.news.rtlviewpager.RtlViewPager
import com.galviza.news.more.ke.R

class NewsTopicHomepageActivity : BaseTopicActivity() {

    /**
     * -1 until the first onResume; onPause reports nothing while this is not positive.
     */
    var resumeTimeMillis = -1L
    var referrer: String? = null

    /**
     * Two NewsListFragment tabs for followId, of types 3 and 4.
     */
    override fun getFragments(): MutableList<Fragment> {
        val fragments = arrayListOf<Fragment>()
        fragments.add(NewsListFragment.newInstance(3, followId))
        fragments.add(NewsListFragment.newInstance(4, followId))
        return fragments
    }

    override fun getShareContent(): String {
        // With no follow label loaded, the share text is just a newline. With one, it is the
        // default sentence naming the label, a newline, then a share link built from the
        // news_topic_detail deeplink for followId.
        val pair = mPresenter!!
        var label = pair.followLabel
        val sb = StringBuilder()
        label?.let {
            sb.append(getString(R.string.follow_label_share_default, it.name))
        }
        sb.append("\n")
        label?.let {
            val uri = "exampleapp://%s?id=%s"
            val deeplink = String.format(uri, "news_topic_detail", followId)
            sb.append(ShareUtils.buildShareLink(deeplink))
        }
        return sb.toString()
    }

    override fun getTitles(): List<String> {
        return ArrayList<String>().apply {
            add(getString(R.string.hot))
            add(getString(R.string.latest))
            add(getString(R.string.no_comments))
        }
    }

    override fun loadData() {
        val pair = mPresenter!!
        // Throws if the presenter is not set; the second argument is passed as an empty string.
        pair.loadFollowDetail(followId, "")
    }

    override fun isFollowEnabled(): Boolean {
        return false
    }

    override fun isFollowed(): Boolean {
        return true
    }

    /**
     * No extra pager setup, so unlike LocationActivity the follow button stays as the base class
     * left it.
     */
    override fun setupViewPager(pager : RtlViewPager?) {
    }

    override fun loadCover(coverUrl: String?) {
        ImageLoader.load(
            this,
            coverUrl,
            binding.headerBinding.ivBg,
            R.drawable.bg_topic_homepage,
            R.drawable.bg_topic_homepage
        )
    }

    override fun onLabelUpdated(followLabelData: FollowLabelData) {
        // Each label update calls the base class's showPostTip.
        showPostTip()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.headerBinding.ivBg.setImageResource(R.drawable.bg_topic_homepage)
        // Made visible so the alpha set by HomepageOffsetListener shows.
        binding.headerBinding.toolbarBackground.visibility = View.VISIBLE
        referrer = intent.getStringExtra("REFER_1")
        val builder = Report.Builder()
        builder.objectId = followId
        builder.action = "open_follow_page"
        builder.source = referrer
        builder.newsDocType = "2"
        ReportUtils.report(Report(builder))
        val offsetChangedListener = HomepageOffsetListener(this)
        binding.appBar.addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onPause() {
        super.onPause()
        val now = System.currentTimeMillis()
        // For example, resuming at 1000 and pausing at 4000 reports a stayDuration of 3000 ms. A
        // pause with no prior resume, or a non-positive duration, is skipped.
        val duration = now - resumeTimeMillis
        if (resumeTimeMillis > 0 && duration > 0) {
            val builder = Report.Builder()
            builder.objectId = followId
            builder.action = "03"
            builder.source = "follow_page"
            // Both reports carry the referrer captured in onCreate.
            builder.referrer = referrer
            builder.newsDocType = "2"
            builder.stayDuration = duration
            ReportUtils.report(builder.build())
        }
    }

    override fun onResume() {
        super.onResume()
        // Stamped on every resume, so each pause reports only the latest visible stretch.
        resumeTimeMillis = System.currentTimeMillis()
    }

    object Navigator {
        @JvmStatic
        fun start(context: Context?, followId: String?, referer: String?) {
            // A null or empty followId, or a null context, starts nothing.
            if (TextUtils.isEmpty(followId)) return
            context?.let { c ->
                val intent = Intent(c, NewsTopicHomepageActivity::class.java)
                if (c !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("followId", followId)
                // The referer goes into REFER_1, which onCreate reads back for both reports.
                intent.putExtra("REFER_1", referer)
                c.startActivity(intent)
            }
        }
    }
}

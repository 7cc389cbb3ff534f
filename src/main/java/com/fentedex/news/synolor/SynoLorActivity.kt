/*
 * Opens a special-topic screen for one follow id, records a view report, and shows two tabs of the
 * same topic feed. Either launcher builds an intent carrying followId, REFER and one of
 * LIST_ARTICLE or ARTICLE_ID. It returns without starting anything when followId is empty or the
 * context is null. onCreate copies those extras into fields before the base setup, and
 * getFragments hands them to both tabs, whose order pairs with getTitles. Loading and sharing go
 * through mPresenter cast to LeaguePresenter, and the share text is built from the follow label it
 * holds.
 */
package com.fentedex.news.synolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.data.ListArticle
import com.fentedex.news.follow.homepage.BaseTopicActivity
import com.fentedex.news.football.presenter.LeaguePresenter
import com.fentedex.news.rtlviewpager.RtlViewPager
import com.galviza.news.more.ke.R
import app.synolor.adapter.TopicOffsetListener
import app.util.ShareUtils
import java.util.ArrayList

class SynoLorActivity : BaseTopicActivity() {

    object Launcher {

        /**
         * Entry point for callers that hold a full ListArticle; the article goes in as a
         * parcelable extra, and ARTICLE_ID is never set.
         */
        @JvmStatic
        fun start(context: Context?, followId: String?, article: ListArticle?, refer: String?) {
            if (TextUtils.isEmpty(followId)) {
                return
            }
            context ?: return
            val intent = Intent(context, SynoLorActivity::class.java)
            intent.putExtra("followId", followId)
            intent.putExtra("LIST_ARTICLE", article)
            intent.putExtra("REFER", refer)
            context.startActivity(intent)
        }
    }

    /**
     * Filled from extras in onCreate; each launcher here fills only one of listArticle and
     * articleId, leaving the other null.
     */
    var listArticle: ListArticle? = null
    var articleId: String? = null

    var refer: String? = null

    companion object {

        @JvmStatic
        fun launch(activity: Activity?, followId: String?, articleId: String?, refer: String?) {
            if (TextUtils.isEmpty(followId) || activity == null) {
                return
            }
            val intent = Intent(activity, SynoLorActivity::class.java)
            intent.putExtra("followId", followId)
            intent.putExtra("ARTICLE_ID", articleId)
            intent.putExtra("REFER", refer)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startFromList(context: Context?, followId: String?, article: ListArticle?, refer: String?) {
            Launcher.start(context, followId, article, refer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate so these fields are already set if the base
        // setup calls overrides such as getFragments that pass them on.
        listArticle = intent.getParcelableExtra("LIST_ARTICLE")
        articleId = intent.getStringExtra("ARTICLE_ID")
        refer = intent.getStringExtra("REFER")
        super.onCreate(savedInstanceState)
        binding.headerContainer.ivBg.setImageResource(R.drawable.bg_special_topic_header)
        binding.headerContainer.topicTag.visibility = View.VISIBLE
        findViewById<View>(R.id.divider).visibility = View.GONE
        val builder = Report.Builder().apply {
            objectId = followId
            objectType = "8"
            page = "special_topic"
            source = refer
            // The report's content id prefers the parcelled article's id and falls back to
            // ARTICLE_ID, so a launch from either entry point yields a content id.
            contentId = listArticle?.id ?: articleId
        }
        ReportUtils.report(Report(builder))
        binding.appBar.addOnOffsetChangedListener(TopicOffsetListener(this))
    }

    override fun getFragments(): List<Fragment> {
        val fragments = ArrayList<Fragment>()
        // Both tabs get identical arguments and differ only by tag; index 0 is hot and index 1 is
        // latest, matching the order of getTitles.
        fragments.add(SynoLorFragment.newInstance(followId, listArticle, articleId, "SynoLorFragmentHOT"))
        fragments.add(SynoLorFragment.newInstance(followId, listArticle, articleId, "SynoLorFragmentLATEST"))
        return fragments
    }

    override fun getShareContent(): String {
        var subject: String? = null
        val followLabel = (mPresenter as LeaguePresenter).followLabel
        if (followLabel != null) {
            subject = getString(R.string.special_topic_share, followLabel.name)
        }
        val courseLink = String.format("morebuzz://%s?id=%s", "news_coverage_detail", followId)
        // Without a follow label the text still starts with an empty subject and a newline before
        // the link.
        return buildString { append(subject ?: "").append("\n").append(ShareUtils.buildShareLink(courseLink)) }
    }

    override fun getTitles(): List<String> {
        val titles = ArrayList<String>()
        titles.add(getString(R.string.hot))
        titles.add(getString(R.string.latest))
        return titles
    }

    override fun isFollowed(): Boolean {
        return true
    }

    override fun loadData() {
        (mPresenter as LeaguePresenter).loadFollowDetail(followId, "SpCoverage")
    }

    override fun onLabelUpdated(followLabelData: FollowLabelData) {

    }

    override fun setupViewPager(pager: RtlViewPager?) {
        showPostTip()
    }

    override fun loadCover(cover: String?) {
        ImageLoader.load(
            this,
            cover, binding.headerContainer.ivBg, R.drawable.bg_special_topic_header,
            R.drawable.bg_special_topic_header
        )
    }

    override fun isFollowEnabled(): Boolean {
        return false
    }
}

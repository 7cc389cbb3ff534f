/*
 * Hosts a video list fragment for one article, passing along the intent's article, article id and
 * from-comment flag. Each onResume records the start time and sets repeat mode 1 on the shared
 * player. Each onPause uploads a report with the time elapsed since then, so there is one report
 * per visible stretch. While a view tagged play_view is in the content root, back presses post a
 * PlaybackEvent instead of closing. onDestroy logs one event chosen by playCount.
 */
package com.fentedex.news.microblog.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import video.playback.PlayerManager
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.base.NewsBaseActivity
import com.fentedex.news.data.ListArticle
import com.fentedex.news.databinding.ActivityMicroBlogVideoListBinding
import com.fentedex.news.video.ui.MicroBlogVideoListFragment
import com.galviza.news.more.ke.R
import config.ConfigManager
import app.event.PlaybackEvent

class MicroBlogVideoListActivity : NewsBaseActivity(), View.OnClickListener {

    var articleId: String? = null
    var fromSource: String? = null
    var article: ListArticle? = null
    var fromComment: Boolean? = null
    /**
     * Wall-clock time of the last onResume. It stays 0 until the first resume, which onPause
     * treats as nothing to report.
     */
    var resumeTimeMillis: Long = 0

    lateinit var binding: ActivityMicroBlogVideoListBinding

    override fun onBackPressed() {
        val root = window.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
        // When a view tagged play_view is present, the back press posts a PlaybackEvent and the
        // activity stays open; otherwise it closes as usual.
        val playView = root.findViewWithTag<View?>("play_view")
        if (playView != null) {
            RxEventBus.Holder.INSTANCE.post(PlaybackEvent())
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMicroBlogVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        articleId = intent.getStringExtra("article_id")
        fromSource = intent.getStringExtra("ACTIVITY_FROM")
        article = intent.getParcelableExtra("article")
        fromComment = intent.getBooleanExtra("key_from_comment", false)

        binding.ivBack.setOnClickListener(this)
        // The !! requires article_id in the intent, while article may be null.
        val fragment = MicroBlogVideoListFragment.Factory.newInstance(
            1,
            article,
            articleId!!,
            fromComment ?: false
        )
        supportFragmentManager.beginTransaction()
            .replace(com.appsflyer.R.id.content, fragment)
            .commit()
    }

    var playCount = 0

    override fun onDestroy() {
        super.onDestroy()
        // Only the highest threshold reached is logged: 12 plays logs video_play10 alone, 4 logs
        // video_play3, and fewer than 3 logs nothing.
        if (playCount >= 10) {
            androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers.logEvent("video_play10", null)
        } else if (playCount >= 5) {
            androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers.logEvent("video_play5", null)
        } else if (playCount >= 3) {
            androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers.logEvent("video_play3", null)
        }
    }

    override fun onPause() {
        super.onPause()
        val duration = System.currentTimeMillis() - resumeTimeMillis
        // A report is sent only after a resume has set the stamp and time has moved forward. For
        // example, a resume at 1000 ms and a pause at 6000 ms uploads a duration of 5000.
        if (resumeTimeMillis > 0 && duration > 0) {
            val builder = Report.Builder()
            builder.articleId = articleId
            builder.sid = article?.sid
            builder.sourceType = article?.sourceType?.toString()
            builder.action = "03"
            // Offline is reported only for an existing article flagged offline; a missing article
            // counts as Online.
            builder.onlineState = if (article != null && article!!.isOffline) "Offline" else "Online"
            builder.page = "video_listA"
            builder.from = fromSource
            builder.experiment = androidx.concurrent.futures.ViewHelpers.concat(
                ConfigManager.getInstance().getValue("video_list_test"),
                "-VIDEO",
                ConfigManager.getInstance().getValue("video_channel_test")
            )
            builder.duration = duration
            val report: Report = builder.build()
            ReportUtils.upload(report)
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        PlayerManager.getInstance(this).playerController.getExoPlayer().repeatMode = 1
    }
}

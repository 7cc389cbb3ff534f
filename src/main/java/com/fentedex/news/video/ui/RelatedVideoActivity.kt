/*
 * Shows one video's publisher header (logo, name, post time and follow button) above a hosted
 * RelatedVideoListFragment that holds the list and comments. onCreate reads the ListVideo from the
 * intent, sets it as the result, wires the header clicks and binds the header when the video is
 * present. It then subscribes to follow-label events and adds the fragment with the same video.
 * The fragment calls bindVideo back once it has video info. onPause and onResume release and
 * resume the shared player around the time that is reported, and onDestroy clears the event
 * subscription.
 */
package com.fentedex.news.video.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fentedex.common.BaseApp
import com.fentedex.common.base.BaseAccountAuthenticatorActivity
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.adapter.holder.HolderActionClickListener
import com.fentedex.news.adapter.holder.RelatedClickListener
import com.fentedex.news.data.ListVideo
import com.fentedex.news.football.activity.ConsumerMapHandler
import com.fentedex.news.football.activity.FollowActionHandler
import com.fentedex.news.widget.FollowButton
import com.fentedex.news.widget.HeaderImageView
import com.galviza.news.more.ke.R
import consumer.FollowLabelConsumer
import app.model.event.FollowLabelEvent
import menu.MenuClickListener
import navigation.BackClickListener
import app.util.TimeFormatter
import video.playback.PlayerManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

class RelatedVideoActivity : BaseAccountAuthenticatorActivity() {
    private var logoView: HeaderImageView? = null
    private var authorView: ViewGroup? = null
    private var nameView: TextView? = null
    private var timeView: TextView? = null
    private var followButton: FollowButton? = null
    var video: ListVideo? = null
    private val disposables = CompositeDisposable()
    private var startTime: Long = 0
    private var paused = false

    companion object {
        const val defaultFlag = 0
        /**
         * Only the id is set on the video passed here, and the fragment picks openFromPush
         * whenever videoUrl is empty.
         */
        @JvmStatic fun start(context: Activity, id: String?) {
            val intent = Intent(context, RelatedVideoActivity::class.java)
            intent.putExtra("video", ListVideo().apply { this.id = id })
            context.startActivity(intent, null)
        }
    }

    object Launcher {
        /**
         * Passes the full video and sets the startActivityForResult flag that onDestroy reads,
         * with request code 1 delivered to the fragment.
         */
        fun launch(context: Fragment, video: ListVideo) {
            val intent = Intent(context.context, RelatedVideoActivity::class.java)
            intent.putExtra("video", video)
            intent.putExtra("startActivityForResult", true)
            context.startActivityForResult(intent, 1, null)
        }
    }

    override fun onBackPressed() {
        // A null player instance counts as not handled, so the default back behaviour runs; true
        // from handleBack swallows the press.
        val handleBack = PlayerManager.instance?.handleBack() ?: false
        if (!handleBack) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_related_video)

        // May be null if the extra is absent; the header then stays unbound and the fragment gets
        // a null video.
        val video = intent.getParcelableExtra<ListVideo>("video")
        // Hand the opened video back to the caller
        val intent = Intent()
        intent.putExtra("video", video)
        // Set up front so the caller receives code 123 with this video however the activity later
        // finishes.
        setResult(123, intent)

        logoView = findViewById(R.id.iv_logo)
        authorView = findViewById(R.id.view_group_author)
        nameView = findViewById(R.id.tv_name)
        timeView = findViewById(R.id.tv_time)
        followButton = findViewById(R.id.fb_follow)

        authorView?.setOnClickListener(HolderActionClickListener(this, 6))
        findViewById<View>(R.id.iv_back).setOnClickListener(BackClickListener(this, 1))
        findViewById<View>(R.id.iv_menu).setOnClickListener(MenuClickListener(this, 2))

        if (video != null) {
            bindVideo(video)
        }

        // Delivered on the main thread for the consumer; the subscription is kept in disposables
        // so onDestroy can end it.
        RxEventBus.Holder.INSTANCE.observeEvents(FollowLabelEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerMapHandler(1, FollowLabelConsumer(this))
            )
            .let { disposables.add(it) }

        // The fragment reads the same video from the "list_video" argument.
        supportFragmentManager.beginTransaction().add(
            R.id.frame, RelatedVideoListFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable("list_video", video)
                }
            }
        ).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A caller waiting for a result keeps the player alive
        if (!intent.getBooleanExtra("startActivityForResult", false)) {
            PlayerManager.instance?.release()
        }
        // Ends the follow-label subscription added in onCreate.
        RxEventBus.unsubscribe(disposables)
    }

    override fun onPause() {
        super.onPause()
        // Marks that the player was released, so the next onResume asks it to resume.
        paused = true
        PlayerManager.getInstance(BaseApp.getInstance()).release()
        // Time since the last onResume; e.g. resumed at 10000 ms and paused at 25000 ms gives
        // 15000. startTime is 0 until the first resume, so nothing is reported then.
        val reportTime = System.currentTimeMillis() - startTime
        if (startTime > 0 && reportTime > 0) {
            Report.Builder().apply {
                type = "03"
                page = "video_related_list"
                duration = reportTime
            }.build().also {
                ReportUtils.send(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        // Skipped on the first resume, since nothing has been released yet.
        if (paused) {
            PlayerManager.getInstance(BaseApp.getInstance()).playerController?.resume()
        }
    }

    /**
     * Called from onCreate and from the fragment's showVideoInfo; stores the video in the public
     * field. With no publisher, nothing in the header changes.
     */
    fun bindVideo(video: ListVideo) {
        this.video = video
        val publisher = video.publisher
        if (publisher != null) {
            logoView?.setPublisher(publisher)
            // Uses authorLogo, falling back to logo when authorLogo is null or empty; ic_default
            // is both placeholder and error image.
            ImageLoader.loadImage(
                logoView?.context,
                if (TextUtils.isEmpty(publisher.authorLogo))
                    publisher.logo
                else publisher.authorLogo,
                logoView,
                R.drawable.ic_default,
                R.drawable.ic_default
            )
            nameView?.text = publisher.name
            timeView?.text = TimeFormatter.formatConditionalTime(video.postTime, false, true)
            // The button shows only for followable publishers: followed ones get a click listener,
            // others get a follow listener.
            if (publisher.canFollow) {
                followButton?.visibility = View.VISIBLE
                if (publisher.isFollow) {
                    followButton?.setFollowed(true)
                    followButton?.setOnClickListener(
                        RelatedClickListener(
                            3,
                            video,
                            this@RelatedVideoActivity
                        )
                    )
                } else {
                    followButton?.setFollowed(false)
                    followButton?.setFollowListener(FollowActionHandler(video, 1))
                }
            } else {
                followButton?.visibility = View.GONE
            }
        }
    }
}

/*
 * Shows one video's detail page: it plays the video through either the app's own player view or a
 * YouTube player fragment, hosts a VideoDetailFragment below it, and reports playback events.
 * onCreate reads the video or a bare videoId from the intent, sizes the player container, adds the
 * fragment and calls setupPlayer. When only an id was given, setupPlayer does nothing until the
 * fragment returns the loaded video through onVideoReady. setupPlayer picks the path: the shared
 * PlayerManager controller, or a YouTube fragment initialised with playerListener. Lifecycle
 * methods release the shared PlayerManager and restart playback after a pause.
 */
package com.fentedex.news.video.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.math.MathUtils
import app.audio.PlaybackConnector
import app.util.ShareUtils
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.DispatchClickListener
import com.fentedex.news.JsonUtil
import com.fentedex.news.adapter.OptionClickListener
import com.fentedex.news.base.NewsBaseActivity
import com.fentedex.news.config.Config
import com.fentedex.news.data.ListVideo
import com.fentedex.news.databinding.ActivityVideoDetail2Binding
import com.fentedex.news.detailmore.ReportActivity
import com.fentedex.news.football.activity.GenericCallbackHolder
import com.fentedex.news.widget.CommentBottomView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX
import com.google.android.youtube.player.internal.q_2
import com.google.android.youtube.player.internal.s
import com.google.android.youtube.player.internal.t_2
import com.news.player.widget.BaseVideoView
import com.galviza.news.more.ke.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import listeners.AppBarOffsetListener
import listeners.HeightAnimatorListener
import video.playback.PlayerManager
import youtube.YouTubeIntents

/**
 * The activity is itself the click, playback, control and fragment-interaction listener. onCreate
 * and setupPlayer register it with the views and the fragment, so their callbacks land in the
 * overrides below.
 */
class VideoDetailActivity : NewsBaseActivity(), View.OnClickListener,
    BaseVideoView.PlaybackListener, VideoDetailFragment.OnFragmentInteractionListener,
    BaseVideoView.ControlListener {
    /**
     * The binding is inflated on first use. onCreate passes its root to setContentView before any
     * view lookup.
     */
    val binding by lazy { ActivityVideoDetail2Binding.inflate(layoutInflater) }

    /**
     * Set by onPause, which releases the shared player. onResume reads it to start playback again
     * through PlayerManager.
     */
    private var isPaused: Boolean = false
    /** Whether the YouTube player is in full screen; set by its full-screen listener. */
    var isFullscreen: Boolean = false
    /**
     * Comes from the "video" extra, or is replaced in onVideoReady when an explicit id was passed.
     * While it is null, setupPlayer returns at once and reports fall back to videoId.
     */
    @JvmField var video: ListVideo? = null
    /**
     * Comes from the "videoId" extra. When present it wins over video's id for the fragment and
     * the open report.
     */
    private var videoId: String? = null
    /**
     * Comes from KEEP_PLAYING. When true, onBackPressed leaves the audio flag alone and onDestroy
     * skips releasing PlayerManager.
     */
    private var keepPlaying: Boolean = false
    /**
     * This flag and the next are only forwarded into the fragment's arguments in onCreate.
     */
    private var showComment: Boolean = false
    private var openCommentInput: Boolean = false
    /**
     * Set in onResume. onPause reports the time since then, and a zero value (never resumed)
     * suppresses that report.
     */
    private var resumeTime: Long = 0L
    private var detailFragment: VideoDetailFragment? = null
    /**
     * Reset again in onCreate. As a JvmField it is readable from outside without an accessor.
     */
    @JvmField var playStartTime: Long = System.currentTimeMillis()

    /**
     * When true, onBackPressed hands the back press to the YouTube player and returns without
     * finishing the activity.
     */
    private var useYoutubeApi = false
    /**
     * Stored by playerListener's h once the YouTube player exists.
     */
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Created in setupPlayer and initialised again by onActivityResult after a recovery dialog or
     * intent returns.
     */
    private var youTubeFragment: YouTubePlayerSupportFragmentX? = null
    /** When the current stretch of YouTube playback started, for the progress reports. */
    open class PlayTimer {
        /**
         * Starts at zero. The listeners built in h receive playerListener, a PlayTimer, as their
         * first argument, so they share this one field.
         */
        @JvmField
        var startTime: Long = 0
    }

    /**
     * Passed to X both in setupPlayer and in onActivityResult. Because it extends PlayTimer, the
     * timer state lives on the same object that handles the player callbacks.
     */
    private val playerListener = object : PlayTimer(), YouTubePlayer.b_2 {

        // Keeps the player, passes the video URL to it unless restored, then attaches
        // GenericCallbackHolder, a PlaybackProgressListener and a PlayerStateListener, in that
        // order.
        override fun h(player: s?, wasRestored: Boolean) {
            youTubePlayer = player
            // A restored player is not given the URL again. An empty or missing URL is skipped
            // too.
            if (!wasRestored) {
                val url = video?.videoUrl
                if (url != null && url.isNotEmpty() && player != null) {
                    try {
                        player.b(url)
                    } catch (e: Exception) {
                        // A failure here is only logged, so the listeners below are still
                        // attached.
                        e.printStackTrace()
                    }

                }
            }
            player?.e(GenericCallbackHolder(this@VideoDetailActivity))
            if (player != null) {
                val stateCallback = PlaybackProgressListener(this, this@VideoDetailActivity, player)
                try {
                    // The progress listener is wrapped in t_2 before going through the player's
                    // b.T1.
                    player.b.T1(t_2(stateCallback))
                } catch (e: RemoteException) {
                    // Unlike the URL call above, a RemoteException here is rethrown wrapped in q_2
                    // and not swallowed.
                    throw q_2(e)
                }
            }
            player?.f(PlayerStateListener(this, this@VideoDetailActivity, player))
        }

        // Always reports "youtube_api_err" with the result's text as channel. After that, a
        // user-recoverable result (while not finishing) shows its dialog,
        // ERROR_CONNECTING_TO_SERVICE tries an external video intent, and any other result is only
        // reported.
        override fun C(errorReason: YouTubeInitializationResult?) {
            Report.Builder().apply {
                action = "youtube_api_err"
                type = "1"
                trace_id = video?.id
                url = "video_detail"
                channel = errorReason.toString()
                ReportUtils.report(Report(this))
            }
            val result = errorReason!!
            if (result.isUserRecoverableError && !isFinishing) {
                result.getErrorDialog(this@VideoDetailActivity, _youTubeRequestCode).show()
            } else if (result === YouTubeInitializationResult.ERROR_CONNECTING_TO_SERVICE) {
                val intent = YouTubeIntents.createVideoIntent(
                    this@VideoDetailActivity, _buildApiKey(),
                    video?.videoUrl
                )
                // Checking for a resolving activity first keeps startActivityForResult from
                // throwing when no installed app handles the intent.
                val intentSupported = packageManager
                    .queryIntentActivities(intent, 0).isNotEmpty()
                if (intentSupported) {
                    startActivityForResult(intent, _recoverRequestCode)
                } else {
                    YouTubeInitializationResult.SERVICE_MISSING
                        .getErrorDialog(this@VideoDetailActivity, _youTubeRequestCode).show()
                }
            }
        }
    }
    /**
     * These codes are declared after playerListener but are only read inside its callbacks, which
     * run after construction. Both codes route back to onActivityResult.
     */
    private val _recoverRequestCode = 332
    private val _youTubeRequestCode = 1

    /**
     * Sizes the container from the video's aspect ratio. Example on a 1080×2340 screen: default =
     * 600 and max = 1638. A 1920×1080 video gives expected = 607, so the minimum height is 607 and
     * the animated height is 607. A 1080×1920 video gives expected = 1920, so the minimum stays
     * 600 and the height animates to 1638.
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        // Result code 2 carries the current video back to the caller.
        setResult(2, Intent().apply {
            putExtra("video", video)
        })
        val windowWidth = DimenUtils.getScreenWidth(this)
        val maxHeight = (DimenUtils.getScreenHeight(this) * 0.7f).toInt()
        val defaultHeight = (windowWidth / 1.8).toInt()
        val expectedHeight = windowWidth * height / width
        val bottomLayout = binding.videoContainer
        // For tall videos the minimum height stays at the default and only the animated height
        // grows. Otherwise the minimum follows the expected height, kept within 100 above the
        // default.
        if (expectedHeight > defaultHeight + 100) {
            bottomLayout.minimumHeight = defaultHeight
        } else {
            bottomLayout.minimumHeight =
                MathUtils.clamp(expectedHeight, defaultHeight, defaultHeight + 100)
        }
        val bottomHeight = MathUtils.clamp(expectedHeight, defaultHeight, maxHeight)
        // The animation starts from the current layout height, which onCreate set to the same
        // width/1.8 default.
        val anim = ValueAnimator.ofInt(bottomLayout.layoutParams.height, bottomHeight)
        anim.duration = 440
        anim.addUpdateListener(HeightAnimatorListener(bottomLayout))
        anim.start()
    }

    override fun onBufferChanged(viewingTime: Long) {
        VideoReporter.report(id = video?.id, type = "video_fullplay", time = viewingTime, extra = "1")
    }

    override fun onControllerHidden() {}

    override fun onPlayRequested() {
        VideoReporter.report(id = video?.id, type = "show_wifi_hint", time = 0, extra = null)
    }

    /**
     * Falls back to videoId when the video has not loaded yet. onReplay and onPreviewPlay do the
     * same.
     */
    override fun onRetry() {
        val current = video
        if (current != null) {
            VideoReporter.report(id = current.id, type = "continue_play", time = 0, extra = null)
        } else {
            VideoReporter.report(id = videoId, type = "continue_play", time = 0, extra = null)
        }
    }

    /**
     * Flags the video for YouTube, so the next setupPlayer call takes the YouTube branch.
     */
    override fun onPlayPrepared() {
        video?.use_youtube_api = true
        VideoReporter.report(id = video?.id, type = "use_youtube_api", time = 0, extra = null)
        setupPlayer()
    }

    override fun onReplay() {
        val current = video
        if (current != null) {
            VideoReporter.report(id = current.id, type = "click_replay", time = 0, extra = null)
        } else {
            VideoReporter.report(id = videoId, type = "click_replay", time = 0, extra = null)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Initialises the fragment again for either request code, whatever resultCode came back.
        if (requestCode == _youTubeRequestCode || requestCode == _recoverRequestCode) {
            youTubeFragment?.X(_buildApiKey(), playerListener)
        }
    }

    /**
     * Order matters: the audio flag is restored first, then the video view may consume the press.
     * On the YouTube path the press is forwarded to the player and the activity is not finished.
     */
    override fun onBackPressed() {
        if (!keepPlaying) {
            PlayerManager.getInstance(BaseApp.getContext()).audioEnabled = true
        }
        if (binding.videoView.onBackPressed()) {
            return
        }
        if (useYoutubeApi) {
            val player = youTubePlayer
            if (player != null) {
                try {
                    (player as s).b.F1()
                } catch (e: RemoteException) {
                    throw q_2(e)
                }
            }
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.exo_top_back -> onBackPressed()
            // The report screen opens only when a video is loaded.
            R.id.exo_top_more, R.id.exo_hint_more -> {
                video?.apply {
                    ReportActivity.start(this@VideoDetailActivity, this@apply, null, true)
                }
            }
            // Each share target is chosen by the package name of the Facebook, WhatsApp or Twitter
            // app.
            R.id.share_fb -> ShareUtils.shareToApp(this, video, "com.facebook.katana")
            R.id.share_whatsapp -> ShareUtils.shareToApp(this, video, "com.whatsapp")
            R.id.share_twitter -> ShareUtils.shareToApp(this, video, "com.twitter.android")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        this.video = intent?.getParcelableExtra("video")
        this.videoId = intent?.getStringExtra("videoId");
        // An activity always has an intent here, so these `!!` checks hold. A missing extra yields
        // false.
        this.keepPlaying = intent?.getBooleanExtra("KEEP_PLAYING", false)!!
        this.showComment = intent?.getBooleanExtra("COMMENT", false)!!
        this.openCommentInput = intent?.getBooleanExtra("OPEN_COMMENT_INPUT", false)!!

        // Copies the autoplay-on-mobile-data preference (default true) into the shared controller
        // before any playback starts.
        PreferenceUtils.getPreferences().getBoolean("autoplay_non_wifi", true).let {
            PlayerManager.getInstance(BaseApp.getContext()).playerController.let { controller ->
                controller.autoPlayNonWifi = it
            }
        }
        binding.root.findViewById<View>(R.id.exo_preview_back)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(DispatchClickListener(this@VideoDetailActivity, 4))
        }

        // Same 1.8 ratio as onVideoSizeChanged. For example, a 1080-wide screen gives a 600-high
        // container.
        val heightRatio = 1.8
        val bottomLayout = binding.videoContainer
        val defaultHeight = (DimenUtils.getScreenWidth(this) / heightRatio).toInt()
        val lp = bottomLayout.layoutParams
        lp.height = defaultHeight
        bottomLayout.layoutParams = lp
        bottomLayout.minimumHeight = defaultHeight

        binding.appbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
        binding.commentBottom.setActivity(this)

        findViewById<View>(R.id.exo_top_more).setOnClickListener(this)
        findViewById<View>(R.id.share_fb).setOnClickListener(this)
        findViewById<View>(R.id.share_whatsapp).setOnClickListener(this)
        findViewById<View>(R.id.share_twitter).setOnClickListener(this)

        findViewById<View>(R.id.exo_hint_more).setOnClickListener(this)
        playStartTime = System.currentTimeMillis()
        // An explicit videoId wins over the parcelled video's id; the fragment then loads the
        // video and calls back onVideoReady.
        val id = videoId ?: video!!.id;
        val comment = showComment
        val showInput = openCommentInput
        val fragment = VideoDetailFragment()
        fragment.arguments = Bundle().apply {
            putString("VIDEO", id)
            putBoolean("COMMENT", comment)
            putBoolean("OPEN_COMMENT_INPUT", showInput)
        }
        detailFragment = fragment
        // The state-loss-tolerant commit is used here, and also when setupPlayer adds the YouTube
        // fragment.
        supportFragmentManager.beginTransaction()
            .add(R.id.frame, detailFragment!!).commitAllowingStateLoss()
        binding.videoView?.setActivity(this)
        // Returns immediately when only a videoId was given. Playback then starts from
        // onVideoReady.
        setupPlayer()

        // Page-open event, keyed by videoId when present.
        VideoReporter.report(id = videoId ?: video?.id, type = "03", time = 0, extra = null)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!keepPlaying) {
            PlayerManager.getInstance(BaseApp.getContext()).release()
        }
    }

    /**
     * Releases the shared player even when keepPlaying is set, unlike onDestroy. It then reports
     * the stay time since onResume under action "03".
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        PlayerManager.getInstance(BaseApp.getContext()).release()
        val current = System.currentTimeMillis()
        val duration = current - resumeTime
        if (resumeTime > 0 && duration > 0) {
            Report.Builder().apply {
                action = "03"
                url = "VideoDetailActivity"
                stayTime = duration
                ReportUtils.report(build())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()

        // On Wi-Fi the result intent with the video is refreshed on every resume.
        if (CollectionUtils.isWifiConnected(this)) {
            setResult(2, Intent().apply {
                putExtra("video", video)
            })
        }
        // The player was released in onPause, so playback is started again with an empty URL
        // standing in for a null one.
        if (isPaused) {
            video?.apply {
                PlayerManager.getInstance(BaseApp.getContext())
                    .play(id, showStyle, videoUrl ?: "", binding.videoView)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Pauses the separate audio player so it doesn't overlap the video.
        PlaybackConnector.getInstance().player?.pause()
    }

    override fun onPlayProgress(loadTime: Long) {
        VideoReporter.report(id = video?.id, type = "first_frame", time = loadTime, extra = null)
    }

    override fun onPreviewPlay() {
        val current = video
        if (current != null) {
            VideoReporter.report(id = current.id, type = "click_play", time = 0, extra = null)
        } else {
            VideoReporter.report(id = videoId, type = "click_play", time = 0, extra = null)
        }
    }

    override fun onPlayPosition(position: Long, duration: Long) {
        // Example: position 30000 with duration 120000 gives 0.25, sent as "0.25". The US locale
        // keeps a '.' separator whatever the device language.
        val p = position * 1f / duration
        val formatP = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(p)
        VideoReporter.report(id = video?.id, type = "video_progress", time = position, extra = formatP)
    }

    /**
     * Binds the comment bar to the loaded video. A comment tap scrolls the fragment to its
     * comments, and an input tap returns false.
     */
    override fun onVideoReady(video: ListVideo) {
        binding.root.findViewById<CommentBottomView>(R.id.comment_bottom).setData(video,
            "video_detail",
            object : CommentBottomView.CommentActionListener {
                override fun onCommentClick(): Boolean {
                    detailFragment?.let { VideoDetailFragment.scrollToComments(it) }
                    return true
                }

                override fun onInputClick(): Boolean = false
            })
        // Only an id-started page adopts the loaded video and sets up the player. Otherwise
        // setupPlayer already ran in onCreate with the intent's video.
        if (videoId != null) {
            this.video = video
            setupPlayer()
        }
    }

    override fun onPlayCompleted() {
        VideoReporter.report(id = video?.id, type = "start_play", time = 0, extra = null)
    }

    /**
     * Does nothing until a video is known; called from onCreate, onVideoReady and onPlayPrepared.
     */
    fun setupPlayer() {
        val current = video ?: return

        // Runs a ListRefreshTask for this video off the calling thread through ThreadUtils.
        ThreadUtils.execute(androidx.activity.ListRefreshTask(current, 5))

        val videoView = binding.videoView
        val publisher = current.publisher
        // With a known source app, the overlay shows its logo and name and the download button
        // gets a click handler. Otherwise the button's handler is cleared.
        val app = if (publisher != null) JsonUtil.getVideoSourceApp(publisher) else null
        if (app != null) {
            val avatar = videoView.findViewById<ImageView>(R.id.iv_video_source)
            ImageLoader.load(avatar?.context, app.logoUrl, null, avatar)
            val title = videoView.findViewById<TextView>(R.id.tv_video_download_text)
            title?.text = title?.context?.getString(R.string.download_startimes_app_for_related_videos, app.appName)
            videoView.findViewById<TextView>(R.id.star_times_download)?.apply {
                setOnClickListener(OptionClickListener(1, app, this@VideoDetailActivity))
            }
        } else {
            binding.root.findViewById<View>(R.id.star_times_download)?.apply {
                setOnClickListener(null)
            }
        }

        videoView.setStarTimes(app != null)
        videoView.setListener(this)
        videoView.setTitle(current.title ?: "")
        videoView.setVideoUrl(current.id, current.videoUrl, current.showStyle)
        videoView.transitionName = "player"
        videoView.setEventListener(this)

        var blurUrl = ""
        // The first blurred image, if any, is passed along with the first cover URL to
        // ImageLoader.
        if (current.fuzzyImgUrls != null && current.fuzzyImgUrls.size != 0) {
            blurUrl = current.fuzzyImgUrls[0]
        }
        if (current.coverUrls != null && current.coverUrls.size > 0) {
            ImageLoader.load(
                binding.videoView.context,
                current.coverUrls[0], blurUrl, binding.videoView.getPreview()!!
            )
        }

        // The built-in player is used unless the global config or this video asks for YouTube.
        if (!Config.useYoutubeApi && !current.use_youtube_api) {
            val isWifi = CollectionUtils.isWifiConnected(application)

            val autoValue = PreferenceUtils.getPreferences().getBoolean("autoplay_non_wifi", true)
            // Autoplay happens when the preference allows mobile data or the device is on Wi-Fi.
            // Otherwise nothing starts until the user acts.
            if ((autoValue) || isWifi) {
                VideoReporter.report(id = current.id, type = "auto_play", time = 0, extra = null)
                var url = current.videoUrl
                if (url == null) {
                    url = ""
                }
                PlayerManager.getInstance(BaseApp.getContext()).playerController
                    .startPlayback(current.id, current.showStyle, url, binding.videoView)
            }
        } else {
            // The YouTube fragment is placed inside the videoView container and initialised with
            // the built key and playerListener.
            youTubeFragment = YouTubePlayerSupportFragmentX()
            supportFragmentManager.beginTransaction()
                .add(R.id.videoView, youTubeFragment!!).commitAllowingStateLoss()
            youTubeFragment?.X(_buildApiKey(), playerListener)
        }
    }

    override fun onLoadStart() {
        binding.root.findViewById<View>(R.id.comment_bottom).visibility = View.VISIBLE
    }

    override fun onBack() {}

    object VideoReporter {
        @JvmStatic
        fun report(id: String?, type: String, time: Long, extra: String? = null) {
            val builder = Report.Builder()
            builder.source = null
            builder.trace_id = id
            builder.type = "1"
            builder.action = type
            builder.url = "video_detail"
            builder.stayTime = time
            builder.channel = extra
            androidx.core.os.ReportHelpers.submit(builder)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Returns the string with every character moved one code point down. */
        @JvmStatic
        fun shiftChars(input: String): String {
            val chars = input.toCharArray()
            for (i in chars.indices) {
                chars[i]--
            }
            return String(chars)
        }

        /** Assembles the developer key passed to the YouTube player. */
        @JvmStatic
        fun _buildApiKey(): String {
            // The result is the fixed prefix, then the shifted first literal, then the second
            // part.
            val first = shiftChars("qyx2VTed3xL7d")
            val reversed = StringBuilder().append("013SLQVMys").reverse().toString()
            val joined = reversed + shiftChars("u4uUeI1l")
            // Reversing the joined string undoes the earlier reversal. So the second part is the
            // reversed shifted literal followed by "013SLQVMys" in its written order.
            val second = StringBuilder().append(joined).reverse().toString()
            return "YOUR_API_KEY_PREFIX" + first + second
        }
    }
}

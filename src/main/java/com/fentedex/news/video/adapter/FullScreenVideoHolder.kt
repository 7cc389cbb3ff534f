/*
 * Binds one ListArticle to a full-screen video list item and reports what happens during playback.
 * setArticle is the main entry point. It clears the state of the previous article, then fills in
 * the publisher, description, counters, follow and download buttons, and finally hands the first
 * video URL to the player view. bindWithPayloads calls setArticle unless the payload asks for a
 * single counter to be refreshed. The player, scrub bar, like button and YouTube fallback call
 * back into this object; most of those callbacks build Report events tagged with the channel
 * "video_listB", the current bit rate and a shortened URL. The handler and hideControlsTask fields
 * drive the scrub overlays, while the companion's lastMatchedLevel and thumbnailDownloaded are
 * shared by every instance.
 */
package com.fentedex.news.video.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.ReportHelpers
import androidx.fragment.app.CommentInputDialogFragment

import com.fentedex.common.BaseApp
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ActivityUtils
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.ConnectivityMonitor
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.NetworkUtils
import com.fentedex.common.utils.PermissionUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.common.utils.UriUtils
import com.fentedex.news.video.ui.VideoDetailActivity
import com.fentedex.news.adapter.DispatchRunnable2
import com.fentedex.news.adapter.holder.HashTagTextUtils
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.MicroBlog
import com.fentedex.news.databinding.HolderFullScreenVideoBinding
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.follow.homepage.FollowLabelRouter
import com.fentedex.news.interest.InterestSettingsActivity
import com.fentedex.news.video.ui.FullScreenVideoActivity
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.fentedex.news.widget.ReadMoreTextView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.gson.Gson
import com.like.LikeButton
import com.netease.caipiao.dcsdk.utils.ReflectHelper
import com.netease.tech.uibus.UIBusService
import com.netease.tech.uibus.UIRouter
import com.news.player.newplayer.BaseVideoView
import com.news.player.newplayer.VideoPlayer
import com.galviza.news.more.ke.R

import download.task.DownloadTask
import ec.PlayerIntentBuilder
import ef.PlaybackStats
import app.download.ui2.DownloadUtils
import pagestack.PageStack
import com.like.OnLikeListener
import com.fentedex.news.adapter.holder.ErrorConsumer
import likesync.LikeSyncManager
import config.ConfigManager
import app.util.DisplayFormatter
import app.util.ShareUtils
import app.util.ToastUtils
import app.interest.InterestDefaults
import download.DownloadListener
import download.DownloadManager
import app.background.DownloadNotifyController
import permission.PermissionRequester
import app.media.preload.VideoUrlCache

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * activity may be null, so click handlers check it before use; fromPage is copied into nearly
 * every report this holder builds.
 */
open class FullScreenVideoHolder(
    activity: AppCompatActivity?,
    val fromPage: String?,
    viewBinding: HolderFullScreenVideoBinding
) : BaseFullScreenViewHolder<ListArticle?>(
    viewBinding.rootView, activity, fromPage
), BaseVideoView.EventListener, BaseVideoView.ViewListener, OnLikeListener,
    View.OnClickListener, YouTubePlayer.b_2, ReadMoreTextView.ReadMoreClickListener, TimeBar.OnScrubListener {
    /**
     * Exposed as a Java field so static helpers such as updateDownloadIcon can reach the download
     * button of a given instance.
     */
    @JvmField val binding: HolderFullScreenVideoBinding
    /**
     * Wall-clock start of a watch session, set by recordWatchDuration(true); while it is -1 no
     * duration report is sent.
     */
    var progressStartTime: Long = -1
    /**
     * Bound to the looper of the thread that builds the holder, and the `!!` requires that thread
     * to have one; all hide tasks run on it.
     */
    val handler: Handler
    /**
     * At most one pending hide task exists: scheduleHideControls and onScrubStart cancel the
     * previous one before anything new is posted.
     */
    var hideControlsTask: Runnable? = null
    /**
     * Highest playback position seen by onPlayStats; it only ever grows here, and setArticle does
     * not touch it.
     */
    var maxProgress: Long = 0
    var currentVideoUrl: String? = null
    /**
     * Level returned by PlaybackStats.matchLevel in loadBlogVideo, or -1 until that runs; sent as
     * extraTwo in playback reports.
     */
    var currentBitRate = -1
    /**
     * Key that downloadListener compares against task.key; setArticle assigns it only for type 16
     * articles that have a download URL.
     */
    var downloadUrl: String? = null
    /**
     * Set by onResolutionChanged when playback switches to the YouTube view, and cleared by
     * setArticle; h loads it into the player.
     */
    var youtubeUrl: String? = null
    var youTubePlayer: YouTubePlayer? = null
    val videoView: BaseVideoView

    init {
        this.binding = viewBinding
        ActivityUtils.applyTopPadding(viewBinding.statusBar, this.activity)
        // myLooper is the looper of the constructing thread, normally the main thread, so the
        // posted Runnables can touch views.
        handler = Handler(Looper.myLooper()!!)
        // The like and unlike drawables are set once here, because every article uses the same
        // pair.
        val like = AppCompatResources.getDrawable(BaseApp.getContext(), R.drawable.icon_fullvideo_like)
        viewBinding.likeButton.setLikeDrawable(like)
        viewBinding.likeButton.setUnlikeDrawable(
            AppCompatResources.getDrawable(
                BaseApp.getContext(),
                R.drawable.icon_fullvideo_unlike
            )
        )
        // The preview is fitted without cropping, and neverShowPlayingHintView suppresses the
        // player's own playing hint.
        videoView = itemView.findViewById(R.id.playView)
        videoView.preview.scaleType = ImageView.ScaleType.FIT_CENTER
        videoView.setListener(this)
        videoView.neverShowPlayingHintView = true
        // The controller may be absent. When it exists it is kept permanently visible, writes its
        // position text into positionDuration, and reports scrubbing to this object.
        if (videoView.playerView.playControlView != null) {
            videoView.playerView.playControlView.setDontHide(true)
            videoView.playerView.playControlView.setExoPositionDuration(viewBinding.positionDuration)
            videoView.playerView.playControlView.setScrubListener(this)
            videoView.playerView.showController()
        }
        val lp = itemView.layoutParams
        // Posted to the view's queue, so DispatchRunnable2 runs after this constructor returns,
        // with the layout params read here.
        itemView.post(DispatchRunnable2(2, this, lp))
    }

    /**
     * Keeps only the last 16 characters, for example a 40-character URL becomes characters 24 to
     * 39. Null, empty or short strings come back unchanged.
     */
    fun getShortUrl(url: String?): String? {
        return if (!TextUtils.isEmpty(url) && url!!.length > 16) url.substring(url.length - 16) else url
    }

    /**
     * Adds the shared channel, bit rate and short URL to a builder the player started, then
     * submits it.
     */
    override fun onReportBuilt(builder: Report.Builder) {
        builder.channel = "video_listB"
        builder.extraTwo = currentBitRate.toString()
        builder.extraOne = getShortUrl(currentVideoUrl)
        ReportHelpers.submit(builder)
    }

    /**
     * While the user scrubs, the position text replaces the hint and the info block. Any pending
     * hide is cancelled so it cannot fire in the middle of the drag.
     */
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        binding.positionDuration.visibility = View.VISIBLE
        binding.scrubbingHint.visibility = View.GONE
        binding.infoLayout.visibility = View.GONE
        if (hideControlsTask != null) {
            handler.removeCallbacks(hideControlsTask as Runnable)
        }
        // 滑动条颜色
        val colorPlay = Color.parseColor("#FFFFFF")
        val colorUnPlay = Color.parseColor("#33FFFFFF")
        val colorBuffered = Color.parseColor("#80FFFFFF")
        // Bar height of 6 as passed through DimenUtils.dp; styleTimeBar writes it into the time
        // bar's barHeight field.
        val barH = DimenUtils.dp(6, BaseApp.getContext())
        val scrubberDrawable =
            com.galviza.news.more.ke.R.drawable
                .ic_exo_scrubber_white_16
        // 更新滑动条样式
        styleTimeBar(colorPlay, colorUnPlay, colorBuffered, barH, scrubberDrawable)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
    }

    /**
     * The info layout comes back unless the host activity is a VideoHost whose shouldShowInfo
     * returns false.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        binding.positionDuration.visibility = View.GONE
        binding.scrubbingHint.visibility = View.VISIBLE
        val activity = activity
        if (activity !is VideoHost || (activity as VideoHost).shouldShowInfo()) {
            binding.infoLayout.visibility = View.VISIBLE
        } else {
            binding.infoLayout.visibility = View.GONE
        }
        // The first call hides positionDuration immediately. The second call replaces that task
        // with a hide of scrubbingHint after 3000 ms, so the hint stays briefly after the drag.
        scheduleHideControls(true, true)
        scheduleHideControls(false, false)
    }

    /**
     * isTimeBar picks which view gets hidden: true hides positionDuration, false hides
     * scrubbingHint. isNow runs the task at once instead of after 3000 ms. In both cases it
     * becomes the one tracked task.
     */
    fun scheduleHideControls(isTimeBar: Boolean, isNow: Boolean) {
        if (hideControlsTask != null) handler.removeCallbacks(
            hideControlsTask as Runnable
        )
        hideControlsTask = if (isTimeBar) {
            Runnable { binding.positionDuration.visibility = View.GONE }
        } else {
            Runnable { binding.scrubbingHint.visibility = View.GONE }
        }
        if (isNow) {
            hideControlsTask!!.run()
        } else {
            handler.postDelayed(hideControlsTask!!, 3000L)
        }
    }

    /**
     * Sends a video_fullplay event whose duration is the seek time given by the player, with the
     * current bandwidth, connection and device string.
     */
    override fun onSeekCompleted(seekTime: Long, fromSelf: Boolean) {
        if (article == null) {
            return
        }
        val builder = Report.Builder()
        builder.itemId = article!!.id
        builder.sourceType = article!!.getSourceType()
        builder.fromPage = fromPage
        builder.channel = "video_listB"
        builder.event = "video_fullplay"
        builder.duration = seekTime
        builder.bandwidth = VideoPlayer.getBandwidthKbps().toString() + ""
        builder.connection = ConnectivityMonitor.getInstance().networkType
        builder.deviceInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
        ReportUtils.send(builder.build())
    }

    /**
     * A load that was not started by the player itself and took at least 2000 counts as a stutter,
     * for example timeCreate 2500 with fromSelf false. This is counted even when no article is
     * bound.
     */
    override fun onSourceChanged(url: String, timeCreate: Long, fromSelf: Boolean) {
        if (!fromSelf && timeCreate >= 2000) {
            PlaybackStats.recordStutter()
        }
        if (article == null) {
            return
        }
        val builder = Report.Builder()
        builder.itemId = article!!.id
        // The flag is "first" only when fromSelf is true; offlineStatus carries the loaded URL
        // rather than an online/offline word.
        builder.flag = if (fromSelf) "first" else null
        builder.fromPage = fromPage
        builder.offlineStatus = url
        builder.sourceType = article!!.getSourceType()
        builder.channel = "video_listB"
        builder.event = "video_load"
        builder.duration = timeCreate
        builder.extraTwo = currentBitRate.toString()
        builder.extraOne = getShortUrl(currentVideoUrl)
        builder.netType = NetworkUtils.getNetworkType()
        builder.bandwidth = VideoPlayer.getBandwidthKbps().toString() + ""
        builder.connection = ConnectivityMonitor.getInstance().networkType
        builder.deviceInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
        ReportUtils.send(builder.build())
    }

    /**
     * Errors the user can recover from get the library's error dialog. A connection failure tries
     * an external player intent and falls back to the SERVICE_MISSING dialog when nothing can
     * handle it. Any other error is ignored.
     */
    override fun C(errorReason: YouTubeInitializationResult) {
        val activity = activity
        if (errorReason.isUserRecoverableError) {
            errorReason.getErrorDialog(activity, 1).show()
        } else if (errorReason == YouTubeInitializationResult.ERROR_CONNECTING_TO_SERVICE) {
            val intent = PlayerIntentBuilder.build(activity, VideoDetailActivity._buildApiKey(), youtubeUrl)
            // queryIntentActivities returns an empty list when no installed activity matches the
            // intent, and then startActivityForResult would have no target.
            if (BaseApp.getContext().packageManager
                    .queryIntentActivities(intent, 0).size != 0
            ) {
                // Request code 332 identifies this launch in the activity's onActivityResult.
                activity!!.startActivityForResult(intent, 332)
            } else {
                YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, 1).show()
            }
        }
    }

    /**
     * Keeps the player in youTubePlayer and calls player.b.c(); a RemoteException from that call
     * is rethrown wrapped in q_2.
     */
    override fun h(
        player: com.google.android.youtube.player.internal.s,
        wasRestored: Boolean
    ) {
        youTubePlayer = player
        try {
            player.b.c()
        } catch (e: RemoteException) {
            throw com.google.android.youtube.player.internal.q_2(e)
        }
        // The URL is loaded only on a fresh start with a non-empty youtubeUrl; a failure there is
        // printed and does not stop the listener being attached.
        if (!wasRestored && youtubeUrl != null && !youtubeUrl!!.isEmpty()) {
            try {
                player.b(youtubeUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        player.f(PlayerReadyListener(player))
    }

    /**
     * Set once something has been queued for preload. Nothing in this class clears it, so each
     * holder preloads at most once.
     */
    var preloadDone = false
    /**
     * diff is how far buffering runs ahead of playback. When it reaches the configured seconds
     * times 1000, the stutter counter resets; for example, with a config value of 10, buffered
     * 30000 and current 18000 give a diff of 12000 and reset it.
     */
    override fun onProgressUpdate(currentPosition: Long, duration: Long, bufferedPosition: Long) {
        val diff = bufferedPosition - currentPosition
        if (diff >= ConfigManager.getInstance()
                .getLong("video_freeze_clear_second") * 1000 ) {
            PlaybackStats.stutterCount.set(0)
        }
        // Preloading starts once buffering has reached the end of the video or is at least 20000
        // ahead, and it only happens inside FullScreenVideoActivity.
        if (!preloadDone && bufferedPosition > 0 && duration > 0 && (
                    bufferedPosition == duration || diff >= 20000)) {
            val activity = activity
            if (activity is FullScreenVideoActivity) {
                var done = false
                val pos = activity.layoutManager.currentPosition
                // 后面2条
                if (pos >= 0 && activity.articles.size > pos + 1) {
                    // end is capped by the list size. For example, with 5 articles and pos 3, end
                    // is 4, so only the article at index 4 is preloaded.
                    val end: Int = activity.articles.size.coerceAtMost(pos + 1 + 2)
                    for (next in activity.articles.subList(pos + 1, end)) {
                        // Null items and items without a usable first microblog or video are
                        // skipped and do not count toward done.
                        if (next == null) continue
                        if (next.getType() == 16) {
                            val microblogVOS = next.microblogVOS
                            if (microblogVOS == null || microblogVOS.isEmpty()) {
                                continue
                            }
                            val microBlog = microblogVOS[0] ?: continue
                            // 预加载
                            FullScreenVideoActivity.sendPlayEvent(
                                next.id,
                                next.showStyle.toString(),
                                microBlog.getBestVideoUrl(true, next.isOffline)
                            )
                        } else if (next.getType() == 6) {
                            val videos = next.videos
                            if (videos == null || videos.isEmpty()) {
                                continue
                            }
                            val video = videos[0] ?: continue
                            // Type 6 items preload the first video's plain videoUrl under that
                            // video's own id.
                            FullScreenVideoActivity.sendPlayEvent(
                                video.id,
                                next.showStyle.toString(),
                                video.videoUrl
                            )
                        } else {
                            continue
                        }
                        // Reached only after a preload event is sent, so preloadDone stays false
                        // if every candidate was skipped and the next progress update tries again.
                        done = true
                    }
                }
                if (done) {
                    preloadDone = true
                }
            }
        }
    }

    /**
     * Every button in setArticle shares this listener; ids without a branch, including the more
     * button, fall through to the empty else.
     */
    override fun onClick(view: View) {
        val activity = activity
        when (view.id) {
            // Opens the publisher's follow label page with its id, type and current follow state.
            R.id.iv_avatar -> if (article != null && activity != null && article!!.publisher != null) {
                val labelData = FollowLabelData()
                labelData.id = article!!.publisher.authorId
                labelData.followType = article!!.publisher.type
                labelData.isFollowed = article!!.publisher.isFollow
                FollowLabelRouter.openFollowLabel(activity, labelData, null as String?)
            }
            R.id.iv_comment -> showCommentDialog()
            // Downloads need both an article and an activity, and a non-empty URL from
            // getDownloadUrl.
            R.id.iv_download -> {
                if (article == null || activity == null) {
                    return
                }
                val microblogVOS = article!!.microblogVOS
                if (microblogVOS != null && !microblogVOS.isEmpty()) {
                    val thumbnail = microblogVOS[0].thumbnail
                    // A thumbnail already marked in thumbnailDownloaded shows the downloaded toast
                    // instead of starting again.
                    if (thumbnail != null && thumbnailDownloaded[thumbnail] as Boolean) {
                        showDownloadedToast()
                        return
                    }
                }
                val url = getDownloadUrl(article)
                if (TextUtils.isEmpty(url)) {
                    return
                }
                // The URL is kept on the view's tag as well as passed along, so later handlers can
                // read it from the view.
                view.tag = url
                // On API 29 and above the download starts straight away. Below that, storage
                // permissions are requested and VisibilityConsumer receives the outcome; errors go
                // to ErrorConsumer.
                if (Build.VERSION.SDK_INT >= 29) {
                    startDownload(view, url)
                    return
                }
                PermissionRequester(activity).request(
                        *PermissionUtils.STORAGE_PERMISSIONS
                    ).subscribe(VisibilityConsumer(this, view, url), ErrorConsumer(1))
            }
            // The follow button is hidden before the request finishes; FollowStateListener handles
            // the result, and a follow report is sent at once.
            R.id.iv_follow -> {
                if (article == null || article!!.publisher == null || !article!!.publisher.canFollow) {
                    return
                }
                binding.followButton.visibility = View.GONE
                val label = FollowLabelData()
                label.id = article!!.publisher.authorId
                label.isFollowed = article!!.publisher.isFollow
                label.name = article!!.publisher.name
                label.displayName = label.name
                label.logo = article!!.publisher.authorLogo
                label.followType = article!!.publisher.type
                FollowManager.getInstance().requestFollow(label, FollowStateListener(this))
                val builder = Report.Builder()
                builder.itemId = article!!.id
                builder.sourceType = article!!.getSourceType()
                builder.sid = article!!.sid
                builder.fromPage = fromPage
                builder.event = "follow"
                builder.channel = "video_listB"
                ReportHelpers.submit(builder)
            }
            R.id.iv_repost -> {
                // Repost is offered for any media type except 7002, and for 7002 only when
                // originContent exists.
                if (article != null && activity != null && (article!!.getMediaType() != 7002 || article!!.originContent != null)) {
                    // Without a router the repost page is not opened, but the repost event is
                    // still reported.
                    val router = ServiceLocator.get(UIBusService::class.java) as UIRouter?
                    if (router != null) {
                        // The Intent only serves as a carrier for its extras Bundle, which holds
                        // the article serialized by Gson under "source".
                        val bundle = Intent()
                        bundle.putExtra("source", Gson().toJson(article))
                        router.openUri(Uri.parse("morebuzz://post_repost"), bundle.extras)
                    }
                    val builder = Report.Builder()
                    builder.itemId = article!!.getId()
                    builder.fromPage = fromPage
                    builder.sid = article!!.sid
                    builder.sourceType = article!!.getSourceType()
                    builder.event = "repost"
                    builder.offlineStatus = if (article!!.isOffline) "Offline" else "Online"
                    builder.flag = if (PageStack.getInstance().isPushPage) "push" else null
                    builder.channel = "video_listB"
                    ReportHelpers.submit(builder)
                }
            }
            // Opens the share dialog with the current article and reports event "22" along with
            // the push and offline flags.
            R.id.iv_share ->
                if (article != null && activity != null) {
                    ShareUtils.showShareDialog(
                        activity.supportFragmentManager,
                        article
                    )
                    val builder = Report.Builder()
                    builder.itemId = article!!.getId()
                    builder.sourceType = article!!.getSourceType()
                    builder.sid = article!!.sid
                    builder.fromPage = fromPage
                    builder.flag = if (PageStack.getInstance().isPushPage) "push" else null
                    builder.event = "22"
                    builder.offlineStatus = if (article!!.isOffline) "Offline" else "Online"
                    builder.channel = "video_listB"
                    ReportHelpers.submit(builder)
                }
            // The comment bar opens an input dialog tied to the "video_listB" channel, unlike the
            // comment icon, which opens the list.
            R.id.tv_comment -> {
                if (article == null || activity == null) {
                    return
                }
                val inputDialogFragment =
                    CommentInputDialogFragment.newInstance(
                        article
                    )
                inputDialogFragment.setChannelId("video_listB")
                val fm = activity.supportFragmentManager
                inputDialogFragment.show(fm, "")
                val builder = Report.Builder()
                builder.fromPage = fromPage
                builder.itemId = article!!.id
                builder.event = "cmt_bar_click"
                builder.channel = "video_listB"
                ReportHelpers.submit(builder)
            }
            else -> {}
        }
    }

    /**
     * Does nothing while the activity is finishing, because showing a fragment then is unsafe. The
     * second argument is true when the article has no comments.
     */
    fun showCommentDialog() {
        val activity = activity
        if (article == null || activity == null || activity.isFinishing) return
        CommnetListDialogFragment.newInstance(
                article,
                article!!.commentNum == 0,
                "TAG_VIDEO"
        ).show(activity.supportFragmentManager, "")

        val builder = Report.Builder()
        builder.itemId = article!!.getId()
        builder.sourceType = article!!.getSourceType()
        builder.sid = article!!.getSid()
        builder.fromPage = fromPage
        builder.flag = if (PageStack.getInstance().isPushPage) "push" else null
        builder.event = "action_comment"
        builder.offlineStatus = if (article!!.isOffline) "Offline" else "Online"
        builder.channel = "video_listB"
        ReportHelpers.submit(builder)
    }

    /**
     * A download needs a network and a duration of at most 1800. It is ignored while already in
     * progress. Otherwise the parsed status decides between a new task and the download center.
     */
    fun startDownload(view: View, url: String?) {
        if (!NetworkUtils.isNetworkAvailable(BaseApp.getContext())) {
            ToastUtils.showResToast(R.string.no_network)
            return
        }
        // Type 16 reads videoTime from the first microblog, type 6 reads durationNum from the
        // first video, and anything else counts as 0.
        val current = article
        val videoTime: Float
        if (current != null) {
            if (current.getType() == 16) {
                val microblogVOS = current.microblogVOS
                videoTime = if (microblogVOS != null && !microblogVOS.isEmpty() && microblogVOS[0] != null) {
                    microblogVOS[0].videoTime
                } else {
                    0f
                }
            } else {
                val videos = current.videos
                videoTime = if (current.getType() == 6 && videos != null && !videos.isEmpty() && videos[0] != null) {
                    videos[0].durationNum.toFloat()
                } else {
                    0f
                }
            }
        } else {
            videoTime = 0f
        }
        // Uses the same unit that getVideoDurationMillis multiplies by 1000, so 1800 there becomes
        // 1800000.
        if (videoTime > 1800f) {
            ThreadUtils.runOnUiThread(VideoTooLargeToast())
            return
        }
        val status = DownloadUtils.getStatus(url)
        if (DownloadUtils.isInProgress(status)) {
            return
        }
        // only these states allow a new download; anything else opens the download center
        var canStart: Boolean
        try {
            // A status that is not a number, such as an empty or null string, makes parseInt
            // throw, so the download center opens instead.
            val state = Integer.parseInt(status)
            canStart = state == 0 || state == 1 || state == 2 || state == 4 || state == 5
        } catch (e: Exception) {
            canStart = false
        }
        if (canStart) {
            val manager = DownloadManager.getInstance(BaseApp.getContext())
            // The task is built from the URL and a file name derived from it, and carries the
            // whole article under KEY_MODEL.
            val taskBuilder = DownloadTask.Builder(url, UriUtils.getFileName(url))
            taskBuilder.extras.put("KEY_MODEL", article!!)
            manager.enqueue(DownloadTask(taskBuilder))
            DownloadUtils.showFlyAnimation(view, article!!.microblogVOS[0].thumbnail)
        } else {
            // For any other status, the download center opens with "download_btn" as its origin.
            val context: Context = view.context
            val intent = Intent(context, DownloadCenterActivity::class.java)
            intent.putExtra("EXTRA_FROM", "download_btn")
            context.startActivity(intent)
        }
    }

    /**
     * Per-article fields are reset before the null check, so a recycled holder never keeps the
     * previous URL, YouTube player or size text.
     */
    override fun setArticle(article: ListArticle?) {
        this.article = article
        currentVideoUrl = null
        binding.videoInfo.tvWidthHeight.text = ""
        youtubeUrl = null
        youTubePlayer = null
        binding.playView.visibility = View.VISIBLE
        binding.youtubeView.visibility = View.GONE
        // A VideoHost that hides info also hides the more button and bottom bar, using INVISIBLE
        // so their space is kept.
        if (activity is VideoHost && !(activity as VideoHost).shouldShowInfo()) {
            binding.infoLayout.visibility = View.GONE
            binding.moreButton.visibility = View.INVISIBLE
            binding.bottomBarGroup.visibility = View.INVISIBLE
        }
        if (article == null) return

        val publisher = article.publisher
        if (publisher != null) {
            // An empty publisher name is shown as an empty string; the avatar view gets the
            // publisher both for itself and for image loading.
            binding.publisherName.text = if (TextUtils.isEmpty(publisher.name)) "" else article.publisher.name
            binding.avatar.setPublisher(article.publisher)
            ImageLoader.loadAvatar(
                    binding.avatar,
                    article.publisher.authorLogo,
                    null,
                    R.drawable.ic_avatar_default,
                    R.drawable.ic_avatar_default
            )
        }

        // 描述
        val descBean = article.title ?: ""
        // The description is built as a hashtag spannable over the title, with the article's
        // subtitle placed in front of it.
        val desc: CharSequence = HashTagTextUtils.prependSubtitle(
                article,
                HashTagTextUtils.buildReadMoreHashTagSpannable(
                        activity,
                        null,
                        binding.description,
                        descBean,
                        article.hashTag,
                        "video_listB",
                        null,
                        this.article!!.id,
                        this.article!!.sid
                )
        )
        binding.description.text = desc
        // readMore lives on the article, so an expanded description stays expanded after
        // rebinding; onClick() sets it.
        if (this.article!!.readMore) {
            binding.description.expand()
        } else {
            binding.description.collapse()
        }
        // Touches on the controller's gesture view pass through TouchClickListener into a detector
        // backed by HolderGestureListener.
        val gestureDetector = GestureDetector(videoView.context, HolderGestureListener(this))
        if (binding.playView.controller != null) {
            val gestureView: View? = binding.playView.controller?.gestureView
            if (gestureView != null) {
                gestureView.setOnTouchListener(TouchClickListener(gestureDetector, gestureView))
            }
        }

        updateLikeCount()
        updateRepostCount()
        updateCommentCount()
        updateShareCount()

        // The download button appears only for type 16 articles with a URL, and its icon follows
        // the current download status.
        val candidateUrl = if (this.article != null) getDownloadUrl(this.article) else null
        if (!TextUtils.isEmpty(candidateUrl) && this.article!!.getType() == 16) {
            downloadUrl = candidateUrl
            val status = DownloadUtils.getStatus(candidateUrl)
            if (DownloadUtils.isInProgress(status)) {
                binding.downloadButton.setImageResource(R.drawable.icon_fullvideo_downloading)
            } else if (DownloadUtils.isCompleted(status)) {
                binding.downloadButton.setImageResource(R.drawable.icon_fullvideo_downloaded)
            } else {
                binding.downloadButton.setImageResource(R.drawable.icon_fullvideo_download)
                // The listener is registered only while no download is running or finished. It is
                // keyed by this holder's hashCode, so rebinding replaces the entry, and it is held
                // weakly.
                DownloadNotifyController.listeners[hashCode()] = WeakReference(downloadListener)
            }
            binding.downloadButton.visibility = View.VISIBLE
        } else {
            binding.downloadButton.visibility = View.GONE
        }

        updateFollowButton()

        if (this.article != null) {
            val microblogVOS = this.article!!.microblogVOS
            if (microblogVOS != null && !microblogVOS.isEmpty()) {
                val microBlog = microblogVOS[0]
                val thumbnail = microBlog.thumbnail
                if (thumbnail != null) {
                    thumbnailDownloaded[thumbnail] = false
                }
                if (microBlog.thumbnail != null && thumbnailDownloaded[microBlog.thumbnail] as Boolean) {
                    showDownloadedToast()
                } else {
                    val downloadCount = microBlog.downloadCountRepeat
                    if (downloadCount >= 0) {
                        val newCount = downloadCount + 0
                        microBlog.downloadCountRepeat = newCount
                        // The count shows formatCountKM output when positive and stays empty at
                        // zero.
                        binding.downloadCountView.text = if (newCount > 0) {
                            DisplayFormatter.formatCountKM(newCount)
                        } else {
                            ""
                        }
                    }
                }
            }
        }

        // 点赞
        binding.likeButton.isEnabled = true
        // Re-enabled on every bind, and the listener sends likes and unlikes to updateTopicLike.
        binding.likeButton.setOnLikeListener(this)

        // All of these buttons share onClick(view), which branches on the view id.
        binding.commentButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.repostButton.setOnClickListener(this)
        binding.downloadButton.setOnClickListener(this)
        // 用户头像
        binding.avatar.setOnClickListener(this)
        binding.moreButton.setOnClickListener(this)
        binding.followButton.setOnClickListener(this)
        binding.description.setOnReadMoreClickListener(this)

        // The old preview image and background are cleared before loading, so the previous
        // article's frame does not flash.
        videoView.preview.setImageBitmap(null)
        videoView.preview.background = null
        videoView.showHint(View.GONE)
        // The player keeps only a weak reference to the activity, plus its lifecycle.
        videoView.eventListener = this
        videoView.activity = WeakReference(activity)
        videoView.lifecycle = activity.lifecycle
        // Type 16 goes through loadBlogVideo without the manual flag, so no low-speed toast or
        // match report is produced. Type 6 uses the first video, and other types bind no video.
        if (this.article!!.getType() == 16) {
            loadBlogVideo(false)
        } else if (this.article!!.getType() == 6) {
            val videos = this.article!!.videos
            if (videos == null || videos.isEmpty()) {
                return
            }
            val v = videos[0] ?: return
            // For style 202 a non-empty tybUrl is cached under the videoUrl before setVideoUrl is
            // called.
            if (this.article!!.showStyle == 202 && !TextUtils.isEmpty(v.tybUrl)) {
                VideoUrlCache.put(v.videoUrl, v.tybUrl)
            }
            var preImg = ""
            if (v.fuzzyImgUrls != null && v.fuzzyImgUrls.size != 0) {
                preImg = v.fuzzyImgUrls[0]
            }
            var coverImg = ""
            if (v.coverUrls != null && v.coverUrls.size != 0) {
                coverImg = v.coverUrls[0]
            }
            // A preview loads when either the cover or the blurred image URL exists; both are
            // passed, and an empty one is passed as "".
            if (!TextUtils.isEmpty(preImg) || !TextUtils.isEmpty(coverImg)) {
                ImageLoader.loadVideoPreview(
                    itemView.context,
                    coverImg,
                    preImg,
                    videoView.preview
                )
            }
            currentVideoUrl = v.videoUrl
            videoView.setVideoUrl(
                v.id,
                this.article!!.isOffline,
                currentVideoUrl!!,
                this.article!!.showStyle.toString(),
                false
            )

            // With recommend_debug on, an overlay shows the source and the short URL.
            val recommendDebug = PreferenceUtils.getPreferences().getBoolean("recommend_debug", false)
            val videoInfo = binding.videoInfo
            if (recommendDebug) {
                videoInfo.rootView.visibility = View.VISIBLE
                videoInfo.tvFrom.text = v.sourceFrom
                videoInfo.tvVideoName.text = getShortUrl(v.videoUrl)
            } else {
                videoInfo.rootView.visibility = View.GONE
            }
        }
    }

    /**
     * A first payload that is one of the known strings refreshes only that part. For example,
     * ["like"] only updates the like state. Empty payloads, other strings, or a non-String that
     * fails the cast (the exception is swallowed) lead to a full setArticle.
     */
    override fun bindWithPayloads(article: ListArticle?, payloads: List<Any>?) {
        if (payloads != null && !payloads.isEmpty()) {
            var type: String? = null
            try {
                type = payloads[0] as String?
            } catch (e: Exception) {
            }
            if (type != null) {
                when (type) {
                    "follow" -> {
                        updateFollowButton()
                        return
                    }
                    "repost" -> {
                        updateRepostCount()
                        return
                    }
                    "like" -> {
                        updateLikeCount()
                        return
                    }
                    "share" -> {
                        updateShareCount()
                        return
                    }
                    "comment" -> {
                        updateCommentCount()
                        return
                    }
                }
            }
        }
        setArticle(article)
    }

    /**
     * Binds the first microblog's preview and best URL. manualSelected also runs the low-speed
     * check and the match report.
     */
    fun loadBlogVideo(manualSelected: Boolean) {
        var microBlog: MicroBlog? = null
        if (article != null && article!!.microblogVOS != null && !article!!.microblogVOS.isEmpty()) {
            microBlog = article!!.microblogVOS[0]
        }
        if (microBlog != null) {
            ImageLoader.loadVideoPreview(
                itemView.context,
                microBlog.thumbnail,
                microBlog.fuzzyUrl,
                videoView.preview
            )
            // The first argument is false here, while the preload in onProgressUpdate passes true
            // for the same method.
            currentVideoUrl = microBlog.getBestVideoUrl(false, article!!.isOffline)
            videoView.setVideoUrl(
                article!!.id,
                article!!.isOffline,
                currentVideoUrl!!,
                article!!.showStyle.toString(),
                false
            )
            val recommendDebug = PreferenceUtils.getPreferences().getBoolean("recommend_debug", false)
            if (recommendDebug) {
                binding.videoInfo.rootView.visibility = View.VISIBLE
                binding.videoInfo.tvFrom.text = microBlog.sourceFrom
                // The debug text lists, on separate lines, the short URL, matched bit rate,
                // current speed in KB/s and recent stutter count.
                binding.videoInfo.tvVideoName.text = String.format(
                    Locale.US,
                    "%s\n%s\n%s\n%s",
                    getShortUrl(currentVideoUrl),
                    "当前码率：" + microBlog.matchedBitRate,
                    "当前网速：" + microBlog.currentSpeed + "KB/s",
                    "最近卡顿次数：" + PlaybackStats.getStutterCount()
                )
            } else {
                binding.videoInfo.rootView.visibility = View.GONE
            }
            // The level matched to the current speed becomes currentBitRate, which all later
            // reports include.
            val matchBitRate = PlaybackStats.matchLevel(microBlog.currentSpeed)
            currentBitRate = matchBitRate
            // lastMatchedLevel is shared by all holders. -2 means no level has been recorded yet.
            // A result of -1 sets it to MAX_VALUE, so the next real level counts as a drop. The
            // toast appears only when the level falls and the speed is at or below
            // video_speed_360p. For example, last 3, now 1 and speed 200 against a threshold of
            // 300 shows the toast and stores 1.
            if (manualSelected) {
                if (lastMatchedLevel == -2) {
                    lastMatchedLevel = matchBitRate
                } else if (matchBitRate == -1) {
                    lastMatchedLevel = Int.MAX_VALUE
                } else if (matchBitRate < lastMatchedLevel
                        // 360p
                        && microBlog.currentSpeed <= ConfigManager.getInstance()
                        .getLong("video_speed_360p")
                ) {
                    lastMatchedLevel = currentBitRate
                    val toastView = LayoutInflater.from(BaseApp.getContext()).inflate(
                        R.layout.toast_video_lowspeed_layout,
                        null
                    )
                    (toastView.findViewById<View>(R.id.toast_linear) as LinearLayout)
                        .setLayoutParams(
                            RelativeLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )
                    val tvToast = toastView.findViewById<View>(R.id.tv_toast_clear) as TextView
                    tvToast.textSize = 14f
                    tvToast.setText(R.string.toast_low_netspeed)
                    tvToast.setLineSpacing(10f, 1f)
                    val toast: Toast = Toast(BaseApp.getContext())
                    toast.duration = Toast.LENGTH_SHORT
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.view = toastView
                    toast.show()
                } else {
                    lastMatchedLevel = currentBitRate
                }

                // 清晰度上报
                val builder = Report.Builder()
                // This report reuses fields: netType holds the short URL, fromPage the bit rate,
                // duration the stutter count, and flag the app launch count.
                builder.event = "video_match_info"
                builder.itemId = article!!.id
                builder.netType = getShortUrl(currentVideoUrl)
                builder.fromPage = currentBitRate.toString()
                builder.duration = PlaybackStats.getStutterCount().toLong()
                builder.bandwidth = microBlog.currentSpeed.toString() + ""
                builder.connection = ConnectivityMonitor.getInstance().networkType
                builder.deviceInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
                builder.channel = "video_listB"
                builder.flag = CollectionUtils.getAppLaunchCount().toString()
                ReportUtils.send(builder.build())
            }
        }
    }

    /**
     * Example: a type 16 videoTime of 12.5 gives 12500, and a type 6 durationNum of 30 gives
     * 30000. Missing data or any other type gives 0.
     */
    fun getVideoDurationMillis(): Long {
        if (article != null) {
            if (article!!.getType() == 16) {
                val microblogVOS = article!!.microblogVOS
                if (microblogVOS != null && !microblogVOS.isEmpty()) {
                    val microBlog = microblogVOS[0]
                    if (microBlog != null) {
                        return (microBlog.videoTime * 1000f).toLong()
                    }
                }
            } else if (article!!.getType() == 6) {
                val videos = article!!.videos
                if (videos != null && !videos.isEmpty()) {
                    val video = videos[0]
                    if (video != null) {
                        return video.durationNum * 1000L
                    }
                }
            }
        }
        return 0L
    }

    /**
     * Counts at or below zero show an empty label instead of "0"; the same rule applies to like,
     * repost and share.
     */
    fun updateCommentCount() {
        if (article != null) {
            binding.commentCount.text = if (article!!.getCommentNum() <= 0) "" else DisplayFormatter.formatCountKM(article!!.getCommentNum().toLong())
        }
    }

    /**
     * Hidden when there is no publisher, when following is not allowed, or when the user already
     * follows.
     */
    fun updateFollowButton() {
        if (article == null || article!!.publisher == null || !article!!.publisher.canFollow) {
            binding.followButton.visibility = View.GONE
            return
        }
        binding.followButton.visibility = if (article!!.publisher.isFollow) View.GONE else View.VISIBLE
    }

    fun updateLikeCount() {
        if (article != null) {
            // The button shows as liked only when getLike() equals "1".
            binding.likeButton.setLiked("1" == article!!.getLike())
            binding.likeCount.text = if (article!!.getLikeNum() <= 0) "" else DisplayFormatter.formatCountKM(article!!.getLikeNum().toLong())
        }
    }

    fun updateRepostCount() {
        if (article != null) {
            binding.repostCount.text = if (article!!.getRepostNum() <= 0) "" else DisplayFormatter.formatCountKM(article!!.getRepostNum().toLong())
        }
    }

    fun updateShareCount() {
        if (article != null) {
            binding.shareCount.text = if (article!!.getShareNum() <= 0) "" else DisplayFormatter.formatCountKM(article!!.getShareNum().toLong())
        }
    }

    /**
     * Likes are synced and reported only for articles with a non-empty topic id; otherwise the tap
     * changes nothing beyond the button.
     */
    fun updateTopicLike(isLiked: Boolean) {
        // 点赞
        if (article != null && !TextUtils.isEmpty(article!!.getTopicId())) {
            LikeSyncManager.getInstance().updateTopicLike(article!!.getTopicId(), isLiked, null)
            val builder = Report.Builder()
            builder.itemId = article!!.getId()
            builder.fromPage = fromPage
            builder.sourceType = article!!.getSourceType()
            builder.sid = article!!.sid
            builder.flag = if (PageStack.getInstance().isPushPage) "push" else null
            builder.event = if (isLiked) "action_like" else "action_unlike"
            builder.offlineStatus = if (article!!.isOffline) "Offline" else "Online"
            builder.channel = "video_listB"
            ReportHelpers.submit(builder)
        }
    }

    /**
     * true stores the start time. false reports the time elapsed since that start, for example a
     * start of 1000 and an end of 4500 report 3500. Nothing is reported if no start was recorded.
     */
    fun recordWatchDuration(isStart: Boolean) {
        if (article == null) {
            return
        }
        if (isStart) {
            progressStartTime = System.currentTimeMillis()
            return
        }
        val progressEndTime = System.currentTimeMillis()
        val duration = progressEndTime - progressStartTime
        if (duration > 0 && progressStartTime > 0) {
            val builder = Report.Builder()
            builder.itemId = article!!.id
            builder.sid = article!!.sid
            builder.extraOne = "0"
            builder.extraTwo = "1"
            builder.fromPage = fromPage
            builder.title = article!!.title
            builder.event = "01"
            builder.channel = "video_listB"
            builder.duration = duration
            builder.sourceType = article!!.getSourceType()
            ReportUtils.send(builder.build())
        }
    }

    /**
     * Colors use the time bar's public setters. Height and scrubber are written by reflection into
     * the fields "barHeight" and "scrubberDrawable". If reflection fails, the error is logged and
     * the colors already set remain.
     */
    fun styleTimeBar(
        @ColorInt colorPlay: Int,
        @ColorInt colorUnPlay: Int,
        @ColorInt colorBuffered: Int,
        dp: Int,
        res: Int
    ) {
        val timeBar = videoView.playerView.playControlView.timeBar
        timeBar.setPlayedColor(colorPlay)
        timeBar.setUnplayedColor(colorUnPlay)
        timeBar.setBufferedColor(colorBuffered)
        try {
            // 滑动条高度
            ReflectHelper.setField(
                timeBar,
                null,
                "barHeight",
                dp
            )
            // 滑动条滑块
            ReflectHelper.setField(
                timeBar,
                null,
                "scrubberDrawable",
                AppCompatResources.getDrawable(BaseApp.getContext(), res)
            )
            // Required because the fields changed without going through setters, so the bar must
            // be redrawn and measured again.
            timeBar.invalidate()
            timeBar.requestLayout()
        } catch (e: Exception) {
            Log.e("FullScreenVideoHolder", e.message)
            e.printStackTrace()
        }
    }

    /**
     * maxProgress updates even without an article. The ratio is played over total with two
     * decimals and a US-locale point, for example 45 of 60 gives "0.75", which is sent in netType.
     */
    override fun onPlayStats(position: Long, played: Long, total: Long, first: Boolean) {
        if (position > maxProgress) {
            maxProgress = position
        }
        if (article == null) {
            return
        }
        val ratio = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))
            .format((played * 1.0f / total).toDouble())
        val activity = activity
        // The report title comes from the host only when it is a VideoHost; otherwise it is empty.
        val title = if (activity is VideoHost) (activity as VideoHost).getReportTitle() else ""
        val builder = Report.Builder()
        builder.itemId = article!!.id
        builder.sourceType = article!!.getSourceType()
        builder.fromPage = fromPage
        builder.channel = "video_listB"
        builder.event = "video_progress"
        builder.sid = article!!.sid
        builder.offlineStatus = if (article!!.isOffline) "Offline" else "Online"
        builder.extraTwo = currentBitRate.toString()
        builder.extraOne = getShortUrl(currentVideoUrl)
        builder.duration = position
        builder.netType = ratio
        builder.flag = if (first) "first" else null
        builder.title = title
        builder.bandwidth = VideoPlayer.getBandwidthKbps().toString() + ""
        builder.connection = ConnectivityMonitor.getInstance().networkType
        builder.deviceInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
        ReportUtils.send(builder.build())
    }

    /**
     * Each code is reported as youtube_parse_err against the first video. Codes 10002, 10003 and
     * 10004 also switch from the normal player to the YouTube view.
     */
    override fun onResolutionChanged(code: Int) {
        if (article == null || activity == null) {
            return
        }
        val videos = article!!.videos
        if (videos != null && videos.size > 0 && article!!.videos[0] != null) {
            val builder = Report.Builder()
            builder.event = "youtube_parse_err"
            builder.itemId = article!!.videos[0].videoUrl
            builder.fromPage = fromPage
            builder.flag = article!!.videos[0].id
            builder.extraOne = "" + code
            builder.channel = "video_listB"
            ReportHelpers.submit(builder)
            if (code == 10002 || code == 10003 || code == 10004) {
                youtubeUrl = article!!.videos[0].videoUrl
                binding.playView.visibility = View.GONE
                binding.youtubeView.visibility = View.VISIBLE
                // This holder is the initialization listener, so success arrives in h and failure
                // in C.
                binding.youtubeView.initialize(youtubeUrl, this)
            }
        }
    }

    /**
     * Fills in the article fields on a builder from the player; bandwidth here carries the network
     * type, not a speed.
     */
    override fun onPlayFinished(builder: Report.Builder, duration: Long) {
        if (article != null) {
            builder.itemId = article!!.id
            builder.fromPage = fromPage
            builder.sourceType = article!!.getSourceType()
            builder.channel = "video_listB"
            builder.bandwidth = NetworkUtils.getNetworkType()
            builder.duration = duration
            ReportHelpers.submit(builder)
        }
    }

    /**
     * Sent as first_frame, with the duration the player measured.
     */
    override fun onPositionChanged(duration: Long) {
        if (article == null) {
            return
        }
        val builder = Report.Builder()
        builder.itemId = article!!.id
        builder.sourceType = article!!.getSourceType()
        builder.fromPage = fromPage
        builder.channel = "video_listB"
        builder.event = "first_frame"
        builder.duration = duration
        builder.extraTwo = currentBitRate.toString()
        builder.extraOne = getShortUrl(currentVideoUrl)
        builder.bandwidth = VideoPlayer.getBandwidthKbps().toString() + ""
        builder.connection = ConnectivityMonitor.getInstance().networkType
        builder.deviceInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
        ReportUtils.send(builder.build())
    }

    /**
     * Always updates the debug size text. The yt_wh report goes out only when shouldReport is set,
     * the style is 202 and the first video lists width and height both as 0.
     */
    override fun onSizeChanged(width: Int, height: Int, shouldReport: Boolean) {
        binding.videoInfo.tvWidthHeight.text = String.format(Locale.US, "%d*%d", width, height)
        if (shouldReport && article!!.showStyle == 202) {
            val videos = article!!.videos
            if (videos != null && videos.size > 0 && article!!.videos[0] != null) {
                val video = article!!.videos[0]
                if (video.width == 0 && video.height == 0) {
                    val builder = Report.Builder()
                    builder.itemId = video.id
                    builder.flag = video.videoUrl
                    builder.event = "yt_wh"
                    builder.extraOne = "" + width
                    builder.extraTwo = "" + height
                    ReportUtils.send(builder.build())
                }
            }
        }
    }

    /**
     * Reports a click_retry event for the current article; with no article bound, nothing is sent.
     */
    override fun onRetryRequested() {
        if (article == null) {
            return
        }
        val builder = Report.Builder()
        builder.itemId = article!!.id
        builder.fromPage = fromPage
        builder.sourceType = article!!.getSourceType()
        builder.channel = "video_listB"
        builder.event = "click_retry"
        ReportUtils.send(builder.build())
    }

    /**
     * Uses the same stutter rule as onSourceChanged, at least 2000 and not from the player itself,
     * but checks it after the report is sent.
     */
    override fun onErrorReported(builder: Report.Builder, fromSelf: Boolean) {
        builder.channel = "video_listB"
        builder.extraTwo = currentBitRate.toString()
        builder.extraOne = getShortUrl(currentVideoUrl)
        ReportHelpers.submit(builder)
        if (!fromSelf && builder.duration >= 2000L) {
            PlaybackStats.recordStutter()
        }
    }

    /**
     * The event is click_play when the shared userClicked flag is set, and auto_play otherwise.
     */
    override fun onFullScreenChanged(first: Boolean) {
        if (article != null) {
            val builder = Report.Builder()
            builder.itemId = article!!.id
            builder.fromPage = fromPage
            builder.sourceType = article!!.getSourceType()
            builder.channel = "video_listB"
            builder.event = if (FullScreenVideoActivity.userClicked) "click_play" else "auto_play"
            builder.flag = if (first) "first" else null
            builder.bandwidth = "" + VideoPlayer.getBandwidthKbps()
            builder.extraTwo = currentBitRate.toString()
            builder.extraOne = getShortUrl(currentVideoUrl)
            builder.connection = ConnectivityMonitor.getInstance().networkType
            builder.deviceInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
            ReportHelpers.submit(builder)
        }
        val activity = activity
        if (activity is FullScreenVideoActivity) {
            // after a few plays, suggest picking interests at most twice and once a day
            if (++activity.playCount > 3) {
                // The count is incremented before it is compared, so the fourth call (3 becomes 4)
                // is the first that can open the interest screen. The two-shows limit and one-day
                // gap depend on preference keys this method only reads.
                if (!PreferenceUtils.getPreferences().getBoolean("interests_committed", false)
                    && PreferenceUtils.getPreferences().getInt("interests_auto_show_count", 0) < 2
                    && System.currentTimeMillis() - PreferenceUtils.getPreferences().getLong("interests_last_show_time", 0L) > 86400000L
                    && !InterestDefaults.getInterests().isEmpty()
                ) {
                    activity.startActivity(Intent(activity, InterestSettingsActivity::class.java))
                }
            }
            (this.activity as FullScreenVideoActivity).onItemPlayed(adapterPosition)
        }
    }

    /**
     * Marks the description as expanded so setArticle expands it on the next bind.
     */
    override fun onClick(): Boolean {
        if (article != null) {
            article!!.readMore = true
        }
        return false
    }

    /**
     * Marks the play as user-initiated and hides the scrubbing hint at once.
     */
    override fun onPlayClick() {
        FullScreenVideoActivity.userClicked = true
        scheduleHideControls(false, true)
    }

    override fun onReplayClick() {
        FullScreenVideoActivity.userClicked = true
        scheduleHideControls(false, true)
    }

    /**
     * Hooks this holder needs no behavior for.
     */
    fun onControllerShown() {}

    override fun onBuffering() {}

    override fun onPlaybackEnd() {}

    override fun onRetryClick() {}

    override fun onWifiWarning() {}

    /**
     * Liking goes through updateTopicLike, which syncs and reports only when a topic id exists.
     */
    override fun liked(button: LikeButton) {
        updateTopicLike(true)
    }

    /**
     * Resume and pause only flag user interaction, which later decides between click_play and
     * auto_play.
     */
    fun onResumeClicked() {
        FullScreenVideoActivity.userClicked = true
    }

    fun onPauseClicked() {
        FullScreenVideoActivity.userClicked = true
    }

    /**
     * Hides the position text immediately when the controller goes away.
     */
    fun onControllerHidden() {
        scheduleHideControls(true, true)
    }

    override fun unLiked(button: LikeButton) {
        updateTopicLike(false)
    }

    /**
     * Each callback ignores tasks whose key is not this holder's downloadUrl. The icon is then
     * updated through updateDownloadIcon with a status string.
     */
    val downloadListener: DownloadListener = object : DownloadListener {
        override fun onStart(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                updateDownloadIcon(
                    this@FullScreenVideoHolder,
                    binding.downloadButton, "4"
                )
            }
        }

        override fun onDetach(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                updateDownloadIcon(
                    this@FullScreenVideoHolder,
                    binding.downloadButton, "6"
                )
                // The downloaded toast and the vd_done report go out after the icon update.
                showDownloadedToast()

                // vd_done
                val builder = Report.Builder()
                builder.fromPage = fromPage
                builder.event = "vd_done"
                builder.netType = NetworkUtils.getNetworkType()
                builder.sid = article!!.sid
                builder.offlineStatus = if (article!!.isOffline) "Offline" else "Online"
                builder.itemId = article!!.id
                ReportHelpers.submit(builder)
            }
        }

        override fun onResume(task: DownloadTask) {}

        // A stop whose stored status already reads as completed is handled as onDetach. Any other
        // stop shows the failure icon and toast and reports vd_failed.
        override fun onStop(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                if (DownloadUtils.isCompleted(
                        DownloadUtils.getStatus(
                            task.key
                        )
                    )
                ) {
                    onDetach(task)
                    return
                }
                updateDownloadIcon(
                    this@FullScreenVideoHolder,
                    binding.downloadButton, "5"
                )
                ToastUtils.showResToast(R.string.download_failed)

                // vd_failed
                val builder = Report.Builder()
                builder.event = "vd_failed"
                builder.fromPage = fromPage
                builder.netType = NetworkUtils.getNetworkType()
                builder.itemId = article!!.id
                ReportHelpers.submit(builder)
            }
        }

        override fun onAttach(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                updateDownloadIcon(
                    this@FullScreenVideoHolder,
                    binding.downloadButton, "3"
                )
            }
        }

        // A pause whose status is completed is also handled as onDetach. Otherwise the icon is
        // updated and vd_start is reported.
        override fun onPause(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                if (DownloadUtils.isCompleted(DownloadUtils.getStatus(task.key))) {
                    onDetach(task)
                    return
                }
                updateDownloadIcon(
                    this@FullScreenVideoHolder,
                    binding.downloadButton, "2"
                )

                // vd_start
                val builder = Report.Builder()
                builder.fromPage = fromPage
                builder.channel = "video_listB"
                builder.sid = article!!.sid
                builder.event = "vd_start"
                builder.netType = NetworkUtils.getNetworkType()
                builder.offlineStatus = if (article!!.isOffline) "Offline" else "Online"
                builder.itemId = article!!.id
                ReportHelpers.submit(builder)
            }
        }
    }

    companion object {
        /**
         * Shared by every holder, so the low-speed comparison in loadBlogVideo carries across
         * articles; -2 means nothing has been recorded yet.
         */
        @JvmField
        var lastMatchedLevel = -2

        /**
         * Posts to the UI thread because download callbacks may arrive elsewhere. view is only
         * checked for null; the icon changes on instance.binding.downloadButton.
         */
        @JvmStatic
        fun updateDownloadIcon(
            instance: FullScreenVideoHolder,
            view: ImageView?,
            status: String
        ) {
            ThreadUtils.runOnUiThread {
                if (view == null) return@runOnUiThread
                if (DownloadUtils.isInProgress(status)) {
                    instance.binding.downloadButton.setImageResource(R.drawable.icon_fullvideo_downloading)
                } else if (DownloadUtils.isCompleted(status)) {
                    instance.binding.downloadButton.setImageResource(R.drawable.icon_fullvideo_downloaded)
                } else {
                    instance.binding.downloadButton.setImageResource(R.drawable.icon_fullvideo_download)
                }
            }
        }

        /**
         * Keyed by thumbnail URL and shared by all holders; setArticle writes entries and the
         * download click reads them.
         */
        @JvmField
        val thumbnailDownloaded = HashMap<String, Boolean>()

        /**
         * Returns null for sensitive publishers and for types other than 16, or 6 outside style
         * 202. A dedicated download URL wins; otherwise originUrl (type 16) or videoUrl (type 6)
         * is used.
         */
        @JvmStatic
        fun getDownloadUrl(article: ListArticle?): String? {
            if (article != null) {
                if (article.publisher != null && article.publisher.isSensitive) {
                    return null
                }
                if (article.getType() == 16) {
                    val microblogVOS = article.microblogVOS
                    if (microblogVOS == null || microblogVOS.isEmpty()) {
                        return null
                    }
                    val microBlog = microblogVOS[0] ?: return null
                    return if (!TextUtils.isEmpty(microBlog.videoDownloadUrl)) microBlog.videoDownloadUrl else microBlog.originUrl
                } else if (article.getType() == 6 && article.showStyle != 202) {
                    val videos = article.videos
                    if (videos == null || videos.isEmpty()) {
                        return null
                    }
                    val video = videos[0] ?: return null
                    return if (!TextUtils.isEmpty(video.videoDownloadUrl)) video.videoDownloadUrl else video.videoUrl
                }
            }
            return null
        }

        /**
         * Shows a short toast centered on screen, using an inflated custom layout with 14-size
         * text and extra line spacing.
         */
        @JvmStatic
        fun showDownloadedToast() {
            val toastView = LayoutInflater.from(BaseApp.getContext()).inflate(
                R.layout.toast_video_downloaded_layout,
                null
            )
            (toastView.findViewById<View>(R.id.toast_linear) as LinearLayout)
                .setLayoutParams(
                    RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            val tvToast = toastView.findViewById<View>(R.id.tv_toast_clear) as TextView
            tvToast.textSize = 14f
            tvToast.setText(R.string.toast_video_downloaded)
            tvToast.setLineSpacing(10f, 1f)
            val toast: Toast = Toast(BaseApp.getContext())
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.view = toastView
            toast.show()
        }
    }
}

/*
 * Shows one article's first video in a list row and turns the player's callbacks into analytics
 * reports. bindViews runs once when the holder is built and resolves the child views into a
 * binding. bindItemContent fills that binding on each bind: it sizes the player container and
 * preview, registers this holder as the player's listener and binds the publisher and action bar.
 * bindPayloads refreshes only parts of the row. The player callbacks start from
 * createBaseReportBuilder and send through ReportUtils.send or ReportHelpers.submit; in a
 * MicroBlogVideoListAdapter, play clicks and playback completion also scroll the RecyclerView, and
 * completion can start the next row's player.
 */
package com.fentedex.news.adapter.holder

import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.core.os.ReportHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.media.preload.VideoUrlCache
import app.util.DisplayFormatter
import app.util.TimeFormatter
import settings.AppInfo
import app.util2.AppRuntime
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.ConnectivityMonitor
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.NetworkUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RecyclerScrollUtil
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.common.widget.FlowLayout
import com.fentedex.common.widget.RatioLayout
import com.fentedex.news.App
import com.fentedex.news.JsonUtil
import com.fentedex.news.BackgroundTask
import com.fentedex.news.adapter.ActionClickListener
import com.fentedex.news.adapter.ArticleListAdapter
import com.fentedex.news.adapter.ClickHandler
import com.fentedex.news.adapter.MicroBlogVideoListAdapter
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.adapter.ViewClickListener
import com.fentedex.news.circle.ICircle
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.ListVideo
import com.fentedex.news.databinding.ItemYoutuebVideoPlayBinding
import com.fentedex.news.databinding.LayoutFollowInfoSmallBinding
import com.fentedex.news.databinding.LayoutLocationTribeBinding
import com.fentedex.news.databinding.LayoutVideoInfoBinding
import com.fentedex.news.follow.homepage.VideoAuthorActivity
import com.fentedex.news.microblog.ui.MicroBlogVideoListActivity
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.fentedex.news.widget.BottomActionView
import com.fentedex.news.widget.ReadMoreTextView
import com.fentedex.news.widget.base.exposure.view.ExConstraintLayout
import com.amazonaws.auth.SplashPoolAndVideoLists
import com.google.android.gms.iid.b_2
import com.news.player.newplayer.BaseVideoView
import com.news.player.newplayer.VideoPlayer
import com.galviza.news.more.ke.R
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * One holder serves as listener for the action bar, the read-more title and its BaseVideoView, so
 * every callback reads the row's current data and refer when it fires rather than values captured
 * at bind time.
 */
class VideoYoutubeViewHolder(
    activity: FragmentActivity,
    fragment: Fragment,
    itemView: View,
    val listAdapter: ArticleListAdapter,
) :
    BaseViewHolder<ListArticle>(activity, fragment, itemView), View.OnClickListener, BottomActionView.ActionListener,
    BaseVideoView.EventListener, BaseVideoView.ViewListener, ReadMoreTextView.ReadMoreClickListener {

    /**
     * Builds a "video_load" report carrying the new URL in extra and the network name in
     * eventValue; eventValue2 is "first" only when start is true and null otherwise.
     */
    override fun onSourceChanged(url: String, requestEndTime: Long, start: Boolean) {
        val builder = createBaseReportBuilder()
        builder.requestEndTime = requestEndTime
        builder.eventId = "video_load"
        builder.extra = url
        builder.eventValue2 = if (start) "first" else null
        builder.eventValue = NetworkUtils.getNetworkName()
        ReportUtils.send(builder.build())
    }

    /**
     * Marks the first rendered frame, with requestEndTime taken from the player.
     */
    override fun onPositionChanged(requestEndTime: Long) {
        val builder = createBaseReportBuilder()
        builder.eventId = "first_frame"
        builder.requestEndTime = requestEndTime
        ReportUtils.send(builder.build())
    }

    /**
     * Shows the decoded size in the debug panel, for example "1280*720"; Locale.US keeps the
     * digits ASCII whatever the device language.
     */
    override fun onSizeChanged(width: Int, height: Int, start: Boolean) {
        binding.videoInfoContainer.tvWidthHeight.text =
            String.format(Locale.US, "%d*%d", width, height)
        if (start) {
            val video = data?.videos?.getOrNull(0)
            // The yt_wh report is sent only on the start call and only when the feed gave the
            // first video 0 by 0, so the decoded size is recorded for videos that came without
            // one.
            if (video != null && video.width == 0 && video.height == 0) {
                val report = Report.Builder()
                report.contentId = video.id
                report.eventValue2 = video.videoUrl
                report.eventId = "yt_wh"
                report.eventValue3 = width.toString()
                report.eventValue4 = height.toString()
                ReportHelpers.submit(report)
            }
        }
    }

    /**
     * Unlike the yt_wh report, contentId carries the video URL and eventValue2 the video id, with
     * the player's code in eventValue3; nothing is sent when the article has no first video.
     */
    override fun onResolutionChanged(code: Int) {
        val video = data?.videos?.getOrNull(0)
        if (video != null) {
            val builder = Report.Builder()
            builder.eventId = "youtube_parse_err"
            builder.contentId = video.videoUrl
            builder.eventValue2 = video.id
            builder.eventValue3 = code.toString()
            builder.refer = refer
            ReportHelpers.submit(builder)
        }
    }

    /**
     * The fraction is formatted with two decimals and a dot separator, for example position 45000
     * of duration 60000 gives "0.75"; the 1f factor makes the division floating point, since Long
     * by Long would truncate to 0.
     */
    override fun onPlayStats(requestEndTime: Long, position: Long, duration: Long, start: Boolean) {
        val format = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))
        val value = format.format(1f * position / duration)
        val builder = createBaseReportBuilder()
        builder.eventId = "video_progress"
        builder.eventValue = value
        builder.eventValue2 = if (start) "first" else null
        builder.requestEndTime = requestEndTime
        ReportUtils.send(builder.build())
    }

    override fun onBuffering() {
    }

    override fun onProgressUpdate(position: Long, duration: Long, buffered: Long) {
    }

    /**
     * After reporting the click, a micro-blog video list scrolls the clicked row into place; other
     * adapters only report.
     */
    override fun onPlayClick() {
        val builder = createBaseReportBuilder()
        builder.eventId = "click_play"
        builder.eventValue2 = "first"
        ReportHelpers.submit(builder)

        if (listAdapter is MicroBlogVideoListAdapter) {
            listAdapter.recyclerView?.let {
                // The scroll is skipped for the last two rows when they are already more than 90%
                // visible: with 10 items, positions 8 and 9 qualify, and a 600 px row showing 560
                // px exceeds 540 and stays put.
                if (adapterPosition >= listAdapter.itemCount - 2) {
                    val height = itemView.height
                    val rect = Rect()
                    itemView.getLocalVisibleRect(rect)
                    if (rect.height() > height * 0.9f) {
                        return
                    }
                }
                RecyclerScrollUtil.scrollToItem(it, adapterPosition)
            }
        }
    }

    override fun onRetryClick() {
    }

    override fun onReplayClick() {
    }

    override fun onRetryRequested() {
        val builder = createBaseReportBuilder()
        builder.eventId = "click_retry"
        ReportUtils.send(builder.build())
    }

    /**
     * Sends a "show_wifi_hint" event for the article with channelId and refer, using the fixed
     * value "1".
     */
    override fun onWifiWarning() {
        ReportUtils.sendEvent(
            channelId,
            data?.id,
            "1",
            "show_wifi_hint",
            refer
        )
    }

    override fun onPlaybackEnd() {
    }

    /**
     * The player builds the error report itself; only refer is added before it is submitted.
     */
    override fun onErrorReported(error: Report.Builder, start: Boolean) {
        error.refer = refer
        ReportHelpers.submit(error)
    }

    /**
     * Fills the player's finished-play report with the article's id and source type; here
     * defaultQuality carries the network name, whereas createBaseReportBuilder puts the bandwidth
     * in that field.
     */
    override fun onPlayFinished(builder: Report.Builder, requestEndTime: Long) {
        val article = data
        builder.contentId = article?.id
        builder.sourceType = article?.getSourceType()
        builder.refer = refer
        builder.requestEndTime = requestEndTime
        builder.defaultQuality = NetworkUtils.getNetworkName()
        ReportHelpers.submit(builder)
    }

    /**
     * Always reports "video_fullplay" with the position as requestEndTime; moving on to the next
     * row happens only when loopingEnabled is true, the network check passes, the publisher yields
     * no video source app and the adapter is a micro-blog video list.
     */
    override fun onSeekCompleted(position: Long, loopingEnabled: Boolean) {
        val report = createBaseReportBuilder()
        report.eventId = "video_fullplay"
        report.requestEndTime = position
        report.eventValue = "1"
        ReportHelpers.submit(report)

        if (!loopingEnabled) {
            return
        }

        @Suppress("UNUSED_VARIABLE") val appState = App.state
        val isWifiConnected = CollectionUtils.isWifiConnected(BaseApp.getApp())
        val switchDefault = PreferenceUtils.getPreferences().getBoolean("autoplay_non_wifi", true)
        // The preference defaults to true, so autoplay on mobile data is stopped only when the
        // user has turned it off and Wi-Fi is not connected.
        if (!switchDefault && !isWifiConnected) {
            return
        }

        val appSource = data?.publisher?.let {
            JsonUtil.getVideoSourceApp(it)
        }
        if (appSource == null && listAdapter is MicroBlogVideoListAdapter) {
            listAdapter.recyclerView?.let {
                // When the next row is among the last two, the list may not be able to scroll it
                // further, so if that row is already more than 90% visible its player is started
                // in place and no scroll or auto_play report follows.
                if (adapterPosition + 1 >= listAdapter.itemCount - 2) {
                    val index = it.indexOfChild(itemView)
                    // The next row is taken as the following attached child of the RecyclerView;
                    // when there is none, auto-advance stops here.
                    val child = it.getChildAt(index + 1) ?: return
                    val height = child.height
                    val rect = Rect()
                    child.getLocalVisibleRect(rect)
                    if (rect.height() > height * 0.9f) {
                        val view = child.findViewById<BaseVideoView>(R.id.playView)
                        view?.play()
                        return
                    }
                }

                // Otherwise the auto_play report is sent only if the next child is attached and
                // its player has a videoId, but the scroll to adapterPosition + 1 happens either
                // way.
                val index = it.indexOfChild(itemView)
                val child = it.getChildAt(index + 1)
                child?.let { c ->
                    val view = c.findViewById<BaseVideoView>(R.id.playView)
                    view?.let { v ->
                        v.videoId?.let { id ->
                            val builderNext = createBaseReportBuilder()
                            builderNext.contentId = id
                            builderNext.eventId = "auto_play"
                            builderNext.eventValue2 = "first"
                            builderNext.eventValue = "end_auto_next"
                            ReportHelpers.submit(builderNext)
                        }

                    }
                }
                RecyclerScrollUtil.scrollToItem(it, adapterPosition + 1)
            }
        }
    }

    override fun initViews(itemView: View) {
    }

    /**
     * Built in the property initializer, so the views are resolved and the listeners registered as
     * soon as the holder is constructed, before any bind call.
     */
    val binding = bindViews(itemView)

    /**
     * Resolves each required child by id and throws through missingView when one is absent, so a
     * wrong layout fails at construction rather than at first bind; the included layouts are bound
     * from their root views.
     */
    private fun bindViews(itemView: View): ItemYoutuebVideoPlayBinding {
        val actionButtons: BottomActionView =
            ViewBindings.findChildViewById<BottomActionView>(itemView, R.id.action_buttons)
                ?: throw missingView(itemView, R.id.action_buttons)
        val barrier1: Barrier =
            ViewBindings.findChildViewById<Barrier>(itemView, R.id.barrier1)
                ?: throw missingView(itemView, R.id.barrier1)
        val containerPinFeature: ViewStub =
            ViewBindings.findChildViewById<ViewStub>(itemView, R.id.container_pin_feature)
                ?: throw missingView(itemView, R.id.container_pin_feature)

        val llLabelView: View =
            ViewBindings.findChildViewById<View>(itemView, R.id.ll_label)
                ?: throw missingView(itemView, R.id.ll_label)
        val followInfoSmall: LayoutFollowInfoSmallBinding =
            LayoutFollowInfoSmallBinding.bind(llLabelView)

        val playContainer: RatioLayout =
            ViewBindings.findChildViewById<RatioLayout>(itemView, R.id.play_container)
                ?: throw missingView(itemView, R.id.play_container)
        val videoView: BaseVideoView =
            ViewBindings.findChildViewById<BaseVideoView>(itemView, R.id.playView)
                ?: throw missingView(itemView, R.id.playView)
        val timeLocationContainerView: View =
            ViewBindings.findChildViewById<View>(itemView, R.id.time_location_container)
                ?: throw missingView(itemView, R.id.time_location_container)
        val locationTribe: LayoutLocationTribeBinding =
            LayoutLocationTribeBinding.bind(timeLocationContainerView)

        val titleTopicsContainer: FlowLayout =
            ViewBindings.findChildViewById<FlowLayout>(itemView, R.id.title_topics_container)
                ?: throw missingView(itemView, R.id.title_topics_container)
        val tvFollowTip: TextView =
            ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_follow_tip)
                ?: throw missingView(itemView, R.id.tv_follow_tip)
        val tvTitle: ReadMoreTextView =
            ViewBindings.findChildViewById<ReadMoreTextView>(itemView, R.id.tv_title)
                ?: throw missingView(itemView, R.id.tv_title)
        val videoInfoContainer: View =
            ViewBindings.findChildViewById<View>(itemView, R.id.video_info_container)
                ?: throw missingView(itemView, R.id.video_info_container)
        val videoInfo: LayoutVideoInfoBinding =
            LayoutVideoInfoBinding.bind(videoInfoContainer)


        // The arguments must follow the binding's constructor order, and the cast requires the row
        // root to be an ExConstraintLayout, otherwise a ClassCastException is thrown.
        val binding = ItemYoutuebVideoPlayBinding(
            itemView as ExConstraintLayout, actionButtons,
            followInfoSmall, playContainer, videoView, locationTribe, tvTitle, videoInfo
        )

        binding.actionButtons.addActionListener(this)

        val exoDownload: ImageView =
            itemView.findViewById(R.id.exo_download)
        // The download button is hidden once here and never shown again by this holder.
        exoDownload.visibility = View.GONE

        binding.tvTitle.setOnReadMoreClickListener(this)

        return binding
    }

    /**
     * Resources.getResourceName gives the full "package:type/entry" name for the message and
     * throws Resources.NotFoundException for an id it does not know.
     */
    private fun missingView(itemView: View, id: Int): NullPointerException {
        val resourceName = itemView.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Only the first payload counts: "follow" rebinds the follow button, "update" rebinds the
     * whole action bar and any other value is passed to updateStatus as a status string, so a
     * non-String payload there throws ClassCastException.
     */
    override fun bindPayloads(
        position: Int, viewPresenter: AdapterPresenter,
        payloads: MutableList<Any>,
    ) {
        super.bindPayloads(position, viewPresenter, payloads)
        val payload = payloads.getOrNull(0) ?: return

        if (payload == "follow") {
            val article = data
            bindFollowButton(article?.publisher)
        } else if (payload == "update") {
            binding.actionButtons.bindData(data as ICircle, refer, activity, channelId)
        } else {
            binding.actionButtons.updateStatus(payload as String, data as ICircle)
        }
    }

    /**
     * Clears the size text first so a recycled row does not show the previous video's size until
     * onSizeChanged reports the new one.
     */
    override fun bindItemContent() {
        binding.videoInfoContainer.tvWidthHeight.text = ""

        @Suppress("UNUSED_VARIABLE") val position = adapterPosition

        if ((data as ListArticle).videos == null) {
            return
        }

        // Rows without a video list, or with an empty one, return here and skip the rest of the
        // binding.
        val video = (data as ListArticle).videos!!.getOrNull(0) ?: return

        val publisher: ArticleSource? = (data as ListArticle).publisher
        val followInfoSmall = binding.llLabel
        if (publisher != null) {
            followInfoSmall.ivLogo.setPublisher(publisher)
            // The author logo is preferred; when it is null or empty the source logo is loaded
            // instead.
            val logoUrl =
                if (TextUtils.isEmpty(publisher.authorLogo)) publisher.logo else publisher.authorLogo

            CollectionUtils.loadAvatar(
                followInfoSmall.ivLogo,
                logoUrl,
                R.drawable.ic_default,
                R.drawable.ic_default
            )
            followInfoSmall.tvName.text = publisher.name
            followInfoSmall.root.visibility = View.VISIBLE

            // The role badge needs all three: a non-empty display name, VIP status and role 2;
            // failing any one hides it.
            if (TextUtils.isEmpty(publisher.identityDisplayName) || !publisher.isVip ||
                publisher.role != 2
            ) {
                followInfoSmall.tvRole.visibility = View.GONE
            } else {
                followInfoSmall.tvRole.text = publisher.identityDisplayName
                followInfoSmall.tvRole.visibility = View.VISIBLE
            }
        } else {
            followInfoSmall.root.visibility = View.GONE
        }

        itemView.setOnClickListener(ViewClickListener(this, video, 2))
        followInfoSmall.authorGroup.setOnClickListener(this)
        followInfoSmall.ivLogo.setOnClickListener(this)

        val article = data as ListArticle
        // A count of 0 is still shown; only negative counts or a cleared showViewNum flag hide the
        // container.
        if (article.showViewNum && article.viewNum >= 0) {
            binding.timeLocationContainer.containerReadNum.visibility = View.VISIBLE
            val display1 = DisplayFormatter.formatCountCappedBrief(article.viewNum)
            binding.timeLocationContainer.tvReadNum.text = display1
        } else {
            binding.timeLocationContainer.containerReadNum.visibility = View.GONE
        }

        followInfoSmall.tvTime.text = TimeFormatter.formatConditionalTime(video.postTime, false, true)

        val title = video.title
        binding.tvTitle.text = title

        val width = video.width
        val height = video.height

        val heightPixels = itemView.context.resources.displayMetrics.heightPixels
        val widthPixels = b_2.h(itemView.context)

        // With the recommend_debug preference on, the debug panel shows the source and the URL's
        // last 16 characters, so a 40-character URL shows characters 24 to 39; shorter URLs show
        // whole.
        @SuppressWarnings("ConstantConditions")
        val boolean =
            PreferenceUtils.getPreferences().getBoolean("recommend_debug", false)
        if (boolean) {
            binding.videoInfoContainer.root.visibility = View.VISIBLE
            binding.videoInfoContainer.tvFrom.text = video.sourceFrom
            var videoUrl = video.videoUrl
            if (!TextUtils.isEmpty(videoUrl)) {
                if (videoUrl.length > 16) {
                    videoUrl = videoUrl.substring(videoUrl.length - 16)
                }
            }
            binding.videoInfoContainer.tvVideoName.text = videoUrl
        } else {
            binding.videoInfoContainer.root.visibility = View.GONE
        }

        val videoView = binding.playView
        videoView.setListener(this)
        videoView.eventListener = this
        // Mute state is applied on every bind so recycled players follow the current app setting.
        videoView.player.videoPlayer.setMuted(AppInfo.isMuted())

        // For showStyle "202" with a non-empty tybUrl, the pair is stored in VideoUrlCache keyed
        // by videoUrl before setVideoUrl is called.
        if ("202" == video.showStyle && !(video.tybUrl == null || video.tybUrl.isEmpty())) {
            VideoUrlCache.put(video.videoUrl, video.tybUrl)
        }

        videoView.setVideoUrl(
            video.id, (data as ListArticle).isOffline, video.videoUrl,
            video.showStyle
        )
        // Weak references let the player reach the activity and fragment without keeping them
        // alive after they are destroyed.
        videoView.activity = WeakReference(activity)
        videoView.fragment = WeakReference(fragment)

        videoView.lifecycle = fragment.lifecycle

        videoView.setPreviewDuration(AppRuntime.formatDuration(video.durationNum.toFloat()))

        // The old bitmap is cleared so a recycled row does not show the previous cover while the
        // new one loads.
        videoView.preview.setImageBitmap(null)
        videoView.preview.scaleType = ImageView.ScaleType.CENTER_CROP

        val ratioLayout = binding.playContainer
        // The height is capped at 70% of the screen height: with widthPixels 1080 and heightPixels
        // 2400 the cap is 1680, so a 1920 by 1080 video gives 607.5 and keeps ratio 1.78, while
        // 720 by 1280 gives 1920 and is set to 1080 / 1680, about 0.643.
        if (height > 0 && width > 0) {
            val max = heightPixels * 0.7f
            val f: Float = height.toFloat() / width * widthPixels
            if (f <= max) {
                ratioLayout.ratio = 1f * width / height
            } else {
                ratioLayout.ratio = 1f * widthPixels / max
            }
            // For the 720 by 1280 case the preview is requested at width 720 and height min(1680,
            // 720 / 0.643 = 1120) = 1120, so it is never decoded larger than the video itself.
            val w: Int = Math.min(widthPixels, width)
            val h: Float = widthPixels / ratioLayout.ratio
            val h1: Float = Math.min(h, width / ratioLayout.ratio)
            ImageLoader.loadImage(
                videoView.preview,
                if (video.coverUrls != null) video.coverUrls.getOrNull(0) else null,
                if (video.fuzzyImgUrls != null) video.fuzzyImgUrls.getOrNull(0) else null,
                R.drawable.ic_default,
                R.drawable.ic_default,
                w, h1.toInt()
            )

        } else {
            // Without known dimensions the container falls back to 16:9 and the preview is
            // requested at widthPixels by widthPixels * 9 / 16, for example 1080 by 607.
            ratioLayout.ratio = 16 / 9f
            ImageLoader.loadImage(
                videoView.preview,
                if (video.coverUrls != null) video.coverUrls.getOrNull(0) else null,
                if (video.fuzzyImgUrls != null) video.fuzzyImgUrls.getOrNull(0) else null,
                R.drawable.ic_default,
                R.drawable.ic_default,
                widthPixels, (widthPixels * (360f / 640f)).toInt()
            )
        }

        // In the video tab list the player controller is hidden and a click on the playing hint
        // goes to ActionClickListener with code 1.
        if (refer == "video_tab_list") {
            videoView.playerView.useController = false
            videoView.playerView.hashCode()
            val exoWifi = videoView.playingHintView
            exoWifi?.setOnClickListener(ActionClickListener(this, 1))
        }
        bindFollowButton(
            (data as ListArticle).publisher
        )

        binding.actionButtons.bindData(data as ICircle, refer, activity, channelId)

        // readMore is set by the title's read-more click, so a rebind restores the expanded title.
        if ((data as ListArticle).readMore) {
            binding.tvTitle.expand()
        }
    }

    /**
     * A null source leaves the button as it was; a followed source gets a ClickHandler, an
     * unfollowed one a follow listener, and canFollow false hides the button.
     */
    fun bindFollowButton(source: ArticleSource?) {
        if (source == null) {
            return
        }
        if (source.canFollow) {
            binding.llLabel.followButton.visibility = View.VISIBLE
            if (source.isFollow) {
                binding.llLabel.followButton.isFollowed = true
                binding.llLabel.followButton.setOnClickListener(
                    ClickHandler(1, source, this)
                )
            } else {
                binding.llLabel.followButton.isFollowed = false
                binding.llLabel.followButton.setFollowListener(
                    VideoYoutubeFollowListener(source, this))
            }
        } else {
            binding.llLabel.followButton.visibility = View.GONE
        }
    }

    /**
     * The content id comes from the first video, or "" when there is none; eventId is "01" and
     * sourceType "1", and only the first fuzzy and cover URLs are encoded into the report.
     */
    override fun createReportBuilder(article: ListArticle): Report.Builder {
        val videos = article.videos
        var video: ListVideo? = null
        var id = ""
        if (videos != null && videos.size > 0) {
            val first = article.videos[0]
            video = first
            id = first.id
        }
        val builder = Report.Builder()
        builder.contentId = id
        builder.sid = article.sid
        builder.extra = if (article.isOffline) "offline" else null
        builder.title = article.title
        builder.eventId = "01"
        builder.refer = refer
        builder.channelId = channelId
        builder.eventValue2 = BaseViewHolder.getSpecialCoverageId(article)
        builder.sourceType = "1"
        if (video != null) {
            val fuzzyImgUrls = video.fuzzyImgUrls
            if (fuzzyImgUrls != null && fuzzyImgUrls.size > 0) {
                builder.fuzzyImgUrl = CollectionUtils.encodeUrl(video.fuzzyImgUrls[0])
            }
            val coverUrls = video.coverUrls
            if (coverUrls != null && coverUrls.size > 0) {
                builder.coverUrl = CollectionUtils.encodeUrl(video.coverUrls[0])
            }
        }
        return builder
    }

    override fun onReportBuilt(report: Report.Builder) {
        report.refer = refer
        ReportHelpers.submit(report)
    }

    /**
     * The dialog is opened only when a first video exists, told whether it has zero comments, and
     * false is returned on every path, including after the dialog is shown.
     */
    override fun showCommentDialog(): Boolean {
        val videoList = data?.videos
        if (videoList != null && videoList.isNotEmpty()) {
            val video: ListVideo = videoList.getOrNull(0) ?: return false

            val item = CommnetListDialogFragment.newInstance(
                data as ICircle, video.commentNum == 0, "TAG_MICRO_BLOG"
            )
            item.show(activity.supportFragmentManager, "")
        }
        return false
    }

    override fun onClick(v: View) {
        if (v == binding.llLabel.ivLogo || v == binding.llLabel.authorGroup) {
            // The publisher comes from the first video, not the article; without one nothing
            // opens.
            val source: ArticleSource = ((data as ListArticle).videos.getOrNull(0) ?: return).publisher
            // The author page opens only when channelId differs from the author's id.
            if (channelId != source.authorId) {
                VideoAuthorActivity.start(activity, source.authorId)
            }
        }
    }

    /**
     * Fills the fields shared by the player reports; defaultQuality holds the player's bandwidth
     * in kbps and phoneInfo joins brand, model and SDK level with underscores.
     */
    fun createBaseReportBuilder(): Report.Builder {
        val builder = Report.Builder()
        builder.channelId = channelId
        builder.contentId = data?.id
        builder.sourceType = data?.getSourceType()
        builder.sid = data?.sid
        builder.refer = refer
        val loadCount = VideoPlayer.savedPositions
        builder.defaultQuality =
            VideoPlayer.getBandwidthKbps().toString()
        builder.netType = ConnectivityMonitor.getInstance().networkType
        builder.phoneInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT
        return builder
    }

    /**
     * Any change reports "start_play", posts BackgroundTask with code 2 to the main thread and, in
     * a micro-blog video list, counts one more play.
     */
    override fun onFullScreenChanged(isFullScreen: Boolean) {
        val builder = createBaseReportBuilder()
        builder.eventId = "start_play"
        ReportUtils.send(Report(builder))

        ThreadUtils.runOnMain(BackgroundTask(this, 2))

        if (activity is MicroBlogVideoListActivity) {
            activity.playCount++
        }
    }

    /**
     * readMore is set first so a later rebind keeps the title expanded; true is returned only when
     * SplashPoolAndVideoLists.openVideoListAtArticle is called, outside the video tab and micro-blog video list.
     */
    override fun onClick(): Boolean {
        data?.readMore = true
        if (refer == "video_tab_list" ||
            activity is MicroBlogVideoListActivity
        ) {
        } else {
            SplashPoolAndVideoLists.openVideoListAtArticle(
                activity,
                data,
                refer
            )
            return true
        }

        return false
    }

    companion object {
        const val DEFAULT_CODE = 0X0
    }
}

/*
 * A RecyclerView row that shows one video: a publisher header with a follow button, the title, a
 * bottom action bar, share buttons and an inline player with a cover image. initView caches the
 * child views once. bind then either applies a partial update picked by its first payload, or does
 * a full rebind that sends an impression report, fills the views, wires click listeners and sets
 * up the player. Player callbacks send reports keyed by the list type and channel, and some of
 * them advance the list through scrollToItem. Row clicks go through onClick, which routes on view
 * id to the author page, related videos, sharing or the report screen.
 */
package com.fentedex.news.video.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.BaseApp
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.data.ListVideo
import com.fentedex.news.data.VideoSourceApp
import com.fentedex.news.detailmore.ReportActivity
import com.fentedex.news.follow.homepage.VideoAuthorActivity
import com.fentedex.news.follow.homepage.MultiClickListener
import com.fentedex.news.JsonUtil
import com.fentedex.news.video.contract.VideolistContract
import com.fentedex.news.video.ui.RelatedVideoActivity
import com.fentedex.news.video.ui.RelatedVideoListFragment
import com.fentedex.news.video.ui.TabVideoListFragment
import com.fentedex.news.video.ui.VideoDetailActivity
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.fentedex.news.widget.BottomActionView
import com.fentedex.news.widget.FollowButton
import com.fentedex.news.widget.HeaderImageView
import com.appsflyer.R.id as AppsFlyerViewId
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.news.player.widget.BaseVideoView
import com.galviza.news.more.ke.R
import video.playback.PlayerManager
import app.util.ShareUtils
import app.util.TimeFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The holder registers itself as click, control and playback listener for its own views.
 * recyclerView is kept only for scrollToItem, which auto-advances or aligns rows.
 */
class NewVideoHolder(val recyclerView: RecyclerView?,
                     type: Int?,
                     activity: FragmentActivity,
                     fragment: Fragment,
                     itemView: View) : BaseViewHolder<ListVideo>(type, activity, fragment, itemView),
View.OnClickListener, BaseVideoView.ControlListener, BaseVideoView.PlaybackListener {

    /**
     * This is the same fragment as the base one, kept under its own name. The code checks its type
     * to tell the related, tab and other lists apart, and uses it to start activities for a
     * result.
     */
    val hostFragment: Fragment = fragment

    /** The list this row is in (1 recommend, 2 author, 3 tab) and its channel, for reports. */
    private val type get() = viewType
    /**
     * channelId from the base holder, passed as the first argument of every report.
     */
    private val source get() = channelId

    /**
     * Header views are found inside nameLabelView, so they all stay null when that container is
     * absent from the layout.
     */
    var nameLabelView: View? = null
    var logoView: HeaderImageView? = null
    var authorGroup: ViewGroup? = null
    var nameView: TextView? = null
    var timeView: TextView? = null
    var roleView: TextView? = null
    var followButton: FollowButton? = null
    var titleView: TextView? = null
    var playView: BaseVideoView? = null

    /**
     * These views only get content or a click listener in bind when the publisher maps to a source
     * app.
     */
    var sourceIcon: ImageView? = null
    var downloadTextView: TextView? = null
    var starTimesDownloadView: View? = null

    /**
     * initView hides both preview views, since the inline player is shown instead.
     */
    var previewPlayView: AppCompatImageView? = null
    var previewDurationView: TextView? = null

    /**
     * The bottom action bar gets the whole video on a full bind and free-form String payloads on
     * partial updates.
     */
    var actionButtons: BottomActionView? = null

    override fun initView(itemView: View) {
        nameLabelView = itemView.findViewById(R.id.ll_name_label)
        logoView = nameLabelView?.findViewById(R.id.iv_logo)
        authorGroup = nameLabelView?.findViewById(R.id.view_group_author)
        nameView = nameLabelView?.findViewById(R.id.tv_name)
        timeView = nameLabelView?.findViewById(R.id.tv_time)
        roleView = nameLabelView?.findViewById(R.id.tv_role)
        // The bottom time view is always hidden, because the time is shown in the header's
        // timeView.
        val timeBottomView = itemView.findViewById<View>(R.id.tv_time_bottom)
        timeBottomView?.visibility = View.GONE
        followButton = nameLabelView?.findViewById(R.id.fb_follow)

        titleView = itemView.findViewById(AppsFlyerViewId.title)
        val cardView = itemView.findViewById<View>(R.id.card) as CardView?

        playView = itemView.findViewById(R.id.playView)

        sourceIcon = itemView.findViewById(R.id.iv_video_source)
        downloadTextView = itemView.findViewById(R.id.tv_video_download_text)
        starTimesDownloadView = itemView.findViewById(R.id.star_times_download)


        previewPlayView = itemView.findViewById(R.id.preview_play)
        previewDurationView = itemView.findViewById(R.id.preview_duration)

        actionButtons = itemView.findViewById(R.id.action_buttons)

        // The player is made visible and the separate preview controls are hidden, so every row
        // starts in inline-player mode.
        playView?.visibility = View.VISIBLE
        previewPlayView?.visibility = View.GONE
        previewDurationView?.visibility = View.GONE
    }

    /**
     * Only the first payload is read. "follow" rebinds just the follow button. "play" starts
     * playback into playView, passing an empty URL when videoUrl is null. Any other String goes to
     * actionButtons.updateStatus. A non-String payload changes nothing, and an empty list means a
     * full rebind.
     */
    override fun bind(position: Int, presenter: VideolistContract.Presenter?, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            val info = payloads[0]
            if (info == "follow") {
                val video = data
                if (video != null) {
                    bindFollow(video)
                }
            } else if (info == "play") {
                val video = data
                if (video != null) {
                    PlayerManager.getInstance(BaseApp.getContext()).playerController.startPlayback(
                            video.id,
                            video.showStyle,
                            video.videoUrl ?: "",
                            playView!!)
                }
            } else if (info is String) {
                actionButtons?.updateStatus(info, data)
            }
        } else {
            // The preview is cleared before the null-data check, so a recycled row never keeps the
            // previous video's cover or hint.
            playView?.preview?.background = null
            playView?.preview?.setImageBitmap(null)
            playView?.showHint(View.GONE)
            playView?.showPreview(View.VISIBLE)


            val video = data ?: return
            val reportId = video.id
            // This is the impression report. Only types 1 to 3 send one.
            when (type) {
                1 -> ReportUtils.report(source, reportId, "1", "01", "video_recommend_list")
                2 -> ReportUtils.report(source, reportId, "1", "01", "video_author_list")
                3 -> ReportUtils.report(source, reportId, "1", "01", "video_tab_list")
            }

            // In the related list the row at position 0 never shows the publisher header.
            if (hostFragment is RelatedVideoListFragment && 0 == position) {
                nameLabelView?.visibility = View.GONE
            } else {
                val author = video?.publisher
                if (author != null) {
                    logoView?.setPublisher(author)
                    // authorLogo is preferred; logo is used when authorLogo is null or empty.
                    val url = if (TextUtils.isEmpty(video.publisher.authorLogo))
                        video.publisher.logo
                    else
                        video.publisher.authorLogo
                    ImageLoader.loadWithPlaceholder(logoView?.context, url, logoView, R.drawable.ic_default, R.drawable.ic_default)
                    nameView?.text = video.publisher.name
                    nameLabelView?.visibility = View.VISIBLE

                    val identityDisplayName = video.publisher.identityDisplayName
                    // The role label needs all three: a non-empty identityDisplayName, isVip, and
                    // role 2. Otherwise it is hidden, so a recycled row cannot keep an old label.
                    if (!TextUtils.isEmpty(identityDisplayName) && author.isVip && author.role == 2) {
                        roleView?.text = author.identityDisplayName
                        roleView?.visibility = View.VISIBLE
                    } else {
                        roleView?.visibility = View.GONE
                    }
                } else {
                    nameLabelView?.visibility = View.GONE
                }
            }

            bindFollow(video!!)
            // The post time is shown in the header, not in the hidden bottom time view.
            timeView?.text = TimeFormatter.formatConditionalTime(video.postTime, false, true)

            titleView?.text = video.title
            titleView?.visibility = if (TextUtils.isEmpty(video.title)) View.GONE else View.VISIBLE

            // The action bar gets the same page tag and channel that the reports use.
            actionButtons?.bindData(video, getPageTag(), activity, source)
            actionButtons?.addActionListener(object : BottomActionView.ActionListener {
                // At adapter position 0 of the related list this opens a comment dialog for the
                // current item and pauses the player; the second argument is true when commentNum
                // is 0. Anywhere else it sends the click report, mutes audio and opens the
                // related-video screen, the same path as a root click in onClick. It always
                // returns false.
                override fun showCommentDialog(): Boolean {
                    if (hostFragment is RelatedVideoListFragment && adapterPosition == 0) {
                        val videoEntity = data
                        if (videoEntity != null) {
                            val isNoComment = videoEntity.commentNum == 0
                            val fragment = CommnetListDialogFragment.newInstance(videoEntity, isNoComment, "TAG_VIDEO")
                            fragment.show(activity.supportFragmentManager, "")
                            PlayerManager.getInstance(BaseApp.getContext()).pause()
                        }
                    } else {
                        adapterPosition
                        reportClick(data!!.id)
                        PlayerManager.getInstance(BaseApp.getContext()).audioEnabled = false
                        RelatedVideoActivity.Launcher.launch(fragment, data!!)
                    }
                    return false
                }
            })

            // The three share buttons, the whole row and the header logo and author group all send
            // their clicks to onClick.
            itemView.findViewById<View>(R.id.share_fb)?.setOnClickListener(this)
            itemView.findViewById<View>(R.id.share_whatsapp)?.setOnClickListener(this)
            itemView.findViewById<View>(R.id.share_twitter)?.setOnClickListener(this)

            itemView.setOnClickListener(this)
            logoView?.setOnClickListener(this)
            authorGroup?.setOnClickListener(this)

            if (playView != null) {
                val publisher = video.publisher
                // The source-app lookup drives three things: the source icon, the download text,
                // and the flag passed to the player.
                val appSource: VideoSourceApp? = publisher?.let { JsonUtil.getVideoSourceApp(it) }
                if (appSource != null) {
                    ImageLoader.load(sourceIcon?.context, appSource.logoUrl, null, sourceIcon)
                    downloadTextView?.text = downloadTextView?.context?.getString(R.string.download_startimes_app_for_related_videos, appSource.appName)
                    // The download view gets a MultiClickListener built with 2, the source app and
                    // this holder.
                    starTimesDownloadView?.setOnClickListener(MultiClickListener(2, appSource, this))
                } else {
                    // The listener is cleared here so that a recycled row does not keep the click
                    // handler of the previous video's source app.
                    starTimesDownloadView?.setOnClickListener(null)
                }

                // The player is told whether a source app was found, then gets this holder as its
                // listener and the video's id, URL, style and duration.
                playView!!.setStarTimes(appSource != null)
                playView!!.setListener(this)
                playView!!.setEventListener(this)
                playView!!.setVideoUrl(video.id, video.videoUrl, video.showStyle)
                playView!!.setActivity(activity)
                playView!!.setPreviewDuration(video.duration)

            }

            // The cover placeholder and the error image are the same drawable. RESOURCE disk
            // caching stores the decoded result rather than the original download.
            val options = RequestOptions()
                    .placeholder(R.drawable.bg_video_load)
                    .error(R.drawable.bg_video_load)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

            // The player's tag is set to the video id, which ties the view to the video it
            // currently shows.
            playView!!.tag = video.id

            // The first blurred URL becomes a thumbnail request; an empty string is used when the
            // list is null or empty.
            val imgList = video.fuzzyImgUrls
            val fuzzyImgUrl = if (imgList != null && imgList.isNotEmpty())
                video.fuzzyImgUrls[0]
            else
                ""
            // The thumbnail stays visible until the full cover arrives. coverUrls must hold at
            // least one entry, because index 0 is read directly.
            Glide.with(playView!!.preview!!.context)
                    .load(video.coverUrls[0])
                    .thumbnail(Glide.with(playView!!.preview!!.context).load(fuzzyImgUrl))
                    .apply(options)
                    .into(playView!!.preview!!)
        }
    }

    /**
     * With a null publisher it returns at once and leaves the button as it was. The button is
     * shown only when the publisher can be followed and the host activity is not the author page.
     * A followed publisher gets a ViewClickListener(0, this, video) click; otherwise a
     * FollowClickListener is installed instead.
     */
    fun bindFollow(video: ListVideo) {
        val publisher = video.publisher ?: return
        if (publisher.canFollow && activity !is VideoAuthorActivity) {
            followButton?.visibility = View.VISIBLE
            if (video.publisher.isFollow) {
                followButton?.setFollowed(true)
                followButton?.setOnClickListener(ViewClickListener(0, this, video))
            } else {
                followButton?.setFollowed(false)
                followButton?.setFollowListener(FollowClickListener(video))
            }
        } else {
            followButton!!.visibility = View.GONE
        }
    }

    /**
     * This mirrors the impression report in bind but uses code "10". Types outside 1 to 3 report
     * nothing.
     */
    fun reportClick(videoId: String) {
        when (type) {
            1 -> ReportUtils.report(source, videoId, "1", "10", "video_recommend_list")
            2 -> ReportUtils.report(source, videoId, "1", "10", "video_author_list")
            3 -> ReportUtils.report(source, videoId, "1", "10", "video_tab_list")
        }
    }

    /**
     * Unlike the report switches, any type other than 1 or 2 falls to "video_tab_list". For
     * example, type 0 still returns that tag.
     */
    fun getPageTag(): String {
        return when (type) {
            1 -> "video_recommend_list"
            2 -> "video_author_list"
            else -> "video_tab_list"
        }
    }

    /**
     * Sends the "show_wifi_hint" event with the current page tag.
     */
    override fun onPlayRequested() {
        ReportUtils.report(source, data?.id, "1", "show_wifi_hint", getPageTag())
    }

    /**
     * Sends "continue_play" for list types 1 to 3 only.
     */
    override fun onRetry() {
        when (type) {
            1 -> ReportUtils.report(source, data?.id, "1", "continue_play", "video_recommend_list")
            2 -> ReportUtils.report(source, data?.id, "1", "continue_play", "video_author_list")
            3 -> ReportUtils.report(source, data?.id, "1", "continue_play", "video_tab_list")
        }
    }

    /**
     * Sends "click_replay" for list types 1 to 3 only.
     */
    override fun onReplay() {
        when (type) {
            1 -> ReportUtils.report(source, data?.id, "1", "click_replay", "video_recommend_list")
            2 -> ReportUtils.report(source, data?.id, "1", "click_replay", "video_author_list")
            3 -> ReportUtils.report(source, data?.id, "1", "click_replay", "video_tab_list")
        }
    }

    /**
     * v must be non-null. The branches are chosen by view id, and unknown ids do nothing.
     */
    override fun onClick(v: View?) {
        val activity = activity
        val fragment = fragment
        when (v!!.id) {
            // A header click does nothing in the author list (type 2), since the row already
            // belongs to that author. Elsewhere it reports, then opens the author page for a
            // result through the fragment, but only when authorId is non-empty.
            R.id.iv_logo, R.id.view_group_author -> {
                if (type != 2) {
                    val video = data ?: return
                    when (type) {
                        1 -> ReportUtils.report(source, data?.id, "1", "open_author", "video_recommend_list")
                        3 -> ReportUtils.report(source, data?.id, "1", "open_author", "video_tab_list")
                    }
                    val authorId = video.publisher?.authorId
                    val requestCode = 193
                    if (!TextUtils.isEmpty(authorId)) {
                        val intent = Intent(fragment.activity, VideoAuthorActivity::class.java)
                        intent.putExtra("author_id", authorId)
                        intent.putExtra("video", video)
                        fragment.startActivityForResult(intent, requestCode)
                    }
                }
            }

            // A root click at position 0 of the related list is ignored. Otherwise it follows the
            // same path as showCommentDialog's fallback: report, mute, then open the related-video
            // screen.
            R.id.root -> {
                if (hostFragment is RelatedVideoListFragment && 0 == adapterPosition) {
                    return
                }
                adapterPosition
                reportClick(data!!.id)
                PlayerManager.getInstance(BaseApp.getContext()).audioEnabled = false
                RelatedVideoActivity.Launcher.launch(fragment, data!!)
            }

            // Every share branch reports code "22" first. share_container opens the app's share
            // dialog; the others share to one app, chosen by its package name.
            R.id.share_container -> {
                ReportUtils.report(source, data?.id, "1", "22", getPageTag())
                ShareUtils.showShareDialog(activity.supportFragmentManager, data)
            }

            R.id.share_fb -> {
                ReportUtils.report(source, data?.id, "1", "22", getPageTag())
                ShareUtils.shareToApp(activity, data, "com.facebook.katana")
            }

            R.id.share_twitter -> {
                ReportUtils.report(source, data?.id, "1", "22", getPageTag())
                ShareUtils.shareToApp(activity, data, "com.twitter.android")
            }

            R.id.share_whatsapp -> {
                ReportUtils.report(source, data?.id, "1", "22", getPageTag())
                ShareUtils.shareToApp(activity, data, "com.whatsapp")
            }

            // data must be non-null here, and the last argument passed to ReportActivity.start is
            // false.
            R.id.not_interest -> ReportActivity.start(activity, data!!, source, false)
            else -> {
            }
        }
    }

    /**
     * Sets the flag on the video and reports it. It then opens the detail screen with a
     * shared-element transition from playView under the name "player", with audio muted and
     * KEEP_PLAYING true. Nothing opens when the host fragment has no context.
     */
    override fun onPlayPrepared() {
        val video = data
        video?.use_youtube_api = true
        ReportUtils.report(source, video?.id, "1", "use_youtube_api", getPageTag())
        val keepPlaying = true
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, playView!!, "player")
        val options = optionsCompat.toBundle()
        PlayerManager.getInstance(BaseApp.getContext()).audioEnabled = false
        if (video != null) {
            val context = hostFragment.context
            if (context != null) {
                val intent = Intent(context, VideoDetailActivity::class.java)
                intent.putExtra("video", video)
                intent.putExtra("KEEP_PLAYING", keepPlaying)
                hostFragment.startActivityForResult(intent, 1, options)
            }
        }
    }

    // region playerview callback

    override fun onPlayPosition(time: Long, duration: Long) {
        // The ratio is formatted with two decimals using US symbols, so the separator is always a
        // dot. For example, time 30000 with duration 120000 gives 0.25, sent as "0.25".
        val ration = "0.00"
        val format = DecimalFormat(ration, DecimalFormatSymbols.getInstance(Locale.US))
        val s = format.format(time * 1.0f / duration)
        ReportUtils.reportTimed(source, data?.id, "1", "video_progress", getPageTag(), time, s)

    }

    override fun onControllerHidden() {
    }

    /**
     * Nothing happens while the host fragment is not resumed, and the tab list sends no report at
     * all. Otherwise it reports, then auto-advances when non-Wi-Fi autoplay is enabled (the
     * preference defaults to true) or when Wi-Fi is on. Advancing happens only for publishers with
     * no source app.
     */
    override fun onBufferChanged(percent: Long) {
        if (!hostFragment.isResumed) {
            return
        }

        if (hostFragment is TabVideoListFragment) {
            // just keep silence
        } else {
            ReportUtils.reportTimed(source, data?.id, "1", "video_fullplay", getPageTag(), percent, "1")

            val canAutoPlay = CollectionUtils.isWifi(BaseApp.getContext())
            val isEnabled = PreferenceUtils.getPreferences().getBoolean("autoplay_non_wifi", true)
            if (isEnabled || canAutoPlay) {
                // 非 StarTimes 来源的视频，滚动到下一条
                val publisher = data?.publisher
                if (publisher != null && JsonUtil.getVideoSourceApp(publisher) == null) {
                    // At position 0 of the related list it scrolls to position 2; any other row
                    // moves one ahead. For example, position 3 scrolls to 4.
                    if (hostFragment is RelatedVideoListFragment && adapterPosition == 0) {
                        scrollToItem(recyclerView, adapterPosition + 2)
                    } else {
                        scrollToItem(recyclerView, adapterPosition + 1)
                    }
                }
            }
        }
    }

    override fun onPlayCompleted() {
        // Reports the "start_play" event with the current page tag.
        ReportUtils.report(source, data?.id, "1", "start_play", getPageTag())
        ThreadUtils.post {
            getPageTag()
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {}

    /**
     * Aligns this row at the top of the list, then reports "click_play" for types 1 to 3.
     */
    override fun onPreviewPlay() {
        scrollToItem(recyclerView, adapterPosition)
        when (type) {
            1 -> ReportUtils.report(source, data?.id, "1", "click_play", "video_recommend_list")
            2 -> ReportUtils.report(source, data?.id, "1", "click_play", "video_author_list")
            3 -> ReportUtils.report(source, data?.id, "1", "click_play", "video_tab_list")
        }
    }

    override fun onBack() {
    }

    override fun onPlayProgress(time: Long) {
        // Sends the "first_frame" event with the reported time and an empty extra value.
        ReportUtils.reportTimed(source, data?.id, "1", "first_frame", getPageTag(), time, "")
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * recyclerView must be non-null. The first and last attached children give the visible
         * range. A target above that range uses smoothScrollToPosition. A target inside it scrolls
         * by that child's top, so the child lands at the list's top. A target below the range is
         * ignored. For example, with first 4 and last 7, position 6 maps to child index 2.
         */
        @JvmStatic
        fun scrollToItem(recyclerView: RecyclerView?, position: Int) {
            val firstPosition = recyclerView!!.getChildLayoutPosition(recyclerView.getChildAt(0))
            val lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))

            if (position < firstPosition) {
                recyclerView.smoothScrollToPosition(position)
            } else if (position <= lastPosition) {
                val scrollIndex = position - firstPosition
                if (scrollIndex >= 0 && scrollIndex < recyclerView.childCount) {
                    val top = recyclerView.getChildAt(scrollIndex).top
                    recyclerView.smoothScrollBy(0, top)
                }
            }
        }
    }
}

/*
 * Binds one full-screen video item in the details list. bindItem fills the cover, title, publisher
 * and counts, prepares a reused player for the item's video without starting it, asks the server
 * for the item's like state and announces the first view by local broadcast. bindList refreshes
 * only the comment or share count on partial updates. Clicks on the comment, share and publisher
 * views open dialogs, and the like button posts its state through sendLike. Most members read the
 * lateinit video, so bindItem must run before any click, payload bind, resume or report.
 */
package com.fentedex.news.lannetro.adapter

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fentedex.common.BaseApp
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.RxExecutors
import com.fentedex.common.widget.CommonDialogFragment
import com.fentedex.news.App
import com.fentedex.news.data.ListVideo
import com.fentedex.news.network.ApiService
import com.fentedex.news.lannetro.activity.LannetroDetailsActivity
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.fentedex.news.lannetro.widget.LannetroLoadingView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import android.graphics.drawable.Drawable
import com.like.LikeButton
import com.like.OnLikeListener
import com.news.player.lannetro.PlaybackProgressUpdater
import com.news.player.exo.original.api.PlayerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.news.player.lannetro.LannetroPlayerController
import com.galviza.news.more.ke.R
import playback.VideoDataSourceFactory
import app.util.DisplayFormatter
import app.util.ShareUtils
import app.util.TimeFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.ThreadPoolExecutor

/**
 * Holder for one video page; it is its own click listener, so every view registered in init is
 * routed through onClick by view id.
 */
class LannetroViewHolder(activity: LannetroDetailsActivity, itemView: View) :
    LannetroBaseViewHolder(activity, itemView),
    View.OnClickListener {

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Posts the like state for the bound video's topic, sending "1" when liked and "0" when
         * unliked, and hands the holder and the same flag to LikeCallback to handle the reply; it
         * reads viewHolder.video, so the holder must already be bound.
         */
        fun sendLike(viewHolder: LannetroViewHolder, isLiked: Boolean) {
            ApiClient.create(ApiService::class.java)
                .circleLike(
                    viewHolder.video.topicId,
                    null,
                    if (isLiked) "1" else "0"
                )
                .enqueue(LikeCallback(viewHolder, isLiked))
        }
    }
    val playerView: PlayerView = itemView.findViewById(R.id.player_view)
    val loadingView: LannetroLoadingView = itemView.findViewById(R.id.buffering)
    @JvmField val coverView: ImageView = itemView.findViewById(R.id.iv)
    @JvmField val likeButton: LikeButton = itemView.findViewById(R.id.iv_like)
    val btnComment: TextView = itemView.findViewById(R.id.tv_comment)
    @JvmField val likeText: TextView = itemView.findViewById(R.id.tv_like)
    @JvmField val shareIcon: ImageView = itemView.findViewById(R.id.iv_share)
    val tvShare: TextView = itemView.findViewById(R.id.tv_share)
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val ivHeader: ImageView = itemView.findViewById(R.id.iv_header)
    val tvName: TextView = itemView.findViewById(R.id.tv_name)
    @JvmField val pauseIcon: ImageView = itemView.findViewById(R.id.iv_pause)
    @JvmField var playCount: Int = 0
    @JvmField var isCompleted: Boolean = false
    @JvmField var hasStartedPlayback: Boolean = false
    @JvmField var playProgress: Long = 0
    @JvmField var startTime: Long = 0
    lateinit var video: ListVideo
    /**
     * Created on the first bind and then kept, so one controller serves every item this holder
     * shows.
     */
    @JvmField var player: LannetroPlayerController? = null

    @JvmField var dialog: CommonDialogFragment? = null
    @JvmField var animator: ValueAnimator? = null
    @JvmField var totalDuration: Long = 0
    init {
        //customize the height to fullscreen
        val params = itemView.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        itemView.layoutParams = params
        playerView.setResizeMode(5)
        val lannetroComment = itemView.findViewById<View>(R.id.lannetro_comment)
        val btnCommentLogo = itemView.findViewById<ImageView>(R.id.iv_comment)

        // Nine views share this listener, but only lannetro_comment, iv_comment, iv_share,
        // iv_header and tv_name have branches in onClick; clicks on the others reach onClick and
        // match no branch.
        lannetroComment.setOnClickListener(this)
        likeText.setOnClickListener(this)
        btnCommentLogo.setOnClickListener(this)
        btnComment.setOnClickListener(this)
        shareIcon.setOnClickListener(this)
        tvShare.setOnClickListener(this)
        tvTitle.setOnClickListener(this)
        ivHeader.setOnClickListener(this)
        tvName.setOnClickListener(this)

        likeButton.setLikeDrawable(
            AppCompatResources.getDrawable(
                activity,
                R.drawable.ic_news_like_voted
            )
        )
        likeButton.setUnlikeDrawable(
            AppCompatResources.getDrawable(
                activity,
                R.drawable.ic_icon_vote_filled
            )
        )
        likeButton.isEnabled = true
        // Each toggle of the button triggers exactly one sendLike call with the new state.
        likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(button: LikeButton) {
                sendLike(this@LannetroViewHolder, true)
            }

            override fun unLiked(button: LikeButton) {
                sendLike(this@LannetroViewHolder, false)
            }
        })
    }

    /**
     * Partial rebind: only the first payload is read, and it must be a String; "comment" or
     * "share" refreshes just that counter from the bound video, any other value changes nothing,
     * and an empty list is ignored.
     */
    override fun bindList(payloads: MutableList<Any?>) {
        if (payloads.size > 0) {
            val type = payloads[0] as String
            if ("comment" == type) {
                btnComment.text = DisplayFormatter.formatCountK(video.commentNum)
            }
            if ("share" == type) {
                tvShare.text = DisplayFormatter.formatCountK(video.shareNum)
            }
        }
    }

    /**
     * Full rebind for the item at position; dataList must hold a ListVideo there.
     */
    override fun bindItem(position: Int, dataList: MutableList<Any?>) {
        //make the cover visible
        coverView.visibility = View.VISIBLE

        //setting the default state for like button
        likeButton.isLiked = DEFAULT_STATE != 0

        //getting data model
        video = dataList[position] as ListVideo
        //setting the tag for article id
        itemView.tag = video.id
        //reset playCount
        playCount = 0
        // reset complete
        isCompleted = false
        //setting the cover image
        // Below API 23 the cover is decoded at a quarter of the view size instead of half, which
        // lowers the decode cost.
        val scalingFactor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 2 else 4
        // The thumbnail request uses the first fuzzy image when the list has one.
        val fuzzyUrl = if (!video.fuzzyImgUrls.isNullOrEmpty()) video.fuzzyImgUrls[0] else ""

        // The first cover URL loads with the fuzzy image as its thumbnail and the default drawable
        // as placeholder and error image, decoded at the reduced size: a 1080x1920 view on API 23
        // or later is requested at 540x960, and below that at 270x480.
        Glide.with(coverView.context)
            .load(video.coverUrls[0])
            .thumbnail(Glide.with(coverView.context).load(fuzzyUrl))
            .listener(CoverLoadListener() as RequestListener<Drawable>)
            .placeholder(R.drawable.lannetro_details_default)
            .error(R.drawable.lannetro_details_default)
            .override(coverView.width / scalingFactor, coverView.height / scalingFactor)
            .into(coverView)

        //setting the video title
        tvTitle.text = video.title
        // Logo and name are set only when a publisher is present; otherwise the views keep
        // whatever the previous item left in them.
        video.publisher?.let {
            ImageLoader.load(
                ivHeader.context,
                it.logo,
                ivHeader,
                R.drawable.lannetro_header_default,
                R.drawable.lannetro_header_default
            )
            tvName.text = it.name
        }
        //update interaction view
        likeText.text = DisplayFormatter.formatCountK(video.likeNum)
        btnComment.text = DisplayFormatter.formatCountK(video.commentNum)
        tvShare.text = DisplayFormatter.formatCountK(video.shareNum)
        // startTime is reset before the player is re-prepared so a new item starts with no
        // carried-over timing.
        startTime = 0
        initPlayer()

        //request like status
        val topicId = video.topicId
        // The button is tagged with this item's topic id, and the observer is given the same id.
        likeButton.tag = topicId
        // The like-status query runs through ioToMain, so PostInfoObserver receives its result on
        // the main thread.
        val request = ApiClient.create(ApiService::class.java)
            .postInfo(topicId, null, null, "3")
        val executor: ThreadPoolExecutor = RxExecutors.EXECUTOR
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(request)
            .subscribe(PostInfoObserver(this, topicId))

        // The flag is set on the ListVideo before the broadcast, so a later rebind of the same
        // object does not announce the view again.
        if (!video.isPlayed) {
            video.isPlayed = true
            val viewIntent = Intent().apply {
                action = "ACTION_LANNETRO_STATUS_VIEW"
                putExtra("key_article_id", video.id)
            }
            BaseApp.getInstance().run {
                val rank = App.DEFAULT_VALUE
                LocalBroadcastManager.getInstance(this).sendBroadcast(viewIntent)
            }
        }
    }

    /**
     * Builds the controller and attaches it to the view only once, then on every bind swaps in a
     * new progressive media source for the current URL.
     */
    private fun initPlayer() {

        //When first time you load the video
        if (player == null) {
            //define that you need to listen ExoPlayer state
            val playerStateListener = PlayerStateListener(this)
            player = LannetroPlayerController(activity, playerStateListener)
            playerView.setPlayer(player!!.player)
        }

        //reset the information
        player!!.videoUrl = video.videoUrl
        // Each media source reads through VideoDataSourceFactory, and load errors follow
        // DefaultLoadErrorHandlingPolicy.
        val mediaSourceFactory =
            ProgressiveMediaSource.Factory(VideoDataSourceFactory(player!!.activity))
        mediaSourceFactory.setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
        player!!.mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(player!!.videoUrl)))
        // playWhenReady is false, so prepare buffers the new item without playing it;
        // setMediaSource with true resets the position to the start instead of keeping the last
        // item's position.
        player!!.player?.apply {
            playWhenReady = false
            setMediaSource(player!!.mediaSource!!, true)
            prepare()
        }

        // The progress updater is created lazily and then kept across rebinds.
        if (player!!.progressUpdater == null) {
            player!!.progressUpdater = PlaybackProgressUpdater()
        }

        // A new gesture detector is attached on each bind and routes touches on the player view to
        // GestureListener.
        val detector = GestureDetector(playerView.context, GestureListener(this))
        playerView.setOnTouchListener(DetectorTouchListener(detector))
    }

    fun resumePlayback() {
        // Ends the paused or stopped state: the pause icon goes and playback (re)starts, as the
        // continue, retry and dialog-dismiss callers expect.
        pauseIcon.visibility = View.GONE
        // This assumes bindItem has already run; before the first bind player is null and this
        // call throws.
        player!!.startPlayback()
    }

    /**
     * Shows the loading view only when a player exists and reports state 2; a missing inner player
     * falls back to 1, which hides it.
     */
    fun updateLoading() {
        // playback state 2: buffering
        loadingView.setLoading(
            player != null && (player!!.player?.playbackState ?: 1) == 2
        )
    }

    /**
     * Reports watch progress only when both progress and duration are positive, which also keeps
     * the division below away from zero.
     */
    fun reportProgress() {
        if (playProgress <= 0 || totalDuration <= 0) return
        // Locale.US keeps a dot as the decimal separator whatever the device locale, so the rate
        // format is fixed.
        val df = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))
        // Rate is progress over duration to two decimals: 30000 of 120000 gives "0.25".
        val rate = df.format((playProgress * 1f) / totalDuration)
        ReportUtils.reportDetailProgress(
            null,
            video.id,
            "1",
            "video_play",
            "lannetro_detail_progress",
            playProgress,
            rate
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both comment entries open the same dialog with the same tag, differing only in the
            // boolean passed to newInstance.
            R.id.lannetro_comment -> {
                CommnetListDialogFragment.newInstance(video, true, "TAG_LANNETRO")
                    .show(activity.supportFragmentManager, "vskitcommentdialog")
            }
            R.id.iv_comment -> {
                CommnetListDialogFragment.newInstance(video, false, "TAG_LANNETRO")
                    .show(activity.supportFragmentManager, "vskitcommentdialog")
            }
            // The share click is reported before the share dialog opens.
            R.id.iv_share -> {

                ReportUtils.reportClick(
                    video.id,
                    "1",
                    "share",
                    null
                )
                ShareUtils.showShareDialog(activity.supportFragmentManager, video)
                val isShare = video.isShare
                return
            }
            R.id.iv_header, R.id.tv_name -> {
                // Repeated taps within the double-click window are dropped so only one dialog
                // opens; player!! needs a prior bind.
                if (TimeFormatter.isDoubleClick()) return
                // The player is paused only if it was playing, and that flag is passed to
                // OpenLannetroAppDismissListener so playback resumes only when it was interrupted here.
                val mPause = player!!.isPlaying
                if (mPause) {
                    player?.pausePlayback()
                }

                val tip = activity.resources.getString(R.string.open_lannetro_tip)
                val dismissListener = OpenLannetroAppDismissListener(this, mPause)
                val cancelText = activity.resources.getString(R.string.cancel)
                val cancelListener = OpenLannetroAppCancelListener()
                val okText = activity.resources.getString(com.tornetra.common.R.string.open)
                val okListener = OpenLannetroAppListener(this)
                val fragmentManager = activity.supportFragmentManager
                // The dialog is configured entirely through its arguments bundle: title, message,
                // OK and cancel labels with their Parcelable listeners, and the dismiss listener
                // that may resume playback.
                val fragment = CommonDialogFragment()
                val bundle = androidx.fragment.app.ArgsRecordHelpers.stringArgs("STRING_TITLE", null, "STRING_MSG", tip)
                bundle.putString("STRING_OK", okText)
                bundle.putParcelable("ONOKCLICKLISTENER", okListener)
                bundle.putString("STRING_CANCEL", cancelText)
                bundle.putParcelable("ONCANCELCLICKLISTENER", cancelListener)
                // Taps outside do not close the dialog, so it closes only through OK, cancel or a
                // dismiss.
                bundle.putBoolean("canceledOnTouchOutside", false)
                bundle.putParcelable("CANCELEDONTOUCHOUTSIDE_LISTENER", null)
                bundle.putParcelable("ONDISMISSLISTENER", dismissListener)
                fragment.arguments = bundle
                // The dialog is shown under the tag "change_language".
                fragment.show(fragmentManager, "change_language")
            }
        }
    }
}

/*
 * Binds one feed item holding a short video post: sizes the player box, loads the preview, wires
 * the three download buttons and share buttons, and sends the analytics events the player raises.
 * bindItemContent gets its data from the first entry of the article's microblog list and sets
 * downloadUrl through bindDownloadButton; downloadListener then matches download callbacks against
 * that URL and redraws all three buttons. In a MicroBlogVideoListAdapter, finished playback or a
 * play tap scrolls the list, so the next item's player can start automatically. Most events start
 * from createReportBuilder, which fills the shared channel, item, page, network and device fields.
 */
package com.fentedex.news.adapter.holder

import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.ReportHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import lists.ListHelper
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
import com.fentedex.news.DispatchClickListener
import com.fentedex.news.JsonUtil
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.adapter.ArticleListAdapter
import com.fentedex.news.adapter.MicroBlogVideoListAdapter
import com.fentedex.news.circle.ICircle
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.MicroBlog
import com.fentedex.news.data.VideoSourceApp
import com.fentedex.news.databinding.ItemMicroBlogVideoPlayBinding
import com.fentedex.news.microblog.ui.MicroBlogVideoListActivity
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.fentedex.news.widget.ReadMoreTextView
import com.amazonaws.auth.SplashPoolAndVideoLists
import com.google.android.gms.iid.DensityUtils
import com.news.player.newplayer.BaseVideoView
import com.news.player.newplayer.VideoPlayer
import com.galviza.news.more.ke.R
import app.util.DisplayFormatter
import app.util.ShareUtils
import app.util.ToastUtils
import download.ActionRunnable
import download.DownloadListener
import download.task.DownloadTask
import app.background.DownloadNotifyController
import app.download.ui2.DownloadUtils
import pagestack.PageStack
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class MicroBlogFeedVideoPlayViewHolder(
    activity: FragmentActivity,
    fragment: Fragment,
    itemView: View,
    adapter: ArticleListAdapter,
) : MicroBlogFeedBaseViewHolder(activity, fragment, itemView), BaseVideoView.EventListener,
    BaseVideoView.ViewListener,
    ReadMoreTextView.ReadMoreClickListener {

    /**
     * Assigned in init from the constructor argument; autoplay and scroll-on-play only act when it
     * is a MicroBlogVideoListAdapter, which supplies the RecyclerView.
     */
    @JvmField
    val listAdapter: ArticleListAdapter

    /**
     * Set in initViews, so every bind method assumes initViews has already run.
     */
    lateinit var binding: ItemMicroBlogVideoPlayBinding

    /**
     * The always-visible download icon in the player; initViews forces it visible before
     * bindDownloadButton decides on its final visibility.
     */
    @JvmField
    var downloadButton: ImageView? = null

    /**
     * Download icon on the preview overlay; nullable, and each bind method checks for null before
     * binding it.
     */
    @JvmField
    var previewDownloadButton: AppCompatImageView? = null

    @JvmField
    var playingDownloadButton: AppCompatImageView? = null

    /**
     * Shared by all three buttons: the last bindDownloadButton call writes it, and every
     * downloadListener callback ignores tasks whose key differs from it.
     */
    @JvmField
    var downloadUrl: String? = null

    /**
     * Each callback first checks that the task key equals downloadUrl, so one global listener
     * table can notify many holders while each redraws only for its own video.
     */
    @JvmField
    val downloadListener: DownloadListener = object : DownloadListener {
        override fun onStart(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                updateDownloadStatus(downloadButton, "4")
                updateDownloadStatus(previewDownloadButton, "4")
                updateDownloadStatus(playingDownloadButton, "4")
            }
        }

        override fun onPause(task: DownloadTask) {
            // A pause can arrive after the file is already complete; in that case it is handled as
            // a finish, with a toast and report, instead of as a pause.
            if (TextUtils.equals(task.key, downloadUrl)) {
                if (DownloadUtils.isCompleted(DownloadUtils.getStatus(task.key))) {
                    onDetach(task)
                } else {
                    updateDownloadStatus(downloadButton, "2")
                    updateDownloadStatus(previewDownloadButton, "2")
                    updateDownloadStatus(playingDownloadButton, "2")
                }
            }
        }

        override fun onResume(task: DownloadTask) {
        }

        // Handled as completion: shows the toast, reports "vd_done" with network type, sid and
        // Offline/Online, then redraws all buttons. The cast requires data to be a ListArticle.
        override fun onDetach(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                ToastUtils.showResToast(R.string.toast_video_downloaded)
                // 下载完成事件统计
                var builder = Report.Builder()
                builder.event = "vd_done"
                builder.extra = NetworkUtils.getNetworkType()
                val item = data as ListArticle
                builder.sid = item.sid
                builder.status = if (item.isOffline ) "Offline" else "Online"
                builder.id = item.id
                ReportHelpers.submit(builder)
                updateDownloadStatus(downloadButton, "6")
                updateDownloadStatus(
                    previewDownloadButton, "6"
                )
                updateDownloadStatus(playingDownloadButton, "6")
            }
        }

        override fun onStop(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                // As in onPause, a stop on a completed download is sent to onDetach and returns,
                // so the failure toast and report are skipped.
                if (DownloadUtils.isCompleted(DownloadUtils.getStatus(task.key))) {
                    onDetach(task)
                    return
                }
                ToastUtils.showResToast(R.string.download_failed)
                // 下载失败
                var builder = Report.Builder()
                builder.event = "vd_failed"
                builder.extra = NetworkUtils.getNetworkType()
                val album = data as ListArticle
                builder.id = album.id
                ReportHelpers.submit(builder)
                updateDownloadStatus(downloadButton, "5")
                updateDownloadStatus(
                    previewDownloadButton, "5"
                )
                updateDownloadStatus(playingDownloadButton, "5")
            }
        }

        override fun onAttach(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                updateDownloadStatus(downloadButton, "3")
                updateDownloadStatus(
                    previewDownloadButton, "3"
                )
                updateDownloadStatus(playingDownloadButton, "3")
            }
        }
    }

    /**
     * Click handler shared by all three download buttons; bindDownloadButton puts the MicroBlog in
     * each button's tag for it to read.
     */
    @JvmField
    val playerClickListener = MicroBlogFeedVideoViewHolder.DownloadClickListener(activity);

    init {

        playerClickListener.listener = CallbackDispatcher(this);

        listAdapter = adapter
    }

    /**
     * Uses only the first payload. "update" rebinds the action buttons, "download" rebinds the
     * three download buttons, and other values are ignored. Returns early when the article has no
     * first microblog.
     */
    override fun bindPayloads(position: Int, rawItem: AdapterPresenter, payloads: List<Any?>) {
        super.bindPayloads(position, rawItem, payloads)
        val item = data as ListArticle
        val microBlog = item.microblogVOS?.let { ListHelper.getOrNull(0, it) }
        if (microBlog == null) {
            return
        }
        // No payload means nothing to do here; the base class has already handled the call.
        var o: Any? = ListHelper.getOrNull(0, payloads)
        o ?: return
        if (o == "update") {
            binding.actionButtons.bindData(data as ICircle, getRefer(), activity, channelId)
        } else if (o == "download") {
            // 重新绑定下载按钮
            if (previewDownloadButton != null) {
                bindDownloadButton(previewDownloadButton!!, microBlog, item)
            }
            if (downloadButton != null) {
                bindDownloadButton(downloadButton!!, microBlog, item)
            }
            if (playingDownloadButton != null) {
                bindDownloadButton(playingDownloadButton!!, microBlog, item)
            }
        }
    }

    /**
     * Rebinds everything for the current item. The size text is cleared first because
     * onSizeChanged fills it only once the new video reports its size.
     */
    override fun bindItemContent() {
        super.bindItemContent()
        binding.videoInfoContainer.tvWidthHeight.setText("")
        // On the video tab the player's own controller is turned off, and taps on the playing hint
        // go through DispatchClickListener with code 1.
        if (getRefer() == "video_tab_list") {
            binding.playView.playerView.setUseController(false)
            binding.playView.playerView.hashCode()

            binding.playView.playingHintView?.setOnClickListener(
                DispatchClickListener(
                    this,
                    1
                )
            )
        }
        val adapterPosition = adapterPosition
        val item = data as ListArticle
        // With no first microblog nothing below runs, so the player, preview and download buttons
        // keep what they had before.
        val microBlog = item.microblogVOS?.let { ListHelper.getOrNull(0, it) } ?: return
        val width = microBlog.width
        val height = microBlog.height
        val screenHeight = itemView.context.resources.displayMetrics.heightPixels
        val screenWidth = DensityUtils.getScreenWidth(itemView.context)
        if (PreferenceUtils.getPreferences().getBoolean(
                "recommend_debug",
                false
            )
        ) {
            binding.videoInfoContainer.root.setVisibility(View.VISIBLE)
            binding.videoInfoContainer.tvFrom.setText(microBlog.sourceFrom)
            var originUrl = microBlog.originUrl
            // Debug mode shows only the last 16 characters of the origin URL; shorter ones are
            // shown whole.
            if (!TextUtils.isEmpty(originUrl)) {
                if (originUrl!!.length > 16) {
                    originUrl = originUrl.substring(originUrl.length - 16)
                }
            }
            binding.videoInfoContainer.tvVideoName.setText(originUrl)
        } else {
            binding.videoInfoContainer.root.setVisibility(View.GONE)
        }
        // The player is put in detail mode only when the refer is "video_listA".
        val playMcpl = getRefer() == "video_listA"
        binding.playView.isDetail = playMcpl
        binding.playView.player.videoPlayer.setMuted(AppInfo.isMuted())
        binding.playView.listener = this
        binding.playView.eventListener = this
        binding.playView.setVideoUrl(
            item.id, item.isOffline,
            microBlog.getBestVideoUrl(false, item.isOffline), "201"
        )
        binding.playView.activity = WeakReference(activity)
        binding.playView.fragment = WeakReference(fragment)
        binding.playView.lifecycle = fragment.lifecycle
        binding.playView.setPreviewDuration(AppRuntime.formatDuration(microBlog.videoTime))
        binding.playView.preview.setScaleType(ImageView.ScaleType.CENTER_CROP)
        binding.playView.preview.setImageBitmap(null)
        // Box ratio is width/height, but the box height is capped at 70% of the screen height.
        // Example: a 720x1280 video on a 1080x2340 screen would be 1920 px tall, which is over
        // 1638, so the ratio becomes 1080/1638 ≈ 0.66.
        if (height > 0 && width > 0) {
            if (height / width.toFloat() * screenWidth <= screenHeight * 0.7f) {
                //高没有超屏
                binding.playContainer.setRatio(1.0f * width / height)
            } else {
                binding.playContainer.setRatio(1.0f * screenWidth / (screenHeight * 0.7f))
            }
            // Preview decode size is capped at the video's own width and at the box height.
            // Example: a 1280x720 video on a 1080-wide screen gives ratio ≈1.78, temp ≈607, and a
            // request of 1080x607.
            val temp = screenWidth / binding.playContainer.getRatio()
            ImageLoader.loadImage(
                binding.playView.preview,
                microBlog.thumbnail,
                microBlog.fuzzyUrl,
                R.drawable.video_ic_default,
                R.drawable.video_ic_default,
                Math.min(screenWidth, width),
                Math.min(temp, width / binding.playContainer.getRatio()).toInt()
            )
        } else {
            // When a dimension is missing or zero, the box is square and the preview is requested
            // at screen width on both sides.
            binding.playContainer.setRatio(1f)
            ImageLoader.loadImage(
                binding.playView.preview,
                microBlog.thumbnail,
                microBlog.fuzzyUrl,
                R.drawable.video_ic_default,
                R.drawable.video_ic_default,
                screenWidth,
                screenWidth
            )
        }
        val finalSourceFrom = getRefer()
        // The download click handler reads the current article and page from here, so it must be
        // updated on every bind of a recycled holder.
        playerClickListener.article = item;
        playerClickListener.fromPage = finalSourceFrom;

        // 下载按钮绑定
        if (previewDownloadButton != null) {
            bindDownloadButton(previewDownloadButton!!, microBlog, item)
        }
        if (downloadButton != null) {
            bindDownloadButton(downloadButton!!, microBlog, item)
        }
        if (playingDownloadButton != null) {
            bindDownloadButton(playingDownloadButton!!, microBlog, item)
        }
        // Runs after the buttons are bound, so the counts shown match the item just bound.
        updateDownloadCount()
        // readMore is set by onClick() when the title is expanded, so a rebind restores the
        // expanded state.
        if ((data as ListArticle).readMore) {
            binding.tvTitle.expand()
        }
    }

    /**
     * Creates the view binding and finds the optional download and share views. The bind methods
     * depend on this having run first.
     */
    override fun initViews(itemView: View) {
        super.initViews(itemView)
        binding = ItemMicroBlogVideoPlayBinding.bind(itemView)
        val download = itemView.findViewById<ImageView>(R.id.exo_download)
        download.setVisibility(View.VISIBLE)
        downloadButton = download
        previewDownloadButton = itemView.findViewById(R.id.exo_preview_download)
        playingDownloadButton = itemView.findViewById(R.id.exo_playing_download)
        // The share views are optional in the layout, so they are looked up with safe calls; all
        // three clicks go to onClick(View).
        itemView.findViewById<View>(R.id.share_fb)?.setOnClickListener(this)
        itemView.findViewById<View>(R.id.share_whatsapp)?.setOnClickListener(this)
        itemView.findViewById<View>(R.id.share_twitter)?.setOnClickListener(this)
        binding.tvTitle.setOnReadMoreClickListener(this)
    }

    /**
     * Opens the comment list dialog only when both data and activity are set, telling it whether
     * the post has zero comments. It returns false in every case.
     */
    override fun showCommentDialog(): Boolean {
        val item = data
        if (item != null) {
            val activity = activity
            if (activity != null) {
                CommnetListDialogFragment.newInstance(
                    item as ICircle,
                    item.commentNum == 0,
                    "TAG_MICRO_BLOG"
                ).show(activity.supportFragmentManager, "")
            }
        }
        return false
    }

    override fun getSourceName(): String {
        return "ss"
    }

    /**
     * Also collapses the title, undoing any expansion from a read-more tap.
     */
    override fun hideFollowRecommend() {
        super.hideFollowRecommend()
        binding.tvTitle.collapse()
    }

    override fun onBuffering() {}
    /**
     * Shows the decoded size in the debug box as "width*height", for example "1280*720".
     */
    override fun onSizeChanged(width: Int, height: Int, layout: Boolean) {
        binding.videoInfoContainer.tvWidthHeight.setText(String.format(Locale.US, "%d*%d", width, height))
    }

    /**
     * Reports "video_load" with the source and time; flag is "first" only on the first load.
     */
    override fun onSourceChanged(
        source: String, abs: Long, isFirstTime: Boolean,
    ) {
        val builder = createReportBuilder()
        builder.event = "video_load"
        builder.status = source
        builder.flag = if (isFirstTime) "first" else null
        builder.extra = NetworkUtils.getNetworkType()
        builder.time = abs
        ReportUtils.report(builder.build())
    }

    override fun onWifiWarning() {}
    override fun onPositionChanged(abs: Long) {
        val builder = createReportBuilder()
        builder.event = "first_frame"
        builder.time = abs
        ReportUtils.report(builder.build())
    }

    /**
     * Fills in the player's own builder with item id, source type, page, time and network type
     * before it is submitted.
     */
    override fun onPlayFinished(builder: Report.Builder, abs: Long) {
        val microBlog = data
        builder.id = microBlog?.id
        builder.type = microBlog?.getSourceType()
        builder.page = getRefer()
        builder.time = abs
        builder.detail = NetworkUtils.getNetworkType()
        ReportHelpers.submit(builder)
    }

    /**
     * After playback ends, this may advance to the next video. It does nothing unless the fragment
     * is resumed. It reports "video_fullplay", then stops if the player is full screen or
     * needReportSource is false.
     */
    override fun onSeekCompleted(abs: Long, needReportSource: Boolean) {
        if (!fragment.isResumed()) {
            return
        }
        val builder = createReportBuilder()
        builder.event = "video_fullplay"
        builder.time = abs
        builder.extra = "1"
        ReportUtils.report(Report(builder))
        if (binding.playView.isFullScreen) return

        if (!needReportSource) return
        val isWifi: Boolean = CollectionUtils.isWifi(BaseApp.getApp())
        // Autoplay runs on Wi‑Fi, or on any network while "autoplay_non_wifi" is true (it defaults
        // to true).
        if (PreferenceUtils.getPreferences().getBoolean(
                "autoplay_non_wifi",
                true
            ) || isWifi
        ) {
            val microBlog = data
            val source: VideoSourceApp? =
                microBlog?.publisher?.let { JsonUtil.getVideoSourceApp(it) }
            // Posts whose publisher maps to a VideoSourceApp never autoplay the next item.
            if (source != null) return
            if (listAdapter !is MicroBlogVideoListAdapter) return
            val recyclerView = listAdapter.recyclerView ?: return
            // Near the end of the list. With 10 items, positions 7, 8 and 9 qualify. If the next
            // row is over 90% visible, it is played in place, because there may be no room to
            // scroll it into position.
            if (adapterPosition + 1 >= listAdapter.itemCount - 2) {
                val nextView = recyclerView.getChildAt(
                    recyclerView.indexOfChild(itemView) + 1
                )
                if (nextView == null) return
                val r = Rect()
                val vh = nextView.height
                nextView.getLocalVisibleRect(r)
                if (r.height() > vh * 0.9f) {
                    val v = nextView.findViewById<BaseVideoView>(R.id.playView)
                    v?.play()
                    //已在视频流底部
                    return
                }
            }
            // Otherwise, if the next row already has a video id, an "auto_play" report is sent,
            // and the list scrolls one row down.
            val plv = recyclerView.getChildAt(
                recyclerView.indexOfChild(itemView) + 1
            )
            if (plv != null) {
                val plV = plv.findViewById<BaseVideoView>(R.id.playView)
                if (plV != null && plV.videoId != null) { //播放下一个
                    val builder = createReportBuilder()
                    builder.id = plV.videoId
                    builder.event = "auto_play"
                    builder.flag = "first"
                    builder.extra = "end_auto_next"
                    ReportHelpers.submit(builder)
                }
            }
            RecyclerScrollUtil.scrollToItem(
                recyclerView,
                adapterPosition + 1
            )
        }
    }

    override fun onProgressUpdate(
        abs: Long,
        total: Long,
        buff: Long,
    ) {
    }

    override fun onResolutionChanged(resolution: Int) {
    }

    /**
     * Reports progress as base/size to two decimals with a US locale. Example: base 30 and size
     * 120 give "0.25".
     */
    override fun onPlayStats(
        abs: Long,
        base: Long,
        size: Long,
        reportSource: Boolean,
    ) {
        val df = DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))
        val percent = df.format(base * 1.0f / size)
        val builder = createReportBuilder()
        builder.event = "video_progress"
        builder.time = abs
        builder.sid = data?.sid
        builder.status = if (data?.isOffline == true) "Offline" else "Online"
        builder.flag = if (reportSource) "first" else null
        builder.extra = percent
        ReportHelpers.submit(builder)
    }

    /**
     * Reports "click_play". In the video list adapter it then scrolls this row into place, except
     * when the row is in the last two positions and over 90% visible.
     */
    override fun onPlayClick() {
        val builder = createReportBuilder()
        builder.event = "click_play"
        builder.flag = "first"
        ReportHelpers.submit(builder)
        if (listAdapter !is MicroBlogVideoListAdapter) return
        val recyclerView = listAdapter.recyclerView ?: return
        // With 10 items, positions 0 to 7 always scroll; positions 8 and 9 scroll only when 90% or
        // less of the row is visible.
        if (adapterPosition < listAdapter.itemCount - 2 ||
            run {
                val r = Rect()
                val vh = itemView.height
                itemView.getLocalVisibleRect(r)
                r.height() <= vh * 0.9f
            }) {
            RecyclerScrollUtil.scrollToItem(
                recyclerView,
                adapterPosition
            )
        }
    }

    override fun onPlaybackEnd() {}
    override fun onReplayClick() {}
    override fun onRetryClick() {}
    override fun onRetryRequested() {
        val builder = createReportBuilder()
        builder.event = "click_retry"
        ReportUtils.report(builder.build())
    }

    override fun onErrorReported(
        builder: Report.Builder,
        fromUser: Boolean,
    ) {
        builder.page = getRefer()
        ReportHelpers.submit(builder)
    }

    /**
     * Reports "start_play" for every change, whether entering or leaving full screen, and adds one
     * to the list activity's play counter when it hosts this row.
     */
    override fun onFullScreenChanged(fullScreen: Boolean) {
        val builder = createReportBuilder()
        builder.event = "start_play"
        ReportHelpers.submit(builder)
        val activity = activity
        if (activity is MicroBlogVideoListActivity) {
            activity.playCount++
        }
    }

    /**
     * Publisher, logo, author and location clicks go to the base class. Each share button shares
     * through its app package and reports "22". Any other click outside the video list activity
     * opens that activity at this article and reports "10".
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tribe_ll || id == R.id.iv_logo
            || id == R.id.view_group_author || id == R.id.location_container
        ) {
            super.onClick(v)
            return
        }
        val activity = activity
        if (id == R.id.share_fb) {
            ShareUtils.shareToApp(activity, data as ICircle?, "com.facebook.katana")
            val item = data
            val builder = createReportBuilder()
            builder.event = "22"
            builder.sid = item?.sid
            builder.status = if (item?.isOffline == true) "Offline" else "Online"
            // flag is "push" only when the page stack says the current page came from a push.
            builder.flag = if (PageStack.getInstance().isPushPage) "push" else null
            ReportHelpers.submit(builder)
        } else if (id == R.id.share_whatsapp) {
            ShareUtils.shareToApp(activity, data as ICircle?, "com.whatsapp")
            val item = data
            val builder = createReportBuilder()
            builder.event = "22"
            builder.sid = item?.sid
            builder.status = if (item?.isOffline == true) "Offline" else "Online"
            builder.flag = if (PageStack.getInstance().isPushPage) "push" else null
            ReportHelpers.submit(builder)
        } else if (id == R.id.share_twitter) {
            ShareUtils.shareToApp(activity, data as ICircle?, "com.twitter.android")
            val item = data
            val builder = createReportBuilder()
            builder.event = "22"
            builder.sid = item?.sid
            builder.status = if (item?.isOffline == true) "Offline" else "Online"
            builder.flag = if (PageStack.getInstance().isPushPage) "push" else null
            ReportHelpers.submit(builder)
        } else if (activity !is MicroBlogVideoListActivity) {
            SplashPoolAndVideoLists.openVideoListAtArticle(activity, data, getRefer())
            val item = data
            val builder = createReportBuilder()
            builder.event = "10"
            builder.sid = if (item != null) item.sid else null
            builder.status = if (item?.isOffline == true) "Offline" else "Online"
            ReportHelpers.submit(builder)
        }
    }

    /**
     * Common fields for this holder's reports: channel, item id and sid, type "4", page,
     * Offline/Online, measured bandwidth in kbps, network type, and a device string such as
     * brand_model_sdk.
     */
    fun createReportBuilder(): Report.Builder {
        val builder = Report.Builder()
        builder.channel = channelId
        builder.id = data?.id
        builder.type = "4"
        builder.sid = data?.sid
        builder.page = getRefer()
        builder.status = if (data?.isOffline == true) "Offline" else "Online"
        builder.detail = VideoPlayer.getBandwidthKbps().toString()
        builder.networkType = ConnectivityMonitor.getInstance().networkType
        builder.device = ("${Build.BRAND}_${Build.MODEL}_${Build.VERSION.SDK_INT}")
        return builder
    }

    override fun onReportBuilt(b: Report.Builder) {
        b.page = getRefer()
        ReportHelpers.submit(b)
    }

    /**
     * Read-more tap. It marks the article expanded, and outside the video tab and video list
     * activity it opens the list at this article. It returns true only in that case.
     */
    override fun onClick(): Boolean {
        data!!.readMore = true
        if (getRefer() != "video_tab_list") {
            val activity = activity
            if (activity !is MicroBlogVideoListActivity) {
                SplashPoolAndVideoLists.openVideoListAtArticle(activity, data, getRefer())
                return true
            }
        }
        return false
    }

    /**
     * Sets the button's tag, click handler and icon for one button. It also sets the shared
     * downloadUrl, preferring videoDownloadUrl and falling back to originUrl when that is empty.
     */
    fun bindDownloadButton(
        downloadButton: ImageView,
        microBlog: MicroBlog, item: ListArticle,
    ) {
        downloadButton.setTag(microBlog)
        downloadButton.setOnClickListener(playerClickListener)
        downloadUrl =
            if (TextUtils.isEmpty(microBlog.videoDownloadUrl)) microBlog.originUrl else microBlog.videoDownloadUrl
        val downloadStatus =
            DownloadUtils.getStatus(
                downloadUrl
            )
        if (DownloadUtils.isInProgress(
                downloadStatus
            )
        ) {
            downloadButton.setImageResource(R.drawable.icon_blog_video_dowloading)
        } else if (DownloadUtils.isCompleted(
                downloadStatus
            )
        ) {
            downloadButton.setImageResource(R.drawable.icon_blog_video_dowloaded)
        } else {
            // The listener is registered only while the download is neither running nor complete.
            // It is keyed by this holder's hashCode and held weakly, so it lives only as long as
            // this holder keeps its downloadListener field.
            downloadButton.setImageResource(R.drawable.icon_blog_video_dowload)
            DownloadNotifyController.listeners.put(
                hashCode(),
                WeakReference(downloadListener)
            )
        }
        // A sensitive publisher hides the button and returns before the length check.
        if (item.publisher != null) {
            val publisher: ArticleSource? = item.publisher
            if (publisher!!.isSensitive) {
                downloadButton.setVisibility(View.INVISIBLE)
                return
            }
        }
        // videoTime up to 1800 keeps the button visible; 1801 or more hides it.
        if (microBlog.videoTime > 30 * 60) {
            downloadButton.setVisibility(View.INVISIBLE)
        } else {
            downloadButton.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Shows the capped repeat-download count in both labels when it is above zero. Otherwise it
     * blanks them, so a recycled row shows no stale count.
     */
    fun updateDownloadCount() {
        val microBlog = data?.microblogVOS?.let {
            ListHelper.getOrNull(0, it)
        }
        if (microBlog != null && microBlog.downloadCountRepeat > 0) {
            binding.playView.findViewById<TextView>(R.id.tv_preview_download_num)
                .setText(DisplayFormatter.formatCountCapped(microBlog.downloadCountRepeat))
            binding.playView.findViewById<TextView>(R.id.tv_playing_download_num)
                .setText(DisplayFormatter.formatCountCapped(microBlog.downloadCountRepeat))
            return
        }
        binding.playView.findViewById<TextView>(R.id.tv_preview_download_num)
            .setText("")
        binding.playView.findViewById<TextView>(R.id.tv_playing_download_num)
            .setText("")
    }

    /**
     * Posts the icon change through ThreadUtils.runOnUiThread, so the view is always touched on
     * the UI thread, whichever thread the download callback came from.
     */
    private fun updateDownloadStatus(view: ImageView?, status: String) {
        ThreadUtils.runOnUiThread(ActionRunnable(1, view, status))
    }

    companion object {
        @JvmField
        val DEFAULT_OFFSET: Int = 0
    }
}

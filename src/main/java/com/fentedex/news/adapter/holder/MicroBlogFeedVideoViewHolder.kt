/*
 * Binds a feed row for a micro-blog video: a cover sized to the video's aspect ratio, the
 * duration, a download count, and a download button whose icon follows the download's status. A
 * full bind (bindItemContent), or a partial bind for the "download" payload (bindPayloads), takes
 * the first MicroBlog in the article's microblogVOS and derives downloadUrl from it. The bind
 * passes the blog and the article to one shared DownloadClickListener. That listener checks
 * permission, network, video length and stored status before it enqueues a DownloadTask keyed by
 * the URL. Download events come back through downloadCallback, which acts only when the task key
 * equals the bound downloadUrl and swaps the icon on the UI thread.
 */
package com.fentedex.news.adapter.holder

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.ReportHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.ImageLoader
import com.fentedex.common.utils.NetworkUtils
import com.fentedex.common.utils.PermissionUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.common.utils.UriUtils
import com.fentedex.common.widget.RatioLayout
import com.fentedex.news.video.adapter.VideoTooLargeToast
import com.fentedex.news.adapter.AdapterPresenter
import com.fentedex.news.circle.ICircle
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.MicroBlog
import com.fentedex.news.download.common.DownloadCenterActivity
import com.fentedex.news.microblog.ui.MicroBlogVideoListActivity
import com.fentedex.news.lannetro.fragment.CommnetListDialogFragment
import com.fentedex.news.widget.ReadMoreTextView
import com.amazonaws.auth.SplashPoolAndVideoLists
import com.galviza.news.more.ke.R
import media.MediaHelper
import app.util.DisplayFormatter
import app.util.ToastUtils
import download.DownloadListener
import download.DownloadManager
import app.background.DownloadNotifyController
import app.download.ui2.DownloadUtils
import download.task.DownloadTask
import permission.PermissionRequester
import java.lang.ref.WeakReference

/**
 * The holder is also the read-more listener of the title view when that view is a ReadMoreTextView
 * (see onClick below).
 */
class MicroBlogFeedVideoViewHolder(activity: FragmentActivity, fragment: Fragment, view: View) :
        MicroBlogFeedBaseViewHolder(activity, fragment, view), ReadMoreTextView.ReadMoreClickListener {

    var durationText: TextView? = null
    var coverImage: AppCompatImageView? = null
    var ratioLayout: RatioLayout? = null
    var downloadButton: AppCompatImageView? = null
    var downloadNumText: TextView? = null

    /**
     * This container and fromText and videoNameText are filled only when the recommend_debug
     * preference is on; otherwise the container is hidden.
     */
    var videoInfoContainer: View? = null
    var fromText: TextView? = null
    var videoNameText: TextView? = null
    /**
     * This is videoDownloadUrl, or originUrl when that is empty. Download callbacks compare task
     * keys against it, so it must be derived the same way as the URL that startDownload enqueues.
     */
    var downloadUrl: String? = null

    /**
     * Every handler ignores tasks whose key differs from downloadUrl, so this one listener changes
     * only this row's icon. The status strings it passes are judged by DownloadUtils inside
     * updateDownloadIcon.
     */
    val downloadCallback: DownloadListener = object : DownloadListener {
        override fun onStart(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                updateDownloadIcon(this@MicroBlogFeedVideoViewHolder, downloadButton, "4")
            }
        }

        override fun onResume(task: DownloadTask) {
        }

        // On detach, the row shows the finished icon and a toast, and submits a vd_done report
        // with the network type, sid, offline flag and article id.
        override fun onDetach(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                updateDownloadIcon(this@MicroBlogFeedVideoViewHolder, downloadButton, "6")
                ToastUtils.showResToast(R.string.toast_video_downloaded)
                val builder = Report.Builder()
                builder.name = "vd_done"
                builder.network = NetworkUtils.getNetworkType()
                val article = data as ListArticle
                builder.spkey = article.sid
                builder.ext5 = if (article.isOffline) "Offline" else "Online"
                builder.newsid = article.id
                ReportHelpers.submit(builder)
            }
        }

        // The stored status is read again because it may already be complete. In that case the row
        // shows the finished icon and returns early, so no failure toast or vd_failed report is
        // sent.
        override fun onStop(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                val status = DownloadUtils.getStatus(task.key)
                if (DownloadUtils.isCompleted(status)) {
                    updateDownloadIcon(this@MicroBlogFeedVideoViewHolder, downloadButton, "6")
                    return
                }
                updateDownloadIcon(this@MicroBlogFeedVideoViewHolder, downloadButton, "5")
                ToastUtils.showResToast(R.string.download_failed)
                val builder = Report.Builder()
                builder.name = "vd_failed"
                builder.network = NetworkUtils.getNetworkType()
                builder.newsid = (data as ListArticle).id
                ReportHelpers.submit(builder)
            }
        }

        override fun onAttach(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                updateDownloadIcon(this@MicroBlogFeedVideoViewHolder, downloadButton, "3")
            }
        }

        // As in onStop, a task that already completed keeps the finished icon instead of the
        // paused one.
        override fun onPause(task: DownloadTask) {
            if (TextUtils.equals(task.key, downloadUrl)) {
                val status = DownloadUtils.getStatus(task.key)
                if (DownloadUtils.isCompleted(status)) {
                    updateDownloadIcon(this@MicroBlogFeedVideoViewHolder, downloadButton, "6")
                    return
                }
                updateDownloadIcon(this@MicroBlogFeedVideoViewHolder, downloadButton, "2")
            }
        }
    }

    /**
     * Each holder owns one instance of this listener. It reads the blog from the clicked view's
     * tag, and it reads article and fromPage as the last bind left them.
     */
    class DownloadClickListener(activity: FragmentActivity) : View.OnClickListener {
        /**
         * A weak reference keeps the listener from holding the activity alive. Once the reference
         * is cleared, clicks do nothing.
         */
        val activityRef: WeakReference<FragmentActivity?>
        var listener: DownloadStartListener? = null
        @JvmField var fromPage: String? = null
        /**
         * This is assigned in bindItemContent, so a click before the first full bind would throw
         * UninitializedPropertyAccessException.
         */
        lateinit var article: ListArticle

        @SuppressLint("CheckResult")
        override fun onClick(v: View) {
            // The tag is set to the blog at bind time, so a view without a MicroBlog tag is
            // ignored.
            if (v.tag is MicroBlog) {
                val blog = v.tag as MicroBlog
                if (activityRef.get() != null) {
                    // From Android Q onward the download starts directly. Older versions first
                    // request the storage permissions and hand the result to
                    // MicroBlogLikeConsumer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startDownload(v, blog)
                    } else {
                        val rxPermission = PermissionRequester(activityRef.get()!!)
                        rxPermission.request(*PermissionUtils.STORAGE_PERMISSIONS)
                                .subscribe(MicroBlogLikeConsumer(this, v, blog), ErrorConsumer(0))
                    }
                }
            }
        }

        /**
         * The checks run in this order: network, length limit, a download already in progress,
         * then the parsed stored status. Only the last check can open the download center instead
         * of downloading.
         */
        fun startDownload(v: View, blog: MicroBlog) {
            if (!NetworkUtils.isNetworkAvailable(BaseApp.getContext())) {
                ToastUtils.showResToast(R.string.no_network)
                return
            }

            // A videoTime above 1800 (30 * 60) shows a toast instead of downloading.
            // bindItemContent hides the button at the same threshold.
            if (blog.videoTime > 30 * 60) {
                ThreadUtils.runOnUiThread(VideoTooLargeToast())
                return
            }

            if (activityRef.get() != null) {
                // The same fallback as in bindItemContent, so the key of the task matches the
                // row's downloadUrl.
                val url = if (TextUtils.isEmpty(blog.videoDownloadUrl)) blog.originUrl else blog.videoDownloadUrl
                val downloadedStatus = DownloadUtils.getStatus(url)
                // A second click while a download is running is ignored.
                if (DownloadUtils.isInProgress(downloadedStatus)) {
                    return
                }
                // only these statuses may (re)start a download, anything else opens the download center
                var mCanStart = false
                // A status that does not parse as an integer leaves mCanStart false, so the
                // download center opens.
                try {
                    val status = Integer.parseInt(downloadedStatus)
                    if (status == 0 || status == 1
                            || status == 2 || status == 4
                            || status == 5
                    ) {
                        mCanStart = true
                    }
                } catch (e: Exception) {
                }
                if (mCanStart) {
                    val downloadManager = DownloadManager.getInstance(BaseApp.getContext())
                    val builder = DownloadTask.Builder(url,
                            UriUtils.getFileName(url))
                    // For a repost the task stores the original content as KEY_MODEL; otherwise it
                    // stores the article itself.
                    val originArticle = if (article.originContent != null) article.originContent else article
                    builder.extras.put("KEY_MODEL", originArticle)
                    downloadManager.enqueue(DownloadTask(builder))
                    DownloadUtils.showFlyAnimation(v, blog.thumbnail)

                    // The listener receives the article id once the task is enqueued and the fly
                    // animation has started.
                    listener?.onDownloadStart(article.id)

                    val reportBuilder = Report.Builder()
                    reportBuilder.name = "vd_start"
                    reportBuilder.refer = fromPage
                    reportBuilder.spkey = article.sid
                    reportBuilder.ext5 = if (article.isOffline) "Offline" else "Online"
                    reportBuilder.network = NetworkUtils.getNetworkType()
                    reportBuilder.newsid = article.id
                    ReportHelpers.submit(reportBuilder)
                } else {
                    val context = v.context
                    val intent = Intent(context, DownloadCenterActivity::class.java)
                    intent.putExtra("EXTRA_FROM", "download_btn")
                    context.startActivity(intent)
                }
            }
        }

        init {
            activityRef = WeakReference(activity)
        }

        interface DownloadStartListener {
            fun onDownloadStart(newsId: String)
        }
    }

    val downloadClickListener: DownloadClickListener

    /**
     * This only refreshes the download button for a first payload equal to "download", without a
     * full rebind. It reuses the article already set on downloadClickListener and does not
     * register downloadCallback.
     */
    override fun bindPayloads(position: Int, presenter: AdapterPresenter, list: List<Any>) {
        super.bindPayloads(position, presenter, list)
        val article = data ?: return
        // Only the first blog is used. A list that is empty or has a null first entry leaves the
        // button as it was.
        if (article.microblogVOS != null && article.microblogVOS.size > DEFAULT_VALUE && (article.microblogVOS as MutableList<MicroBlog>)[DEFAULT_VALUE] != null) {
            val blog = (article.microblogVOS as MutableList<MicroBlog>)[DEFAULT_VALUE]
            if (list.size > DEFAULT_VALUE) {
                val payload = list[DEFAULT_VALUE]
                if (payload is String) {
                    if (TextUtils.equals(payload, "download")) {
                        if (downloadButton != null) {
                            downloadButton!!.tag = blog
                            downloadButton!!.setOnClickListener(downloadClickListener)
                            downloadUrl = if (TextUtils.isEmpty(blog.videoDownloadUrl)) blog.originUrl else blog.videoDownloadUrl
                            val status = DownloadUtils.getStatus(downloadUrl)
                            if (DownloadUtils.isInProgress(status)) {
                                downloadButton!!.setImageResource(R.drawable.icon_blog_video_dowloading)
                            } else if (DownloadUtils.isCompleted(status)) {
                                downloadButton!!.setImageResource(R.drawable.icon_blog_video_dowloaded)
                            } else {
                                downloadButton!!.setImageResource(R.drawable.icon_blog_video_dowload)
                            }

                            // INVISIBLE rather than GONE keeps the button's space in the layout.
                            if (article.publisher != null && article.publisher.isSensitive) {
                                downloadButton!!.visibility = View.INVISIBLE
                            } else {
                                downloadButton!!.visibility = if (blog.videoTime > 30 * 60) View.INVISIBLE else View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This fills the row from the first blog. The cover size comes from the blog's width and
     * height, capped by the screen.
     */
    @SuppressLint("CheckResult")
    override fun bindItemContent() {
        super.bindItemContent()
        val article = data ?: return
        updateDownloadCount()
        if (article.microblogVOS != null && article.microblogVOS.size > DEFAULT_VALUE) {
            val blog = article.microblogVOS[DEFAULT_VALUE]
            if (null != durationText) {
                durationText!!.text = MediaHelper.formatDuration(blog.videoTime.toFloat())
            }
            val width: Int = blog.width
            val height: Int = blog.height
            ratioLayout!!.setWidthRatioInParent(1.0f)
            var tHeight = 0
            var tWidth = 0
            // r is the wider of the video ratio and screen width / (0.7 × screen height). Example
            // for a 1080×1920 video on a 1080×2340 screen: r = max(0.5625, 1080/1638 ≈ 0.659) =
            // 0.659, so tHeight = 1080/0.659 ≈ 1638. A tall video is therefore capped at 70% of
            // the screen height. A 1920×1080 video gives r ≈ 1.778 and tHeight ≈ 607.
            if (height > 0 && width > 0) {
                val maxWidth: Int = DimenUtils.getScreenWidth(BaseApp.getContext())
                val maxHeight: Float = DimenUtils.getScreenHeight(BaseApp.getContext()) * 0.7f
                val r = Math.max(width * 1.0f / height, maxWidth * 1.0f / maxHeight)
                ratioLayout!!.setRatio(r)
                tWidth = maxWidth
                tHeight = (maxWidth.toFloat() / ratioLayout!!.getRatio()).toInt()
            } else {
                // Without valid dimensions the ratio is fixed at 1.62, and tWidth and tHeight stay
                // 0. The loader then gets size hints of at most 0.
                ratioLayout!!.setRatio(1.62f)
            }
            if (null != coverImage) {
                val url: String = MediaHelper.getCoverUrl(blog, false)
                // Each size hint takes the smaller of the layout size and the video's own size.
                ImageLoader.loadImage(coverImage!!,
                        url, blog.fuzzyUrl, R.drawable.ic_default,
                        R.drawable.ic_default, Math.min(tWidth, width), Math.min(tHeight, height))
            }
            // The listener gets this article and refer at every full bind, so a recycled holder
            // downloads for the row it currently shows.
            downloadClickListener.article = article
            downloadClickListener.fromPage = (refer)
            if (downloadButton != null) {
                downloadButton!!.tag = blog
                downloadButton!!.setOnClickListener(downloadClickListener)
                downloadUrl = if (TextUtils.isEmpty(blog.videoDownloadUrl)) blog.originUrl else blog.videoDownloadUrl
                val status = DownloadUtils.getStatus(downloadUrl)
                if (DownloadUtils.isInProgress(status)) {
                    downloadButton!!.setImageResource(R.drawable.icon_blog_video_dowloading)
                } else if (DownloadUtils.isCompleted(status)) {
                    downloadButton!!.setImageResource(R.drawable.icon_blog_video_dowloaded)
                } else {
                    downloadButton!!.setImageResource(R.drawable.icon_blog_video_dowload)
                    // The callback is registered only when the download is neither in progress nor
                    // complete. It is keyed by the holder's hashCode. The map holds it weakly, and
                    // the holder's downloadCallback field keeps it reachable.
                    val id: Int = hashCode()
                    DownloadNotifyController.listeners.put(id, WeakReference(downloadCallback))
                }
                if (article.publisher != null && article.publisher.isSensitive) {
                    downloadButton!!.visibility = View.INVISIBLE
                } else {
                    downloadButton!!.visibility = if (blog.videoTime > 30 * 60) View.INVISIBLE else View.VISIBLE
                }
            }
            if (PreferenceUtils.getPreferences().getBoolean("recommend_debug", false)) {
                videoInfoContainer!!.visibility = View.VISIBLE
                fromText!!.text = blog.sourceFrom
                var downloadUrl: String? = blog.originUrl
                // The debug label shows only the last 16 characters of a longer origin URL, for
                // example the tail of a long CDN path.
                if (!TextUtils.isEmpty(downloadUrl) && downloadUrl!!.length > 16) {
                    downloadUrl = downloadUrl.substring(downloadUrl.length - 16)
                }
                videoNameText!!.text = downloadUrl
            } else {
                videoInfoContainer!!.visibility = View.GONE
            }
        }
    }

    /**
     * Views are looked up here. The read-more listener is attached only when the title view is a
     * ReadMoreTextView.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        ratioLayout = view.findViewById(R.id.ratiolayout)
        coverImage = view.findViewById(R.id.iv_preview)
        durationText = view.findViewById(R.id.tv_duration)
        downloadNumText = view.findViewById(R.id.tv_download_num)
        downloadButton = view.findViewById(R.id.preview_download)
        videoInfoContainer = view.findViewById(R.id.video_info_container)
        fromText = view.findViewById(R.id.tv_from)
        videoNameText = view.findViewById(R.id.tv_video_name)
        val v = titleView
        if (v is ReadMoreTextView) {
            v.setOnReadMoreClickListener(this)
        }
    }

    /**
     * This opens the comment list for the bound item, treated as an ICircle, and returns false
     * whether or not it opened.
     */
    override fun showCommentDialog(): Boolean {
        val c = data
        if (c != null) {
            val dialog = CommnetListDialogFragment.newInstance(c as ICircle, true, "TAG_MICRO_BLOG")
            dialog.show(activity.supportFragmentManager, "")
        }
        return false
    }

    /**
     * The count comes from the first blog's downloadCountRepeat, formatted by formatCountCapped
     * when it is above 0.
     */
    fun updateDownloadCount() {
        val c = data
        var downloadCountRepeatShown = false
        if (c != null) {
            val list = c.microblogVOS
            if (null != list && !list.isEmpty()) {
                val microBlog = list[DEFAULT_VALUE]
                if (microBlog != null) {
                    val countRepeat = microBlog.downloadCountRepeat
                    if (countRepeat > 0L) {
                        downloadCountRepeatShown = true
                        downloadNumText!!.text =
                                DisplayFormatter.formatCountCapped(countRepeat)
                    }
                }
            }
        }
        // A zero, missing or null count clears the text, so a recycled row never shows the
        // previous item's count.
        if (!downloadCountRepeatShown) {
            downloadNumText!!.text = ""
        }
    }

    /**
     * This marks the article as read-more. Unless the holder is already on the video tab or in
     * MicroBlogVideoListActivity, it opens the video list at this article and returns true.
     * Otherwise it returns false.
     */
    override fun onClick(): Boolean {
        (data as ListArticle).readMore = true
        if (!TextUtils.equals(refer, "video_tab_list")
                && activity !is MicroBlogVideoListActivity) {
            SplashPoolAndVideoLists.openVideoListAtArticle(activity, data as ListArticle, refer)
            return true
        }
        return false
    }

    override fun getSourceName(): String {
        return "micro_blog_video"
    }

    companion object {
        @JvmStatic
        fun updateDownloadIcon(holder: MicroBlogFeedVideoViewHolder, downloadButton: AppCompatImageView?, downloadedStatus: String) {
            ThreadUtils.runOnUiThread(Runnable {
                if (downloadButton == null) {
                    return@Runnable
                }
                if (DownloadUtils.isInProgress(downloadedStatus)) {
                    downloadButton.setImageResource(R.drawable.icon_blog_video_dowloading)
                } else if (DownloadUtils.isCompleted(downloadedStatus)) {
                    downloadButton.setImageResource(R.drawable.icon_blog_video_dowloaded)
                } else {
                    downloadButton.setImageResource(R.drawable.icon_blog_video_dowload)
                }
            })
        }

        /**
         * This is the index of the blog the row shows, and also of the payload that bindPayloads
         * reads.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * This runs after the property initializers above, so downloadCallback already exists when the
     * click listener and its CallbackDispatcher are set up.
     */
    init {
        downloadClickListener = DownloadClickListener(activity)
        downloadClickListener.listener = CallbackDispatcher(this)
    }
}

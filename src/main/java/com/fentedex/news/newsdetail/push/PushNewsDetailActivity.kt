/*
 * Shows a pushed news article inside a bottom sheet, either as a native item list (original mode)
 * or as a page in a WebView (web mode). onCreate builds the views, sheet behaviour, event-bus
 * subscriptions and LiveData observers, then calls refreshContentMode to pick the container for
 * the current mode. The article id, URL and item lists live in PushNewsDetailsViewModel;
 * onNewIntent clears them and reloads for a new article. initFromIntent must run before
 * refreshContentMode because it sets isOriginalMode. The related-news fields must be assigned in
 * onCreate before refreshContentMode dereferences them. Reports are sent for reading time
 * (onResume to onPause), for recommended items scrolled into view and for swipes through the
 * related-news strip.
 */
package com.fentedex.news.newsdetail.push

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.ReportHelpers
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.NetworkUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.activity.ViewClickListener
import com.fentedex.news.adapter.holder.DispatchClickListener
import com.fentedex.news.base.ImageAutoLoadScrollListener
import com.fentedex.news.base.NewsBaseActivity
import com.fentedex.news.base.NoSnapItemAnimator
import com.fentedex.news.chat.DispatchObserver
import com.fentedex.news.circle.ICircle
import com.fentedex.news.data.ListArticle
import com.fentedex.news.databinding.ActivityPushNewsDetailBinding
import com.fentedex.news.detailmore.ReportActivity
import com.fentedex.news.follow.homepage.CallbackConsumer
import com.fentedex.news.football.activity.ConsumerHandler
import com.fentedex.news.football.activity.IndexedConsumer
import com.fentedex.news.fragment.ArticleObserver
import com.fentedex.news.fragment.RelatedListObserver
import com.fentedex.news.newsdetail.NewsDetailActivity
import com.fentedex.news.newsdetail.NewsFontPanel
import com.fentedex.news.newsdetail.original.OriginalCommentPageActivity
import com.fentedex.news.newsdetail.original.OriginalRelatedNewsAdapter
import com.fentedex.news.newsdetail.view.NewsWebView
import com.fentedex.news.widget.CommentBottomView
import com.fentedex.news.widget.FollowListRecyclerView
import com.fentedex.news.widget.base.exposure.view.ExConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.PushBottomSheetBehavior
import com.netease.plugin.webcontainer.service.WebViewWrapperService
import com.galviza.ad.NineTwoNineAdLayout
import com.galviza.news.more.ke.R

import app.model.event.CommentHolder
import app.model.event.TextState

import app.webview.DomainInterceptor
import app.webview.InterceptingWebViewClient

import io.reactivex.disposables.CompositeDisposable

import app.newsdetail.support.NewsDetailInfo
import app.newsdetail.support.AdPreloader

import app.model.event.MatchEvent

import app.news.pushdetail.PushAdLayoutCloseListener
import app.news.pushdetail.BottomSheetCloseCallback
import app.news.pushdetail.CommentLikeUpdater
import app.news.pushdetail.PushStateObserver
import app.news.pushdetail.PushRefreshListener
import app.news.pushdetail.PushNewsListObserver
import o2.MatchCallback
import app.news.pushdetail.ScrollToCommentObserver
import app.news.pushdetail.PushCompositeCallback
import app.news.pushdetail.PushCommentsFetcher
import app.news.pushdetail.PushWebChromeClient

import modeconfig.OriginalModeConfig

import kotlin.math.abs

/**
 * Also acts as the click listener for the toolbar buttons, the font panel's size callback, the
 * WebView's fullscreen-video listener and the adapter's reload callback.
 */
class PushNewsDetailActivity : NewsBaseActivity(), View.OnClickListener, NewsFontPanel.FontSizeChangeListener,
    NewsWebView.WebListener, PushNewsDetailAdapter.ReloadListener {

    companion object {
        /**
         * Dot reselected whenever updateRelatedNews runs with exactly three related articles.
         */
        private const val defaultIndex = 0
    }

    /**
     * Inflated in onCreate; every view access here, including those in onDestroy, assumes onCreate
     * has already run.
     */
    lateinit var pushBinding: ActivityPushNewsDetailBinding

    /**
     * Created on first access through ViewModelProviders, so it is scoped to this activity and
     * survives configuration changes.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this)[PushNewsDetailsViewModel::class.java]
    }

    /**
     * Reset from OriginalModeConfig on each initFromIntent call. It selects the native list or the
     * WebView, enables the font button and decides what the comment bar does.
     */
    var isOriginalMode = false

    /**
     * Set only by onShowCustomView and onHideCustomView; onBackPressed reads it to leave video
     * fullscreen first.
     */
    var isFullScreen = false

    /**
     * Read from the "ACTIVITY_FROM" extra and sent as extra3 in the reading-time report; null when
     * the extra is absent.
     */
    var activityFrom: String? = null

    var adapter: PushNewsDetailAdapter? = null

    /**
     * Created lazily on the first font-button tap in original mode and reused afterwards, so it
     * stays bound to the NewsDetailInfo from that first tap.
     */
    private var fontPopupWindow: PopupWindow? = null


    /**
     * Number of recommended items reported since onCreate; reportExposedRecommends compares it
     * with topItems.size to throttle scans.
     */
    var reportedCount = 0

    /**
     * Wall-clock time in ms of the last exposure scan that was not skipped.
     */
    var lastReportTime: Long = 0L

    /**
     * Constant true, so the close report in onClick is always sent.
     */
    val reportEnabled = true

    /**
     * Stays -1 until the first onResume; onPause reports nothing while it is not positive.
     */
    private var resumeTime = -1L

    private val adContainerLayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    // In original mode the bottom comment bar jumps to the comment section, otherwise it opens the comment page
    val commentActionListener = object : CommentBottomView.CommentActionListener {
        // The Boolean goes back to CommentBottomView. In this method, false is returned only when
        // the input tap becomes a scroll in original mode.
        override fun onInputClick(): Boolean {
            if (isOriginalMode) {
                scrollToSpecialItem()
                return false
            }
            // With no article loaded, nothing is launched but true is still returned. The final
            // argument is true here and false in onCommentClick.
            viewModel.articleLiveData.value?.let {
                OriginalCommentPageActivity.launch(this@PushNewsDetailActivity, it, true)
            }
            return true
        }

        // Always returns true, whichever branch runs and whether or not an article was loaded.
        override fun onCommentClick(): Boolean {
            if (isOriginalMode) {
                scrollToSpecialItem()
            } else {
                viewModel.articleLiveData.value?.let {
                    OriginalCommentPageActivity.launch(this@PushNewsDetailActivity, it, false)
                }
            }
            return true
        }
    }

    //-------------------------------------------
    //--              页面生命周期
    //-------------------------------------------
    private var savedSystemUiVisibility: Int = 0

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An exception from requesting portrait is caught and printed, so the screen still opens
        // in whatever orientation the system allows.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Zero resource ids turn off the activity transition animation for this opening.
        overridePendingTransition(0, 0)
        pushBinding = ActivityPushNewsDetailBinding.inflate(layoutInflater)

        setContentView(pushBinding.root)

        // Must precede the imgMore visibility check and refreshContentMode, both of which read the
        // fields it sets.
        initFromIntent()

        // articleId becomes null when "key_news_id" is missing; is_local defaults to false.
        intent?.let {
            viewModel.articleId = it.getStringExtra("key_news_id")
            viewModel.isLocal = it.getBooleanExtra("is_local", false)
        }

        pushBinding.textFont.setOnClickListener(this)
        pushBinding.imgMore.setOnClickListener(this)
        pushBinding.close.setOnClickListener(DispatchClickListener(this, 4))

        // If the container is not in a CoordinatorLayout or has no BottomSheetBehavior, the sheet
        // configuration is skipped.
        val behavior =
            (pushBinding.container.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.isHideable = true
            // Peek height is 88% of the screen, for example 2000 px × 0.88 = 1760 px. Being
            // hideable with skipCollapsed lets a downward drag hide the sheet instead of
            // collapsing it; BottomSheetCloseCallback receives the state changes.
            behavior.peekHeight = (DimenUtils.getScreenHeight(this) * 0.88f).toInt()
            behavior.skipCollapsed = true
            behavior.addBottomSheetCallback(BottomSheetCloseCallback(this))
        }

        pushBinding.refresh.apply {
            // Load-more fires only on an explicit pull, which PushRefreshListener handles; it
            // never fires automatically at the list end.
            setEnableAutoLoadMore(false)
            setFooterTriggerRate(0.25f)
            setOnLoadMoreListener(PushRefreshListener(this@PushNewsDetailActivity))
        }
        pushBinding.pushFooter.setStateListener(PushCompositeCallback(this))

        val animator = NoSnapItemAnimator()
        // With change animations off, the "fontSize" payload updates in onFontSizeChanged and
        // applySkin rebind rows without a crossfade.
        animator.supportsChangeAnimations = false
        pushBinding.detailRecyclerView.itemAnimator = animator
        pushBinding.detailRecyclerView.layoutManager = LinearLayoutManager(this)
        pushBinding.detailRecyclerView.addOnScrollListener(ImageAutoLoadScrollListener())

        // Every scroll callback triggers an exposure scan; reportExposedRecommends does its own
        // throttling.
        reportedCount = 0
        pushBinding.detailRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                reportExposedRecommends()
            }
        })

        pushBinding.loadingView.setOnClickListener(ViewClickListener(this, 4))

        pushBinding.bottomCommentView.setActivity(this@PushNewsDetailActivity)

        // LOAD_DEFAULT uses cached pages while they are valid and otherwise loads from the
        // network.
        pushBinding.webModeWebView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // The web client, domain interceptor and JS bridge are installed only when
        // WebViewWrapperService is registered; otherwise the WebView keeps its default clients.
        ServiceLocator.get(WebViewWrapperService::class.java)?.let {
            val webViewClient = InterceptingWebViewClient(false)
            webViewClient.interceptors.add(DomainInterceptor())
            it.installJsBridge(
                this@PushNewsDetailActivity, pushBinding.webModeWebView,
                webViewClient, PushWebChromeClient(this@PushNewsDetailActivity)
            )
        }

        // Both stay hidden until refreshContentMode or the list observers decide which to show.
        pushBinding.bottomCommentView.visibility = View.GONE
        pushBinding.detailRecyclerView.visibility = View.GONE

        // Stores the included layout's views in activity fields so refreshContentMode and
        // updateRelatedNews can reach them; they must be set before refreshContentMode runs at the
        // end of onCreate.
        pushBinding.originalRelatedNews.apply {
            relatedNewsLayout = root
            relatedNewsRecyclerView = recyclerView
            val dotIndicator = dotIndicatorView
            relatedNewsAdapter = OriginalRelatedNewsAdapter(this@PushNewsDetailActivity)
            relatedNewsRecyclerView!!.layoutManager =
                LinearLayoutManager(this@PushNewsDetailActivity, RecyclerView.HORIZONTAL, false)
            relatedNewsRecyclerView!!.adapter = relatedNewsAdapter
            // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so it
            // is cleared before the PagerSnapHelper is attached below.
            relatedNewsRecyclerView!!.onFlingListener = null
            relatedNewsRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This is NO_POSITION (-1) while no card is fully visible, for example
                    // mid-swipe. Then getOrNull returns null and no dot or report changes.
                    val firstItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

                    // Dots follow the page only when there are exactly three related articles;
                    // updateRelatedNews hides them for any other count.
                    if (viewModel.relatedArticlesLiveData.value?.size == 3) {
                        when (firstItemPosition) {
                            0 -> dotIndicator.setSelected(0)
                            1 -> dotIndicator.setSelected(1)
                            2 -> dotIndicator.setSelected(2)
                        }
                    }

                    // Each related article is reported once, the first time it is the first fully
                    // visible card. The guard is the isClicked flag on the article object, so a
                    // fresh list starts unreported. Example: swiping to the second card reports
                    // index 1 with pageId "webmode_" plus its indexOfRecommend.
                    val firstArticle =
                        viewModel.relatedArticlesLiveData.value?.getOrNull(firstItemPosition)
                    if (firstArticle != null && !firstArticle.isClicked) {
                        firstArticle.isClicked = true
                        ReportUtils.report(Report.Builder().apply {
                            moduleId = "01"
                            category = "0"
                            title = firstArticle.title
                            articleId = firstArticle.id
                            extra5 = firstArticle.indexOfRecommend.toString()
                            action = "recommend"
                            pageId = "webmode_" + firstArticle.indexOfRecommend
                        }.build())
                    }
                }
            })
            // Snaps to exactly one card per swipe, which keeps the first fully visible position in
            // step with the dots.
            val pageSnapHelper: SnapHelper = PagerSnapHelper()
            pageSnapHelper.attachToRecyclerView(relatedNewsRecyclerView)
        }

        // The more/report button is hidden for local articles.
        pushBinding.imgMore.visibility = if (!isLocalArticle) View.VISIBLE else View.GONE

        // Each subscription is collected into disposables, which onDestroy disposes through
        // RxEventBus.
        val eventBus = RxEventBus.Holder.INSTANCE
        val textStateDisposable = eventBus.observeEvents(TextState::class.java)
            .subscribe(CallbackConsumer(3, PushCommentsFetcher(this@PushNewsDetailActivity) as (Any?) -> Unit))
        val commentDisposable = eventBus.observeEvents(CommentHolder::class.java)
            .subscribe(ConsumerHandler(2, CommentLikeUpdater(this@PushNewsDetailActivity) as (Any) -> Any))
        val matchDisposable = eventBus.observeEvents(MatchEvent::class.java)
            .subscribe(IndexedConsumer(1, MatchCallback(this@PushNewsDetailActivity)))
        // disposables starts null and is created here on first use.
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.addAll(textStateDisposable, commentDisposable, matchDisposable)

        // Runs after all views are wired but before the observers are attached. In web mode with
        // no URL it only asks the view model to load.
        refreshContentMode()

        //data observers
        viewModel.relatedArticlesLiveData.observe(this, RelatedListObserver(this, 1))
        viewModel.articleLiveData.observe(this, ArticleObserver(this, 1))
        viewModel.updatedArticleLiveData.observe(this, ArticleObserver(this, 2))
        //list
        viewModel.itemsLiveData.observe(this, PushNewsListObserver(this, viewModel) as androidx.lifecycle.Observer<List<app.newsdetail.support.NewsDetailItem<*>?>?>)
        viewModel.loadingLiveData.observe(this, DispatchObserver(this, 1))
        viewModel.stateLiveData.observe(this, PushStateObserver(this))
        viewModel.errorLiveData.observe(this, ScrollToCommentObserver(this))

        //init Ad
        adLayout = AdPreloader.loadNineAdLayout(
            this,
            "pushNewsDetailTop",
            PushAdLayoutCloseListener(this)
        )
    }

    /**
     * Tears down in this order: ad, event subscriptions, JS bridge, then one last exposure scan.
     * The binding is still usable at that point.
     */
    override fun onDestroy() {
        super.onDestroy()
        adLayout?.recycled()
        RxEventBus.dispose(disposables)
        ServiceLocator.get(WebViewWrapperService::class.java)?.apply {
            uninstallJsBridge(pushBinding.webModeWebView)
        }
        // Subject to the same 500 ms throttle as the scroll-triggered scans.
        reportExposedRecommends()
    }

    /**
     * Reuses this instance for a new article. setIntent makes initFromIntent read the new extras,
     * and the previous article's view-model state is cleared first so its items do not linger.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        // A null URL makes refreshContentMode call loadArticle in web mode instead of reloading
        // the old page.
        viewModel.url = null

        viewModel.relatedList.clear()

        // postValue delivers asynchronously, so RelatedListObserver sees the empty list on a later
        // main-thread pass.
        viewModel.relatedArticlesLiveData.postValue(emptyList())
        viewModel.headerItem = null
        viewModel.articleItem = null
        viewModel.infoItem = null
        viewModel.summaryItem = null

        viewModel.topItems.clear()
        viewModel.recommendItems.clear()
        viewModel.commentItems.clear()
        pushBinding.bottomCommentView.visibility = View.GONE
        // Redraws the adapter after its backing lists are emptied.
        adapter?.notifyDataSetChanged()

        viewModel.articleId = intent.getStringExtra("key_news_id")
        viewModel.isLocal = intent.getBooleanExtra("is_local", false)
        initFromIntent()
        if (isOriginalMode && viewModel.articleLiveData.value != null) {
            viewModel.loadArticle()
        }
        refreshContentMode()
    }

    /**
     * If super.onResume throws, the exception is printed. The Activity's mCalled field is set
     * through reflection so the framework's check that super.onResume ran does not fail. Failures
     * of that reflection are only printed.
     */
    override fun onResume() {
        try {
            super.onResume()
        } catch (e: Exception) {
            // Mark the activity as having called through to super.onResume
            try {
                val cls: Class<*> = Activity::class.java
                val mCalled = cls.getDeclaredField("mCalled")
                mCalled.isAccessible = true
                mCalled.setBoolean(this, true)
            } catch (e1: IllegalAccessException) {
                e1.printStackTrace()
            } catch (e1: NoSuchFieldException) {
                e1.printStackTrace()
            }
            e.printStackTrace()
        }
        // Recorded even when super.onResume failed, so the next onPause still reports reading
        // time.
        resumeTime = System.currentTimeMillis()

    }

    override fun onPause() {
        super.onPause()
        val currentTimeMillis = System.currentTimeMillis()
        // Example: resumed at 10_000 and paused at 25_500 gives 15_500 ms for extra4, and 15
        // seconds for logEvent because integer division truncates.
        val duration = currentTimeMillis - resumeTime

        // Skips the report when there was no onResume yet (resumeTime is -1) or when the clock
        // moved backwards (duration is 0 or less).
        if (resumeTime > 0 && duration > 0) {
            var netStatus = "net"
            if (isLocalArticle) {
                netStatus = "mIsLocalArticle"
            }
            ReportUtils.report(Report.Builder().apply {
                articleId = viewModel.articleId
                sourceId = viewModel.articleLiveData.value?.sid
                category = "0"
                moduleId = "03"
                extra = netStatus
                subType = NetworkUtils.getNetworkType()
                action = "refer_article_detail"
                // "listen" only when the loaded article's isAudio is true; null otherwise,
                // including when no article is loaded.
                pageId = if (viewModel.articleLiveData.value?.isAudio == true) "listen" else null
                extra3 = activityFrom
                extra4 = duration
                extra5 = "1.0"
            }.build())
            val cardType = "news_detail"
            val duration_sec = (duration.div(1000))
            ReportUtils.logEvent(cardType, "time", duration_sec)
        }
    }

    /**
     * In web mode the WebView's own history is used first. Back otherwise leaves fullscreen video,
     * if shown, or else hides the sheet rather than finishing directly.
     */
    override fun onBackPressed() {
        if (!isOriginalMode) {
            // 若当前为WebView容器，则回退
            pushBinding.webModeWebView.apply {
                if (canGoBack()) {
                    goBack()
                    return
                }
            }
        }
        if (isFullScreen) {
            onHideCustomView()
            return
        }
        // super.onBackPressed is not called here; only the img_back branch of onClick calls it.
        hideBottomSheet()
    }

    /**
     * refreshContentMode calls this with true when switching to the WebView.
     */
    fun setToolbarEnabled(enabled: Boolean) {
        pushBinding.textFont.isEnabled = enabled
        pushBinding.imgMore.isEnabled = enabled
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.img_back) {
            if (reportEnabled) {
                ReportUtils.report(Report.Builder().apply {
                    articleId = viewModel.articleId
                    moduleId = "button_click"
                    action = "push_article_detail_close"
                }.build())

            }
            // Calls the superclass back handling directly, skipping this class's WebView,
            // fullscreen and sheet handling.
            super.onBackPressed()
        } else if (id == R.id.img_more) {
            // With no article loaded, a minimal ListArticle carrying only the id and sourceType 0
            // lets the report screen still open.
            if (viewModel.articleLiveData.value == null) {
                val article = ListArticle()
                article.id = viewModel.articleId
                article.sourceType = 0
                ReportActivity.start(this, article, null, true)
            } else {
                ReportActivity.start(this, viewModel.articleLiveData.value!! as ICircle, null, true)
            }

        } else if (id == R.id.text_font && isOriginalMode) {
            // The popup is built only when contentItem holds data; that data is cast to
            // NewsDetailInfo and given to the panel. The window is 276 × 90 dp and focusable.
            if (fontPopupWindow != null) {
                fontPopupWindow!!.showAsDropDown(pushBinding.textFont)
            } else if (viewModel.contentItem?.data != null) {
                (viewModel.contentItem!!.data as NewsDetailInfo).apply {
                    val fontPanel = NewsFontPanel(this@PushNewsDetailActivity, this, this@PushNewsDetailActivity)
                    fontPanel.setBackgroundResource(R.drawable.pop_news_details_font_size)
                    fontPopupWindow = PopupWindow(
                        fontPanel,
                        DimenUtils.dpToPx(276, this@PushNewsDetailActivity),
                        DimenUtils.dpToPx(90, this@PushNewsDetailActivity),
                        true
                    )
                    fontPopupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    fontPopupWindow!!.showAsDropDown(pushBinding.textFont)
                    fontPopupWindow!!.isFocusable = true
                    fontPopupWindow!!.isOutsideTouchable = true
                }
            }
        }
    }

    /**
     * The "fontSize" payload makes positions 0 and 1 rebind partially; nothing happens before the
     * adapter exists.
     */
    override fun onFontSizeChanged() {
        val adapter = adapter ?: return
        adapter.notifyItemChanged(0, "fontSize")
        adapter.notifyItemChanged(1, "fontSize")
    }


    private var disposables: CompositeDisposable? = null

    /**
     * Read from the "is_local" extra; it selects the netStatus value in the reading-time report
     * and hides the more button.
     */
    private var isLocalArticle = false

    //-------------------------------------------
    //--              Intent Action
    //-------------------------------------------
    fun initFromIntent() {
        isOriginalMode = OriginalModeConfig.defaultEnabled
        if (intent != null) {
            isLocalArticle = intent.getBooleanExtra("is_local", false)
            activityFrom = intent.getStringExtra("ACTIVITY_FROM")
        }
    }

    fun refreshContentMode() {
        if (isOriginalMode) {
            // Original mode scrolls the list to the top and hides the related-news strip, which
            // updateRelatedNews shows only outside original mode.
            pushBinding.detailRecyclerView.scrollTo(0, 0)
            pushBinding.webModeContainer.visibility = View.GONE
            pushBinding.detailRecyclerView.visibility = View.VISIBLE
            relatedNewsLayout!!.visibility = View.GONE
            // The article is loaded only when none is cached yet. onNewIntent requests the new
            // article itself when one is already cached in original mode.
            if (viewModel.articleLiveData.value == null) {
                viewModel.loadArticle()
            }

            pushBinding.textFont.visibility = View.VISIBLE
            (pushBinding.container.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
                if (it is PushBottomSheetBehavior<*>) {
                    it.setScrollingClild(pushBinding.detailRecyclerView)
                }
            }
        } else {
            //加载web模式的URL
            if (viewModel.url == null) {
                // Returns before the comment-bar line at the end, so its visibility stays as it
                // was until this method runs again with a URL.
                viewModel.loadArticle()
                return
            } else {
                pushBinding.textFont.visibility = View.GONE
                setToolbarEnabled(true)
                pushBinding.refresh.visibility = View.GONE
                pushBinding.webModeWebView.loadUrl(viewModel.url!!)
                pushBinding.detailRecyclerView.visibility = View.GONE
                pushBinding.webModeContainer.visibility = View.VISIBLE

                (pushBinding.container.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
                    if (it is PushBottomSheetBehavior<*>) {
                        it.setScrollingClild(pushBinding.webModeContainer)
                    }
                }
            }
        }
        // The comment bar is shown only in original mode.
        pushBinding.bottomCommentView.visibility = if (isOriginalMode) View.VISIBLE else View.GONE
    }

    /**
     * Dot visibility depends on the LiveData's current value, not on the list argument; the strip
     * itself uses the argument.
     */
    fun updateRelatedNews(list: List<ListArticle>) {
        pushBinding.originalRelatedNews.dotIndicatorView.apply {
            if (viewModel.relatedArticlesLiveData.value?.size == 3) {
                setSelected(defaultIndex)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // The strip appears only outside original mode, while the comment bar is visible and the
        // list is non-empty; it slides in with push_bottom_in.
        if (isOriginalMode || pushBinding.bottomCommentView.visibility != View.VISIBLE || list.isEmpty()) {
            relatedNewsLayout!!.visibility = View.GONE
        } else {
            relatedNewsAdapter!!.replaceItems(list)
            relatedNewsLayout!!.startAnimation(
                AnimationUtils.loadAnimation(
                    this@PushNewsDetailActivity,
                    R.anim.push_bottom_in
                )
            )
            relatedNewsLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * This field and the two below are assigned in onCreate from the included layout; the non-null
     * assertions elsewhere depend on that.
     */
    private var relatedNewsLayout: ConstraintLayout? = null

    private var relatedNewsRecyclerView: FollowListRecyclerView? = null

    private var relatedNewsAdapter: OriginalRelatedNewsAdapter? = null

    /**
     * After a skin change, the first two rows get the same partial rebind as a font-size change.
     */
    override fun applySkin() {
        super.applySkin()
        adapter?.notifyItemChanged(0, "fontSize")
        adapter?.notifyItemChanged(1, "fontSize")
    }

    /**
     * Asks the sheet to hide. If the container has no BottomSheetBehavior, nothing happens, so
     * back press has no effect.
     */
    fun hideBottomSheet() {
        (pushBinding.container.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            (it as? BottomSheetBehavior<*>)?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Scrolls to the first item in list order whose type is 9, 7 or 8; list order decides, not the
     * order of the cases. Example: types [1, 3, 8, 9] scroll to index 2. An exposure scan runs
     * before the jump so the rows visible now are counted. Nothing happens with a null list or no
     * match.
     */
    fun scrollToSpecialItem() {
        val currentList = viewModel.itemsLiveData.value ?: return

        run {
            currentList.forEachIndexed { index, it ->
                when (it?.type) {
                    9 -> {
                        reportExposedRecommends()
                        pushBinding.detailRecyclerView.scrollToPosition(index)
                        return

                    }
                    7 -> {
                        reportExposedRecommends()
                        pushBinding.detailRecyclerView.scrollToPosition(index)
                        return

                    }
                    8 -> {
                        reportExposedRecommends()
                        pushBinding.detailRecyclerView.scrollToPosition(index)
                        return

                    }
                }
            }
        }
    }

    // Reports each visible recommended article once; repeated calls within 500 ms are skipped once all are reported
    fun reportExposedRecommends() {
        // Skipped only when every top item has been counted and the last scan was under 500 ms
        // ago. Example: 3 top items, reportedCount 3 and a scan 200 ms ago means skip; 600 ms ago
        // means scan. abs also covers a clock that moved backwards.
        if ((reportedCount >= viewModel.topItems.size) && ((abs(System.currentTimeMillis() - lastReportTime) < 500))) {
            return
        }
        lastReportTime = System.currentTimeMillis()
        val tempRect = Rect()
        // Looks at no more than the first 10 attached children, stopping early when fewer exist.
        for (i in 0 until 10) {
            if (i >= pushBinding.detailRecyclerView.childCount)
                break
            val view: View? = pushBinding.detailRecyclerView.getChildAt(i)

            // getLocalVisibleRect is true when any part of the view is on screen. Only
            // ExConstraintLayout rows tagged with a ListArticle are reported.
            if (view != null && view.getLocalVisibleRect(tempRect) && view is ExConstraintLayout
                && view.tag is ListArticle
            ) {
                // The reported flag is stored on the view under list_recommend_report_status; when
                // no tag is set, the view counts as not reported.
                if (!((view.getTag(R.id.list_recommend_report_status) as? Boolean) ?: false)) {
                    view.tag.let {
                        it as ListArticle
                        val builder = Report.Builder().apply {
                            title = it.title
                            articleId = it.id
                            moduleId = "01"
                            action = "recommond"
                            extra5 = it.indexOfRecommend.toString()
                            pageId = "webmode_" + it.indexOfRecommend
                            category = "0"
                        }
                        ReportHelpers.submit(builder)
                    }
                    reportedCount++
                    view.setTag(R.id.list_recommend_report_status, true)
                }
            }
        }
    }

    /**
     * Set from AdPreloader in onCreate and recycled in onDestroy; it may be null.
     */
    private var adLayout: NineTwoNineAdLayout? = null

    override fun hideFloatingView() {
        pushBinding.loadingView.hide()
    }

    /**
     * Swaps the sheet for the web video view. The current system UI flags are saved before
     * immersive sticky fullscreen replaces them, so onHideCustomView can restore them.
     */
    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        pushBinding.videoContainer.visibility = View.VISIBLE
        pushBinding.videoContainer.addView(view)
        pushBinding.container.visibility = View.GONE

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        savedSystemUiVisibility = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = (
                // 隐藏虚拟导航栏
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )

        isFullScreen = true
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onHideCustomView() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        pushBinding.videoContainer.removeAllViews()
        pushBinding.videoContainer.visibility = View.GONE
        pushBinding.container.visibility = View.VISIBLE

        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = savedSystemUiVisibility

        isFullScreen = false
    }

    /**
     * Always sends the view-full report. Only when the loaded article's originalMode is 1 does it
     * hand the id and article to NewsDetailActivity and finish this screen; a null article means
     * no switch.
     */
    override fun onReload() {
        ReportUtils.report(Report.Builder().apply {
            articleId = viewModel.articleId
            moduleId = "button_click"
            action = "push_article_detail_view_full"
        }.build())

        val isCommentModel = viewModel.articleLiveData.value?.originalMode == 1
        if (isCommentModel) {
            isOriginalMode = false
            val intent = Intent(this@PushNewsDetailActivity, NewsDetailActivity::class.java)
            intent.putExtra("key_news_id", viewModel.articleId)
            intent.putExtra("start_push_from_message", false)
            intent.putExtra("article", viewModel.articleLiveData.value)
            startActivity(intent)
            finish()
        }
    }
}

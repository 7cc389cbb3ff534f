/*
 * Shows one news article in one of two modes: a native mode (isOriginalMode true) that lists the
 * header, source, body, topic, recommendations and comments in detailRecyclerView, or a web mode
 * that loads the article's origin URL in a second web view with a sliding related-news strip.
 * onCreate reads the launch extras, wires the views and event-bus subscriptions, and then calls
 * initContent. initContent picks the mode through updateContentMode, which calls loadArticle when
 * no article is loaded yet. loadArticle takes the article from a cache, the offline store or the
 * network, and bindArticle then builds the fixed list items, settles the mode again and starts the
 * recommendation and comment requests. Those requests share pendingRequests and the recommendation
 * and comment lists, and refreshDetailItems merges them into a sorted itemList and diffs it into
 * the adapter. onNewIntent clears this shared state before it runs initContent again, and onPause
 * reports how long the page stayed open.
 */
package com.fentedex.news.newsdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dorrinor.DelegatingHandler
import com.google.android.exoplayer2.util.Assertions
import app.audio.ExecutorHolder
import app.audio.PlayListStore
import app.audio.PlaybackConnector
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ActivityUtils
import com.fentedex.common.utils.NetworkUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.utils.RxExecutors
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.news.adapter.CallbackDispatcher
import com.fentedex.news.adapter.DataCallback
import com.fentedex.news.adapter.RunnableTask2
import com.fentedex.news.adapter.ListItemClickListener
import com.fentedex.news.adapter.NavigationClickListener
import com.fentedex.news.adapter.SortComparator
import com.fentedex.news.base.BaseWebView
import com.fentedex.news.base.ImageAutoLoadScrollListener
import com.fentedex.news.base.NoSnapItemAnimator
import com.fentedex.news.config.Config
import com.fentedex.news.data.Comment
import com.fentedex.news.data.ListArticle
import com.fentedex.news.detailmore.ReportActivity
import com.fentedex.news.fragment.NewsDetailEventConsumer
import com.fentedex.news.fragment.NewsDetailPlayConsumer
import com.fentedex.news.listening.widget.AudioPlayerView
import com.fentedex.news.network.ApiService
import com.fentedex.news.newsdetail.original.OriginalCommentPageActivity
import com.fentedex.news.newsdetail.original.OriginalRelatedNewsAdapter
import com.fentedex.news.newsdetail.view.HeaderViewPager
import com.fentedex.news.newsdetail.view.NewsWebView
import com.fentedex.news.newsdetail.view.TitleAuthorPanel
import com.fentedex.news.swipeback.BaseSwipeActivity
import com.fentedex.news.widget.CommentBottomView
import com.fentedex.news.widget.DotIndicatorView
import com.fentedex.news.widget.LoadingView
import com.fentedex.news.widget.base.exposure.view.ExConstraintLayout
import com.netease.plugin.webcontainer.service.WebViewWrapperService
import com.galviza.ad.AdLayout
import com.galviza.ad.NineTwoNineAdLayout
import com.galviza.news.more.ke.R
import app.newsdetail.support.AdLayoutListener
import app.newsdetail.support.PostInfoCallback
import app.newsdetail.support.ArticleObserver
import app.newsdetail.support.ArticleHolder
import app.newsdetail.support.PlaylistClickListener
import app.newsdetail.support.ArticleListCallback
import app.newsdetail.support.FinishClickListener
import app.newsdetail.support.CommentPage
import app.newsdetail.support.DetailViewListener
import detailsupport.HeaderScrollListener
import app.newsdetail.support.CommentsCallback
import app.newsdetail.support.CommentBottomListener
import app.newsdetail.support.AdPreloader
import app.newsdetail.support.NewsDetailInfo
import app.newsdetail.support.NewsDetailItem
import app.newsdetail.support.NewsDetailWebCallback
import app.newsdetail.support.NewsDetailWebChromeClient
import app.newsdetail.support.RecommendCallback
import app.model.event.CommentHolder
import app.model.event.TextState
import app.util.DisplayFormatter
import app.util.TimeFormatter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import listeners.CommentHolderConsumer
import listeners.DetailEventConsumer
import listeners.ScrollStatusListener
import listeners.TextStateConsumer
import app.country.CountryManager
import modeconfig.OriginalModeConfig
import app.config.NetworkStatusUtil
import offline.OfflineStore
import app.listening.AudioEvent
import playback.PlayStateEvent
import app.event.PlaybackEvent
import app.event.RefreshEvent
import config.ConfigManager
import retrofit2.Call
import skin.ColorUtils
import app.floating.MultiActionRunnable
import app.webview.DomainInterceptor
import app.webview.InterceptingWebViewClient
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CountDownLatch

/**
 * Serves as the click listener for the toolbar buttons and as the font panel's listener, and
 * overrides the web view hooks that show or hide full-screen video and hide the loading view.
 */
class NewsDetailActivity : BaseSwipeActivity(), View.OnClickListener, NewsFontPanel.FontSizeChangeListener, NewsWebView.PageListener {
  /**
   * Taken from the "ACTIVITY_FROM" extra and passed on only in the dwell-time report that onPause
   * sends.
   */
  @JvmField var activityFrom: String? = null
  /**
   * Taken from the "key_news_id" extra and used as the key for the cache lookup, the detail
   * request and the recommendation requests; loadArticle throws when it is empty.
   */
  @JvmField var articleId: String? = null
  @JvmField var channelId: String? = null
  /**
   * Used in the onPause report only when the loaded article has no sid of its own.
   */
  @JvmField var sid: String? = null
  /**
   * Key into PlayListStore's lists. loadArticle can read it before bindArticle replaces an empty
   * value with "FEED_LIST_PREFIX".
   */
  @JvmField var playListName: String? = null
  /**
   * True when the launching article is marked offline or the "key_offline_mode" extra is set. In
   * this mode the comment bar stays hidden, no recommendations are requested and bindArticle does
   * not reconsider the display mode.
   */
  @JvmField var isOfflineMode = false
  @JvmField var isLocalArticle = false
  @JvmField var isFromBigPictureComment = false
  @JvmField var isAudioArticle = false // use for report listen playing of WebViewMode.
  @JvmField var isFromPush = false
  /**
   * True shows the native RecyclerView and false shows the web mode. parseIntentExtras and
   * onNewIntent reset it to OriginalModeConfig.defaultEnabled, and initContent and bindArticle may
   * then change it.
   */
  @JvmField var isOriginalMode = false
  /**
   * URL loaded in web mode; updateContentMode falls back to native mode when it is still null
   * after the article has loaded.
   */
  @JvmField var originUrl: String? = null
  lateinit var webModeView: View
  @JvmField var webModeWebView: BaseWebView? = null
  /**
   * Rebuilt on every bindArticle, then handed to newsWebView and to the font panel, which the font
   * button cannot open until this is set.
   */
  @JvmField var webModeData: NewsDetailInfo? = null
  lateinit var relatedNewsContainer: View
  lateinit var relatedNewsRecyclerView: RecyclerView
  lateinit var relatedDotIndicator: DotIndicatorView
  @JvmField var originalRelatedAdapter: OriginalRelatedNewsAdapter? = null
  /**
   * Becomes horizontal the first time bindRelatedNews runs, and the strip's scroll listener reads
   * the visible position from it.
   */
  @JvmField val linearLayoutManager = LinearLayoutManager(this)
  lateinit var headerViewPager: HeaderViewPager
  /**
   * Hidden while full-screen video plays and shown again by exitFullScreen.
   */
  @JvmField var contentContainer: View? = null
  lateinit var videoContainer: FrameLayout // for VideoPlay in fullScreen.
  lateinit var loadingView: LoadingView

  // Detail view with article content.
  @JvmField var newsWebView: NewsWebView? = null
  lateinit var webContainer: FrameLayout
  lateinit var webProgressBar: ProgressBar
  lateinit var detailRecyclerView: RecyclerView // Recyclerview for display article.
  @JvmField var detailAdapter: NewsDetailAdapter? = null // Adapter of Detail view.
  @JvmField var isFullScreen = false // true while a web video is shown in full screen.
  lateinit var adContainer: RelativeLayout
  /**
   * Filled by showCustomView before it sets the immersive flags, so exitFullScreen can restore the
   * earlier system UI state.
   */
  @JvmField var savedSystemUiVisibility = 0
  @JvmField val apiService: ApiService = ApiClient.createService(ApiService::class.java)
  @JvmField var adLayout: NineTwoNineAdLayout? = null
  /**
   * Disposed when still live before requestArticleDetail starts a new request, and again in
   * onDestroy.
   */
  @JvmField var articleDisposable: Disposable? = null

  /**
   * The loaded article. It is null until loadArticle or a request fills it, and onNewIntent clears
   * it again; bindArticle and loadRecommendations require it to be set.
   */
  @JvmField var article: ListArticle? = null
  @JvmField var isNewPushMode = false

  @JvmField var articleArg: ListArticle? = null // for ListArticle item which start this activity.
  @JvmField var infoItem: NewsDetailItem<ArticleHolder>? = null // for ( article title + article body + author info )

  @JvmField var topicItem: NewsDetailItem<ListArticle>? = null // for topic layout.

  @JvmField var recommendCall: Call<BaseResponse<List<ListArticle>>>? = null
  /**
   * Read only by refreshDetailItems: when it is zero the reader-comment fragment is opened,
   * otherwise a different delayed action is posted.
   */
  @JvmField var recommendPosition = 0
  /**
   * loadRecommendations sets it to 3, one for each request it sends, and decrementPendingRequests
   * lowers it; refreshDetailItems runs its final scroll step only once it reaches zero.
   */
  @JvmField var pendingRequests = 0 // Current number of pending data request.
  /**
   * Created with a count of one each time loadAudioList starts a request.
   */
  @JvmField var latch: CountDownLatch? = null
  @JvmField var isBannerShown = false // set when the player must install this article's playlist once it is ready.

  //Data list for display the view of the RecyclerView.
  @JvmField val itemList = ArrayList<NewsDetailItem<*>>()
  @JvmField var headerLogoItem: NewsDetailItem<Any?>? = null // for header logo image
  @JvmField var sourceItem: NewsDetailItem<String>? = null // for original source
  /**
   * Filled by loadArticle from the PlayListStore list stored under playListName, and left empty
   * when that list is empty.
   */
  @JvmField val audioList = ArrayList<Any?>()
  /**
   * Merged into itemList by refreshDetailItems between the fixed items and the comments;
   * onNewIntent clears it, together with the two comment lists.
   */
  @JvmField val recommendArticles = ArrayList<NewsDetailItem<*>>()
  @JvmField val hotComments = ArrayList<NewsDetailItem<Comment>>()
  /**
   * refreshDetailItems adds a paging item when this holds 20 or more entries and a no-comment
   * placeholder when it and hotComments are both empty.
   */
  @JvmField val allComments = ArrayList<NewsDetailItem<Comment>>()
  @JvmField val readerComments = ArrayList<ListArticle>()

  @JvmField var fontButton: ImageView? = null
  lateinit var moreButton: ImageView
  /**
   * Created on the first font-button click in native mode and shown again, rather than rebuilt, on
   * later clicks.
   */
  @JvmField var fontPopupWindow: PopupWindow? = null
  @JvmField var titleAuthorPanel: TitleAuthorPanel? = null

  lateinit var commentBottomView: CommentBottomView
  @JvmField var compositeDisposable: CompositeDisposable? = null
  /**
   * Counts the recommendation views reported so far; together with lastReportTime it throttles
   * reportVisibleRecommendations.
   */
  @JvmField var reportCount = 0
  @JvmField var lastReportTime: Long = 0

  /**
   * Stays -1 until the first onResume, and onPause sends a report only when it is positive.
   */
  @JvmField var resumeTimeMillis: Long = -1L
  @JvmField var topicId: String? = null
  @JvmField var listenViewStub: ViewStub? = null
  @JvmField var listenView: View? = null
  @JvmField var listenPlayView: ImageView? = null
  @JvmField var audioPlayerView: AudioPlayerView? = null
  @JvmField var downloadContainer: View? = null
  @JvmField var loadingContainer: View? = null
  lateinit var durationView: TextView
  lateinit var audioSizeView: TextView
  lateinit var listenNumView: TextView
  lateinit var listenNumIcon: View

  init {
    RelativeLayout.LayoutParams(-1, -2)
  }

  /**
   * Creates a new one-count latch and asks the feed audio endpoint for this article's list;
   * DetailDataCallback receives the result through ArticleListCallback.
   */
  fun loadAudioList(article: ListArticle) {
    latch = CountDownLatch(1)
    val id = article.id
    val callback: DataCallback<Any?> = DetailDataCallback(this)
    ApiClient.createService(ApiService::class.java).getFeedAudioList(id).enqueue(ArticleListCallback(callback))
  }

  /** Hands the loaded audio list of [outer] to the player once the activity's latch opens. */
  class DetailDataCallback(@JvmField val outer: NewsDetailActivity) : DataCallback<Any?> {
    /**
     * Casts the data to a nullable List, so null passes through as null, and hands it to the
     * shared executor off the calling thread.
     */
    override fun onGetData(data: Any?) {
      val list = data as List<*>?
      ExecutorHolder.getInstance().executor.execute(RunnableTask2(3, this, list))
    }

    /**
     * Failures are dropped, so nothing is handed on when the audio list request fails.
     */
    override fun onFailure(e: Throwable?) {}
  }

  /**
   * Acts only in web mode when the floating player view exists, and hides that view when the
   * player's current article is this one. It never shows the view.
   */
  fun updateAudioPlayer() {
    if (isOriginalMode || audioPlayerView == null) {
      return
    }
    val player = PlaybackConnector.getInstance().player
    if (player != null && TextUtils.equals(player.currentArticleId, articleId)) {
      audioPlayerView!!.hide()
    }
  }

  /**
   * On the first call it finds the panel and binds it with article!!, so the article must already
   * be loaded; later calls only update the existing panel.
   */
  fun bindTitlePanel() {
    if (titleAuthorPanel == null) {
      titleAuthorPanel = findViewById(R.id.title_author_panel)
      if (compositeDisposable == null) {
        compositeDisposable = CompositeDisposable()
      }
      titleAuthorPanel!!.bindData(this, article!!, isFromPush)
    } else {
      titleAuthorPanel!!.updateData(article)
    }
  }

  /**
   * Subscribes with no callbacks, so only the source's own work runs, through IoMainTransformer.
   * Nothing is returned to the caller.
   */
  fun prefetchArticle(article: ListArticle?) {
    val o = Observable.create(androidx.activity.result.ReadingHistoryRecorder(article, 2))
    val executor = RxExecutors.EXECUTOR
    o.compose(androidx.renderscript.IoMainTransformer()).subscribe()
  }

  /**
   * try to load the article detail.
   */
  fun loadArticle() {
    // An empty id stops loading with an exception instead of sending a request with no key.
    if (TextUtils.isEmpty(articleId)) {
      throw IllegalArgumentException("article id cannot null!")
    }

    // disable actions button before article is ready.
    setActionsEnabled(false)
    // Copies the playlist named playListName into audioList. The check below requires the main
    // thread, because a missing list is created and stored in the shared map before it is copied.
    val store = PlayListStore.getInstance()
    val name = playListName
    Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
    val lists = store.lists
    var list = lists[name]
    if (list == null) {
      list = ArrayList()
      lists[name] = list
    }
    audioList.clear()
    if (!list.isEmpty()) {
      audioList.addAll(list)
    }
    // Choice of source: an article that is neither local nor preloaded is bound directly if it is
    // offline, is loaded from the store on a background thread if only the mode is offline, and is
    // requested from the network otherwise. Local and preloaded articles fall through to the cache
    // lookup below.
    if (!isLocalArticle) {
      val articleToLoad = articleArg
      if (!(articleToLoad?.isPreLoad == true)) {
        if (isOfflineMode) {
          if (articleToLoad != null && articleToLoad.isOffline) {
            article = articleToLoad
            commentBottomView.visibility = View.GONE
            moreButton.visibility = View.GONE
            setActionsEnabled(true)
            bindArticle(false)
            prefetchArticle(article)
          } else {
            loadingView.showLoading("", isFromPush)
            // With no offline article to hand, DelegatingHandler runs on the IO thread and
            // CallbackDispatcher receives its result on the main thread; the subscription joins
            // compositeDisposable so onDestroy disposes it.
            val o = Observable.create(DelegatingHandler(this, 1))
            val executor = RxExecutors.EXECUTOR
            val disposable = androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(o).subscribe(CallbackDispatcher(this, 3))
            if (compositeDisposable == null) {
              compositeDisposable = CompositeDisposable()
            }
            compositeDisposable!!.add(disposable)
          }
          // Both offline paths hide the comment bar and the more button, including the one still
          // waiting for its background load.
          commentBottomView.visibility = View.GONE
          moreButton.visibility = View.GONE
          return
        } else {
          // Visible more button in article detail.
          moreButton.visibility = View.VISIBLE
          requestArticleDetail()
          return
        }
      }
    }

    loadingView.showLoading("", isFromPush)
    article = Config.findArticle(articleId)

    // try load offline cached data when can not find from preload.
    if (article == null) {
      article = OfflineStore.load(articleId)
    }
    val articleToBind = article
    // A cached copy is bound only when it has both an id and a body; for example, a preloaded
    // article whose body is empty is requested again from the network.
    if (articleToBind != null && !TextUtils.isEmpty(articleToBind.id) && !TextUtils.isEmpty(articleToBind.body)) {
      prefetchArticle(articleToBind)
      bindArticle(false)
      setActionsEnabled(true)
    } else {
      requestArticleDetail()
    }
  }

  /**
   * Moves the page's video view into the full-screen container, hides the normal content, and
   * saves the current system UI flags before replacing them with sticky immersive ones.
   */
  override fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
    videoContainer.visibility = View.VISIBLE
    videoContainer.addView(view)
    contentContainer!!.visibility = View.GONE
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    savedSystemUiVisibility = window.decorView.systemUiVisibility
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    isFullScreen = true
  }

  /**
   * A launching article with originalMode 1 and a non-empty URL takes that URL; the mode is then
   * native when NewsDetailInfo supports the URL and web otherwise.
   */
  fun initContent() {
    val articleArg = this.articleArg
    if (articleArg != null && articleArg.originalMode == 1 && !TextUtils.isEmpty(articleArg.originUrl)) {
      originUrl = articleArg.originUrl
      isOriginalMode = NewsDetailInfo.isSupportedUrl(originUrl)
      prefetchArticle(articleArg)
    }
    updateContentMode()
  }

  /**
   * Runs only for articles whose originalMode is 0. It sends three requests (recommendations, hot
   * comments and all comments), which is why pendingRequests is set to 3.
   */
  fun loadRecommendations(isListen: Boolean) {
    // Requests are made only for articles that are not in original mode.
    if (article!!.originalMode == 0) {
      pendingRequests = 3
      val service = ApiClient.createService(ApiService::class.java)
      // The caller passes article.isSummary here, which selects the listen recommendations instead
      // of the regular ones.
      if (isListen) {
        service.getRecommendListenArticles(null, articleId).enqueue(RecommendCallback(this))
      } else {
        service.getRecommendArticles(articleId).enqueue(RecommendCallback(this))
      }
      apiService.getHotComments(topicId).enqueue(CommentsCallback(this))
      val allCommentsCallback = PostInfoCallback(this, false)
      apiService.getAllComments(topicId, null, null, "3").enqueue(allCommentsCallback)
    }
  }

  fun bindArticle(skipRecommendations: Boolean) {
    // Callbacks can arrive after the activity closes, so binding stops there instead of touching
    // views that are being destroyed.
    if (isFinishing || isDestroyed) {
      return
    }
    val article = this.article!!
    if (article.isAudio) {
      val stub = listenViewStub
      if (stub != null) {
        // The listen section is inflated from its stub only once, and the later calls reuse the
        // views found here.
        if (listenView == null) {
          listenView = stub.inflate()
          listenPlayView = listenView!!.findViewById(R.id.listening_detail_play_view)
          downloadContainer = listenView!!.findViewById(R.id.listening_detail_download_container)
          audioSizeView = listenView!!.findViewById(R.id.listening_detail_size_view)
          durationView = listenView!!.findViewById(R.id.listening_detail_duration_view)
          loadingContainer = listenView!!.findViewById(R.id.listening_detail_loading_container)
          listenNumView = listenView!!.findViewById(R.id.listenNum)
          listenNumIcon = listenView!!.findViewById(R.id.ivNum)
          val progressBar = listenView!!.findViewById<ProgressBar>(R.id.listening_detail_progressbar)
          val wrappedDrawable = progressBar.indeterminateDrawable
          if (wrappedDrawable != null) {
            wrappedDrawable.setColorFilter(ContextCompat.getColor(progressBar.context, R.color.charcoal_grey), PorterDuff.Mode.SRC_IN)
          }
        }
        val newsListeningView = listenView!!.findViewById<TextView>(R.id.news_listening_view)
        val country = CountryManager.getLanguageCode()
        // Only the "en" language code gets the longer listening label; every other language gets
        // the short "listen" text.
        if (TextUtils.equals("en", country)) {
          newsListeningView.setText(R.string.news_listening_text)
        } else {
          newsListeningView.setText(R.string.listen)
        }
        if (article.isAudio) {
          val audioVO = article.audioVO
          if (audioVO != null) {
            val viewnum = audioVO.viewNum
            // A listen count of zero or less hides both the count and its icon, rather than
            // showing "0".
            if (viewnum > 0) {
              listenNumView.text = DisplayFormatter.formatCountK(viewnum)
            } else {
              listenNumIcon.visibility = View.GONE
              listenNumView.visibility = View.GONE
            }
            val player = PlaybackConnector.getInstance().player
            if (player != null) {
              // The play icon shows pause only when the player is playing and its current article
              // id equals this article's id.
              article.isAudioPlaying = player.isPlaying && TextUtils.equals(article.id, player.currentArticleId)
            } else {
              article.isAudioPlaying = false
            }
            if (article.isAudioPlaying) {
              listenPlayView!!.setImageResource(R.drawable.svg_detail_listening_pause)
            } else {
              listenPlayView!!.setImageResource(R.drawable.svg_detail_listening_play)
            }
            listenPlayView!!.tag = article
            listenPlayView!!.setOnClickListener(PlaylistClickListener(this, article))
            durationView.text = kotlin.jvm.internal.PodcastHelpers.formatPlayTime(article.audioVO.audioTime)
            audioSizeView.text = kotlin.jvm.internal.PodcastHelpers.formatSize(article.audioVO.audioSize)
            downloadContainer!!.setOnClickListener(ListItemClickListener(2, this, article))
          }
        }
      }
    }

    isAudioArticle = article.isAudio
    bindTitlePanel()
    topicId = article.topicId
    webModeData = NewsDetailInfo()
    val webModeData = webModeData!!
    val publisher = article.publisher
    webModeData.body = article.body
    webModeData.title = article.title
    webModeData.sourceName = publisher?.name
    webModeData.originUrl = article.originUrl
    webModeData.templateUrl = "https://www.news.example/android_asset/news_template/news_template.html"
    if (publisher != null && !TextUtils.isEmpty(publisher.logo)) {
      webModeData.logo = publisher.logo
    } else {
      webModeData.logo = null
    }
    originUrl = article.originUrl
    webModeData.postTime = TimeFormatter.formatTimeAgoOrDate(article.postTime)
    // Offline mode keeps the mode chosen earlier. An exception in this block is only printed, so
    // updateContentMode is skipped for that bind.
    if (!isOfflineMode) {
      try {
        // Push launches always end in native mode. An article with originalMode 1 gets a
        // fixed-height web container and a view-full button, while any other gets a wrap-content
        // container with the button hidden.
        if (isFromPush) {
          if (article.originalMode == 1) {
            val webContainer = findViewById<View>(R.id.web_container)
            val lp = webContainer.layoutParams
            lp.height = com.google.android.gms.iid.b_2.e(570, this)
            webContainer.layoutParams = lp
            val newsDetailWebFullScreenPop = findViewById<View>(R.id.view_full)
            newsDetailWebFullScreenPop.visibility = View.VISIBLE
            val newsDetailWebFullScreenBtn = findViewById<View>(R.id.view_full_btn)
            // Reports the click and, for an originalMode 1 article, switches to web mode by
            // clearing isOriginalMode and running updateContentMode again.
            newsDetailWebFullScreenBtn.setOnClickListener {
              val builder = Report.Builder()
              builder.b = articleId
              builder.d = "button_click"
              builder.e = "push_article_detail_view_full"
              ReportUtils.send(builder.build())
              if (this@NewsDetailActivity.article!!.originalMode == 1) {
                this@NewsDetailActivity.isOriginalMode = false
                updateContentMode()
              }
            }
          } else {
            val webContainer = findViewById<View>(R.id.web_container)
            val lp = webContainer.layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            webContainer.layoutParams = lp
            val newsDetailWebFullScreenPop = findViewById<View>(R.id.view_full)
            newsDetailWebFullScreenPop.visibility = View.GONE
          }
          isOriginalMode = true
        } else if (article.isAudio || NewsDetailInfo.isSupportedUrl(webModeData.originUrl)) {
          isOriginalMode = true
        } else {
          val publisher = article.publisher
          if (publisher != null && Config.isBlocked(publisher.name)) {
            isOriginalMode = false
          } else if (!TextUtils.isEmpty(article.originUrl) && article.originalMode == 1) {
            isOriginalMode = false
          } else if (article.originUrl != null) {
            val uri = Uri.parse(article.originUrl)
            if (uri != null) {
              if (Config.isBlocked(uri.host)) {
                isOriginalMode = false
              }
            }
          }
        }
        updateContentMode()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    commentBottomView.setData(article, "refer_article_detail", object : CommentBottomView.CommentActionListener {
      // In native mode the comments are in the same list, so a tap scrolls to them; otherwise the
      // comment page opens, with hot comments selected.
      override fun onCommentClick(): Boolean {
        if (isOriginalMode) {
          scrollToComments()
          return false
        }
        openCommentPage(true)
        return true
      }

      override fun onInputClick(): Boolean {
        if (isOriginalMode) {
          scrollToComments()
        } else {
          openCommentPage(false)
        }
        return true
      }
    })

    if (TextUtils.isEmpty(playListName)) {
      playListName = "FEED_LIST_PREFIX"
    }

    // Attach TopicVO item in the first place.
    if (article.specialCoverageVO != null || (article.topicVO != null && article.topicVO.getTopicList() != null && article.topicVO.getTopicList().size > 0)) {
      val newsDetailItem = NewsDetailItem<ListArticle>()
      topicItem = newsDetailItem
      newsDetailItem.data = article
      newsDetailItem.type = 4
      itemList.add(newsDetailItem)
    }

    // The logo item is added only when the article has no header logo URL, and push launches of
    // originalMode 1 articles leave it out.
    if (TextUtils.isEmpty(article.headerLogoUrl)) {
      if (!isFromPush || article.originalMode != 1) {
        val logoItem = NewsDetailItem<Any?>()
        headerLogoItem = logoItem
        logoItem.type = 2
        itemList.add(logoItem)
      }
    }

    // Attach original source header.
    if (article.sourceType == 1) {
      if (!isFromPush || article.originalMode != 1) {
        val newsDetailItem: NewsDetailItem<String> = NewsDetailItem()
        sourceItem = newsDetailItem
        newsDetailItem.type = 3
        newsDetailItem.data = article.getId()
        itemList.add(newsDetailItem)
      }
    }

    // Attach article content.
    if (!isOfflineMode) {
      val articleWrapper = ArticleHolder()
      articleWrapper.article = article
      val detailItem = NewsDetailItem<ArticleHolder>()
      infoItem = detailItem
      detailItem.data = articleWrapper
      detailItem.type = 5
      itemList.add(detailItem)
    }
    val currentAdapter = detailAdapter
    // The first bind creates the adapter over itemList, and later binds only notify the existing
    // one of the change.
    if (currentAdapter == null) {
      val adapter = NewsDetailAdapter(this, itemList, article, isOfflineMode)
      detailAdapter = adapter
      detailRecyclerView.adapter = adapter
    } else {
      currentAdapter.notifyDataSetChanged()
    }

    newsWebView!!.bindData(webModeData, isOfflineMode)
    // Recommendations and comments are requested only online and only when the caller has not
    // asked to skip them.
    if (!isOfflineMode && !skipRecommendations) {
      loadRecommendations(article.isSummary)
    }
    article.publisher?.let {
      ReportUtils.sendEvent("news_detail_src", "publisher", it.name)
    }
  }

  /**
   * Makes the visible layout match isOriginalMode. Native mode scrolls the header to the top,
   * shows the list and loads the article if none is loaded; web mode loads originUrl and hides the
   * native views.
   */
  fun updateContentMode() {
    if (isOriginalMode) {
      headerViewPager.scrollTo(0, 0)
      webContainer.visibility = View.GONE
      if (isFromPush) {
        webContainer.setPadding(0, 0, 0, com.google.android.gms.iid.b_2.e(12, this))
      }
      detailRecyclerView.visibility = View.VISIBLE
      relatedNewsContainer.visibility = View.GONE
      webProgressBar.visibility = View.GONE
      if (article == null) {
        // Request article detail and related articles.
        loadArticle()
      }
      fontButton!!.visibility = View.VISIBLE
    } else {
      // We can not show web view in monkey test.
      if (kotlin.jvm.internal.PodcastHelpers.isMonkeyTest()
          && NetworkStatusUtil.isConnected() && !ConfigManager.getInstance().isEnabled("allow_monkey_web_view")) {
        finish()
        return
      }
      // Web mode needs a URL. Without one, the article is loaded first, and a later bindArticle
      // calls updateContentMode again. If the loaded article has none either, original mode is used.
      if (originUrl == null) {
        if (article == null) {
          // Request detail.
          loadArticle()
          return
        }
        // Example: a loaded article with no URL sets isOriginalMode to true, and the recursive
        // call then takes the native branch and does not recurse again.
        isOriginalMode = true
        updateContentMode()
        return
      }
      fontButton!!.visibility = View.GONE
      setActionsEnabled(true)
      updateAudioPlayer()

      // Try to recover originUrl from the launching article.
      if (originUrl == null && articleArg != null && !TextUtils.isEmpty(articleArg!!.originUrl)) {
        originUrl = articleArg!!.originUrl
        prefetchArticle(articleArg)
      }
      webModeWebView!!.loadUrl(originUrl!!)

      // Switch layout visibility.
      detailRecyclerView.visibility = View.GONE
      findViewById<View>(R.id.view_full).visibility = View.GONE
      newsWebView!!.visibility = View.GONE
      webContainer.visibility = View.VISIBLE
    }
    // The comment bar is shown only in native mode when online.
    commentBottomView.visibility = if (!isOfflineMode && isOriginalMode) View.VISIBLE else View.GONE
  }

  fun parseIntentExtras() {
    // Resets the mode before reading the extras; with no intent the method returns and leaves the
    // other fields as they were.
    isOriginalMode = OriginalModeConfig.defaultEnabled
    val intent = intent ?: return
    isFromPush = intent.getBooleanExtra("start_push_from_message", false)
    activityFrom = intent.getStringExtra("ACTIVITY_FROM")
    articleId = intent.getStringExtra("key_news_id")
    sid = intent.getStringExtra("sid")
    channelId = intent.getStringExtra("channel_id")
    playListName = getIntent().getStringExtra("play_list_name")
    isFromBigPictureComment = intent.getBooleanExtra("is_from_big_picture_comment", false)

    articleArg = intent.getParcelableExtra("article")

    // The offline flag of the launching article wins over the "key_offline_mode" extra.
    isOfflineMode = if (articleArg != null && articleArg!!.isOffline) {
      true
    } else {
      intent.getBooleanExtra("key_offline_mode", false)
    }

    isLocalArticle = intent.getBooleanExtra("is_local", false)
  }

  /**
   * Scrolls to the first item of type 9, 7 or 8, where type 9 is the no-comment placeholder added
   * by refreshDetailItems. Visible recommendations are reported before the list moves, and nothing
   * happens when no such item exists.
   */
  fun scrollToComments() {
    for (i in itemList.indices) {
      val item = itemList[i]
      if (item.type == 9 || item.type == 7 || item.type == 8) {
        reportVisibleRecommendations()
        detailRecyclerView.scrollToPosition(i)
        if (newsWebView != null) {
          headerViewPager.postDelayed(androidx.core.widget.CommentsRevealTask(this, 1), 50L)
        }
        break
      }
    }
  }

  /**
   * Uses the loaded article, falls back to the launching one, and does nothing when both are null.
   */
  fun openCommentPage(isHot: Boolean) {
    if (article != null) {
      OriginalCommentPageActivity.launch(this, article, isHot)
    } else if (articleArg != null) {
      OriginalCommentPageActivity.launch(this, articleArg, isHot)
    }
  }

  /**
   * The list must be an ArrayList, because the first call casts it for the adapter. That first
   * call also sets up the horizontal strip, a view cache of 10 and auto-looping; later calls only
   * replace the items.
   */
  fun bindRelatedNews(list: List<ListArticle>) {
    val currentAdapter = originalRelatedAdapter
    if (currentAdapter == null) {
      originalRelatedAdapter = OriginalRelatedNewsAdapter(this, list as ArrayList<ListArticle>)
      linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
      relatedNewsRecyclerView.layoutManager = linearLayoutManager
      relatedNewsRecyclerView.adapter = originalRelatedAdapter
      relatedNewsRecyclerView.setItemViewCacheSize(10)

      val manager = BannerManager()
      manager.setAutoLoop(relatedNewsRecyclerView)
    } else {
      currentAdapter.replaceItems(list)
    }
    // The strip slides in only in web mode while the comment bar is visible, and is hidden
    // otherwise.
    if (!isOriginalMode && commentBottomView.visibility == View.VISIBLE) {
      val animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in)
      relatedNewsContainer.startAnimation(animation)
      relatedNewsContainer.visibility = View.VISIBLE
      // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
      // listener, so the listener is cleared before a snapper is attached again on a later call.
      relatedNewsRecyclerView.onFlingListener = null
      // The dot indicator is used only for exactly three items, and each fully visible position 0
      // to 2 selects its dot.
      if (list.size == 3) {
        relatedDotIndicator.setSelected(0)
      } else {
        relatedDotIndicator.visibility = View.GONE
      }
      relatedNewsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
          if (position >= 0 && position < list.size) {
            if (list.size == 3) {
              when (position) {
                0 -> {
                  relatedDotIndicator.setSelected(0)
                }
                1 -> {
                  relatedDotIndicator.setSelected(1)
                }
                2 -> {
                  relatedDotIndicator.setSelected(2)
                }
              }
            }
            val article = list[position]
            if (article != null) {
              // isClicked marks an article as reported, so each one is reported only the first
              // time it becomes fully visible.
              if (!article.isClicked) {
                article.isClicked = true
                val builder = Report.Builder()
                builder.d = "01"
                builder.c = "0"
                builder.h = article.title
                builder.b = article.id
                builder.i = article.indexOfRecommend.toString()
                builder.e = "recommend"
                builder.g = "webmode" + "_" + article.indexOfRecommend
                ReportUtils.send(builder.build())
              }
            }
          }
        }
      })
      val snapper = PagerSnapHelper()
      snapper.attachToRecyclerView(relatedNewsRecyclerView)
    } else {
      relatedNewsContainer.visibility = View.GONE
    }
  }

  /**
   * Reports recommendation rows that are on screen and not yet flagged. For example, with 4
   * recommendations, reportCount at 4 and a call 200 ms after the last one, it returns at once; a
   * call 600 ms later scans again but skips the rows that are already flagged.
   */
  fun reportVisibleRecommendations() {
    if (reportCount >= recommendArticles.size && Math.abs(System.currentTimeMillis() - lastReportTime) < 500L) {
      return
    }
    lastReportTime = System.currentTimeMillis()
    val rect = Rect()
    var i = 0
    // At most the first ten attached children are checked, and only ExConstraintLayout rows tagged
    // with a ListArticle count.
    while (i < 10 && i < detailRecyclerView.childCount) {
      val view = detailRecyclerView.getChildAt(i)
      if (view != null && view.getLocalVisibleRect(rect) && view is ExConstraintLayout && view.getTag() is ListArticle) {
        val tag = view.getTag(R.id.list_recommend_report_status)
        // A missing or non-Boolean tag counts as not reported, and the TRUE tag set below stops
        // the same view from being reported twice.
        if (if (tag is Boolean) !tag else true) {
          val article = view.getTag() as ListArticle
          val builder = Report.Builder()
          builder.h = article.title
          builder.b = article.id
          builder.d = "01"
          builder.e = "recommond"
          builder.i = article.indexOfRecommend.toString()
          builder.g = "webmode" + "_" + article.indexOfRecommend
          builder.c = "0"
          androidx.core.os.ReportHelpers.submit(builder)
          reportCount++
          view.setTag(R.id.list_recommend_report_status, java.lang.Boolean.TRUE)
        }
      }
      i++
    }
  }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun exitFullScreen() {
    // Reverses showCustomView: locks portrait, drops the video view, shows the content again and
    // restores the saved system UI flags.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    videoContainer.removeAllViews()
    contentContainer!!.visibility = View.VISIBLE
    videoContainer.visibility = View.GONE
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.decorView.systemUiVisibility = savedSystemUiVisibility
    isFullScreen = false
  }

  override fun applySkin() {
    super.applySkin()
    // Push launches keep the container without a window background, the same as onCreate does.
    if (!isFromPush) {
      val container = contentContainer
      if (container != null) {
        container.setBackgroundColor(ColorUtils.getColor(this, R.color.windowBackground))
      }
    }
  }

  override fun finish() {
    super.finish()
    // Push launches slide out with the push_bottom_out animation after finish.
    if (isFromPush) {
      overridePendingTransition(0, R.anim.push_bottom_out)
    }
  }

  override fun onBackPressed() {
    // In web mode, back first goes back through the web view history; then it leaves full screen,
    // or else finishes.
    if (!isOriginalMode && webModeWebView!!.canGoBack()) {
      webModeWebView!!.goBack()
    } else {
      if (isFullScreen) {
        exitFullScreen()
        return
      }
      finish()
    }
  }

  override fun onClick(view: View) {
    when (view.id) {
      // Push launches report the close first. The super call skips this class's onBackPressed, so
      // the back button never steps back through web history or leaves full screen first.
      R.id.img_back -> {
        if (isFromPush) {
          val builder = Report.Builder()
          builder.b = articleId
          builder.d = "button_click"
          builder.e = "push_article_detail_close"
          ReportUtils.send(builder.build())
        }
        super.onBackPressed()
      }
      // Without a loaded article, the report screen gets a minimal article holding only the id and
      // sourceType 0.
      R.id.img_more -> if (article == null) {
        val article = ListArticle()
        article.id = articleId
        article.sourceType = 0
        ReportActivity.start(this, article, channelId, true)
      } else {
        ReportActivity.start(this, article, channelId, true)
      }
      R.id.text_font -> {
        // The font panel works only in native mode. The popup is built on the first tap once
        // webModeData exists, uses a transparent ColorDrawable background, and is reused on later
        // taps.
        if (isOriginalMode) {
          if (fontPopupWindow != null) {
            fontPopupWindow!!.showAsDropDown(fontButton)
          } else if (webModeData != null) {
            val panel = NewsFontPanel(this, webModeData!!, this)
            if (isOfflineMode) {
              panel.setBackgroundResource(R.drawable.pop_news_detail_font_size_offline)
            } else {
              panel.setBackgroundResource(R.drawable.pop_news_details_font_size)
            }

            val pop = PopupWindow(panel, com.google.android.gms.iid.b_2.e(276, this), com.google.android.gms.iid.b_2.e(90, this), true)
            fontPopupWindow = pop
            pop.setBackgroundDrawable(ColorDrawable(0))
            pop.showAsDropDown(fontButton)
            pop.isFocusable = true
            pop.isOutsideTouchable = true
          }
        }
      }
    }
  }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Setting a fixed orientation can throw on some platform versions, so a failure is printed and
    // startup continues.
    try {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // The extras are read before the layout is set because the view setup below depends on
    // isFromPush and articleArg.
    parseIntentExtras()
    isNewPushMode = ConfigManager.getInstance().isEnabled("new_push_mode")
    setContentView(R.layout.activity_news_detail)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      ActivityUtils.makeStatusBarTransparent(this)
      ActivityUtils.setStatusBarDark(this)
    }
    setResult(Activity.RESULT_OK, intent)
    val backButton = findViewById<AppCompatImageView>(R.id.img_back)
    if (isFromPush) {
      backButton.setImageResource(R.drawable.ic_icons_close)
    } else {
      backButton.setImageResource(R.drawable.ic_back_svg)
    }
    backButton.setOnClickListener(this)
    fontButton = findViewById(R.id.text_font)
    fontButton!!.setOnClickListener(this)
    moreButton = findViewById(R.id.img_more)
    moreButton.setOnClickListener(this)
    headerViewPager = findViewById(R.id.nestedScrollContainer)
    // The header scroll listener, the close button and the web scroll callback are set up only for
    // push launches with "new_push_mode" enabled.
    if (isFromPush && isNewPushMode) {
      headerViewPager.setOnScrollListener(HeaderScrollListener(this))
    }

    // Setting for native view.
    detailRecyclerView = findViewById(R.id.detail_recycler_view)
    detailRecyclerView.layoutManager = LinearLayoutManager(this)
    val animator: SimpleItemAnimator = NoSnapItemAnimator()
    animator.supportsChangeAnimations = false
    detailRecyclerView.itemAnimator = animator
    detailRecyclerView.addOnScrollListener(ImageAutoLoadScrollListener())
    reportCount = 0
    headerViewPager.setScrollStatusListener(ScrollStatusListener(this))
    headerViewPager.setCurrentScrollableContainer(DetailViewListener(this))
    videoContainer = findViewById(R.id.videoContainer)
    val container = findViewById<View>(R.id.content_container)
    contentContainer = container
    if (!isFromPush) {
      container.setBackgroundColor(ColorUtils.getColor(this, R.color.windowBackground))
    }
    loadingView = findViewById(R.id.loading_view)
    loadingView.setOnClickListener(NavigationClickListener(this, 2))
    commentBottomView = findViewById(R.id.bottom_comment_view)
    commentBottomView.background = null

    // Init article with references.
    commentBottomView.setActivity(this)
    if (articleArg != null) {
      commentBottomView.setData(articleArg as ListArticle, "refer_article_detail", CommentBottomListener(this))
      if (isFromBigPictureComment && articleArg!!.originalMode == 1) {
        openCommentPage(false)
      }
    }
    newsWebView = findViewById(R.id.news_details_web_view)
    newsWebView!!.init(this)
    val webModeViewStub = findViewById<ViewStub>(R.id.web_mode_web_view_stub)
    // The web mode stub is inflated once, on first creation while webModeWebView is still null,
    // and the web mode views are then taken from webModeView.
    if (webModeWebView == null) {
      webModeView = webModeViewStub.inflate()
    }
    webProgressBar = webModeView.findViewById(R.id.progressBar)
    webContainer = webModeView.findViewById(R.id.fl_web_view_container)
    webModeWebView = webModeView.findViewById(R.id.web_mode_web_view)

    if (isFromPush && isNewPushMode) {
      val allowClose = findViewById<View>(R.id.close)
      allowClose.setOnClickListener(FinishClickListener(this))
      webModeWebView!!.setOnScrollListener(NewsDetailWebCallback(this))
    }
    if (isFromPush) {
      webContainer.setPadding(0, 0, 0, com.google.android.gms.iid.b_2.e(12, this))
      webModeWebView!!.setBackgroundColor(0)
    }
    webModeWebView!!.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
    relatedNewsContainer = webModeView.findViewById(R.id.original_related_news)
    relatedNewsRecyclerView = webModeView.findViewById(R.id.recyclerView)
    relatedDotIndicator = webModeView.findViewById(R.id.dot_indicator_view)
    val webService = ServiceLocator.get(WebViewWrapperService::class.java)
    // The JS bridge and the intercepting web client are installed only when the service locator
    // provides WebViewWrapperService.
    if (null != webService) {
      val webViewClient = InterceptingWebViewClient(false)
      val interceptor = DomainInterceptor()
      webViewClient.interceptors.add(interceptor)
      webService.installJsBridge(this, webModeWebView, webViewClient, NewsDetailWebChromeClient(this))
    }
    commentBottomView.visibility = View.GONE
    detailRecyclerView.visibility = View.GONE
    adContainer = findViewById(R.id.ad_container_rl)
    adLayout = AdPreloader.loadNineAdLayout(this, "newsDetailTop", AdLayoutListener(this))

    listenViewStub = findViewById(R.id.listen_play_item_view)
    val playerConnector = PlaybackConnector.getInstance()
    val player = playerConnector.player
    // The floating player view is inflated and synced with the player's repeat mode and current
    // window only when a player exists, and is hidden when it already exists but no player does.
    if (player != null) {
      if (audioPlayerView == null) {
        val playerStub = findViewById<ViewStub>(R.id.listening_audio_player_view)
        audioPlayerView = playerStub.inflate() as AudioPlayerView
      }
      audioPlayerView!!.setPlayer(player)
      audioPlayerView!!.initPlayerStatus(player.repeatMode)
      audioPlayerView!!.initProgress(player.currentWindowIndex)
      audioPlayerView!!.show()
      if (player.isPlaying) {
        audioPlayerView!!.updateProgress()
      }
    } else if (audioPlayerView != null) {
      audioPlayerView!!.hide()
    }
    updateAudioPlayer()
    val bus = RxEventBus.Holder.INSTANCE
    val disposableFontSize = bus.observeEvents(TextState::class.java).subscribe(TextStateConsumer(this, 4))
    val disposableComment = bus.observeEvents(CommentHolder::class.java).subscribe(CommentHolderConsumer(this, 4))
    val executor = RxExecutors.EXECUTOR
    val disposablePlaybackEvent = bus.observeEvents(PlaybackEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(NewsDetailPlayConsumer(this, 2))
    val disposablePlayState = bus.observeEvents(PlayStateEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(NewsDetailPlayConsumer(this, 1))
    val disposableAudioEvent = bus.observeEvents(AudioEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(NewsDetailEventConsumer(this, 2))
    // Every event subscription is kept in compositeDisposable so that onDestroy can dispose them
    // all together.
    if (compositeDisposable == null) {
      compositeDisposable = CompositeDisposable()
    }
    val disposableRefresh = bus.observeEvents(RefreshEvent::class.java).subscribe(DetailEventConsumer(this, 3))
    compositeDisposable!!.addAll(disposableFontSize, disposableComment, disposablePlaybackEvent, disposablePlayState, disposableAudioEvent,
        disposableRefresh)
    // Mode selection runs last, since it needs every view found above.
    initContent()
    val settings = PreferenceUtils.getCounterPreferences()
    // The stored count stops growing after 3: with 3 stored, times becomes 4 and is not saved.
    val times = settings.getInt(KEY_ACTIVITY_OPEN_COUNT, 0) + 1
    if (times <= 3) {
      settings.edit().putInt(KEY_ACTIVITY_OPEN_COUNT, times).apply()
    }
  }

  override fun onDestroy() {
    // Releases the ad layout, disposes every subscription, removes the JS bridge from both web
    // views, reports any recommendations still unreported and disposes a pending article request.
    super.onDestroy()
    val layout: AdLayout? = adLayout
    if (layout != null) {
      layout.recycled()
    }
    RxEventBus.dispose(compositeDisposable)
    val webService = ServiceLocator.get(WebViewWrapperService::class.java)
    if (null != webService) {
      val detailWebView = newsWebView
      if (null != detailWebView) webService.uninstallJsBridge(detailWebView)
      val modeWebView = webModeWebView
      if (null != modeWebView) webService.uninstallJsBridge(modeWebView)
    }
    reportVisibleRecommendations()
    if (articleDisposable != null && !articleDisposable!!.isDisposed) {
      articleDisposable!!.dispose()
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // setIntent comes first because parseIntentExtras reads getIntent().
    setIntent(intent)
    parseIntentExtras()
    // Clears all per-article state and blanks the detail web view; the adapter is notified of the
    // emptied list before initContent starts the new article.
    article = null
    originUrl = null
    topicItem = null
    headerLogoItem = null
    sourceItem = null
    infoItem = null

    recommendArticles.clear()
    allComments.clear()
    hotComments.clear()

    itemList.clear()
    readerComments.clear()
    commentBottomView.visibility = View.GONE
    val view: WebView? = newsWebView
    if (view != null) {
      view.loadUrl("about:blank")
    }
    if (detailAdapter != null) {
      detailAdapter!!.notifyDataSetChanged()
    }
    isOriginalMode = OriginalModeConfig.defaultEnabled
    initContent()
  }

  override fun onPause() {
    super.onPause()
    // Dwell time since the last onResume. For example, 12,500 ms gives 12500 in the report and 12
    // in the "time" event, because of integer division.
    val duration = System.currentTimeMillis() - resumeTimeMillis
    if (resumeTimeMillis > 0 && duration > 0) {
      // The first matching case names the load source: local, preloaded, online, an offline
      // launching article, or offline mode alone.
      val model = if (isLocalArticle) {
        "mIsLocalArticle"
      } else if (articleArg != null && articleArg!!.isPreLoad) {
        "isPreLoad"
      } else if (!isOfflineMode) {
        "net"
      } else if (articleArg != null && articleArg!!.isOffline) {
        "isOffline"
      } else {
        "mOfflineMode"
      }
      val builder = Report.Builder()
      builder.a = channelId
      builder.b = articleId
      builder.m = if (article != null && !TextUtils.isEmpty(article!!.sid)) article!!.sid else sid
      builder.k = model
      builder.l = NetworkUtils.currentNetworkType()
      builder.c = "0"
      builder.d = "03"
      builder.i = if (article != null) if (article!!.isOffline) "Offline" else "Online" else ""
      builder.e = "refer_article_detail"
      builder.j = activityFrom
      builder.g = if (isAudioArticle) "listen" else null
      builder.f = duration
      builder.i = 1.0f.toString()

      ReportUtils.send(builder.build())
      ReportUtils.sendEvent("news_detail", "time", (duration / 1000L))
    }
  }

  override fun onResume() {
    try {
      // If super.onResume throws, Activity's private mCalled flag is set through reflection, so
      // the framework's check that super was called does not fail as well; the error is then
      // printed.
      super.onResume()
    } catch (exception: Exception) {
      try {
        val clazz = Activity::class.java
        val called = clazz.getDeclaredField("mCalled")
        called.isAccessible = true
        called.setBoolean(this, true)
      } catch (e: IllegalAccessException) {
        e.printStackTrace()
      } catch (e: NoSuchFieldException) {
        e.printStackTrace()
      }
      exception.printStackTrace()
    }
    resumeTimeMillis = System.currentTimeMillis()
    // The detail web view is resumed only in native mode.
    if (isOriginalMode) {
      val view: WebView? = newsWebView
      if (view != null) {
        view.onResume()
      }
    }
  }

  fun setActionsEnabled(enabled: Boolean) {
    // Needs the buttons found in onCreate; loadArticle disables them until an article is ready.
    fontButton!!.isEnabled = enabled
    moreButton.isEnabled = enabled
  }

  override fun onFontSizeChanged() {
    // The title panel must already exist through bindTitlePanel. The detail web view reloads so
    // that its page uses the new size.
    titleAuthorPanel!!.updateTextFontSize()
    val view: WebView? = newsWebView
    if (view != null) {
      view.reload()
    }
  }

  fun requestArticleDetail() {
    // Disposes any earlier request and shows the loading view, then runs getContentStatic on IO
    // with results on the main thread after ResponseCodeCheck. The start time passed to
    // ArticleObserver matches the start parameter of reportNewsLoad.
    loadingView.showLoading("", isFromPush)

    if (articleDisposable != null && !articleDisposable!!.isDisposed) {
      articleDisposable!!.dispose()
    }
    val call: Observable<BaseResponse<ListArticle>> = apiService.getContentStatic(articleId)
    val executor = RxExecutors.EXECUTOR
    val observable = androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(call)
        .compose(androidx.recyclerview.widget.ResponseCodeCheck())
    val currentTimeMillis = System.currentTimeMillis()
    observable.subscribe(ArticleObserver(this, currentTimeMillis))
  }

  /**
   * Returns the index of the first element whose id equals id, or -1 for a null or empty list or a
   * null id. Every element must be a ListArticle, or the cast fails; for example, ids [a, b, b]
   * with "b" give 1.
   */
  fun indexOfArticle(id: String?, list: List<*>?): Int {
    if (list != null && !list.isEmpty()) {
      if (id != null) {
        for (i in list.indices) {
          if (TextUtils.equals(id, (list[i] as ListArticle).id)) {
            return i
          }
        }
        return -1
      }
    }
    return -1
  }

  override fun hideLoadingView() {
    loadingView.hide()
  }

  override fun onStop() {
    super.onStop()
  }

  companion object {
    @JvmField
    val DEFAULT_INDEX = 0

    const val KEY_ACTIVITY_OPEN_COUNT = "sp_key_news_detail_activity_open_count"

    @JvmStatic
    fun reportNewsLoad(start: Long, url: String?, throwable: Throwable?, success: Boolean, isPush: Boolean) {
      val builder = Report.Builder()
      builder.d = if (success) "request_news_success" else "request_news_fail"
      builder.g = NetworkUtils.errorMessage(throwable)
      builder.f = System.currentTimeMillis() - start
      builder.a = NetworkUtils.currentNetworkType()
      builder.b = url
      builder.e = "Static"
      builder.j = if (isPush) "push" else null
      androidx.core.os.ReportHelpers.submit(builder)
    }

    /**
     * Refresh detail items, include recommendation and comment.
     */
    @JvmStatic
    fun refreshDetailItems(activity: NewsDetailActivity) {
      // A copy of the old list is kept for the diff. The list is then rebuilt from the fixed
      // items, the recommendations, the hot comments and all comments.
      val items = activity.itemList
      val oldList = ArrayList(items)
      items.clear()
      val headerLogoItem = activity.headerLogoItem
      if (headerLogoItem != null) {
        items.add(headerLogoItem)
      }
      val sourceItem = activity.sourceItem
      if (sourceItem != null) {
        items.add(sourceItem)
      }
      val infoItem = activity.infoItem
      if (infoItem != null) {
        items.add(infoItem)
      }
      val topicItem = activity.topicItem
      if (topicItem != null) {
        items.add(topicItem)
      }
      items.addAll(activity.recommendArticles)
      val hotComments = activity.hotComments
      items.addAll(hotComments)
      val allComments = activity.allComments
      items.addAll(allComments)
      val hotSize = hotComments.size
      // With no comments at all, a type 9 placeholder is added. With 20 or more comments, a type
      // 10 paging item carries the last comment's id; for example, 25 comments take the 25th
      // comment's id, while 19 add nothing.
      if (allComments.size + hotSize == 0) {
        val newsDetailItem = NewsDetailItem<Any?>()
        newsDetailItem.type = 9
        items.add(newsDetailItem)
      } else if (allComments.size >= 20) {
        val commentPage = CommentPage()
        val pageItem = NewsDetailItem<CommentPage>()
        val lastComment = allComments[allComments.size - 1].data as Comment
        commentPage.hasMore = true
        commentPage.content = lastComment.commentId
        pageItem.data = commentPage
        pageItem.type = 10
        items.add(pageItem)
      }
      // Sorting with SortComparator(1) sets the final order regardless of insertion order, and the
      // diff is sent to detailAdapter, which has to exist already.
      Collections.sort(items, SortComparator(1))
      val result = DiffUtil.calculateDiff(DiffCallback(oldList, items))
      result.dispatchUpdatesTo(activity.detailAdapter!!)
      // The final step waits until all three requests have finished, and then acts only for
      // big-picture-comment launches in native mode.
      if (activity.pendingRequests != 0) {
        return
      }
      val comment = activity.recommendPosition
      if (activity.isFromBigPictureComment && activity.isOriginalMode) {
        if (comment == 0) {
          // The lateinit views are checked before use, because this can run before onCreate has
          // assigned them.
          if (activity::detailRecyclerView.isInitialized) {
            activity.detailRecyclerView.postDelayed(androidx.profileinstaller.ReadReportTask(activity, 4), 500L)
          }
          if (activity::commentBottomView.isInitialized) {
            activity.commentBottomView.showReaderCommentFragment()
          }
        } else {
          if (activity::detailRecyclerView.isInitialized) {
            activity.detailRecyclerView.postDelayed(MultiActionRunnable(activity, 3), 500L)
          }
        }
      }
    }

    @JvmStatic
    fun decrementPendingRequests(activity: NewsDetailActivity) {
      activity.pendingRequests--
    }
  }
}

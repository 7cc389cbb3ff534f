/*
 * Runs the app's home screen. onCreate starts a batch of startup work (advertising ID, install
 * referrer, deferred links, remote config fetched 3 to 5 s later, a version-change report, an
 * update check and notification prompts), then inflates the layout, adds HomeFragment and
 * subscribes to event-bus events. handleIntent is reached from onCreate and onNewIntent, and it
 * sends shared content and deep links to the UI router or picks a home tab. Later lifecycle steps
 * manage the floating download ball, the hot-search refresh, the no-network banner and Wi-Fi
 * prefetch when the app goes to the background. onDestroy unregisters the connectivity receiver,
 * the tracker listener and the bus subscriptions set up in onCreate.
 */
package com.fentedex.news.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.FragmentTransaction
import app.AppVariant
import app.config.AppVersionProvider
import app.config.FeatureFlags
import app.listening.AudioEvent
import event.LoginEvent
import app.event.PlaybackEvent
import app.event.FlagEvent
import com.fentedex.common.utils.CollectionUtils
import com.fentedex.common.BaseApp
import com.fentedex.common.account.AccountManager
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.network.ApiClient
import com.fentedex.common.push.DeviceInfo
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.ActivityTracker
import com.fentedex.common.utils.ConnectivityMonitor
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.NetworkUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.common.utils.EmailUtils
import com.fentedex.common.utils.VersionUtils
import com.fentedex.common.widget.CommonDialogFragment
import com.fentedex.news.DeferredLinkListener
import com.fentedex.news.InstallReferrerListener
import com.fentedex.news.RxUtils
import com.fentedex.news.adapter.ArticleDataSource
import com.fentedex.news.base.NewsBaseActivity
import com.fentedex.news.config.ChannelManager
import com.fentedex.news.config.Config
import exposure.ExposureHolder
import com.fentedex.news.config.SplashAdConfig
import com.fentedex.news.config.VideoChannelConfig
import com.fentedex.news.config.ChannelConfigObserver
import com.fentedex.news.data.ChannelItem
import com.fentedex.news.data.DBManager
import com.fentedex.news.data.HomeAd
import com.fentedex.news.data.ListArticle
import com.fentedex.news.data.MainTabEvent
import com.fentedex.news.data.ResetMainTabEvent
import com.fentedex.news.download.floating.view.DownloadFloatingView
import com.fentedex.news.fcm.NotificationUtils
import com.fentedex.news.fcm.NotifyDataManager
import com.fentedex.news.fcm.PopupSettingsDialogFragment
import com.fentedex.news.fragment.HomeFragment
import com.fentedex.news.listening.widget.AudioPlayerView
import com.fentedex.news.network.ApiService
import com.fentedex.news.notification.NotificationHelper
import com.fentedex.news.notification.KeepAliveService
import com.fentedex.news.offline.OfflineDownloadManager
import com.fentedex.news.post.PostRetryWorker
import com.fentedex.news.search.net.SearchApiService
import com.fentedex.news.update.VersionResponseCallback
import com.fentedex.news.update.UpdateConstants
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.applinks.AppLinkData
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.gson.JsonObject
import com.netease.tech.uibus.UIBusService
import com.netease.tech.uibus.UIRouter
import com.news.player.youtube.jsdecoder.YoutubeDecoder
import com.transsion.core.utils.SpUtils
import com.galviza.ad.AdManager
import com.galviza.anansi.AnansiAdManager
import com.galviza.news.more.ke.R
import app.country.Country
import app.country.CountryManager
import country.LanguageNames
import download.DownloadManager
import exposure.ReportCache
import feedevent.InterstitialEvent
import app.floating.FloatBallController
import app.floating.FloatBallClickListener
import app.push2.GreetingsCallback
import app.util.SplashAdLoader
import helper.BackgroundTasks
import app.util.ConfigRepository
import app.util.PrefsHolder
import app.util.ShareUtils
import app.util.ShareUriObserver
import app.util.ToastUtils
import app.util2.AppRuntime
import app.notify.InboxUnreadManager
import initializer.AppInitializer
import app.interest.InterestCommitObserver
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lifecycle.ResumeHelper
import locale.LocaleUtils
import validation.Checks
import com.google.android.exoplayer2.util.Util
import netstate.NetworkReceiver
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pagestack.PageStack
import pagestack.TrackedPage
import app.audio.PlaybackConnector
import app.history.AppUtils
import app.ads.util.PushSettings
import config.ConfigManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import sdk.SdkInitializer
import search.PollingState
import search.HotSearchObserver
import session.SessionManager
import splashad.SplashAdHolder
import startup.StartupLoader
import download2.DownloadCenter
import video.playback.PlayerManager
import videoplayer.VolumeObserver
import java.util.Random
import com.fentedex.common.utils.ReceiverCompat

/**
 * Runnable serves the back-press exit window: onBackPressed posts this activity for 2 s, and run()
 * then clears shouldExit. ActivityTracker calls onBecameForeground and onBecameBackground once
 * onCreate registers this activity as a listener.
 */
class MainActivity : NewsBaseActivity(), View.OnClickListener, Runnable, ActivityTracker.ActivityListener,
    TrackedPage {

    companion object {
        private const val REQUEST_CODE_USER_INFO = 1

        /**
         * It lives in the companion, so it counts onCreate calls across every MainActivity
         * instance in the process, not per instance.
         */
        private var createTime = 0

        /**
         * handleIntent reads these extra keys when the intent has no data URI.
         * DEFAULT_CHANNEL_ITEM names a channel to select and DEFAULT_NAVIGATION_ITEM gives a pager
         * index; when both are present, the channel wins.
         */
        const val DEFAULT_NAVIGATION_ITEM = "DEFAULT_NAVIGATION_ITEM"
        const val DEFAULT_CHANNEL_ITEM = "default_channel_item"

        /** The ResetMainTabEvent subscriber: like the one registRxbus adds, it does nothing. */
        @JvmStatic
        fun onResetMainTabStatic(event: ResetMainTabEvent) {
        }

        /** The AudioEvent subscriber outside registRxbus: hands the event to the activity's handler. */
        @JvmStatic
        fun onPlayerEventStatic(activity: MainActivity, event: AudioEvent) {
            activity.onPlayerEvent(event)
        }

        /** A follow-state change re-reads the user's follows, as a login does. */
        @JvmStatic
        fun onFollowStateChangedStatic(activity: MainActivity, event: FlagEvent) {
            activity.updateUserFollows()
        }
    }

    /**
     * showHome sets this, and until then it is null. Every use goes through ?., so calls made
     * before showHome are skipped.
     */
    private var homeFragment: HomeFragment? = null
    /**
     * True for 2 s after a back press that showed the exit toast; a second press in that window
     * finishes the activity.
     */
    private var shouldExit = false
    /**
     * True while PopupSettingsDialogFragment is on screen. Its dismiss listener clears the flag,
     * and showOngoingNotificationDialog returns early while it is set.
     */
    private var isPopSettingShow = false

    /**
     * updateSettingStatus keeps the no-network banner hidden for offline content only when this
     * equals 0; the initial -1 does not match.
     */
    private var chosenPosition = -1
    private lateinit var topView: View
    /**
     * Inflated from its ViewStub on the first showSettingsView(true). A ViewStub can be inflated
     * only once, so later calls reuse this view.
     */
    private var noNetworkContainer: View? = null

    /**
     * initView or onPlayerEvent fills this from the listening_audio_player_view stub, whichever
     * needs it first. Both check for null before inflating, for the same one-inflate reason.
     */
    private var playerView: AudioPlayerView? = null

    /**
     * Holds every event-bus subscription made in registRxbus; onDestroy hands it to
     * RxEventBus.dispose.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Shared by the country picker pop and the change-country tip. Both return early while it is
     * showing, so at most one of them is displayed.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * setForYouVisible and setOfflineCount push these values in. Together with chosenPosition they
     * decide whether offline content hides the no-network banner.
     */
    private var isForYouVisible = true
    private var mReceiver: ConnectivityReceiver2? = null

    private var offlineCnt = 0
    private var interestAutoShowed: Boolean = false
    private var isFirstResume: Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 保存到空 Bundle，不保存 fragment 状态
        super.onSaveInstanceState(Bundle())
    }

    /**
     * Set by finish(). onDestroy resets PageStack only when this is true, so a destroy that did
     * not come from finish() leaves the page stack state alone.
     */
    private var callFinish: Boolean = false

    /**
     * The transition override runs after super.finish(), so it replaces the default exit animation
     * for this finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.main_activity_in, R.anim.main_activity_out)
        callFinish = true
    }

    @Suppress("unchecked", "UNCHECKED_CAST")
    private fun callUpActivity() {
        try {
            val activityClass = Activity::class.java
            val field = activityClass.getDeclaredField("mCalled").apply {
                isAccessible = true
            }
            field.setBoolean(this, true)

        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to
     * that thread's looper. handleIntent posts tab selection through it, and onDestroy removes
     * everything still queued.
     */
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class gets an empty Bundle, so none of its saved state is restored, fragments
        // included, and showHome adds the only HomeFragment. The real savedInstanceState still
        // decides below whether handleIntent runs.
        super.onCreate(Bundle())
        ++createTime
        // 设置设备信息
        if (AdManager.getInstance().initialized) {
            DeviceInfo.instance.fetchAdvertisingId(this)
        } else {
            ThreadUtils.postDelayed({
                DeviceInfo.instance.fetchAdvertisingId(this@MainActivity) }, 3000L)
        }
        // 获取使用 Refer
        if (PreferenceUtils.getCommonPrefs().getBoolean("get_refer_enabled", true)) {
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            try {
                referrerClient.startConnection(InstallReferrerListener(referrerClient))
            } catch (e: Throwable) {
            }
        }

        // The deferred app link lookup is on by default; its exceptions are printed and startup
        // continues.
        if (PreferenceUtils.getCommonPrefs().getBoolean("fetch_facebook_data", true)) {
            try {
                AppLinkData.fetchDeferredAppLinkData(BaseApp.getAppContext(), DeferredLinkListener())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            // The decoder is seeded with the youtube_decoder_js config string, and any exception
            // is ignored.
            YoutubeDecoder.instance.init(applicationContext, ConfigManager.getInstance().getString("youtube_decoder_js"))
        } catch (e: Exception) {
        }
        // Both start network requests right away, and their results arrive later through
        // observers.
        updateUserFollows()
        getHomeAd()
        val random = Random()
        // The keep-alive service starts after a random 0 to 1999 ms delay, and only when the
        // ongoing notification is enabled. Any exception from starting the service is dropped.
        ThreadUtils.postDelayed({
            try {
                if (NotificationHelper.isOngoingNotificationEnabled()) {
                    val keepAliveIntent = Intent(this, KeepAliveService::class.java)
                    keepAliveIntent.action = "android.intent.action.RESPOND_VIA_MESSAGE"
                    keepAliveIntent.putExtra("path_code", 5)
                    startService(keepAliveIntent)
                }
            } catch (e: Exception) {
            }
        }, (random.nextInt(2000)).toLong())

        ReportUtils.reportEvent("enter_app", "id", "page_main")

        // The layout must be set before initView, showHome and the popups look up views in it.
        setContentView(R.layout.activity_main2)

        initView()

        val preferences = PreferenceUtils.getAppPrefs()
        // Notification pop throttle. It can show only on a launch where
        // process_start_times_per_day is exactly 2 and the stored show count is at most
        // notification_pop_show_max. It must also be the first show, or the interval must have
        // passed.
        val maxTime = ConfigManager.getInstance().getLong("notification_pop_show_max")
        val showInterval = ConfigManager.getInstance().getLong("notification_pop_show_interval")

        val counts = preferences.getInt("process_start_times_per_day", 0)
        val showTime = preferences.getLong("notification_show_times", 0L)
        val lastTime = preferences.getLong("notification_last_show_time", 0L)
        // Hours since the last show, rounded down by integer division: 90 minutes gives 1.
        val duration: Long = (System.currentTimeMillis() - lastTime) / (3600 * 1000)

        // Because the limit test is <=, a max of 3 allows shows at stored counts 0 to 3, four in
        // all. Example: count 1, last show 30 h ago, interval 24, starts today 2. Then duration 30
        // ≥ 24, so the current time and count 2 are saved and the pop is shown.
        val showDialog = if (showTime <= maxTime) {
            when {
                showTime == 0L -> {
                    if (counts == 2) {
                        preferences.edit().putLong("notification_last_show_time", System.currentTimeMillis()).apply()
                        preferences.edit().putLong("notification_show_times", showTime + 1).apply()
                        true
                    } else {
                        false
                    }
                }
                duration >= showInterval -> {
                    if (counts == 2) {
                        preferences.edit().putLong("notification_last_show_time", System.currentTimeMillis()).apply()
                        preferences.edit().putLong("notification_show_times", showTime + 1).apply()
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
        } else {
            false
        }
        if (showDialog) {
            NotificationUtils.showNotificationPop()
        }

        // Runs 5 s later on the background queue. It syncs user info, runs startup loading,
        // requests the video-channel config and the local city list, then removes itself from the
        // background queue.
        ThreadUtils.postBackgroundDelayed(object : Runnable {
            override fun run() {
                AccountManager.getInstance().syncUserInfo()
                StartupLoader.getInstance().load()

                // 视频频道配置
                val jsonArray = JSONArray()
                val jsonObject = JSONObject()
                val configKey = "video_channels_" + CountryManager.getLanguage()
                try {
                    with(jsonObject) {
                        put("appId", "common")
                        put("namespace", "application")
                        put("operId", CountryManager.getOperId())
                        put("configKey", configKey)
                    }
                    jsonArray.put(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val observable = ApiClient.create(ApiService::class.java).getCommonConfigObsevable(jsonArray.toString())
                // ChannelConfigObserver is given the same configKey used in the request.
                androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).subscribe(ChannelConfigObserver(configKey))

                ConfigRepository.requestLocalCityList(null)
                ThreadUtils.removeBackground(this)
            }
        }, 5000L)

        // Fetches the greetings config for push 3 s after create, with the key greetings_push_
        // plus the language, and hands it to GreetingsCallback. The runnable then removes itself
        // from the main handler.
        ThreadUtils.postDelayed(object : Runnable {
            override fun run() {
                //region greetings for push
                val jsonArray = JSONArray()
                val jsonObject = JSONObject()
                try {
                    with(jsonObject) {
                        put("appId", "common")
                        put("namespace", "application")
                        put("operId", CountryManager.getOperId())
                        put("configKey", "greetings_push_${CountryManager.getLanguage()}")
                    }
                    jsonArray.put(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val observable = ApiClient.create(ApiService::class.java).getCommonConfigObsevable(jsonArray.toString())
                RxUtils.applySchedulers(observable).subscribe(GreetingsCallback())
                ThreadUtils.getInstance().handler.removeCallbacks(this)
                //endregion
            }
        }, 3000L)
        // Runs off the main thread and compares the stored last_version_code with the installed
        // code. On first run the default -1 skips the report. With 120 stored and 125 installed,
        // it reports ver_update from 120 to 125. The installed code is stored in every case, a
        // downgrade included, without a report.
        ThreadUtils.execute {
            val versionCode = PreferenceUtils.getAppPrefs().getInt("last_version_code", -1)
            val newVersionCode = VersionUtils.getVersionCode(BaseApp.getAppContext())
            if (versionCode != -1 && newVersionCode > versionCode) {
                ReportUtils.report(
                    Report.Builder().apply {
                        event = "ver_update"
                        fromValue = "$versionCode"
                        toValue = "$newVersionCode"
                        osVersion = Build.VERSION.SDK_INT.toString()
                        device = Build.BRAND + "_" + Build.MODEL
                        extra = ConnectivityMonitor.getInstance().networkType
                        appVersion = AppVersionProvider.getVersionName()
                    }.build()
                )
            }
            PreferenceUtils.getAppPrefs().edit().putInt("last_version_code", newVersionCode).apply()
        }

        // Only a fresh create handles the launch intent; on recreation savedInstanceState is
        // non-null and the intent is not handled again. The result later decides whether a splash
        // ad is preloaded.
        val intentHandled = if (savedInstanceState == null) {
            handleIntent(intent)
        } else {
            false
        }

        // upgrade checker
        val checker = UpdateConstants(this@MainActivity)
        val array = JSONArray()
        val obj = JSONObject()
        try {
            obj.put("appId", "common")
            obj.put("namespace", "application")
            obj.put("operId", CountryManager.getOperId())
            obj.put("configKey", "app_version_ke_${CountryManager.getLanguage()}")
        } catch (e: JSONException) {
        }
        array.put(obj)
        // enqueue runs asynchronously, and VersionResponseCallback reports back to the
        // UpdateConstants built above.
        ApiClient.create(ApiService::class.java).getCommonConfig(array.toString()).enqueue(VersionResponseCallback(checker))

        // Posted 300 ms ahead. showOngoingNotificationDialog returns at once outside the lite
        // variant or while the popup settings fragment is open.
        if (PushSettings.isNotificationOn()) {
            ThreadUtils.postDelayed({ showOngoingNotificationDialog() }, 300L)
        }

        NotificationUtils.getUnreadCount(object : NotificationUtils.UnreadCountCallback {
            override fun onUnreadCountLoaded(count: Int) {
                runOnUiThread {
                }
            }
        })

        // registRxbus fills compositeDisposable, and NotifyChangedListener replaces any earlier
        // listener; onDestroy clears both.
        registRxbus()
        NotifyDataManager.Holder.INSTANCE.listener = NotifyChangedListener()

        mReceiver = ConnectivityReceiver2()
        // Exported receiver for the connectivity broadcast; onDestroy unregisters it and ignores
        // any error in doing so.
        ReceiverCompat.registerReceiver(this, mReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), Context.RECEIVER_EXPORTED)

        // Registered here and removed in onDestroy; this registration drives onBecameForeground
        // and onBecameBackground.
        ActivityTracker.getInstance(this).listeners.add(this)
        observeInboxUnReadCount()

        NetworkReceiver.register()
        AppInitializer.getInstance()
        SplashAdConfig.load()

        // Lite variant only. BackgroundTasks.run is launched on a main-dispatcher coroutine, and
        // its Job is kept in the field checked here. While that field stays set, later creates do
        // not launch it again.
        if (AppVariant.isLite() && com.google.android.gms.ads.internal.util.g_2.e == null) {
            com.google.android.gms.ads.internal.util.g_2.e = CoroutineScope(Job() + Dispatchers.Main).launch {
                BackgroundTasks.run()
            }
        }

        // 监听音量变化
        val volumeObserver = VolumeObserver(this)
        volumeObserver.receiver = volumeObserver.VolumeReceiver()
        val volumeFilter = IntentFilter()
        volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        ReceiverCompat.registerReceiver(volumeObserver.context, volumeObserver.receiver, volumeFilter, Context.RECEIVER_NOT_EXPORTED)

        // Called after setContentView, so the fragment container exists. It runs after
        // handleIntent, so homeFragment is still null while handleIntent runs during create.
        showHome()

        // The hobby lookup runs while interests_committed is unset or false, and
        // InterestCommitObserver handles the reply.
        if (!PreferenceUtils.getCommonPrefs().getBoolean("interests_committed", false)) {
            val observable = ApiClient.create(ApiService::class.java).queryUserHobbies()
            RxUtils.applySchedulers(observable).subscribe(InterestCommitObserver())
        }

        SdkInitializer.init(BaseApp.getAppContext())
        // A splash ad is preloaded with probability 1.0 and no delay, only when the intent opened
        // nothing and SplashActivity is not showing an ad.
        if (!intentHandled && !SplashActivity.adShowing) {
            SplashAdLoader.preloadSplashAd(1.0F, 0L)
        }
    }

    /**
     * topView later anchors the country popups. If a player already exists, the player stub is
     * inflated and brought up to the player's repeat mode and current window, and to its progress
     * while it is playing.
     */
    private fun initView() {
        topView = findViewById(R.id.topView)

        // 播放器显示
        val player = PlaybackConnector.getInstance().player
        if (player != null) {
            if (playerView == null) {
                playerView = findViewById<ViewStub>(R.id.listening_audio_player_view).inflate() as AudioPlayerView?
            }
            playerView?.run {
                setPlayer(player)
                initPlayerStatus(player.getRepeatMode())
                initProgress(player.getCurrentWindowIndex())
                show()
                if (player.isPlaying()) {
                    updateProgress()
                }
            }
        }
    }

    /**
     * The preload chance is the config percentage over 100, so app_open_ad_prob_foreground 30
     * gives 0.3f, with a 1500 ms delay. The rest of this method needs splash_native_ad_enable.
     */
    override fun onBecameForeground(activity: Activity?) {
        SplashAdLoader.preloadSplashAd(ConfigManager.getInstance().getLong("app_open_ad_prob_foreground") / 100f, 1500L)
        if (!ConfigManager.getInstance().getBoolean("splash_native_ad_enable")) {
            return
        }

        val ads = SplashAdConfig.getAds()
        // Ad IDs are preloaded from SplashAdHolder before SplashAdConfig refreshes them below, so
        // newly configured IDs are first preloaded on the next foreground. With a single
        // configured ad, secondAdId becomes null.
        if (activity !is SplashActivity) {
            if (!ads.isNullOrEmpty()) {
                val holder = SplashAdHolder.getInstance()
                AdManager.getInstance().preloadAd(holder.firstAdId)
                AdManager.getInstance().preloadAd(holder.secondAdId)
            }

            val holder = SplashAdHolder.getInstance()
            AdManager.getInstance().preloadAd(holder.firstAdId)
            AdManager.getInstance().preloadAd(holder.secondAdId)

            val querySpotAds = SplashAdConfig.getAds()
            if (!querySpotAds.isNullOrEmpty()) {
                val first = querySpotAds[0]
                val second = if (querySpotAds.size > 1) {
                    querySpotAds[1]
                } else null
                val target = SplashAdHolder.getInstance()
                target.firstAdId = first.advertisingId
                target.secondAdId = second?.advertisingId
            }
        }

    }

    /**
     * Wi-Fi prefetch runs only in the full variant. The offline manager is created if needed, and
     * its capacity is refreshed on every background.
     */
    override fun onBecameBackground(activity: Activity?) {
        // 只在 wifi 下预加载内容
        if (NetworkUtils.getNetworkType() == "WIFI" && !AppVariant.isLite()) {
            // 开始下载内容
            tryDownloadContents()
        }
        // Double-checked creation on the class lock, so concurrent callers share one
        // OfflineDownloadManager.
        if (OfflineDownloadManager.instance == null) {
            synchronized(OfflineDownloadManager::class.java) {
                if (OfflineDownloadManager.instance == null) {
                    OfflineDownloadManager.instance = OfflineDownloadManager()
                }
            }
        }
        OfflineDownloadManager.instance.refreshCapacity()
    }

    /**
     * Walks ArticleDataSource.cache and warms media by article type. Type 4: the gif or first
     * cover of each video. Type 6: the first video's cover. Type 7: the first image. Type 16: a
     * download prepared for the first microblog's origin URL, plus its thumbnail. Type 15: every
     * microblog image. Type 150: the background picture. Other types are skipped.
     */
    private fun tryDownloadContents() {
        val articles = ArticleDataSource.cache
        for (article in articles) {
            if (article !is ListArticle) {
                // return, not continue: the first entry that is not a ListArticle ends the pass,
                // so later articles are not prefetched.
                return
            }
            val type = article.type
            val list = article.microblogVOS
            val publisher = article.publisher
            // The publisher logo is prefetched for every ListArticle before the type switch,
            // whatever its type.
            if (publisher != null) {
                kotlin.jvm.internal.ImagePrefetcher.prefetch(publisher.authorLogo)
            }
            when (type) {
                4 -> {
                    if (!article.videos.isNullOrEmpty()) {
                        for (video in article.videos) {
                            // A gif URL wins over covers, and a video with neither is skipped.
                            if (!TextUtils.isEmpty(video.gifUrl)) {
                                kotlin.jvm.internal.ImagePrefetcher.prefetch(video.gifUrl)
                            } else if (video.coverUrls != null && video.coverUrls.size > 0) {
                                kotlin.jvm.internal.ImagePrefetcher.prefetch(video.coverUrls[0])
                            }
                        }
                    }
                }

                6 -> {
                    // Type 6 reads only the first video; a null or missing first entry stops all
                    // further prefetching.
                    val video = article.videos?.firstOrNull()
                    if (video == null) {
                        return
                    } else {
                        val coverUrl = video.coverUrls
                        if (!coverUrl.isNullOrEmpty()) {
                            kotlin.jvm.internal.ImagePrefetcher.prefetch(video.coverUrls[0])
                        }
                    }
                }
                7 -> {
                    if (!CollectionUtils.isEmpty(article.imgUrls)) {
                        kotlin.jvm.internal.ImagePrefetcher.prefetch(article.imgUrls[0])
                    }
                }
                16 -> {
                    if (!list.isNullOrEmpty()) {
                        val microBlog = list[0]
                        val downloadManager = DownloadCenter.getInstance()
                        downloadManager.initialize()
                        val tracker = downloadManager.tracker
                        val title = article.title ?: "title"
                        val uri = Uri.parse(microBlog.originUrl)
                        val context = BaseApp.getAppContext()
                        val renderersFactory = DefaultRenderersFactory(context)
                        // Only a URI not already tracked gets a new DownloadHelper. The tracker
                        // keeps one pending starter, so the previous starter's helper is released
                        // before it is replaced.
                        if (tracker.downloads[uri] == null) {
                            // 释放上一次未完成的下载准备
                            val pending = tracker.starter
                            if (pending != null) {
                                pending.helper.release()
                            }
                            // Branches 0, 1 and 2 pair with the DASH, SmoothStreaming and HLS mime
                            // types. Branch 4 builds a helper from a plain MediaItem with no
                            // renderers factory or data source, after checkArgument confirms the
                            // URI infers to 4. Any other value throws IllegalStateException out of
                            // tryDownloadContents.
                            val contentType = Util.inferContentType(uri)
                            val dataSourceFactory = tracker.cache
                            val trackerContext = tracker.context
                            val helper = when (contentType) {
                                0 -> {
                                    val parameters = DownloadHelper.getDefaultTrackSelectorParameters(trackerContext)
                                    DownloadHelper.forMediaItem(
                                        MediaItem.Builder().setUri(uri).setMimeType("application/dash+xml").build(),
                                        parameters, renderersFactory, dataSourceFactory
                                    )
                                }
                                1 -> {
                                    val parameters = DownloadHelper.getDefaultTrackSelectorParameters(trackerContext)
                                    DownloadHelper.forMediaItem(
                                        MediaItem.Builder().setUri(uri).setMimeType("application/vnd.ms-sstr+xml").build(),
                                        parameters, renderersFactory, dataSourceFactory
                                    )
                                }
                                2 -> {
                                    val parameters = DownloadHelper.getDefaultTrackSelectorParameters(trackerContext)
                                    DownloadHelper.forMediaItem(
                                        MediaItem.Builder().setUri(uri).setMimeType("application/x-mpegURL").build(),
                                        parameters, renderersFactory, dataSourceFactory
                                    )
                                }
                                4 -> {
                                    val mediaItem = MediaItem.Builder().setUri(uri).build()
                                    // The builder was given a URI, so playbackProperties is
                                    // present.
                                    val properties = mediaItem.playbackProperties!!
                                    Checks.checkArgument(Util.inferContentTypeForUriAndMimeType(properties.uri, properties.mimeType) == 4)
                                    DownloadHelper.forMediaItem(
                                        mediaItem,
                                        DownloadHelper.getDefaultTrackSelectorParameters(trackerContext), null, null
                                    )
                                }
                                else -> throw IllegalStateException("Unsupported type: $contentType")
                            }
                            // Saved so the next pass can release it; an article without a title
                            // uses "title".
                            tracker.starter = tracker.DownloadStarter(helper, title)
                        }
                        // The thumbnail is prefetched even when the URI was already tracked.
                        kotlin.jvm.internal.ImagePrefetcher.prefetch(microBlog.thumbnail)
                    }
                }
                15 -> {
                    if (list != null && list.size > 0) {
                        for (item in list) {
                            // The second argument is true whenever the list holds more than one
                            // item, and false for a single one.
                            kotlin.jvm.internal.ImagePrefetcher.prefetch(AppRuntime.pickImageUrl(item, list.size != 1))
                        }
                    }
                }
                150 -> {
                    if (!TextUtils.isEmpty(article.backgroundPic)) {
                        kotlin.jvm.internal.ImagePrefetcher.prefetch(article.backgroundPic)
                    }
                }
            }
        }
    }

    /**
     * On Android Q and later, the page stack is marked active before handling. setIntent makes
     * getIntent return this intent from now on.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PageStack.getInstance().setState(true, true)
        }
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Returns true when something was opened: a share target through the router, a short link sent
     * for resolution, or a handled deep link. Share intents that cannot be routed fall through to
     * the data-URI checks below.
     */
    private fun handleIntent(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        val action = intent.action
        val type = intent.type
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                val stringExtra = intent.getStringExtra(Intent.EXTRA_TEXT)
                if (stringExtra != null) {
                    val router = ServiceLocator.get(UIBusService::class.java) as UIRouter?
                    if (router != null) {
                        return router.openUri(Uri.parse("morebuzz://post_text_or_link"), intent.extras)
                    }
                }

            } else if (type.startsWith("image/")) {
                val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                if (imageUri != null) {
                    val router = ServiceLocator.get(UIBusService::class.java) as UIRouter?
                    if (router != null) {
                        return router.openUri(Uri.parse("morebuzz://post_photo"), intent.extras)
                    }
                }

            } else if (type.startsWith("video/")) {
                val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                if (imageUri != null) {
                    val router = ServiceLocator.get(UIBusService::class.java) as UIRouter?
                    if (router != null) {
                        return router.openUri(Uri.parse("morebuzz://post_video"), intent.extras)
                    }
                }

            }
        } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
            if (type.startsWith("image/")) {
                val imageUris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                if (imageUris != null) {
                    val router = ServiceLocator.get(UIBusService::class.java) as UIRouter?
                    if (router != null) {
                        return router.openUri(Uri.parse("morebuzz://post_photo"), intent.extras)
                    }
                }

            }
        }
        // shareComponent
        val uri = intent.data
        if (uri != null) {
            val url = uri.toString()
            // Short links: a URL starting with the base URL and s/ is sent to originURL with
            // everything after the first /s/, so a link ending /s/Ab12 posts {"url":"Ab12"}. It
            // returns true before the reply arrives, and ShareUriObserver handles the reply.
            if (url.startsWith("${FeatureFlags.baseUrl}s/")) {
                val originUrl = url.split("/s/")[1]
                val jsonObject = JsonObject()
                jsonObject.addProperty("url", originUrl)
                val shortChainObservable =
                    ApiClient.create(ApiService::class.java).originURL(jsonObject.toString())
                RxUtils.applySchedulers(shortChainObservable).subscribe(ShareUriObserver(uri))
                return true
            } else {
                // isPush=true switches to the for_you channel without posting. During onCreate,
                // homeFragment is not yet set, so the ?. call skips the switch; after onNewIntent
                // it takes effect.
                val dataUri = ShareUtils.rewriteDeepLink(uri, url)

                if (TextUtils.equals(EmailUtils.getQueryParameters(dataUri)["isPush"] as CharSequence?, "true")) {
                    homeFragment?.selectChannel("for_you")
                }
                // The refresh broadcast for the local ongoing notification is limited to this
                // package.
                if (intent.getBooleanExtra("EXTRA_CLICK_ONGOING_LOCAL", false)) {
                    val intent = Intent("refresh_local_notification")
                    intent.setPackage(packageName)
                    sendBroadcast(intent)
                }
                val bundle = intent.extras
                var handled = true
                // AppUtils.handleDeepLink goes first and is told whether push2foryou is on; only
                // if it declines does the router get the URI. handled stays true when no router is
                // registered. The notify-probability splash preload runs whatever the result.
                if (!AppUtils.handleDeepLink(
                        dataUri,
                        bundle,
                        ConfigManager.getInstance().getBoolean("push2foryou")
                    )
                ) {
                    val router = ServiceLocator.get(UIBusService::class.java) as UIRouter?
                    if (router != null) {
                        dataUri.toString()
                        handled = router.openUri(dataUri, bundle)
                    }
                }
                SplashAdLoader.preloadSplashAd(ConfigManager.getInstance().getLong("app_open_ad_prob_notify") / 100f, 1500L)
                return handled
            }
        } else {
            // Without a data URI the intent can still choose the starting tab and report a click
            // on a local ongoing push.
            // Posted: on a fresh create the home fragment and its pager exist only after onStart.
            val tab = intent.getStringExtra(DEFAULT_CHANNEL_ITEM)
            if (!TextUtils.isEmpty(tab)) {
                handler.post { homeFragment?.selectChannel(tab!!) }
            } else if (intent.hasExtra(DEFAULT_NAVIGATION_ITEM)) {
                handler.post { homeFragment?.viewPager?.currentItem = intent.getIntExtra(DEFAULT_NAVIGATION_ITEM, 0) }
            }

            // Reported whenever the extra is present, independent of the tab extras.
            intent.getStringExtra("extra_keep_alive_local_push_item_id")?.let { itemId ->
                ReportUtils.report(
                    Report.Builder().apply {
                        event = "action_push_click"
                        id = itemId
                        source = "referrer_push_ongoing"
                        extra = "local_push"
                    }.build()
                )
            }
        }


        return false
    }

    /**
     * Keeps the floating download ball bound to this activity. Visibility is first set on the
     * existing controller from the pending task count. When there is no controller, or it belongs
     * to another activity, it is destroyed and replaced by a new one built here.
     */
    override fun onStart() {
        super.onStart()

        val tasks = FloatBallController.tasks
        if (tasks.size == 0) {
            FloatBallController.instance?.requireView()?.setBallVisibility(View.INVISIBLE)
        } else {
            FloatBallController.instance?.requireView()?.setBallVisibility(View.VISIBLE)
        }

        // 初始化 FloatBallContainer
        val current = FloatBallController.instance
        if (current == null || current.currentActivity() != this) {
            FloatBallController.instance?.destroy()
            FloatBallController.instance = null
            val controller = FloatBallController()
            FloatBallController.instance = controller
            // When the new controller has no activity yet, it is bound here and given a fresh
            // DownloadFloatingView with this click listener; any older view is detached first.
            if (controller.activity == null) {
                controller.activity = this
                if (controller.floatingView != null) {
                    (controller.requireView().parent as ViewGroup).removeView(controller.requireView())
                }
                controller.floatingView = DownloadFloatingView(this)
                controller.requireView().setMagnetViewListener(FloatBallClickListener(controller, this))
            }
            // Bottom-end placement, with 8 dp side margins and 100 dp above the bottom. The
            // download listener is added together with the params, so it is registered once per
            // controller.
            if (controller.layoutParams == null) {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.BOTTOM or Gravity.END
                params.setMargins(
                    DimenUtils.dp2px(8, this), params.topMargin,
                    DimenUtils.dp2px(8, this), DimenUtils.dp2px(100, this)
                )
                controller.layoutParams = params
                DownloadManager.getInstance(BaseApp.getAppContext()).listeners.add(controller.taskCallback)
            }
            // Reattached when the view was built with another context or has no parent. It starts
            // invisible, and showFloatingView runs only when tasks are pending.
            if (controller.requireView().context != this || controller.requireView().parent == null) {
                val decor = FloatBallController.findTopViewGroup(this)
                if (decor != null) {
                    if (controller.requireView().parent != null) {
                        (controller.requireView().parent as ViewGroup).removeView(controller.requireView())
                    }
                    decor.addView(controller.requireView(), controller.layoutParams)
                    controller.requireView().setBallVisibility(View.INVISIBLE)
                    if (tasks.size > 0) {
                        controller.forceReturnPlaneRecord = false
                        controller.showFloatingView()
                    }
                }
            }
        }
    }

    /**
     * If super.onResume throws IllegalArgumentException, it is caught, callUpActivity sets the
     * flag by reflection, and the rest of onResume runs.
     */
    override fun onResume() {
        try {
            super.onResume()
        } catch (e: IllegalArgumentException) {
            callUpActivity()
            e.printStackTrace()
        }

        val tracker = PollingState.getInstance()
        // Hot searches refetch when the cached list is null or empty, or older than 60 * 60 * 1000
        // ms. Updated 61 minutes ago means a new request; 59 minutes means none.
        if (tracker.hotSearches.value == null || tracker.hotSearches.value!!.size <= 0 || (System.currentTimeMillis() - tracker.lastUpdateTime >= 60 * 60 * 1000)) {
            val searchRequest = ApiClient.create(SearchApiService::class.java).searchHot()
            androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(searchRequest)
                .compose(androidx.recyclerview.widget.ResponseCodeCheck())
                .subscribe(HotSearchObserver(tracker))
        }

        PageStack.getInstance().setState(true, true)

        // Posted to topView so it runs after this pass; tryShowSelectCountryPop reads
        // topView.measuredWidth for the popup offset.
        topView.post {
            tryShowSelectCountryPop()
        }

        ResumeHelper.onResume(this)
        // Marks the session started once; later resumes leave it as it is.
        if (!SessionManager.getInstance().isStarted()) {
            SessionManager.getInstance().setStarted(true)
        }

        // Rechecks connectivity on each resume, so the banner catches up with changes made while
        // the activity was away.
        updateSettingStatus()
        if (isFirstResume) {
            isFirstResume = false
        }
    }

    /**
     * Every subscription observes on the main thread and goes into compositeDisposable. AudioEvent
     * goes to onPlayerEvent, a LoginEvent with isLogin reloads follows, and InterstitialEvent
     * tries showInterstitialAd. MainTabEvent and ResetMainTabEvent are received without effect.
     */
    private fun registRxbus() {
        compositeDisposable.add(
            RxEventBus.Holder.INSTANCE.toFlowable(AudioEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event -> onPlayerEvent(event) }
        )

        compositeDisposable.add(
            RxEventBus.Holder.INSTANCE.toFlowable(LoginEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event.isLogin) {
                        updateUserFollows()
                    }
                }
        )

        compositeDisposable.add(
            RxEventBus.Holder.INSTANCE.toFlowable(MainTabEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
        )

        compositeDisposable.add(
            RxEventBus.Holder.INSTANCE.toFlowable(ResetMainTabEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
        )

        compositeDisposable.add(
            RxEventBus.Holder.INSTANCE.toFlowable(InterstitialEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showInterstitialAd() }
        )
    }


    /**
     * Lite variant only, and not while the popup settings fragment is open. It shows while
     * ONGOING_NOTIFICATION_SWITCH is false, more than 30 days after the last show and fewer than 3
     * times. Example: count 2 with the last show 31 days ago shows the dialog and stores 3, after
     * which it is not offered again.
     */
    public fun showOngoingNotificationDialog() {
        if (!AppVariant.isLite()) return
        if (isPopSettingShow) return

        val preferences = PreferenceUtils.getCommonPrefs()
        val dialogSwitch = preferences.getBoolean("ONGOING_NOTIFICATION_SWITCH", false)
        val dialogShowTime = preferences.getLong("ONGOING_NOTIFICATION_SWITCH_DIALOG_SHOW_TIME", 0L)
        val dialogShowCount = preferences.getInt("ONGOING_NOTIFICATION_SWITCH_DIALOG_SHOW_COUNT", 0)
        // 距上次弹出超过 30 天
        val isExceedShowTime = System.currentTimeMillis() - dialogShowTime > 2592000000L
        if (!dialogSwitch && isExceedShowTime && dialogShowCount < 3) {
            // Count and time are committed synchronously before the dialog is built, so a show
            // counts even if the user never answers.
            preferences.edit().putInt("ONGOING_NOTIFICATION_SWITCH_DIALOG_SHOW_COUNT", dialogShowCount + 1).commit()
            preferences.edit().putLong("ONGOING_NOTIFICATION_SWITCH_DIALOG_SHOW_TIME", System.currentTimeMillis()).commit()
            val title = getString(R.string.ongoing_notification_dialog_title)
            val message = resources.getString(R.string.ongoing_notification_dialog_msg)
            val okText = resources.getString(R.string.allow)
            val allowListener = AllowClickListener(preferences)
            val cancelText = resources.getString(R.string.refuse)
            val refuseListener = RefuseClickListener(preferences)
            val fragment = CommonDialogFragment()
            val bundle = androidx.fragment.app.ArgsRecordHelpers.stringArgs("STRING_TITLE", title, "STRING_MSG", message)
            bundle.putString("STRING_OK", okText)
            // The allow and refuse listeners go in as Parcelables and write
            // ONGOING_NOTIFICATION_SWITCH to these same common preferences. Tapping outside does
            // not dismiss.
            bundle.putParcelable("ONOKCLICKLISTENER", allowListener)
            bundle.putString("STRING_CANCEL", cancelText)
            bundle.putParcelable("ONCANCELCLICKLISTENER", refuseListener)
            bundle.putBoolean("canceledOnTouchOutside", false)
            bundle.putParcelable("CANCELEDONTOUCHOUTSIDE_LISTENER", null)
            bundle.putParcelable("ONDISMISSLISTENER", null)
            fragment.arguments = bundle
            fragment.show(supportFragmentManager, "change_language")
        }
    }

    /**
     * API 29 and up, and only without overlay permission. It is skipped with a
     * pop_up_permission_unshow report once the stored count reaches pop_setting_alert_limit, or on
     * a low-RAM device. Otherwise the fragment is added over android.R.id.content on the back
     * stack.
     */
    public fun tryShowPopupSettings() {
        if (Build.VERSION.SDK_INT < 29) {
            return
        }
        if (!Settings.canDrawOverlays(this)) {
            val prefs = PrefsHolder.preferences
            val defaultCount: Int
            // Carries over the old boolean key: if it was set, it is removed and the count
            // defaults to 1, otherwise to 0. Example: old key set, no count stored and limit 1
            // gives 1 ≥ 1, so the dialog is skipped.
            if (prefs.getBoolean("sp_key_has_popup_settings_shown", false)) {
                prefs.edit().remove("sp_key_has_popup_settings_shown").apply()
                defaultCount = 1
            } else {
                defaultCount = 0
            }
            if (prefs.getInt("sp_key_popup_settings_cnt", defaultCount) >= ConfigManager.getInstance().getLong("pop_setting_alert_limit")) {
                ReportUtils.report(
                    Report.Builder().apply {
                        event = "pop_up_permission_unshow"
                        source = "pop_up_permission"
                        extra = "cnt_limit"
                    }.build()
                )
                return
            }
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val isLowRam = if (activityManager != null) ActivityManagerCompat.isLowRamDevice(activityManager) else false
            if (isLowRam) {
                ReportUtils.report(
                    Report.Builder().apply {
                        event = "pop_up_permission_unshow"
                        source = "pop_up_permission"
                        extra = "low_ram"
                    }.build()
                )
                return
            }
            val fragment = PopupSettingsDialogFragment()
            // commitAllowingStateLoss lets this run after state was saved without throwing. The
            // flag is set right after and cleared by the fragment's dismiss listener.
            supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
            isPopSettingShow = true
            fragment.dismissListener = DialogInterface.OnDismissListener { isPopSettingShow = false }
        }
    }

    /**
     * Undoes onCreate's registrations: bus subscriptions, the float ball, the connectivity
     * receiver (errors ignored), the tracker listener and the notify listener. It then empties the
     * exposure and report caches and the handler queue.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxEventBus.dispose(compositeDisposable)
        FloatBallController.instance?.destroy()
        FloatBallController.instance = null

        val receiver = mReceiver
        if (receiver != null) {
            try {
                unregisterReceiver(receiver)
            } catch (e: Exception) {
            }
        }
        ActivityTracker.getInstance(this).listeners.remove(this)
        NotifyDataManager.Holder.INSTANCE.listener = null

        // 清理所有埋点
        val cache = ExposureHolder.Holder.INSTANCE.cache
        for (i in cache) {
            i.value?.clear()
        }
        cache.clear()
        ReportCache.pending.clear()

        // Only a destroy that follows finish() marks the page stack inactive.
        if (callFinish) {
            PageStack.getInstance().setState(false, false)
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Each setter stores its value and recomputes the banner right away.
     */
    public fun setForYouVisible(isForYouVisible: Boolean) {
        this.isForYouVisible = isForYouVisible
        updateSettingStatus()
    }

    public fun setOfflineCount(offlineCnt: Int) {
        this.offlineCnt = offlineCnt
        updateSettingStatus()
    }

    /**
     * Banner rule: hidden when For You is visible, chosenPosition is 0 and there are offline
     * items; otherwise shown exactly when there is no connection. Example: offline with 5 offline
     * items on For You at position 0 shows no banner, while the same case with 0 items shows it.
     */
    private fun updateSettingStatus() {
        if (isForYouVisible && chosenPosition == 0 && offlineCnt > 0) {
            showSettingsView(false)
        } else {
            showSettingsView(!NetworkUtils.isConnected(this@MainActivity))
        }
    }

    /**
     * Opens wireless settings, and falls back to the general settings screen when that start
     * throws.
     */
    private fun onNoNetworkClick(view: View) {
        ReportUtils.report(
            Report.Builder().apply {
                event = "button_click"
                source = "time_out_gosettings"
            }.build()
        )
        try {
            startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        } catch (ex: Exception) {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    /**
     * Showing inflates the banner on first use, reports nonetwork on every call with true, and
     * slides it to translationY 0 in 200 ms. Hiding, when the banner exists, moves it down by its
     * height plus bottom margin (120 + 16 gives 136 px), sets GONE and drops the click handler.
     */
    private fun showSettingsView(show: Boolean) {
        if (show) {
            if (noNetworkContainer == null) {
                noNetworkContainer = findViewById<ViewStub>(R.id.no_network_show_view).inflate()
            }
            ReportUtils.report(
                Report.Builder().apply {
                    event = "nonetwork"
                }.build()
            )
            noNetworkContainer?.visibility = View.VISIBLE
            noNetworkContainer?.setOnClickListener { onNoNetworkClick(view = it) }
            noNetworkContainer?.animate()
                ?.translationY(0f)
                ?.setDuration(200)
                ?.setInterpolator(LinearInterpolator())
                ?.start()
        } else {
            noNetworkContainer?.also {
                val marginBottom =
                    ((it.layoutParams as ConstraintLayout.LayoutParams).bottomMargin)
                it.animate()
                    .translationY(it.height.plus(marginBottom).toFloat())
                    .setDuration(200)
                    .setInterpolator(LinearInterpolator())
                    .start()
                it.visibility = View.GONE
                it.setOnClickListener(null)
            }
        }
    }

    /**
     * An inner class so it can call updateSettingStatus. On each connectivity change it redraws
     * the banner, cancels prefetches unless on Wi-Fi, and schedules post retries once connected.
     * Exceptions are swallowed.
     */
    inner class ConnectivityReceiver2 : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val action = intent.action
                if (action != null && action == "android.net.conn.CONNECTIVITY_CHANGE") {
                    updateSettingStatus()
                    if ("WIFI" != NetworkUtils.getNetworkType()) {
                        kotlin.jvm.internal.ImagePrefetcher.cancelAll()
                    }
                    if (NetworkUtils.isConnected(BaseApp.getAppContext())) {
                        // 有网或 Wifi 连接后自动上传图文
                        PostRetryWorker.scheduleRetry()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onClick(view: View) {
        view.id
    }

    /**
     * No page ID is given; getPageRefer identifies this page.
     */
    override fun getPageId(): String? {
        return null
    }

    /**
     * Example: with a home fragment whose refer is feed, the result is MainActivity_feed; before
     * showHome it is MainActivity.
     */
    override fun getPageRefer(): String {
        var refer = "MainActivity"
        if (this.homeFragment != null) {
            refer += "_${homeFragment!!.getPageRefer()}"
        }
        return refer
    }

    /**
     * Checked in order. A view tagged play_view gets a PlaybackEvent and nothing else happens.
     * Next, PlayerManager may consume the press. A press within the exit window finishes. In eg
     * with feedback enabled, the exit feedback screen opens once. Otherwise the toast arms the
     * window.
     */
    override fun onBackPressed() {
        when {
            window.findViewById<View>(android.R.id.content)?.findViewWithTag<View>("play_view") != null -> {
                RxEventBus.Holder.INSTANCE.post(PlaybackEvent())
            }
            PlayerManager.getInstance(BaseApp.getAppContext()).handleBack() -> {
                return
            }
            shouldExit -> finish()
            ConfigManager.getInstance().getBoolean("feed_back_is_show") && CountryManager.getCountry() == "eg" &&
                    !SpUtils.get("download").getBoolean("hasShow", false) -> {
                startActivity(Intent(this, ExitFeedbackActivity::class.java))
                SpUtils.get("download").putBoolean("hasShow", true)
            }
            else -> {
                ToastUtils.showResToast(R.string.again)
                shouldExit = true
                // Uses a new Handler rather than the field, so onDestroy's
                // removeCallbacksAndMessages does not cancel this reset.
                Handler().postDelayed(this, 2000)
            }
        }
    }

    override fun run() {
        shouldExit = false
    }

    /**
     * Both handlers close the pop and clear show_select_pop, so the pop is not offered again.
     */
    private fun onPopCloseClick(view: View) {
        popupWindow!!.dismiss()
        PreferenceUtils.getCommonPrefs().edit().putBoolean("show_select_pop", false).apply()
    }

    private fun onPopDismissClick(view: View) {
        popupWindow!!.dismiss()
        PreferenceUtils.getCommonPrefs().edit().putBoolean("show_select_pop", false).apply()

    }

    /**
     * Multi-country builds open CountryManagerActivity with a close button when the tip flag is
     * false, the window flag is true and the config allows it, then return. Otherwise a dropdown
     * for the ke country list shows when show_select_pop is true, the pop is not already open, and
     * the list has exactly two entries.
     */
    fun tryShowSelectCountryPop() {
        if (CountryManager.isMultiCountry()) {
            if (!PreferenceUtils.getCommonPrefs().getBoolean("common_show_select_tip", false) &&
                PreferenceUtils.getCommonPrefs().getBoolean("common_show_select_window", false) &&
                ConfigManager.getInstance().getBoolean("show_Select_Country_Pop_in_MainActivity")
            ) {
                val intent = Intent(this, CountryManagerActivity::class.java)
                intent.putExtra("show_close", true)
                startActivity(intent)
            }
            return
        }
        if (!PreferenceUtils.getCommonPrefs().getBoolean("show_select_pop", false) || (CountryManager.getCountries("ke").size == 1)) {
            return
        }
        if (popupWindow != null && popupWindow!!.isShowing) {
            return
        }

        val list = CountryManager.getCountries("ke")

        if (list.size == 2) {

            val view = layoutInflater.inflate(R.layout.item_info_country, null, false)

            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val topviewWidth = topView.measuredWidth
            var offsetX: Int
            // In right-to-left layouts the pop is measured, and its offset is topView's width
            // minus the pop's width minus the same value the left-to-right branch uses.
            if (LocaleUtils.isRtl(this)) {
                view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                offsetX = -view.measuredWidth + topviewWidth - com.google.android.gms.iid.b_2.e(24, this)
            } else {
                offsetX = com.google.android.gms.iid.b_2.e(24, this)
            }

            // current 为当前国家，target 为可切换的另一个国家
            var target: Country = list[0]
            val current: Country
            // When list[0] has the current operId, it is current and list[1] is the target;
            // otherwise list[1] is taken as current without checking its operId.
            if (TextUtils.equals(target.operId, CountryManager.getOperId())) {
                current = target
                target = list[1]
            } else {
                current = list[1]
            }

            view.findViewById<View>(R.id.pop_close).setOnClickListener { onPopCloseClick(it) }
            view.findViewById<View>(com.appsflyer.R.id.line1).setOnClickListener { onPopDismissClick(it) }
            view.findViewById<View>(R.id.line2).setOnClickListener { onSwitchCountry(this, list, target) }

            LanguageNames.getInstance()
            view.findViewById<TextView>(R.id.name_1).text =
                LanguageNames.getDisplayName(current.language)
            LanguageNames.getInstance()
            view.findViewById<TextView>(R.id.name_2).text =
                LanguageNames.getDisplayName(target.language)

            popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow!!.isFocusable = true
            popupWindow!!.isOutsideTouchable = true

            // The flag is cleared before showing, so the pop is offered once even if
            // showAsDropDown throws; a finishing activity skips the show.
            PreferenceUtils.getCommonPrefs().edit().putBoolean("show_select_pop", false).apply()
            if (!isFinishing) {
                try {
                    PopupWindowCompat.showAsDropDown(popupWindow!!, topView, offsetX, 0, Gravity.BOTTOM)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Same placement and flag pattern as the country pop, but it shows a text tip from
     * show_change_country_tip and clears common_show_select_tip.
     */
    private fun showChangeCountryTip() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            return
        }
        val tipView = TextView(this)
        tipView.textSize = 14f
        tipView.layoutParams = WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tipView.setTextColor(Color.WHITE)
        tipView.gravity = Gravity.CENTER
        tipView.text = resources.getString(R.string.show_change_country_tip)

        // setTextAppearance(int) exists only from API 23, so older versions use the form that
        // takes a context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidx.appcompat.widget.TipTextStyle.applyNormalFont(tipView)
        } else {
            tipView.setTextAppearance(this, R.style.FontStyleNormal)
        }
        tipView.setBackgroundResource(R.drawable.pop_offline)

        popupWindow = PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val topviewWidth = topView.measuredWidth

        val offsetX = if (LocaleUtils.isRtl(this)) {
            tipView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            -tipView.measuredWidth + topviewWidth - com.google.android.gms.iid.b_2.e(24, this)
        } else {
            com.google.android.gms.iid.b_2.e(24, this)
        }

        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true

        PreferenceUtils.getCommonPrefs().edit().putBoolean("common_show_select_tip", false).apply()
        if (!isFinishing) {
            PopupWindowCompat.showAsDropDown(popupWindow!!, topView, offsetX, 0, Gravity.BOTTOM)
        }
    }

    /**
     * Marks the chosen country as the only one selected, saves country and language, and reloads
     * the city list and channels. Worker threads then clear the channel choice, config caches,
     * preferences, notification rows and notify data. After 500 ms MainActivity restarts in a
     * cleared task with select_country set; the worker clears are not awaited.
     */
    private fun onSwitchCountry(mainActivity: MainActivity, list: List<Country>, country: Country) {
        for (item in list) {
            item.selected = false
        }
        country.selected = true

        val countryCode = country.countryCode
        val language = country.language
        CountryManager.setCountry(countryCode, language)
        ConfigRepository.saveCountryLanguage(countryCode, language)
        ConfigRepository.requestLocalCityList(null)
        // 清除本地频道信息
        ChannelManager.getInstance()
        ChannelManager.rebuildChannels()
        ChannelManager.getInstance().fetchChannels()

        // 同时清除本地 config，channelItems
        ThreadUtils.execute {
            ChannelItem.setChosenChannel(0)
            Config.cache.clear()
            VideoChannelConfig.channelCache.clear()
            PreferenceUtils.reset()
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().loginAsGuest()
        }

        ThreadUtils.execute {
            // 清除本地通知
            val dao = DBManager.getInstance(BaseApp.getAppContext()).notificationDao()
            dao.deleteAllItems()
        }

        // 清空视频频道信息
        PreferenceUtils.getCommonPrefs().edit().remove("video_channel").apply()
        val notifyDataManager = NotifyDataManager.Holder.INSTANCE
        ThreadUtils.execute { notifyDataManager.clearAll() }

        Handler().postDelayed({
            val intent = Intent(mainActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("select_country", true)
            mainActivity.startActivity(intent)
            // RTL is set after the restart intent is sent, and is true only for language ar.
            CountryManager.setRtl("ar" == CountryManager.getLanguage())
        }, 500)
    }

    /**
     * Each call adds a new HomeFragment into fragment_contents and repoints homeFragment. The
     * player view shows only if playerView was already inflated.
     */
    private fun showHome() {

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val feedFragment = HomeFragment()
        homeFragment = feedFragment
        fragmentTransaction.add(R.id.fragment_contents, feedFragment)
        fragmentTransaction.commitAllowingStateLoss()

        showPlayerView(PlaybackConnector.getInstance().player != null)
    }

    /**
     * Requests H.265 support; H265SupportObserver stores the answer in the app preferences.
     */
    private fun requestH265Support() {
        val observable = ApiClient.create(ApiService::class.java).requestH265Support()
        RxUtils.applySchedulers(observable).subscribe(H265SupportObserver())
    }

    /**
     * Builds the follows request on a worker thread. A bizCode other than 10000 throws, so the
     * error reaches UserFollowsObserver.onError and the stored list is kept. Otherwise every label
     * is marked followed before the observer replaces ItemHolder.followedLabels.
     */
    private fun updateUserFollows() {

        ThreadUtils.execute(object : Runnable {
            override fun run() {

                val observable = ApiClient.create(ApiService::class.java).userFollows(null, null)

                RxUtils.applySchedulers(observable)
                    .doOnNext { response ->
                        if (response.bizCode != 10000) {
                            throw RuntimeException("bizcode err")
                        }
                    }
                    .map { t -> t.data }
                    .map { list ->
                        list.forEach {
                            it.setFollowed(true)
                        }

                        list
                    }
                    .subscribe(UserFollowsObserver())
            }
        })


    }

    /**
     * Shows only when the activity is not finishing, MainActivity is the top activity, and the
     * Anansi interstitial is ready and present.
     */
    fun showInterstitialAd() {
        if (!isFinishing) {
            ActivityTracker.getInstance()
            if (ActivityTracker.getTopActivity() is MainActivity && AnansiAdManager.getInstance().isReady() &&
                AnansiAdManager.getInstance().interstitial != null
            ) {
                AnansiAdManager.getInstance().interstitial.show(this)
            }
        }
    }

    /**
     * Observed with this activity as lifecycle owner. It sums only the counts of chat and
     * notification entries, and stays 0 with no user. Example: chat 2, notification 3 and other 5
     * gives 5, shown on the tab at PreferenceUtils.oldInsertPosition.
     */
    private fun observeInboxUnReadCount() {
        InboxUnreadManager.getInstance().inboxUnread.observe(this) {
            val user = AccountManager.getInstance().userId
            var unReadCount = 0
            if (user != null && it != null) {
                it.forEach { inbox ->
                    if (inbox != null && (TextUtils.equals(inbox.type, "chat") || TextUtils.equals(inbox.type, "notification"))) {
                        unReadCount += inbox.count
                    }
                }
            }
            homeFragment?.run {
                this.tabLayout.updateRedPoint(PreferenceUtils.oldInsertPosition, unReadCount)
            }
        }
    }

    /**
     * Opens HomePopActivity for an ad with non-empty id, imageUrl and linkUrl whose id is not in
     * the ids set of the home_ad preferences; this method only reads that set. Other codes and
     * errors do nothing.
     */
    private fun getHomeAd() {
        val homeAdObservable = ApiClient.create(ApiService::class.java).getHomeAd()
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(homeAdObservable)
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Any) {
                    val response = t as BaseResponse<*>
                    if (response.bizCode == 10000) {
                        (response.data as HomeAd?)?.also {
                            if (it.id.isNullOrEmpty() || it.imageUrl.isNullOrEmpty() || it.linkUrl.isNullOrEmpty()) {
                                return@also
                            }
                            // 过滤已经弹出的
                            val preferences = getSharedPreferences("home_ad", MODE_PRIVATE)
                            val homeAdIds = preferences.getStringSet("ids", null)
                            if (homeAdIds?.contains(it.id) == true) {
                                return@also
                            }
                            startActivity(
                                Intent(this@MainActivity, HomePopActivity::class.java)
                                    .putExtra("data", it)
                            )

                        }
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Only shows the view; false leaves it as it is.
     */
    private fun showPlayerView(show: Boolean) {
        if (show) {
            playerView?.show()
        }
    }

    /**
     * Type 1 inflates the view if needed and shows it. Type 2 does the same but first attaches the
     * current player. Other types are ignored.
     */
    private fun onPlayerEvent(event: AudioEvent) {
        when (event.type) {
            1 -> {
                if (playerView == null) {
                    playerView = findViewById<ViewStub>(R.id.listening_audio_player_view).inflate() as AudioPlayerView?
                }
                playerView!!.show()
            }

            2 -> {
                if (playerView == null) {
                    playerView = findViewById<ViewStub>(R.id.listening_audio_player_view).inflate() as AudioPlayerView?
                }
                playerView?.run {
                    setPlayer(PlaybackConnector.getInstance().player)
                    show()
                }
            }
        }
    }
}

/*
 * Keeps one process-wide list of native-ad load tasks and fills it from the cached ad-position
 * config. Construction checks the manifest ads app id, posts SDK start-up to the main thread and
 * runs firstProLoad in the background. firstProLoad returns until the config JSON is cached. After
 * that it sets up the periodic refresh worker once and asks preloadAd for a task per known
 * position. preloadAd adds a task before loading, and complete swaps in a copy holding the ad or
 * failure, which findTask then returns by id.
 */
package com.galviza.ad

import android.content.pm.PackageManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.fentedex.common.BaseApp
import com.fentedex.common.data.AdPositionConfigItem
import com.fentedex.common.utils.AppPreferences
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.utils.ThreadUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import config.ConfigManager
import app.event.RefreshEvent
import com.fentedex.news.chat.DispatchRunnable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import io.reactivex.android.schedulers.AndroidSchedulers

class AdManager private constructor() {
    /**
     * Entries are never changed in place: complete replaces a task with a copy. The copy-on-write
     * list lets findTask iterate while another thread writes, and readers see either the old entry
     * or the new one.
     */
    @JvmField
    val tasks = CopyOnWriteArrayList<AdTask>()

    /** Set once the ads SDK has initialised. */
    @Volatile
    @JvmField
    var initialized = false
    private var refreshScheduled = false
    private var isFirstLoadDone = false

    companion object {
        @Volatile
        private var instance: AdManager? = null

        /**
         * Double-checked locking on the volatile field: the second null check inside synchronized
         * stops two threads that both saw null from each building a manager and re-running init.
         */
        @JvmStatic
        fun getInstance(): AdManager =
            instance ?: synchronized(this) {
                instance ?: AdManager().also { instance = it }
            }

        /** The one instance, under the name the ad-position loaders read. */
        @JvmStatic
        val holder: AdManager
            get() = getInstance()

        /**
         * Does nothing when a task with this id already exists, so repeated calls for one id start
         * only one load.
         */
        @JvmStatic
        fun onTaskAdded(id: String, googleId: String?) {
            getInstance().preloadAd(id, googleId)
        }

        /** Makes sure the ad of this id has a task, loading it if it has none. */
        @JvmStatic
        fun checkId(id: String?) {
            getInstance().preloadAd(id)
        }
    }

    init {
        var id : String? = null
        try {
            id = BaseApp.getAppContext().packageManager.getApplicationInfo(BaseApp.getAppContext().packageName, PackageManager.GET_META_DATA).metaData?.getString("com.google.android.gms.ads.APPLICATION_ID")
        } catch (e : PackageManager.NameNotFoundException){
            e.printStackTrace()
        }
        // A missing package, meta-data bundle or key leaves id null, and the constructor then
        // throws, so getInstance fails until the manifest declares the ads app id.
        if(id.isNullOrEmpty()){
            throw IllegalStateException("没有初始化 google 广告 app id：com.google.android.gms.ads.APPLICATION_ID")
        }
        // The ads SDK starts on the main thread; AdInitCallback marks this manager initialised.
        ThreadUtils.postToMain(DispatchRunnable(this, 5))
        ThreadUtils.execute { firstProLoad() }
    }

    /** Loads the ads of the configured positions again, after the ad config first arrives. */
    fun reload() {
        ThreadUtils.execute { firstProLoad() }
    }

    /** An ad article reached the feed: the ads of the configured positions are loaded. */
    fun onAdArticle() {
        ThreadUtils.execute { firstProLoad() }
    }

    /**
     * Starts loading the native ad of the Google unit googleId once, under the task id; its task
     * then holds the ad or the failure.
     */
    fun preloadAd(id: String?, googleId: String? = id) {
        // The task is added before the load starts, so a second call for the same id while the
        // first is loading returns here. Example: preloadAd("u1") uses "u1" as both task id and
        // Google unit.
        if (id.isNullOrEmpty() || googleId.isNullOrEmpty() || findTask(id) != null) return
        val task = AdTask(id, null, AdTypeManager.AdType.GOOGLE, googleId, null, null, null)
        tasks.add(task)
        ThreadUtils.postToMain {
            AdLoader.Builder(BaseApp.getAppContext(), googleId)
                .forNativeAd { ad -> complete(task, AdResult(ad, null)) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        complete(task, AdResult(null, null))
                    }
                })
                .build()
                .loadAds(AdRequest.Builder().build(), 1)
        }
    }

    /**
     * Matches by identity, so only the task this load created is replaced; if that task has left
     * the list, the result is dropped.
     */
    private fun complete(task: AdTask, result: AdResult) {
        val index = tasks.indexOfFirst { it === task }
        if (index >= 0) {
            tasks[index] = task.copy(result = result, isFail = result.isFail, timestamp = System.currentTimeMillis())
        }
    }

    fun firstProLoad(){
        val forYou = "forYou"
        val videoImmersion = "videoImmersion"
        val microblogDetailTop = "microblogDetailTop"
        val microblogDetailImageContentAd = "microblogDetailImageContentAd"
        val microBlogRecommend = "microBlogRecommend"
        val pushMicroblogDetailTop = "pushMicroblogDetailTop"
        val newsDetailTop = "newsDetailTop"
        val originalRecommendArticles = "originalRecommendArticles"
        val pushNewsDetailTop = "pushNewsDetailTop"
        val allAdPosition = arrayOf(forYou,videoImmersion,microblogDetailTop,microblogDetailImageContentAd,microBlogRecommend,pushMicroblogDetailTop,newsDetailTop,originalRecommendArticles,pushNewsDetailTop)
        val json = (BaseApp.getCache() as AppPreferences).getString("more_ad_config")
        // With no cached config nothing is scheduled or loaded, and refreshScheduled stays false,
        // so a later call can still set up the refresh.
        if(json.isNullOrEmpty()) return

        if(!refreshScheduled) {
            refreshScheduled = true
            val refreshNativeAdPositions = ConfigManager.getInstance().getString("refresh_ad_cache_positions")
            val refreshNativeAdCount = ConfigManager.getInstance().getString("refresh_ad_cache_count")
            if(!refreshNativeAdPositions.isNullOrEmpty()){
                val sp = refreshNativeAdPositions.split(",")
            }
            if(!refreshNativeAdCount.isNullOrEmpty()){
                // The config value must parse as an Int; maxRuns is compared with runCount when a
                // RefreshEvent arrives.
                RefreshNativeAdWorker.maxRuns = refreshNativeAdCount.toInt()
            }
            // Repeats every 20 minutes under one unique name; REPLACE cancels an earlier periodic
            // request of that name, so at most one stays scheduled.
            val scheduledRequest = PeriodicWorkRequestBuilder<RefreshNativeAdWorker>(20, TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(BaseApp.getAppContext())
                .enqueueUniquePeriodicWork("com.galviza.ad.RefreshNativeAdWorker", ExistingPeriodicWorkPolicy.REPLACE, scheduledRequest)

            // The tag lookup uses the worker class name, which WorkManager adds as a tag to each
            // request. If no work is found, or runCount has reached maxRuns, the work is enqueued
            // again; runCount is reset to 0 either way. Example: maxRuns 3 and runCount 3
            // re-enqueues, while runCount 1 with work present only resets.
            val refreshSubscription = RxEventBus.Holder.INSTANCE.observeEvents(RefreshEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val workInfos = WorkManager.getInstance(BaseApp.getAppContext()).getWorkInfosByTag("com.galviza.ad.RefreshNativeAdWorker")
                    val workInfoList = try { workInfos.get() } catch (e: Exception) { null }
                    if(workInfoList.isNullOrEmpty() || RefreshNativeAdWorker.runCount >= RefreshNativeAdWorker.maxRuns) {
                        val scheduledRequest = PeriodicWorkRequestBuilder<RefreshNativeAdWorker>(20, TimeUnit.MINUTES).build()
                        WorkManager.getInstance(BaseApp.getAppContext()).enqueueUniquePeriodicWork("com.galviza.ad.RefreshNativeAdWorker", ExistingPeriodicWorkPolicy.REPLACE, scheduledRequest)
                    }
                    RefreshNativeAdWorker.runCount = 0
                }
            CompositeDisposable().add(refreshSubscription)
        }

        val adConfigItems = Gson().fromJson<List<AdPositionConfigItem>>(json, object : TypeToken<List<AdPositionConfigItem?>?>() {}.type)
        val job = SupervisorJob()
        val scope = CoroutineScope(job + Dispatchers.Main)
        // Parsing runs on the calling thread, but the loop runs on the main thread, where task
        // lookups and insertions happen; a null parsed list skips it.
        scope.launch {
            val items = adConfigItems?.filter { item ->
                item.adPosition in allAdPosition
            }

            items?.forEach { adPositionConfigItem ->
                val id = getTaskId(adPositionConfigItem.googleId, adPositionConfigItem.facebookId)
                // Positions whose id pair already has a task are skipped, so equal id pairs across
                // positions are handled once. The task keeps the pair as its id, and loads the
                // Google unit.
                if(findTask(id) != null)
                    return@forEach
                val id1 = getTaskId(adPositionConfigItem.googleId, adPositionConfigItem.facebookId)
                onTaskAdded(id1, adPositionConfigItem.googleId)
                val id2 = getTaskId(adPositionConfigItem.googleId, adPositionConfigItem.facebookId)
                onTaskAdded(id2, adPositionConfigItem.googleId)
            }
        }
    }

    fun findTask(id: String?) = tasks.firstOrNull { it.id == id }

    /**
     * Joins the two ids as text, so a null id becomes the word null: googleId "g1" with facebookId
     * null gives "g1null".
     */
    private fun getTaskId(googleId: String?, facebookId: String?) = "$googleId$facebookId"
}

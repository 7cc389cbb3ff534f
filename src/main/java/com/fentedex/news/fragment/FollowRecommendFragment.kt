/*
 * Shows a row of follow tabs, swaps a child fragment per chosen tab and shows a count of followed
 * topics. onCreateView wraps the root in a LoadSir load service, then onViewCreated refreshes the
 * count and calls loadTabs. loadTabs shows tabs cached in preferences at once, then requests the
 * remote config, which overwrites the cache and is shown only if the cache showed nothing. Picking
 * a tab hides every cached child and shows or adds the one for that channel. Event subscriptions
 * made in onResume are disposed in onPause, so the count updates only while resumed.
 */
package com.fentedex.news.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.country.CountryManager
import app.event.FlagEvent
import app.model.event.FollowLabelEvent
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.JsonUtil
import com.fentedex.news.adapter.FollowTabAdapter
import com.fentedex.news.base.NewsBaseFragment
import com.fentedex.news.config.ItemHolder
import com.fentedex.news.data.ChannelData
import com.fentedex.news.databinding.FragmentFollowRecommendBinding
import com.fentedex.news.network.ApiService
import com.fentedex.news.widget.loadsir.core.LoadService
import com.fentedex.news.widget.loadsir.core.LoadSir
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback
import com.google.gson.Gson
import com.galviza.news.more.ke.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

class FollowRecommendFragment : NewsBaseFragment() {

    // loadSir
    var loadService: LoadService<*>? = null// 事件监听
    /**
     * Created fresh in each onResume and passed to RxEventBus.dispose in onPause, so each
     * subscription pair lives for one resumed period.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Held strongly here so setUserVisibleHint can refresh it, while fragmentCache keeps only a
     * weak reference to the same instance.
     */
    private var rankingTopicsFragment: RankingTopicsFragment? = null
    private var topicsRequested = false
    /**
     * Cached tabs whose version exceeds this value are dropped in loadTabs.
     */
    val versionCode = 1
    var isLoading = false
    /**
     * Keyed by channelId. A cleared weak reference reads as null and makes the tab listener build
     * a new child fragment.
     */
    private val fragmentCache = HashMap<String, WeakReference<Fragment>>()
    /**
     * The list handed to FollowTabAdapter. showTabs clears and refills it rather than replacing
     * it.
     */
    private val channels = ArrayList<ChannelData>()


    val tabClickListener: FollowTabAdapter.TabSelectListener = object : FollowTabAdapter.TabSelectListener {
        override fun onTabSelected(followTab: ChannelData) {
            // 点击事件上报
            val builder = Report.Builder()
            builder.channelId = followTab.channelId
            builder.action = "button_click"
            builder.referrer = "channel_topic"
            androidx.core.os.ReportHelpers.submit(builder)
            // One transaction hides every cached child and then shows or adds the chosen one, so
            // only that child is visible after the commit.
            val transition = childFragmentManager.beginTransaction()
            for ((_, value) in fragmentCache) {
                val cache: Fragment? = value.get()
                cache?.let {
                    transition.hide(it)
                }
            }
            // Null when this channel was never opened or its weak reference has been cleared.
            val fragment: Fragment? = fragmentCache[followTab.channelId]?.get()
            if (fragment == null) {
                // Only the channel id "popular_on_more" (any letter case) gets a
                // RankingTopicsFragment. Every other channel gets a FollowTopicsFragment with the
                // same CHANNELDATA argument.
                if ("popular_on_more".equals(followTab.channelId, ignoreCase = true)) {
                    rankingTopicsFragment = RankingTopicsFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("CHANNELDATA", followTab)
                    rankingTopicsFragment!!.arguments = bundle
                    fragmentCache[followTab.channelId] = WeakReference(rankingTopicsFragment)
                    transition.add(R.id.container, rankingTopicsFragment!!)
                } else {
                    val topicsFragment = FollowTopicsFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("CHANNELDATA", followTab)
                    topicsFragment.arguments = bundle
                    fragmentCache[followTab.channelId] = WeakReference(topicsFragment)
                    transition.add(R.id.container, topicsFragment)
                }
            } else {
                // A cached fragment that is no longer added is added to the container again rather
                // than shown.
                if (fragment.isAdded) {
                    transition.show(fragment)
                } else {
                    transition.add(R.id.container, fragment)
                }
            }
            // commitAllowingStateLoss lets the commit run even after the fragment state is saved,
            // at the cost that the change may be lost on restore.
            transition.commitAllowingStateLoss()
        }

    }


    /**
     * Returns without effect once the fragment has no context. Otherwise it switches the load
     * service to content and builds a new adapter over the refreshed list.
     */
    fun showTabs(tabs: ArrayList<ChannelData>) {
        if (context == null) {
            return
        }
        loadService?.showSuccess()
        channels.clear()
        channels.addAll(tabs)
        binding.tabLayout.adapter = (FollowTabAdapter(channels,tabClickListener))
    }

    @SuppressLint("CheckResult")
    fun loadTabs() {
        var needRequest = true
        // A missing preference gives the default, so the cache path is skipped and needRequest
        // stays true.
        val cache = PreferenceUtils.getAppPrefs().getString("FOLLOW_TABS_CAHCE", "")!!
        if (cache.isNotEmpty()) {
            val tabs = Gson().fromJson<ArrayList<ChannelData>>(cache, ChannelListTypeToken().type)
            // A cache that parses to an empty list leaves needRequest true, so the network
            // response will be shown. A list that becomes empty only through the version filter is
            // still shown, and needRequest turns false.
            if (tabs.isNotEmpty()) {
                val iterator = tabs.iterator()
                while (iterator.hasNext()) {
                    // Cached tabs with a version above versionCode are dropped. For example, with
                    // versionCode 1, versions 0 and 1 stay and version 2 is removed.
                    if (iterator.next().version > versionCode) {
                        iterator.remove()
                    }
                }
                showTabs(tabs)
                needRequest = false
            }
        }
        // The config request runs at most once per fragment instance unless it fails. Later calls,
        // such as un-hiding, only re-read the cache, which the first response has already refreshed.
        if (topicsRequested) return
        topicsRequested = true
        // The body is a JSON array holding one config query, whose configKey is built from the
        // current language so the response can be matched back to it.
        val array = JSONArray()
        val language2 = CountryManager.getLanguage2()
        val configKey = androidx.browser.trusted.StringJoin.join("topic_channels_version_", language2)
        val obj = JSONObject()
        obj.put("appId", "common")
        obj.put("namespace", "application")
        obj.put("operId", CountryManager.getCountryId())
        obj.put("configKey", configKey)
        array.put(obj)
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(
            ApiClient.createService(ApiService::class.java)
                .getCommonConfigObsevable(array.toString())
        ).subscribe(
            { response ->
                val config = response.data?.firstOrNull { it.configKey == configKey }
                if (config != null) {
                    val topics = Gson().fromJson<ArrayList<ChannelData>>(config.configValue, ChannelListTypeToken().type)
                    // Stores the raw value, so the version filter applies only when a later
                    // loadTabs reads it back, not to the topics shown just below.
                    PreferenceUtils.getAppPrefs().edit().putString("FOLLOW_TABS_CAHCE", config.configValue).apply()
                    // Tabs already shown from the cache are not replaced by the fresh response in
                    // this pass.
                    if (needRequest && topics != null) {
                        showTabs(topics)
                    }
                }
            },
            {
                // Clearing the flag lets the next reload click or un-hide send the request again.
                topicsRequested = false
                // The error screen replaces content only when no cached tabs were shown.
                if (needRequest) {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(Bundle())
        if (arguments != null) {
            // The comparison result is not used.
            requireArguments().getString("type") == "Explore"
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topicsFollowing.setOnClickListener {
            NavigationManager.navigate(
                requireActivity(),
                RouterUtil.FOLLOW_PAGE + "?backBottom=true&from=Explore"
            )
        }
        refreshFollowCount()
        loadTabs()
    }


    /**
     * Counts followed labels whose followType is SpCoverage or Tag. Zero hides the entry, one uses
     * the singular text, and more use the plural. For example, three such labels show "3" with
     * topics_following.
     */
    private fun refreshFollowCount() {
        val list = ItemHolder.followedLabels.filter { it.followType == "SpCoverage" || it.followType == "Tag" }
        if (list.isEmpty()) {
            binding.topicsFollowing.visibility = View.GONE
        } else if (list.size == 1) {
            binding.topicsNum.text = "1"
            binding.topicsText.text = getString(R.string.topic_following)
            binding.topicsFollowing.visibility = View.VISIBLE
        } else {
            binding.topicsNum.text = list.size.toString()
            binding.topicsText.text = getString(R.string.topics_following)
            binding.topicsFollowing.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This first access to binding inflates the layout through the lazy delegate.
        val root = binding.root

        val builder = LoadSir.Builder()
        builder.addCallback(LoadingCallback())
        builder.addCallback(EmptyCallback(0, R.string.no_related_try_again, 0))
        builder.addCallback(ErrorCallback())
        builder.addCallback(NoNetErrorCallback())
        builder.defaultCallback = LoadingCallback::class.java
        // The returned loadLayout wraps root and becomes the fragment's view. A reload click shows
        // loading and calls loadTabs, which sends the request again only after a failure has reset
        // topicsRequested.
        loadService = LoadSir(builder).register(root) { v ->
            // click reload
            loadService!!.showCallback(LoadingCallback::class.java)
            loadTabs()
        }

        return loadService!!.loadLayout
    }


    /**
     * On becoming visible again, the tab strip returns to the first tab and tabs are re-read from
     * the cache.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding.tabLayout.scrollToPosition(0)
            loadTabs()
        }
    }

    override fun onPause() {
        super.onPause()
        RxEventBus.dispose(disposables)
    }

    override fun onResume() {
        super.onResume()
        refreshFollowCount()
        val bus = RxEventBus.Holder.INSTANCE
        // Both follow and flag events just recount followed labels on the main thread. Errors from
        // the flag stream go to an empty handler.
        val followDisposable = bus.observeEvents(FollowLabelEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { refreshFollowCount() }
        val flagDisposable = bus.observeEvents(FlagEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe({ e -> refreshFollowCount() }, {})
        val composite = CompositeDisposable()
        disposables = composite
        composite.addAll(followDisposable, flagDisposable)
    }

    /**
     * Refreshes the ranking child only once it has been created by selecting its tab.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (rankingTopicsFragment != null) {
                rankingTopicsFragment!!.refresh()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Inflated with this fragment's layoutInflater on first use, which happens in onCreateView.
     */
    private val binding: FragmentFollowRecommendBinding by JsonUtil.createLazy {
        FragmentFollowRecommendBinding.inflate(layoutInflater)
    }
}

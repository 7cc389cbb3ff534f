/*
 * Lets the user pick a hashtag, either from live search results or from a default list, and
 * returns it to the caller. Each edit of the search field goes into searchSubject, is debounced
 * and is switched to a search request whose results reach a handler that also holds
 * HashtagAdapter. Tapping a search result sets RESULT_OK with a Topic, records the pick in history
 * and finishes. The default list is fed from stored history and from popular labels fetched from
 * the API; both results go to handlers that hold defaultsAdapter. Every subscription is kept in
 * compositeDisposable, which onDestroy hands to RxEventBus.dispose.
 */
package com.news.publication.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import androidx.concurrent.futures.RxSchedulingHelpers
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.crash.report.ArticleListTransformer
import com.fentedex.common.BaseApp
import com.fentedex.common.base.BaseAccountAuthenticatorActivity
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.KeyboardUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.widget.decoration.PowerfulStickyDecoration
import com.fentedex.news.fragment.DispatchingFunction
import com.fentedex.news.fragment.ListConsumer
import com.fentedex.news.fragment.MultiActionHandler
import com.fentedex.news.fragment.ObserverConsumer
import com.fentedex.news.fragment.RouteConsumer
import com.fentedex.news.fragment.SwitchingConsumer
import com.fentedex.news.football.activity.ErrorConsumer
import com.fentedex.news.football.activity.FilterLambdaHandler
import com.fentedex.news.football.model.PairMapper
import com.fentedex.news.listening.presenter.DispatchConsumer
import com.fentedex.news.unsafeLazy
import com.fentedex.news.video.presenter.IndexedConsumer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.news.publication.R
import com.news.publication.adapter.BaseSimpleAdapter
import com.news.publication.adapter.HashtagAdapter
import com.news.publication.adapter.HashtagDefaultAdapter
import com.news.publication.data.SearchResult
import com.news.publication.data.Topic
import com.news.publication.databinding.PostActivitySearchBinding
import com.news.publication.net.ApiService
import app.config.FeatureFlags
import app.country.CountryManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import app.download.ui.NavigationClickListener
import app.res2.ColorRes
import skin.ColorUtils
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SelectHashtagActivity : BaseAccountAuthenticatorActivity(), TextWatcher,
    BaseSimpleAdapter.OnItemClickListener<Any?> {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate; later uses
     * get the same instance.
     */
    val binding by unsafeLazy { PostActivitySearchBinding.inflate(layoutInflater) }

    @JvmField
    var keyword: String? = null
    /**
     * Receives every edited text from afterTextChanged. A PublishSubject only passes on values
     * sent after subscription, so onCreate subscribes to it before the text watcher is attached.
     */
    @JvmField
    val searchSubject: PublishSubject<String> = PublishSubject.create()
    @JvmField
    val compositeDisposable = CompositeDisposable()
    /**
     * Backing list that HashtagAdapter is built over; the adapter shows whatever this list holds.
     */
    @JvmField
    val searchResults = arrayListOf<SearchResult>()
    /**
     * Shared by HashtagDefaultAdapter and by the section adapter of the sticky decoration, so rows
     * and headers are read from the same pairs.
     */
    @JvmField
    val historyItems = arrayListOf<Pair<String, FollowLabelData>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(NavigationClickListener(this, 5))
        //画红色警告
        val spannableString = SpannableStringBuilder(
            "[img] ${getString(R.string.post_too_much_tag_tips)}"
        )
        // The span covers characters 0 to 5, exactly the "[img]" placeholder, and draws the 14 dp
        // warning icon there with baseline alignment (ImageSpan flag 1). If the drawable cannot be
        // loaded, tvTips keeps its layout text.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_warn, null)
        drawable?.setBounds(0, 0, DimenUtils.dpToPx(14, this), DimenUtils.dpToPx(14, this))
        drawable?.let {
            val imageSpan = ImageSpan(it, 1)
            spannableString.setSpan(
                imageSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvTips.text = spannableString
        }
        val adapter = HashtagAdapter(searchResults)
        adapter.listener = this

        // Each query first reaches EmptyHashtagQueryHandler through doOnNext, on every keystroke.
        // Only then does the 600 ms debounce apply: typing "a", "ab", "abc" within 600 ms starts
        // one search for "abc". switchMap drops a still-running request when a newer query
        // arrives, so stale results never reach HashtagResultsHandler. Errors go to
        // ClearResultsHandler.
        val searchDisposable = RxSchedulingHelpers.ioToMain(
            searchSubject
                .doOnNext(ListConsumer(3, EmptyHashtagQueryHandler(this) as (Any?) -> Unit))
                .debounce(600, TimeUnit.MILLISECONDS)
                .switchMap(DispatchingFunction(1, HashtagSearchFunction(this) as (Any?) -> Any?) as io.reactivex.functions.Function<String, Observable<BaseResponse<List<SearchResult?>?>>>)
        )
            .subscribe(ObserverConsumer(HashtagResultsHandler(this, adapter), 7),
                ErrorConsumer(8, ClearResultsHandler(this)))
        // Kept here so the search chain is disposed in onDestroy together with the other
        // subscriptions.
        compositeDisposable.add(searchDisposable)
        binding.searchList.adapter = adapter

        // The watcher is attached only after searchSubject has a subscriber, so no edit is lost.
        binding.etSearch.addTextChangedListener(this)
        KeyboardUtils.showKeyboard(binding.etSearch)
        binding.etSearch.requestFocus()

        val defaultsAdapter = HashtagDefaultAdapter(historyItems)
        defaultsAdapter.listener = SelectHashtagClickListener(this)

        // Installs the sticky header decoration before the adapter is set, so the first layout
        // already draws headers.
        updateItemDecoration()

        binding.defaultList.adapter = defaultsAdapter

        // History is read synchronously from preferences. Each label is mapped by
        // RecentlyUsedLabelMapper to a pair, and the full list goes in one call to
        // HashtagListAddConsumer. The popular-label request that follows runs in parallel: it
        // checks the response through BizCodeCheck, flattens it into labels and maps each with
        // TrendingLabelMapper. It then collects the labels into one list for
        // NumberedHashtagConsumer. Errors in either chain go to their own error handlers.
        compositeDisposable.add(
            Observable.fromIterable(loadHistory())
                .map(PairMapper(RecentlyUsedLabelMapper(this), 1) as io.reactivex.functions.Function<FollowLabelData, Pair<String, FollowLabelData>>)
                .toList()
                .subscribe(
                    IndexedConsumer(
                        2,
                        HashtagListAddConsumer(
                            this,
                            defaultsAdapter)
                    ), DispatchingConsumer(
                        0,
                        PhotoErrorIgnorer
                    )
                )
        )

        // 默认列表
        compositeDisposable.add(
            ApiClient.createService(ApiService::class.java)
                .popularFollows("", "", 10)
                .doOnNext(SwitchingConsumer(1, BizCodeCheck))
                .flatMap(MultiActionHandler(ResponseToItemsMapper, 1) as io.reactivex.functions.Function<Any, Observable<FollowLabelData>>)
                .map(FilterLambdaHandler(2, TrendingLabelMapper(this) as (Any) -> Any))
                .compose(ArticleListTransformer())
                .toList()
                .subscribe(
                    RouteConsumer(
                        3,
                        NumberedHashtagConsumer(
                            this,
                            defaultsAdapter) as (Any?) -> Unit
                    ), DispatchConsumer(
                        3,
                        UserErrorIgnorer as (Any?) -> Unit
                    )
                )
        )
    }

    /**
     * A null item gives a Topic and a history entry whose fields are all null. The Topic is
     * written under "RESULT" into this activity's own intent, which is returned as the result
     * data. The same id, tag, type and bizType are saved to history, with tag stored as name.
     * finish() comes last, so the result is set before the activity closes.
     */
    override fun onItemClick(`object`: Any?) {
        val result = `object` as SearchResult?
        setResult(Activity.RESULT_OK, intent.putExtra("RESULT", Topic().apply {
            id = result?.id
            text = result?.tag
            followType = result?.type
            bizType = result?.bizType
        }))
        saveHistory(FollowLabelData().apply {
            id = result?.id
            name = result?.tag
            followType = result?.type
            bizType = result?.bizType
        })
        finish()
    }

    /**
     * Clearing the field emits "" as well; only a null Editable is skipped.
     */
    override fun afterTextChanged(s: Editable?) {
        s?.toString()?.let { searchSubject.onNext(it) }
    }

    /**
     * Starts the picker for a result with request code 200, which the fragment's onActivityResult
     * has to match. A detached fragment (null context) starts nothing. CLEAR_TOP plus SINGLE_TOP
     * reuse an instance already on top instead of stacking a second one.
     */
    class Launcher {
        companion object {
            @JvmStatic
            fun launch(fragment: Fragment?) {
                if (fragment?.context == null) return
                fragment.startActivityForResult(Intent(fragment.context, SelectHashtagActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }, 200)
            }
        }
    }

    /**
     * Rebuilding the decoration makes the divider take its colour from the newly applied skin.
     */
    override fun applySkin() {
        super.applySkin()
        updateItemDecoration()
    }

    /**
     * Keeps at most one decoration on defaultList. With exactly one, it is removed and a fresh one
     * is added. With none, one is added. With two or more, neither branch runs and nothing
     * changes.
     */
    fun updateItemDecoration() {
        if (binding.defaultList == null) {
            return
        }
        if (binding.defaultList.itemDecorationCount == 1) {
            binding.defaultList.removeItemDecorationAt(0)
        }
        if (binding.defaultList.itemDecorationCount == 0) {
            // Reads historyItems directly, so headers reflect that list as it stands at each draw.
            val sectionAdapter = HashtagLabelAdapter(historyItems, this)
            binding.defaultList.addItemDecoration(
                PowerfulStickyDecoration(sectionAdapter).also {
                    // 默认灰色分割线样式
                    it.dividerPaint.color = ColorUtils.getColor(BaseApp.getAppContext(), ColorRes.grey_divider)
                    // All sizes are given in dp and converted to pixels for this context: 24 dp
                    // header, 16 dp side padding, 1 dp divider.
                    it.headerHeight = DimenUtils.dpToPx(24, this)
                    it.paddingLeft = DimenUtils.dpToPx(16, this)
                    it.paddingRight = DimenUtils.dpToPx(16, this)
                    it.dividerHeight = DimenUtils.dpToPx(1, this)
                    it.headerViewCache.enabled = true
                }
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        RxEventBus.dispose(compositeDisposable)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun loadHistory(): MutableList<FollowLabelData> {
            val data = PreferenceUtils.getAppPrefs().getString("hashtag_history_" + CountryManager.getLanguage2(), "")
            val type = object : TypeToken<List<FollowLabelData>>() {}.type
            val list: MutableList<FollowLabelData>? = Gson().fromJson(data, type)
            return list ?: arrayListOf()
        }

        @JvmStatic
        fun saveHistory(item: FollowLabelData) {
            val list = loadHistory()
            var removeItem: FollowLabelData? = null
            for (element in list) {
                if (element.id == item.id) {
                    removeItem = element
                    break
                }
            }
            if (removeItem != null) {
                list.remove(removeItem)
            }
            list.add(0, item)
            // 最多保存多少条
            val maxSaveConfig = FeatureFlags.requestTimeout.toInt()
            if (list.size > maxSaveConfig) {
                // Only the first maxSaveConfig entries are serialized, so the oldest entries
                // beyond the cap are dropped.
                val subList = list.subList(0, maxSaveConfig)
                val data = Gson().toJson(subList)
                PreferenceUtils.getAppPrefs().edit().putString("hashtag_history_" + CountryManager.getLanguage2(), data).apply()
                return
            }
            val data = Gson().toJson(list)
            PreferenceUtils.getAppPrefs().edit().putString("hashtag_history_" + CountryManager.getLanguage2(), data).apply()
        }
    }
}

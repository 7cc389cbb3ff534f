/*
 * Lets the user pick a tribe, from debounced live search results or from a default list. Text
 * edits go into searchSubject, are debounced and are switched to a tribe search; results reach
 * TribeSearchResultConsumer together with TribeAdapter. The default list is fed from tribe
 * history, which HistoryLoader reads from preferences, and from the API's suggestion endpoint,
 * both into historyItems via TribeDefaultAdapter. Taps are handled by TribeResultListener and
 * ParcelableResultListener. All subscriptions live in compositeDisposable and are disposed in
 * onDestroy.
 */
package com.news.publication.ui

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import androidx.concurrent.futures.RxSchedulingHelpers
import androidx.core.content.res.ResourcesCompat
import app.crash.report.ArticleListTransformer
import com.fentedex.common.BaseApp
import com.fentedex.common.base.BaseAccountAuthenticatorActivity
import com.fentedex.common.data.TribesBean
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.KeyboardUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.widget.decoration.PowerfulStickyDecoration
import com.fentedex.news.activity.MultiActionClickListener
import com.fentedex.news.follow.homepage.CallbackConsumer
import com.fentedex.news.football.activity.ConsumerHandler
import com.fentedex.news.football.activity.FilterLambdaHandler
import com.fentedex.news.football.activity.SwitchConsumer
import com.fentedex.news.microblog.ui.ActivityEventConsumer
import com.fentedex.news.unsafeLazy
import com.fentedex.news.video.model.ResponseMapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.news.publication.R
import com.news.publication.adapter.TribeAdapter
import com.news.publication.adapter.TribeDefaultAdapter
import com.news.publication.databinding.PostActivitySelectTribeBinding
import com.news.publication.net.ApiService
import app.country.CountryManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import playlist.PlaylistRunnerConsumer
import app.res2.ColorRes
import app.dorrinor.FunctionConsumer
import app.dorrinor.FunctionalConsumer
import skin.ColorUtils
import io.reactivex.subjects.PublishSubject
import subtitle.SwitchFunction
import java.util.concurrent.TimeUnit

class SelectTribeActivity : BaseAccountAuthenticatorActivity(), TextWatcher {

    /**
     * Inflated lazily; the first access is setContentView in onCreate.
     */
    val binding by unsafeLazy { PostActivitySelectTribeBinding.inflate(layoutInflater) }

    @JvmField
    var keyword: String? = null

    @JvmField
    val compositeDisposable = CompositeDisposable()
    /**
     * Fed by afterTextChanged and subscribed in onCreate before the watcher is attached, so no
     * edit is lost.
     */
    @JvmField
    val searchSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * The list TribeAdapter is built over for search results.
     */
    @JvmField
    val tribes = arrayListOf<TribesBean>()
    /**
     * Shared by TribeDefaultAdapter and the sticky header section adapter, so rows and headers are
     * read from the same pairs.
     */
    @JvmField
    val historyItems = arrayListOf<Pair<String, TribesBean>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(MultiActionClickListener(this, 4))
        //画红色警告
        val spannableString = SpannableStringBuilder(
            "[img] ${getString(R.string.post_too_much_tribe_tips)}"
        )
        // The span replaces the five characters of "[img]" with a 14 dp warning icon on the
        // baseline. Without the drawable, tvTips keeps its layout text.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_warn, null)
        drawable?.setBounds(0, 0, DimenUtils.dpToPx(14, this), DimenUtils.dpToPx(14, this))
        drawable?.let {
            val imageSpan = ImageSpan(it, 1)
            spannableString.setSpan(
                imageSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvTips.text = spannableString
        }
        //搜索
        val adapter = TribeAdapter(tribes)
        adapter.listener = TribeResultListener(this)
        // A single shared listener instance handles taps on the no-match view.
        binding.noMatchedResult.setOnClickListener(NoMatchClickListener.INSTANCE)

        // EmptySearchHideAction sees every keystroke before the 600 ms debounce, so it reacts at
        // once even though only the last query in a burst is searched. switchMap discards a
        // pending search when a newer query arrives. Errors go to HashtagErrorIgnorer.
        val searchDisposable = RxSchedulingHelpers.ioToMain(
            searchSubject
                .doOnNext(FunctionalConsumer(1, EmptySearchHideAction(this) as (Any) -> Unit))
                .debounce(600, TimeUnit.MILLISECONDS)
                .switchMap(ResponseMapper(TribeSearchRequest(this), 1))
        )
            .subscribe(PlaylistRunnerConsumer(2, TribeSearchResultConsumer(this, adapter) as (Any?) -> Unit),
                FilterLambdaHandler(6, HashtagErrorIgnorer as (Any) -> Any))
        // Disposed in onDestroy with the rest of compositeDisposable.
        compositeDisposable.add(searchDisposable)
        binding.searchList.adapter = adapter

        // Attached after the search subscription exists.
        binding.etSearch.addTextChangedListener(this)
        KeyboardUtils.showKeyboard(binding.etSearch)
        binding.etSearch.requestFocus()

        val defaultsAdapter = TribeDefaultAdapter(historyItems)
        defaultsAdapter.listener = ParcelableResultListener(this)

        // The decoration is installed before the adapter so the first layout has headers.
        updateItemDecoration()

        binding.defaultList.adapter = defaultsAdapter

        // Stored tribes are read synchronously, each mapped by TribeRecentMapper, and handed as
        // one list to TribeListAppender. The suggestion request runs separately: it is checked by
        // ErrorCodeChecker, flattened through TribeSuggestionFunction into pairs, and collected
        // into one list for TribeListConsumer. Errors are sent to their own handlers.
        compositeDisposable.add(
            Observable.fromIterable(HistoryLoader.loadHistory())
                .map(SwitchFunction(1, TribeRecentMapper(this)))
                .toList().subscribe(
                    CallbackConsumer(5, TribeListAppender(this, defaultsAdapter) as (Any?) -> Unit),
                    ConsumerHandler(4, ErrorSilencingHandler as (Any) -> Any)
                )
        )

        // 默认列表
        compositeDisposable.add(
            ApiClient.createService(ApiService::class.java)
                .suggestion()
                .doOnNext(SwitchConsumer(5, ErrorCodeChecker as (Any?) -> Unit))
                .flatMap(FunctionConsumer(1, TribeSuggestionFunction(this) as (Any) -> Any) as io.reactivex.functions.Function<Any, Observable<Pair<String, TribesBean>>>)
                .compose(ArticleListTransformer())
                .toList()
                .subscribe(
                    ActivityEventConsumer(TribeListConsumer(this, defaultsAdapter), 2),
                    FunctionConsumer(1, SearchErrorIgnorer as (Any) -> Any)
                )
        )
    }

    /**
     * An emptied field still emits ""; only a null Editable is skipped.
     */
    override fun afterTextChanged(s: Editable?) {
        s?.toString()?.let { searchSubject.onNext(it) }
    }

    /**
     * Re-creating the decoration picks up the divider colour of the newly applied skin.
     */
    override fun applySkin() {
        super.applySkin()
        updateItemDecoration()
    }

    /**
     * With exactly one decoration it is replaced. With none, one is added. With two or more,
     * nothing changes.
     */
    fun updateItemDecoration() {
        if (binding.defaultList == null) {
            return
        }
        if (binding.defaultList.itemDecorationCount == 1) {
            binding.defaultList.removeItemDecorationAt(0)
        }
        if (binding.defaultList.itemDecorationCount == 0) {
            // Reads historyItems live, so headers match the default list at draw time.
            val sectionAdapter = TribeGroupSectionAdapter(historyItems, this)
            binding.defaultList.addItemDecoration(
                PowerfulStickyDecoration(sectionAdapter).also {
                    // 默认灰色分割线样式
                    it.dividerPaint.color = ColorUtils.getColor(BaseApp.getAppContext(), ColorRes.grey_divider)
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
    }

    class HistoryLoader {
        companion object {
            /**
             * Reads the JSON list stored under "tribe_history_" plus the two-letter language. A
             * missing or empty value makes Gson return null, which becomes an empty mutable list.
             */
            @JvmStatic
            fun loadHistory(): MutableList<TribesBean> {
                val data = PreferenceUtils.getAppPrefs().getString(
                    "tribe_history_" + CountryManager.getLanguage2(), ""
                )
                val type = object : TypeToken<List<TribesBean>>() {}.type
                val list: MutableList<TribesBean>? = Gson().fromJson(data, type)
                return list ?: arrayListOf()
            }
        }
    }

}

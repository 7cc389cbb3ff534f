/*
 * Runs the user-picker screen, which offers a debounced live nickname search plus a default list
 * built from recent searches and followed users. Keystrokes go into searchSubject, which waits for
 * a pause, cancels outdated requests and fills userSearchs for the search list. The default list
 * shares defaultUsers with the sticky section decorations, which refreshDecorations rebuilds when
 * the screen is created and when the skin changes. Every subscription goes into disposables, which
 * is passed to RxEventBus.unregister in onDestroy.
 */
package com.news.publication.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import skin.ColorUtils
import com.fentedex.common.BaseApp
import com.fentedex.common.account.AccountManager
import com.fentedex.common.base.BaseAccountAuthenticatorActivity
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.KeyboardUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.widget.decoration.group.FirstPowerfulStickyDecoration
import com.fentedex.common.widget.decoration.group.SubPowerfulStickyDecoration
import com.fentedex.news.adapter.ActionClickListener
import com.fentedex.news.football.activity.JsonMapHandler
import com.fentedex.news.football.activity.MapLambdaHandler
import com.fentedex.news.football.model.ModelMapper
import com.fentedex.news.fragment.CallbackConsumer
import com.fentedex.news.fragment.DispatchingFunction
import com.fentedex.news.fragment.ObserverConsumer
import com.fentedex.news.listening.presenter.DispatchConsumer
import com.fentedex.news.video.presenter.VideoListConsumer
import com.fentedex.news.widget.DelegatingCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.news.publication.adapter.UserAdapter
import com.news.publication.adapter.UserDefaultAdapter
import com.news.publication.data.UserSearch
import com.news.publication.databinding.PostActivitySeletcUserBinding
import com.news.publication.net.ApiService
import app.res2.ColorRes
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SelectUserActivity : BaseAccountAuthenticatorActivity(), TextWatcher {

    companion object {
        const val SEARCH_HISTORY_KEY = "UserSearch_history"
        /**
         * Keeps at most 10 entries, newest first, with no duplicate ids. Saving an id that is
         * already stored moves it to the front. A new id added to a full list of 10 pushes the
         * oldest entry out.
         */
        fun saveSearchHistory(item: UserSearch) {
            val history = loadSearchHistory()
            for (he in history) {
                if (he.id == item.id) {
                    // Breaking right after the removal keeps the for-each loop from stepping past
                    // a changed list.
                    history.remove(he)
                    break
                }
            }
            history.add(0, item)
            // With 11 entries, only indices 0 to 9 are written, so the last entry is dropped.
            if (history.size > 10) {
                val s = Gson().toJson(history.subList(0, 10))
                PreferenceUtils.getAppPrefs().edit().putString(SEARCH_HISTORY_KEY, s).apply()
            } else {
                val s = Gson().toJson(history)
                PreferenceUtils.getAppPrefs().edit().putString(SEARCH_HISTORY_KEY, s).apply()
            }
        }

        fun loadSearchHistory(): ArrayList<UserSearch> {
            val s = PreferenceUtils.getAppPrefs().getString(SEARCH_HISTORY_KEY, "")
            // When the stored text does not parse to a list, the elvis operator returns an empty
            // list, so callers never see null.
            return (Gson().fromJson(s, object : TypeToken<ArrayList<UserSearch>>() {}.type)
                ?: arrayListOf())
        }
    }

    /**
     * Holds every subscription made in onCreate so they can be released together in onDestroy.
     */
    val disposables = CompositeDisposable()
    val searchSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Set to the keyword of the request in flight. The result handler uses it to decide whether to
     * show the no-match view.
     */
    var searchKeyword: String? = null
    val userSearchs = arrayListOf<UserSearch>()
    val defaultUsers = arrayListOf<Pair<String, UserSearch>>()
    val followScene: String = "MePe"

    val binding: PostActivitySeletcUserBinding by lazy {
        PostActivitySeletcUserBinding.inflate(layoutInflater)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Every edit pushes the full current text into the search stream, including empty text after a
     * clear.
     */
    override fun afterTextChanged(s: Editable?) {
        s?.let {
            searchSubject.onNext(s.toString())
        }
    }

    /**
     * The decorations are rebuilt after a skin change so their colours are read again.
     */
    override fun applySkin() {
        super.applySkin()
        refreshDecorations()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        //初始化click事件
        binding.ivBack.setOnClickListener(ActionClickListener(this, 8))
        val autoCompleteAdapter = UserAdapter(userSearchs)
        autoCompleteAdapter.listener = UserSearchResultCallback(this)
        binding.noMatchedResult.setOnClickListener(NoMatchClickListener.INSTANCE)
        // The doOnNext callback sees each raw keystroke before the debounce. Only text that stays
        // unchanged for 600 ms goes on to a request.
        val searchObservable = searchSubject
            .doOnNext(DispatchingFunction(3, SearchTextCallback(this)))
            .debounce(600, TimeUnit.MILLISECONDS)
            .switchMap(MapLambdaHandler(2) { keyword: Any ->
                this.searchKeyword = keyword as String
                ApiClient.createService(ApiService::class.java)
                    .searchNickname(keyword)
                    .onErrorReturn(JsonMapHandler(1, ErrorReturnFunction) as io.reactivex.functions.Function<Throwable, BaseResponse<List<UserSearch>>>)
            } as io.reactivex.functions.Function<String, Observable<BaseResponse<List<UserSearch>>>>)
        val disposable = androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(searchObservable)
            .subscribe(DispatchConsumer(4) { baseResponse: Any? ->
                baseResponse as BaseResponse<List<UserSearch>>
                // Only bizCode 10000 changes the UI. Any other code leaves the current list and
                // views as they are.
                when (baseResponse.bizCode) {
                    10000 -> {
                        userSearchs.clear()
                        // An empty or null result hides the list. The no-match view appears only
                        // if a keyword was actually searched, so clearing the field shows neither.
                        if (baseResponse.data == null || baseResponse.data!!.isEmpty()) {
                            binding.searchList.visibility = View.GONE
                            if (searchKeyword.isNullOrEmpty()) {
                                binding.noMatchedResult.visibility = View.GONE
                            } else {
                                binding.noMatchedResult.visibility = View.VISIBLE
                            }
                        } else {
                            userSearchs.addAll(baseResponse.data!!)
                            autoCompleteAdapter.notifyDataSetChanged()
                            // The list scrolls back to the top so each new result set starts at
                            // its first entry.
                            binding.searchList.scrollToPosition(0)
                            binding.searchList.visibility = View.VISIBLE
                            binding.noMatchedResult.visibility = View.GONE
                        }
                    }
                }
            }, CallbackConsumer(5) { _: Any? -> })
        disposables.add(disposable)
        binding.searchList.adapter = autoCompleteAdapter
        binding.etSearch.addTextChangedListener(this)
        // The keyboard is shown and the field focused right away, so typing starts the search with
        // no extra tap.
        KeyboardUtils.showKeyboard(binding.etSearch)
        binding.etSearch.requestFocus()
        //默认界面
        val adapter = UserDefaultAdapter(defaultUsers)
        adapter.listener = UserSelectResultCallback(this)
        // The decorations are built before the adapter is attached. They read defaultUsers
        // directly, so later additions are picked up.
        refreshDecorations()
        binding.defaultList.adapter = adapter

        val userId = AccountManager.getInstance().userId
        // Each saved search is mapped to a pair and collected into one list. The callback then
        // receives that list together with the default adapter.
        val pairSingle = Observable.fromIterable(loadSearchHistory())
            .map(PairMapFunction(UserRecentMapper(this) as (Any) -> Any?))
            .toList()
            .subscribe(DelegatingCallback(RecentSearchLoadedCallback(this, adapter)))
        disposables.add(pairSingle)

        // Followed users are fetched, checked with BizCodeCheck, and flattened into separate
        // FollowLabelData items. Each item is mapped to a pair and sorted into a single list by
        // the nickname comparator.
        val followsObservable = ApiClient.createService(ApiService::class.java)
            .userFollows(userId, followScene, null)
            .doOnNext(ObserverConsumer(BizCodeCheck, 8))
            .flatMap(ModelMapper(ResponseListFlattener, 2) as io.reactivex.functions.Function<Any, Observable<FollowLabelData>>)
        val single = androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(followsObservable.map(CallbackConsumer(2, UserLabelMapper(this)) as io.reactivex.functions.Function<FollowLabelData, Pair<String, UserSearch>>))
            .toSortedList(ComparatorAdapter(UserNicknameComparator as (Any?, Any?) -> Int))
            .subscribe(
                VideoListConsumer(3, UserListAppender(this, adapter)),
                DispatchingConsumer(1, ErrorIgnoringHandler)
            )
        disposables.add(single)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxEventBus.unregister(disposables)
    }

    fun refreshDecorations() {
        if (binding.defaultList == null) return
        // Decorations are first copied and then removed, because removing while reading by index
        // would shift the later indices.
        val removeDecorations = arrayListOf<RecyclerView.ItemDecoration>()
        for (i in 0 until binding.defaultList.itemDecorationCount) {
            removeDecorations.add(binding.defaultList.getItemDecorationAt(i))
        }
        for (d in removeDecorations) {
            binding.defaultList.removeItemDecoration(d)
        }
        val firstPowerfulStickyDecoration = FirstPowerfulStickyDecoration(
            UserGroupSectionAdapter(defaultUsers, this)
        )
        firstPowerfulStickyDecoration.setLeftMargin(DimenUtils.dpToPx(28, this))
        firstPowerfulStickyDecoration.setTopMargin(DimenUtils.dpToPx(30, this))
        firstPowerfulStickyDecoration.viewCache.enabled = true

        val subPowerfulStickyDecoration = SubPowerfulStickyDecoration(
            UserIndexSectionAdapter(defaultUsers, this, this)
        )
        subPowerfulStickyDecoration.dividerPaint.color = ColorUtils.getColor(BaseApp.getContext(), ColorRes.grey_divider)
        subPowerfulStickyDecoration.dividerHeight = DimenUtils.dpToPx(1, this)
        subPowerfulStickyDecoration.setDividerLeftMargin(DimenUtils.dpToPx(28, this))
        subPowerfulStickyDecoration.setDividerRightMargin(DimenUtils.dpToPx(30, this))
        subPowerfulStickyDecoration.viewCache.enabled = true
        // After the removals the count is zero, so both decorations are added. The sub decoration
        // is added before the first one.
        if (binding.defaultList.itemDecorationCount == 0) {
            binding.defaultList.addItemDecoration(subPowerfulStickyDecoration)
            binding.defaultList.addItemDecoration(firstPowerfulStickyDecoration)
        }
    }
}

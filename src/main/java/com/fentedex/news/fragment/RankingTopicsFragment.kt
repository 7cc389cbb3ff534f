/*
 * Shows a paged list of followable labels for one channel, which is read from the fragment
 * arguments, and keeps each label's follow state in step with app-wide events. Loads start from
 * visibility callbacks through refresh, from the load-more footer, or from the retry lambda given
 * to the load service. loadData picks an endpoint by channel id and filters and marks the results.
 * It then appends them to datas, which is shared with the adapter, and switches between loading,
 * empty, error and content views. Two event-bus subscriptions update follow flags in place and are
 * released together in onDestroy.
 */
package com.fentedex.news.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.event.FlagEvent
import app.model.event.FollowLabelEvent
import androidx.concurrent.futures.RxSchedulingHelpers
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.config.ItemHolder
import com.fentedex.news.data.ChannelData
import com.fentedex.news.network.ApiService
import com.fentedex.news.widget.NewsFooter
import com.fentedex.news.widget.loadsir.core.LoadService
import com.fentedex.news.widget.loadsir.core.LoadSir
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback
import com.fentedex.news.widget.loadsir.customcallback.TimeoutErrorCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import refresh.RefreshLayout
import app.refresh.OnLoadMoreListener
import com.galviza.news.more.ke.R
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Pull-to-refresh is off, so datas only ever grows: each load appends one page after the last held
 * item.
 */
class RankingTopicsFragment : Fragment(), OnLoadMoreListener {

    private var channelData: ChannelData? = null

    private lateinit var tv_title: TextView
    private lateinit var list: RecyclerView
    private var adapter: RankingTopicsAdapter? = null
    private lateinit var smartRefreshLayout: SmartRefreshLayout

    private var loadService: LoadService<*>? = null

    private val disposables = CompositeDisposable()

    private val datas = ArrayList<FollowLabelData>()

    /**
     * Set at the start of every loadData call; refresh compares against it to throttle reloads.
     */
    private var lastLoadTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            channelData = bundle.getParcelable("CHANNELDATA")
        }

        // When a label is followed or unfollowed elsewhere, the matching row is found by id and
        // only that row is rebound.
        val followLabelDisposable = RxEventBus.Holder.INSTANCE.observeEvents(FollowLabelEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { event ->
                    if (context != null) {
                        adapter?.let { topicsAdapter ->
                            val followLabelData = event.labelData
                            topicsAdapter.topics.forEachIndexed { index, foloowData ->
                                if (foloowData.id == followLabelData.id) {
                                    foloowData.setFollowed(followLabelData.isFollowed())
                                    // The "follow" payload lets the adapter rebind just the follow
                                    // state rather than the whole row.
                                    topicsAdapter.notifyItemChanged(index, "follow")
                                }
                            }
                        }
                    }
                })

        val flagInterestDisposal = RxEventBus.Holder.INSTANCE.observeEvents(FlagEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Recomputes every held label's follow flag from ItemHolder.followedLabels, then redraws
                // the whole list.
                datas.forEach { labelData ->
                    labelData.isFollowed = ItemHolder.followedLabels.contains(labelData)
                }
                adapter?.notifyDataSetChanged()
            }, Consumer {

            })

        // Both subscriptions share one container, so onDestroy releases them in a single call.
        disposables.addAll(followLabelDisposable, flagInterestDisposal)
        // Re-applies the hidden or shown state saved in onSaveInstanceState, so a recreated
        // fragment keeps the visibility it had. commitAllowingStateLoss does not throw if state
        // has already been saved.
        if (savedInstanceState != null) {
            val isHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN")
            val transaction =
                fragmentManager?.beginTransaction()
            if (isHidden) {
                transaction?.hide(this)
            } else {
                transaction?.show(this)
            }
            transaction?.commitAllowingStateLoss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxEventBus.unsubscribe(disposables)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_ranking_topics_list, container, false)
        tv_title = view.findViewById(R.id.tv_title)
        list = view.findViewById(R.id.list)
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout)
        val load = LoadSir.Builder()
            .addCallback(com.fentedex.news.widget.loadsir.customcallback.LoadingCallback())
            .addCallback(com.fentedex.news.widget.loadsir.customcallback.EmptyCallback(0, R.string.no_related_content, 0))
            .addCallback(com.fentedex.news.widget.loadsir.customcallback.ErrorCallback())
            .addCallback(com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback())
            .addCallback(com.fentedex.news.widget.loadsir.customcallback.TimeoutErrorCallback())
            .setDefaultCallback(com.fentedex.news.widget.loadsir.customcallback.LoadingCallback::class.java)
            .build()
        // The lambda given to register calls loadData, so a retry from one of the callback views
        // starts a fresh request.
        val service = load.register(view) { loadData() }
        loadService = service
        // The load service's wrapper layout is returned instead of the inflated view, so the
        // service can swap callback views over the content.
        return service.loadLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        channelData?.let {
            tv_title.text = it.channelName
        }

        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setEnableLoadMore(true)
        smartRefreshLayout.setOnLoadMoreListener(this)
        smartRefreshLayout.setRefreshFooter(NewsFooter(context))
        // Keeps the footer visible under the list once finishLoadMoreWithNoMoreData has been
        // called.
        smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)

        // datas is handed to the adapter; loadData appends to datas and then calls
        // notifyDataSetChanged.
        adapter = RankingTopicsAdapter(channelData!!.channelId, requireActivity(), datas)
        list.adapter = adapter
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        refresh()
    }

    // Reloads at most every 10 minutes, and only while this fragment and its parent are visible
    fun refresh() {
        val parentFragment = parentFragment
        if (parentFragment != null) {
            // 600000 ms is the 10 minutes. For example, a refresh 300000 ms after the last load is
            // skipped even if the fragment is visible.
            val canLoadAfterTime10Minute =
                System.currentTimeMillis() - lastLoadTime > 600000L
            // All five conditions must hold. A fragment without a parent fragment never loads
            // through this path and only loads via load-more or retry.
            val isFirstVisible = parentFragment.userVisibleHint
                    && !parentFragment.isHidden
                    && userVisibleHint && !isHidden && canLoadAfterTime10Minute
            if (isFirstVisible) {
                loadData()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    @SuppressLint("CheckResult")
    fun loadData() {
        // Stamped before the request is made, so failed loads and load-more also restart the
        // 10-minute window.
        lastLoadTime = System.currentTimeMillis()

        val channelId = channelData?.channelId
        val observable: Observable<BaseResponse<List<FollowLabelData>>>
        // The paging cursor is the last held item's id, or "first" on the first load. Example:
        // with items ending at id "42", the next page is requested after "42".
        val lastId = if (datas.isNotEmpty()) datas.last().id else "first"
        val type = if (datas.isNotEmpty()) datas.last().followType else ""
        if ("recommended" == channelId) {
            observable = ApiClient.create(ApiService::class.java).recommendFollows(50)
        } else if ("popular_on_more" == channelId) {
            observable = ApiClient.create(ApiService::class.java).popularFollows("", "", 50)
        } else if ("video" == channelId) {
            // Video and generic channels page 20 at a time using lastId. Generic channels also
            // pass the last item's followType.
            observable = ApiClient.create(ApiService::class.java).videoFollows(lastId, 20)
        } else {
            observable = ApiClient.create(ApiService::class.java)
                .channelFollows(channelId, type, lastId, 20, true)
        }

        // The followed-label collection is read once here and used by both the filter and the map
        // below.
        val sFollowListOfNotification = ItemHolder.followedLabels
        RxSchedulingHelpers.ioToMain(observable)
            .doOnNext(object : Consumer<BaseResponse<List<FollowLabelData>>> {
                override fun accept(t: BaseResponse<List<FollowLabelData>>) {
                    if (t.bizCode != 10000) {// 10000表示成功
                        // Throwing here sends the stream to the error consumer, so a bad bizCode
                        // is handled like a network failure.
                        throw RuntimeException("bizCode err")
                    }
                }
            })
            .flatMap(object : Function<BaseResponse<List<FollowLabelData>>, ObservableSource<FollowLabelData>> {
                override fun apply(response: BaseResponse<List<FollowLabelData>>): ObservableSource<FollowLabelData> {
                    return Observable.fromIterable(response.data)
                }
            })
            .filter { "recommended" != channelId || !sFollowListOfNotification.contains(it) }
            .filter { !datas.contains(it) }
            .map{
                // Only sets isFollowed to true. A label absent from the followed collection keeps
                // whatever flag the server sent.
                if (sFollowListOfNotification.contains(it)) {
                    it.apply { it.isFollowed = true }
                } else {
                    it
                }
            }
            .toList()
            .subscribe(object : Consumer<List<FollowLabelData>> {
                override fun accept(dataList: List<FollowLabelData>?) {
                    // Skips UI work if the fragment has been detached while the request was
                    // running.
                    if (context == null || activity == null) {
                        return
                    }

                    datas.addAll(dataList!!)

                    // Three outcomes. Nothing has ever loaded: show the empty view. Items are held
                    // but this page added none: mark no more data. Otherwise the page is shown and
                    // the list is redrawn.
                    if (datas.isEmpty()) {
                        loadService?.showCallback(EmptyCallback::class.java)
                    } else {
                        if (dataList.isEmpty()) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            smartRefreshLayout.finishLoadMore()
                            adapter?.notifyDataSetChanged()
                        }
                        loadService?.showSuccess()
                    }
                }
            }, Consumer<Throwable>{
                if (context == null || activity == null) {
                    return@Consumer
                }
                // The footer is stopped on every error. The error views replace the list only when
                // nothing has loaded yet, so a failed load-more keeps existing rows.
                smartRefreshLayout.finishLoadMore()
                if (datas.isEmpty()) {
                    // Connection and unknown-host failures map to the no-network view, and socket
                    // timeouts map to the timeout view. Every other error, including the bizCode
                    // exception, maps to the generic error view.
                    if (it is ConnectException || it is UnknownHostException) {
                        loadService?.showCallback(NoNetErrorCallback::class.java)
                    } else if (it is SocketTimeoutException) {
                        loadService?.showCallback(TimeoutErrorCallback::class.java)
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                }
            })
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

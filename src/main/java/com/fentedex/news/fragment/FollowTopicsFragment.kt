/*
 * Shows a paged list of topic labels for the channel given in the fragment arguments, and keeps
 * each label's follow flag in step with app-wide events. onCreate reads the channel and subscribes
 * to two event streams. onCreateView wraps the inflated layout in a LoadSir load service, and
 * onViewCreated sets up the footer and adapter and makes the first request. loadData picks an
 * endpoint from the channel id, filters and marks the returned labels, appends them to the shared
 * datas list, and switches the load service between success, empty and error states.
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class FollowTopicsFragment : Fragment(), OnLoadMoreListener {

    private val disposables = CompositeDisposable()
    private var channelData: ChannelData? = null
    /**
     * The same list instance is handed to the adapter, so appending here and then calling notify
     * is how new rows appear. Its last item is the paging cursor for the next request.
     */
    private val datas = arrayListOf<FollowLabelData>()

    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var list: RecyclerView
    private lateinit var tvTitle: TextView
    var loadService: LoadService<*>? = null
    private var adapter: MyFollowTopicsRecyclerViewAdapter? = null

    /**
     * Called by the refresh footer, which is enabled only for channels other than recommended and
     * popular_on_more.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    @SuppressLint("CheckResult")
    fun loadData() {

        val channelId = channelData?.channelId

        // Paging cursor: "first" when nothing is loaded yet. With three labels loaded, the third
        // label's id and followType are sent instead.
        var scrollId = "first"
        var followType = ""
        if (datas.isNotEmpty()) {
            scrollId = datas.last().id
            followType = datas.last().followType
        }
        // Recommended and popular ask for 50 items and ignore the cursor. Video sends only the
        // cursor. Every other channel sends the channel id, follow type and cursor, and asks for
        // 20 items.
        var observable: Observable<BaseResponse<List<FollowLabelData>>> = when (channelId) {
            //Recommended Page
            "recommended" -> {
                ApiClient.createService(ApiService::class.java).recommendFollows(50)
            }
            //Hot Page Follow
            "popular_on_more" -> {
                ApiClient.createService(ApiService::class.java).popularFollows("", "", 50)
            }
            "video" -> {
                ApiClient.createService(ApiService::class.java).videoFollows(scrollId, 20)
            }
            else -> {
                ApiClient.createService(ApiService::class.java)
                        .channelFollows(channelId, followType, scrollId, 20, true)
            }

        }
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).doOnNext {
            // A response whose bizCode is not 10000 is turned into an error, so it reaches the
            // error handler and never the success path.
            if (it.bizCode != 10000) {
                throw RuntimeException("bizCode err")
            }
        }.flatMap {
            // Splits the page into single labels so each can be filtered and marked, then toList
            // gathers the survivors back into one list.
            Observable.fromIterable(it.data)
        }.filter {
            // On the recommended channel, labels already in followedLabels are dropped. Other
            // channels keep them and mark them followed further down.
            if (channelId == "recommended" && ItemHolder.followedLabels.contains(it)) {
                return@filter false
            }
            return@filter true
        }.filter {
            //data not contains;
            !datas.contains(it)
        }.map {
            //followed marked
            if (ItemHolder.followedLabels.contains(it)) {
                it.isFollowed = (true)
            }
            it
        }
                .toList().subscribe({
                    // A response that arrives after the fragment is detached is discarded and not
                    // added to datas.
                    if (context == null || activity == null) return@subscribe
                    datas.addAll(it)
                    // The empty screen shows only when nothing at all is loaded. A later empty
                    // page means the end of the data: the footer shows no-more-data and the
                    // existing rows stay.
                    if (datas.isEmpty()) {
                        loadService?.showCallback(EmptyCallback::class.java)
                    } else {
                        if (it.isEmpty()) {
                            this.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            this.smartRefreshLayout.finishLoadMore()
                            adapter?.notifyDataSetChanged()
                        }
                        loadService?.showSuccess()
                    }
                }, { e ->
                    if (context == null || activity == null) return@subscribe
                    // Load-more is finished for every error. Error screens show only when the list
                    // is empty, so a failure while paging keeps the loaded rows visible.
                    smartRefreshLayout.finishLoadMore()
                    if (datas.isEmpty()) {
                        when (e) {
                            is ConnectException, is UnknownHostException -> loadService?.showCallback(NoNetErrorCallback::class.java)
                            is SocketTimeoutException -> loadService?.showCallback(TimeoutErrorCallback::class.java)
                            else -> loadService?.showCallback(ErrorCallback::class.java)
                        }
                    }
                })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        arguments?.let {
            // The channel is read only here. onViewCreated later uses channelData!!, so the
            // fragment expects a CHANNELDATA argument.
            channelData = it.getParcelable("CHANNELDATA")
        }

        disposables.addAll(
                //Topic follow status changes
                RxEventBus.Holder.INSTANCE
                        .observeEvents(FollowLabelEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ event ->
                            if (context == null) {
                                return@subscribe
                            }
                            adapter?.let {
                                // Every loaded row whose id matches the event's label gets the new
                                // flag and a partial rebind with the "follow" payload.
                                for ((index, label) in datas.withIndex()) {
                                    if (label.id == event.labelData.id) {
                                        label.setFollowed(event.labelData.isFollowed())
                                        it.notifyItemChanged(index, "follow")
                                    }
                                }
                            }
                        }),
                //Topic follow status changes
                RxEventBus.Holder.INSTANCE
                        .observeEvents(FlagEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Recomputes the flag of every loaded label from followedLabels, which
                            // also clears it for labels no longer in the set, then rebinds the
                            // whole list.
                            ItemHolder.followedLabels.let {
                                for (item in datas) {
                                    item.isFollowed = it.contains(item)
                                }
                            }

                            adapter?.notifyDataSetChanged()
                        }, {})
        )


        // On re-creation, the bundle carries the hidden flag written in onSaveInstanceState.
        // Applying hide or show again restores the fragment's previous visibility.
        bundle?.let {
            //fragment re-creation
            val isHidden = it.getBoolean("STATE_SAVE_IS_HIDDEN")
            val ft = fragmentManager?.beginTransaction()
            if (isHidden) {
                ft?.hide(this)
            } else {
                ft?.show(this)
            }
            ft?.commitAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_followtopics_list, container, false)
        with(view) {
            smartRefreshLayout = this.findViewById(R.id.smartRefreshLayout)
            tvTitle = this.findViewById(R.id.tv_title)
            list = this.findViewById(R.id.list)
        }

        val builder = LoadSir.Builder()
        builder.addCallback(LoadingCallback())
        builder.addCallback(EmptyCallback(0, R.string.no_related_content, 0))
        builder.addCallback(ErrorCallback())
        builder.addCallback(NoNetErrorCallback())
        builder.addCallback(TimeoutErrorCallback())
        // The loading screen stays until loadData shows success, empty or an error callback.
        builder.setDefaultCallback(LoadingCallback::class.java)
        loadService = builder.build().register(view, TopicsReloadListener(this, 0))
        // Returns the load service's wrapping layout rather than the inflated view, so the
        // callbacks can be swapped over the content.
        return loadService?.loadLayout

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the two event subscriptions made in onCreate.
        RxEventBus.unregister(disposables)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val channelData = channelData
        if (channelData != null) {
            tvTitle.text = channelData.channelName
        }

        val channelId = this.channelData?.channelId

        with(smartRefreshLayout) {
            setEnableRefresh(false)
            // Recommended and popular fetch one fixed batch with no cursor, so load-more is turned
            // off for them.
            setEnableLoadMore("recommended" != channelId && "popular_on_more" != channelId)
            setOnLoadMoreListener(this@FollowTopicsFragment)
            setRefreshFooter(NewsFooter(this@FollowTopicsFragment.context))
            setEnableFooterFollowWhenNoMoreData(true)
        }

        // The adapter shares the datas list, so rows added by loadData show once a notify call is
        // made.
        adapter = MyFollowTopicsRecyclerViewAdapter(this.channelData!!.channelId, requireActivity(), datas)
        list.adapter = adapter

        loadData()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Shows the user's message inbox as a pull-to-refresh list that pages by cursor. When no user is
 * logged in, it puts a login prompt row first and appends suggested follow labels after the
 * messages. loadData fetches one page, where a cursor of "first" means start over, and merges it
 * into messages. loadFollowLabels fills followItems on its own, and updateAdapterList hands the
 * adapter messages followed by followItems as one new list. A LoadService switches the screen
 * between loading, empty, error and content, and both login events and view creation go through
 * resetAndReload, which clears state before reloading.
 */
package com.fentedex.news.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.concurrent.futures.RxSchedulingHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import refresh.RefreshLayout
import com.fentedex.common.BaseApp
import com.fentedex.common.account.AccountManager
import com.fentedex.news.fragment.SmartBaseFragment
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.adapter.UserMessageAdapter
import com.fentedex.news.data.Message
import com.fentedex.news.data.MessageResponse
import com.fentedex.news.football.activity.FilterLambdaHandler
import com.fentedex.news.football.widget.NewsHeader
import com.fentedex.news.network.ApiService
import com.fentedex.news.widget.NewsFooter
import com.fentedex.news.widget.loadsir.callback.SuccessCallback
import com.fentedex.news.widget.loadsir.core.LoadService
import com.fentedex.news.widget.loadsir.core.LoadSir
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback
import com.fentedex.news.widget.loadsir.customcallback.TimeoutErrorCallback
import com.netease.caipiao.dcsdk.event.Event
import com.netease.caipiao.dcsdk.event.EventCache
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.galviza.news.more.ke.R
import event.LoginEvent
import app.notify.InboxUnreadManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.subscribers.LambdaSubscriber
import app.refresh.OnRefreshListener
import app.refresh.OnRefreshLoadMoreListener
import app.util.TimeFormatter
import app.util.ToastUtils.showResToast
import java.net.ConnectException
import java.util.ArrayList

class MessageFragment : SmartBaseFragment(),OnRefreshListener,OnRefreshLoadMoreListener{

    var adapter: UserMessageAdapter? = null
    //登录状态变化的订阅
    private var disposable: LambdaSubscriber<*>?=null
    private var rootView: View?=null
    /**
     * Null until onViewCreated registers it, which is why every use goes through a safe call.
     */
    var loadService: LoadService<*>?= null
    private lateinit var recycler: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Zero means no visible period is being timed.
     */
    private var visibleStartTime = 0L

    //消息数据
    private val messages = ArrayList<Message>()
    /**
     * Rows shown after all messages: one header row of type 2, then one type 3 row per follow
     * label.
     */
    private val followItems = ArrayList<Message>()
    /**
     * A single type 1 row created in onCreate and reused as the first row whenever no user is
     * logged in.
     */
    private lateinit var notLoginMsg: Message
    /**
     * Set in onSubscribe and cleared on next, error or complete; while true, loadData refuses to
     * start another request.
     */
    var loading = false
    /**
     * "first" marks the next request as a fresh first page; otherwise it holds the messageId of
     * the last message received and is sent as the page key.
     */
    private var cursor: String? = "first"
    private var footer: NewsFooter? = null

    /**
     * Requests recommended follow labels and rebuilds followItems from them. Responses are dropped
     * when the fragment is gone or bizCode is not 10000, and errors are ignored, so the current
     * followItems stay as they are. Example: 3 labels give 4 rows (header plus 3); an empty list
     * clears the rows and adds no header.
     */
    fun loadFollowLabels() {
        RxSchedulingHelpers.ioToMain(ApiClient.create(ApiService::class.java)
            .recommendFollows( 2, 10, null, null))
            .subscribe(object : Observer<BaseResponse<List<FollowLabelData>>> {
                override fun onNext(baseResponse: BaseResponse<List<FollowLabelData>>) {
                    if(activity == null || requireActivity().isFinishing || isDetached) {
                        return
                    }
                    if(baseResponse.bizCode != 10000) {
                        return
                    }
                    val responseData = baseResponse.data
                    if (responseData != null) {
                        // Clearing before refilling makes repeated calls replace the rows rather
                        // than duplicate them.
                        followItems.clear()
                        //代表follow数据
                        if (responseData.size>0) {
                            followItems.add(Message(2))
                        }
                        var message:Message
                        for (item in responseData) {
                            message =  Message(3)
                            message.followLabelData = item
                            followItems.add(message)
                        }
                        updateAdapterList(null)
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * The end-of-list text appears only when more than 20 messages are held; with 15 it is blanked
     * so a short list shows no end marker. Either way the layout is told there are no further
     * pages.
     */
    fun showNoMoreData() {
        footer?.apply {
            if(messages.size>20) {
                setNoMoreDataText(BaseApp.getInstance().getString(R.string.no_more_info))
            }else{
                setNoMoreDataText("")
            }
        }
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Resetting the cursor makes the response replace messages; labels are refetched only for
     * logged-out users, the only case that shows them.
     */
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        cursor = "first"
        loadData()
        //未登录情况下
        if (AccountManager.getInstance().user == null) {
            loadFollowLabels()
        }
    }

    /**
     * Continues from the cursor left by the previous page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    @SuppressLint("CheckResult")
    fun loadData() {
        if(loading) {
            return
        }
        // Captured before the request, so the response is handled according to the cursor at call
        // time, not at arrival.
        val loadMore = "first" != cursor
        RxSchedulingHelpers.ioToMain(ApiClient.create(ApiService::class.java)
            .getUserMessageList(cursor))
            .subscribe(object : Observer<MessageResponse> {
                override fun onError(throwable: Throwable) {
                    if (activity == null || requireActivity().isFinishing || isDetached) {
                        return
                    }
                    loading = false
                    handleLoadError(this@MessageFragment, throwable, loadMore)
                }

                override fun onSubscribe(disposable: Disposable) {
                    loading = true
                }

                override fun onComplete() {
                    loading = false
                }

                override fun onNext(resultData: MessageResponse) {
                    if (activity == null || requireActivity().isFinishing || isDetached) {
                        return
                    }
                    loading = false
                    // An unsuccessful response or null message list falls through to
                    // handleLoadError with a null throwable.
                    if (resultData.isSuccessful) {
                        val data = resultData.messages
                        if (data != null) {
                            if (data.size > 0) {
                                // An empty page leaves the cursor unchanged.
                                cursor = data[data.size - 1].messageId
                            }
                            // A page of exactly 20 is treated as full, so more may follow: 20
                            // items end the load-more normally, while 7 items switch to the
                            // no-more-data state.
                            if (loadMore) {
                                messages.addAll(data)
                                updateAdapterList(null)
                                if (messages.isEmpty()) {
                                    loadService?.showCallback(EmptyCallback::class.java)
                                } else {
                                    loadService?.showCallback(SuccessCallback::class.java)
                                    if (data.size == 20) {
                                        refreshLayout.finishLoadMore()
                                    }else {
                                        showNoMoreData()
                                    }
                                }
                            } else {
                                // A first page replaces the list. For a logged-out user the prompt
                                // row keeps messages non-empty, so the empty state only shows for
                                // logged-in users with no messages.
                                messages.clear()
                                if (AccountManager.getInstance().user == null) {
                                    messages.add(notLoginMsg)
                                }
                                messages.addAll(data)
                                updateAdapterList(Runnable {
                                })
                                if (messages.isEmpty()) {
                                    loadService?.showCallback(EmptyCallback::class.java)
                                    refreshLayout.finishRefresh()
                                } else {
                                    loadService?.showSuccess()
                                    // Fewer than 20 items on the first page means there is nothing
                                    // to load more.
                                    if (data.size < 20) {
                                        refreshLayout.finishRefresh()
                                        showNoMoreData()
                                    }else {
                                        refreshLayout.finishRefresh()
                                    }
                                }
                            }

                            // After each successful page, the first unread entry of type
                            // "notification" is set to zero and the same list is posted again, so
                            // observers of the unread counts update.
                            val messageData = InboxUnreadManager.getInstance().inboxUnread.value

                            messageData?.let {
                                for (data in it) {
                                    if (TextUtils.equals(data.type,"notification")) {
                                        data.count = 0
                                        InboxUnreadManager.getInstance().inboxUnread.postValue(it)
                                        break
                                    }
                                }
                            }

                            // Skips the error handling below, which is reached only by a failed or
                            // empty-bodied response.
                            return
                        }
                    }
                    handleLoadError(this@MessageFragment, null, loadMore)
                }
            })
    }

    /**
     * Both branches reset the cursor and clear both lists. Logged out, the prompt row is seeded at
     * once and follow labels are fetched as well. If a request is already in flight, the lists
     * stay cleared until it returns.
     */
    fun resetAndReload(login:Boolean) {
        if(login) {
            messages.clear()
            followItems.clear()
            cursor = "first"
            loadData()
        } else {
            cursor = "first"
            messages.clear()
            followItems.clear()
            messages.add(notLoginMsg)
            loadData()
            loadFollowLabels()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before onViewCreated calls resetAndReload, which reads it.
        notLoginMsg = Message(1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_message, container, false)
        // The lateinit views are assigned here; onViewCreated and later callbacks rely on them.
        refreshLayout = rootView!!.findViewById(R.id.refreshLayout)
        recycler = rootView!!.findViewById(R.id.recycler)
        return rootView
    }

    /**
     * The login subscription is created in onViewCreated but disposed here, when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnLoadMoreListener(this)
        val refreshHeader = NewsHeader(requireContext())
        refreshHeader.setLoadingText(getString(R.string.refresh))
        refreshLayout.setRefreshHeader(refreshHeader)
        footer = NewsFooter(context)
        footer?.setNoMoreDataText(BaseApp.getInstance().getString(R.string.no_more_info))
        refreshLayout.setRefreshFooter(footer!!)
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // Lets load-more fire even when the rows do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true)

        val builder = LoadSir.Builder()
        builder.addCallback(LoadingCallback())
        builder.addCallback(EmptyCallback(0, R.string.no_messages, R.string.retry))
        builder.addCallback(ErrorCallback())
        builder.addCallback(NoNetErrorCallback())
        builder.addCallback(TimeoutErrorCallback())
        // The screen shows the loading state until the first result picks another callback.
        builder.setDefaultCallback(LoadingCallback::class.java)
        val loadSir = builder.build()
        loadService = loadSir.register(refreshLayout, FragmentReloadListener(this,1))

        recycler.layoutManager = LinearLayoutManager(activity)
        adapter = UserMessageAdapter(requireActivity())
        recycler.adapter = adapter

        //login or not
        disposable = RxEventBus.Holder.INSTANCE.observeEvents(LoginEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(FilterLambdaHandler(1) { _: Any ->
                resetAndReload(AccountManager.getInstance().user != null)
            }) as LambdaSubscriber<*>
        // First load, matching the current login state; later login events repeat this through the
        // subscription above.
        resetAndReload(AccountManager.getInstance().user != null)
    }

    /**
     * The event key carries the login state. On show it records the start time; on hide it logs
     * the elapsed time and resets to zero. Example: shown at 1000 ms and hidden at 4500 ms logs
     * 3500, and a second hide logs nothing.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser)
        val key = MessageFragment::class.java.simpleName + "_" + if(AccountManager.getInstance().user == null) "not_login" else "login";
        if(isVisibleToUser) {
            visibleStartTime = System.currentTimeMillis()
            EventCache.getInstance().add(Event.fromFragmentVisible(key))
        } else if (visibleStartTime > 0) {
            EventCache.getInstance().add(Event.fromFragmentUnVisible(key,System.currentTimeMillis()-visibleStartTime))
            visibleStartTime = 0L
        }
    }

    /**
     * Builds a fresh list on each call, always with messages before follow items, so the adapter
     * never holds the fragment's own mutable lists.
     */
    fun updateAdapterList(runnable:Runnable?) {
        val list = ArrayList<Message>()
        list.addAll(messages)
        list.addAll(followItems)
        adapter?.submitList(list,runnable)
    }

    /**
     * Ignores double taps. With rows present it scrolls to the top and starts the layout's
     * animated refresh, which leads to onRefresh. Otherwise it shows the loading state and loads
     * directly with the current cursor.
     */
    fun refresh() {
        if (TimeFormatter.isDoubleClick()) {
            return
        }
        if (adapter!!.itemCount > 0) {
            recycler.scrollToPosition(0)
            refreshLayout.autoRefresh()
        } else {
            loadService?.showCallback(LoadingCallback::class.java)
            loadData()
            //未登录情况下
            if (AccountManager.getInstance().user == null) {
                loadFollowLabels()
            }
        }
    }

    companion object {
        /**
         * With no messages, the full screen shows no-network for a ConnectException and a general
         * error otherwise. With messages, the content stays and a toast appears: no-connection for
         * a ConnectException, the time-out text for anything else, including a null throwable.
         * Finally it ends whichever gesture, refresh or load-more, started the request.
         */
        fun handleLoadError(fragment: MessageFragment, throwable: Throwable?, loadMore: Boolean) {
            if (fragment.messages.isEmpty()) {
                if (throwable is ConnectException) {
                    fragment.loadService?.showCallback(NoNetErrorCallback::class.java)
                } else {
                    fragment.loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                fragment.updateAdapterList(null)
                fragment.loadService?.showSuccess()
                if (throwable is ConnectException) {
                    showResToast(R.string.no_connect)
                } else {
                    showResToast(R.string.time_out)
                }
            }
            if (loadMore) {
                fragment.refreshLayout.finishLoadMore()
            } else {
                fragment.refreshLayout.finishRefresh()
            }
        }
    }

}

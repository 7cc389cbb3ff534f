/*
 * Hosts a pull-to-refresh video list for one channel and passes refresh, load-more, comment,
 * follow, like, share and feedback events on to the presenter. onCreate reads the channel id, and
 * onCreateView looks up the refresh layout and list views. initView then registers the load-state
 * service on the refresh layout, installs the header, footer and adapter, and ends with the
 * subclass hook setupList. onAttach subscribes to event-bus streams and registers a local
 * broadcast receiver, and onDetach releases both. The presenter calls back through the
 * VideolistView methods to end refreshes, show states and mark the end of the data.
 */
package com.fentedex.news.video.ui
import com.fentedex.news.lannetro.loadsir.ErrorCallback

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.BaseApp
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.mvpbase.BaseFragment
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.common.widget.decoration.Decoration
import com.fentedex.news.data.ListVideo
import com.fentedex.news.football.widget.NewsHeader
import com.fentedex.news.fragment.CallbackConsumer
import com.fentedex.news.fragment.DispatchingFunction
import com.fentedex.news.fragment.KindConsumer
import com.fentedex.news.fragment.RouteConsumer
import com.fentedex.news.listening.presenter.DispatchConsumer
import com.fentedex.news.video.adapter.VideoListAdapter
import com.fentedex.news.video.contract.VideolistContract.Presenter
import com.fentedex.news.video.model.VideolistModel
import com.fentedex.news.video.presenter.VideolistPresenter
import com.fentedex.news.lannetro.loadsir.EmptyCallback
import com.fentedex.news.lannetro.loadsir.NoNetErrorCallback
import com.fentedex.news.widget.CommentBottomView
import com.fentedex.news.widget.NewsFooter
import com.fentedex.news.widget.loadsir.callback.Callback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import com.fentedex.news.widget.loadsir.core.LoadService
import com.fentedex.news.widget.loadsir.core.LoadSir
import com.google.android.gms.iid.DensityUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.galviza.news.more.ke.R
import app.model.event.FollowLabelEvent
import app.model.event.MatchPostHolder
import app.model.event.StateEvent
import app.model.event.TextEvent
import app.model.event.TextState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import refresh.RefreshLayout
import app.refresh.OnRefreshLoadMoreListener
import app.util.DrawableUtils
import resutils.StringUtils
import video.playback.PlayerManager
import videoui.VideoItemRefreshTask
import videoui.VideoListReloadListener
import videocontract.VideolistView

abstract class BaseVideoListFragment : BaseFragment<VideolistPresenter, VideolistModel>(), VideolistView,
    OnRefreshLoadMoreListener {
    private var feedBackReceiver: FeedBackReceiver? = null
    var loadService: LoadService<*>? = null
    var adapter: VideoListAdapter? = null
    var channelId: String? = ""
    var refreshLayout: SmartRefreshLayout? = null
    var commentView: CommentBottomView? = null
    var recyclerView: RecyclerView? = null
    private var footer: NewsFooter? = null

    /**
     * Ends the pull-to-refresh. A bar with a quantity string is shown only when both count > 0 and
     * hasNew hold; for example count 3 with hasNew true shows the formatted "n new videos" text,
     * while count 3 with hasNew false, or count 0, ends silently.
     */
    override fun finishLoadMore(count: Int, hasNew: Boolean) {
        val context = context ?: return

        if (count > 0 && hasNew) {
            val message = StringUtils.formatQuantity(context, R.string.n_new_videos, count)
            val icon = DrawableUtils.tint(context, R.drawable.ic_check_white_24dp, -1)
            refreshLayout?.finishRefreshWhitBar(
                true,
                icon,
                message,
                resources.getDrawable(R.drawable.bg_new_article_warning)
            )
        } else {
            refreshLayout?.finishRefresh()
        }
    }

    override fun showContent() {
        loadService?.showSuccess()
    }

    override fun isDestroyed(): Boolean = isDetached

    /**
     * The no-more-data text depends on list size. With 12 items the footer shows the "no more
     * videos" string; with 8 items, or exactly 10, the text is blank.
     */
    override fun showNoMore() {
        refreshLayout?.finishLoadMoreWithNoMoreData()
        if (mPresenter.datalist.size > 10) {
            footer?.setNoMoreDataText(context?.getString(R.string.no_more_videos))
        } else {
            footer?.setNoMoreDataText("")
        }
        footer?.setNoMoreData(true)
    }


    /**
     * Releases the shared player before asking the presenter to reload the channel. A null
     * channelId is sent as an empty string.
     */
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        PlayerManager.instance?.release()
        mPresenter.refresh(channelId ?: "")
    }

    override fun showState(callbackClass: Class<out Callback>) {
        loadService?.showCallback(callbackClass)
    }

    override fun hideLoading() {
        refreshLayout?.finishLoadMore(true)
    }


    private val commentDisposables = CompositeDisposable()

    /**
     * Relies on onCreateView having already assigned refreshLayout and recyclerView. If either is
     * null, the safe calls below skip its setup and the load service is registered on a null
     * target.
     */
    override fun initView(view: View) {
        val builder: LoadSir.Builder = LoadSir.Builder()
        builder.addCallback(loadingCallback)
        builder.addCallback(EmptyCallback(R.string.no_recent_videos))
        builder.addCallback(RelatedEmptyCallback(R.string.no_recent_videos))
        builder.addCallback(ErrorCallback())
        builder.addCallback(NoNetErrorCallback())
        // LoadingCallback is the default state, so the loading view shows until the presenter
        // reports content or another state. Retries go through VideoListReloadListener.
        builder.defaultCallback = LoadingCallback::class.java
        this.loadService = LoadSir(builder)
            .register(refreshLayout, VideoListReloadListener(this))
        footer = NewsFooter(context)
        footer?.let {
            it.setNoMoreDataText(it.context?.getString(R.string.no_more_videos))
        }

        refreshLayout?.let { layout ->
            layout.setRefreshHeader(
                NewsHeader(layout.context).apply { this.setLoadingText(layout.context?.getString(R.string.loading_more)) })
            // Safe here because footer was assigned just above.
            layout.setRefreshFooter(footer!!)
            layout.setOnRefreshLoadMoreListener(this)
            layout.setEnableLoadMore(true)
            layout.setEnableNestedScroll(true)
            layout.setEnableFooterFollowWhenLoadFinished(true)
            // Load-more does not start while the list is too short to fill the screen.
            layout.setEnableLoadMoreWhenContentNotFull(false)
        }

        // The cast assumes the presenter created by BaseFragment also implements the
        // VideolistContract presenter interface. Otherwise it throws ClassCastException.
        adapter = VideoListAdapter(this, requireActivity(), mPresenter as Presenter)
        recyclerView?.adapter = adapter

        // The context check guards the divider, which is 1 dp converted to pixels with no
        // horizontal insets.
        context?.let {
            recyclerView?.addItemDecoration(
                Decoration(
                    requireContext(),
                    DensityUtils.dpToPx(
                        1, context
                    ),
                    0,
                    0
                )
            )
        }
        // Subclasses finish list setup here, after the adapter and decorations are in place.
        setupList()
    }

    abstract fun setupList()

    override fun showVideo(video: ListVideo?) {
    }

    override fun showVideoInfo(video: ListVideo) {
    }

    open fun loadMore() {
        mPresenter.loadMore(channelId ?: "")
    }

    /**
     * Created when the fragment is constructed, so it already exists when initView passes it to
     * the LoadSir builder.
     */
    private val loadingCallback = LoadingCallback()
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.loadMore()
    }

    /**
     * Finds the returned video by id in the presenter's list and schedules a refresh of that
     * position 100 ms later. YouTube-API items are skipped, and a result with no "video" extra
     * matches no item with a non-null id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val videoFromFav = data?.getParcelableExtra<ListVideo>("video")
        mPresenter.datalist.forEachIndexed { i, item ->
            if (item is ListVideo) {
                if (item.id == videoFromFav?.id) {
                    if (!item.use_youtube_api) {
                        // 延迟刷新对应的非 YouTube 视频条目
                        ThreadUtils.postDelayed(VideoItemRefreshTask(this, i), 100L)
                    }
                }
            }
        }
    }

    /**
     * Each subscription made here ends up in commentDisposables, which onDetach disposes, so
     * attach and detach must stay paired. Every handler casts the event to its type before use.
     */
    @SuppressLint("CheckResult")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val _id1 = RxEventBus.Holder.instance.observeEvents(
            TextState::class.java
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            KindConsumer(1) { t_3: Any? ->
                val textState = t_3 as TextState
                // A null text drops the event. In a RelatedVideoListFragment, comments are
                // reloaded only when the text equals the current topic id, and the comment count
                // is updated in every non-null case.
                val sourceId = textState.text
                if (sourceId == null) return@KindConsumer Unit
                if (this is RelatedVideoListFragment) {
                    if (TextUtils.equals(sourceId, mPresenter.commentsData.topicId)) {
                        mPresenter.loadVideoComments(sourceId)
                    }
                }
                mPresenter.updateCommentNum(textState)
                return@KindConsumer Unit
            }
        )
        val _id2 = RxEventBus.Holder.instance.observeEvents(
            FollowLabelEvent::class.java
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            DispatchingFunction(2) { t: Any? ->
                val labelData: FollowLabelData? = (t as FollowLabelEvent).labelData
                // Follow events without label data are ignored; otherwise the follow flag for that
                // label id is passed to the presenter.
                if (labelData == null) return@DispatchingFunction Unit
                mPresenter.updateFollow(labelData.getId(), labelData.isFollowed)

                return@DispatchingFunction Unit
            }
        )
        // Unlike the other streams, this one has no observeOn, so the like update runs on
        // whichever thread emits the StateEvent.
        this.commentDisposables.add(
            RxEventBus.Holder.instance.observeEvents(
                StateEvent::class.java
            ).subscribe(
                RouteConsumer(1) { t: Any? ->
                    val event = t as StateEvent
                    mPresenter.updateLike(event.message, event.visible)
                    return@RouteConsumer Unit
                }
            )
        )
        this.commentDisposables.add(
            RxEventBus.Holder.instance.observeEvents(
                TextEvent::class.java
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                DispatchConsumer(1) { t: Any? ->
                    val event = t as TextEvent
                    mPresenter.updateShare(event.text)
                    return@DispatchConsumer Unit
                }
            )
        )
        this.commentDisposables.add(
            RxEventBus.Holder.instance.observeEvents(
                MatchPostHolder::class.java
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                CallbackConsumer(3) { t: Any? ->
                    val event = t as MatchPostHolder
                    mPresenter.updateCommentNum(event.postId, event.position)
                    return@CallbackConsumer Unit
                }
            )
        )

        // The first two subscriptions are held in locals and joined to the same container here, so
        // they are disposed with the rest.
        this.commentDisposables.addAll(_id1, _id2)
        // 注册反馈广播
        feedBackReceiver = FeedBackReceiver()
        val filter = IntentFilter().apply {
            addAction("action_more_feed_back")
        }
        // The receiver is registered only while an activity is present. onDetach unregisters it
        // under the same check.
        if (activity != null && feedBackReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(feedBackReceiver!!, filter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, channelId stays an empty string. A missing key sets it to null, which
        // the refresh and load-more calls turn into an empty string.
        if (arguments != null) {
            channelId = requireArguments().getString("ARG_CHANNEL_ID")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_videolist_list, container, false)
        refreshLayout = view.findViewById(R.id.smartRefreshLayout)
        commentView = view.findViewById(R.id.bottom_comment_view)
        recyclerView = view.findViewById(R.id.ry)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        RxEventBus.dispose(commentDisposables)
        // 取消注册
        if (activity != null && feedBackReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(feedBackReceiver!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so a change to the non-Wi-Fi autoplay setting, which defaults
        // to on, takes effect on return to this screen.
        val switch_state = PreferenceUtils.getPreferences()
            .getBoolean("autoplay_non_wifi", true)
        PlayerManager.getInstance(BaseApp.getAppContext()).playerController.autoPlayNonWifi = switch_state
    }

    /**
     * Handles only "action_more_feed_back". A null or empty contentId is ignored, and the player
     * is released only when the presenter reports that it removed a matching item.
     */
    inner class FeedBackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "action_more_feed_back" -> {
                    val contentId = intent.getStringExtra("contentId")
                    if (!TextUtils.isEmpty(contentId)) {
                        if (mPresenter.deleteItem(contentId!!)) {
                            PlayerManager.instance?.release()
                        }
                    }
                }
            }
        }
    }
}

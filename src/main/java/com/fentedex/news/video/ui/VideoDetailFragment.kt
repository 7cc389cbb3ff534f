/*
 * Shows one video's detail page as a list in a RecyclerView. The video id and two flags come from
 * the fragment arguments. The fragment's layout is wrapped in a LoadSir service that starts in the
 * loading state. The fragment asks the shared VideoDetailLoader for the video detail and for
 * related videos. On success it shows a header item at position 0 and a share item at position 1,
 * followed by status items, related items or an empty placeholder. It then resets the loader's
 * comment state and requests comments. TextState and CommentHolder events from RxEventBus trigger
 * comment reloads, and the two scroll helpers search the items for the first item of a matching
 * type.
 */
package com.fentedex.news.video.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.BaseApp
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.NetworkUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.App
import com.fentedex.news.data.ListVideo
import com.fentedex.news.videodetail.VideoDetailAdapter
import com.fentedex.news.lannetro.loadsir.EmptyCallback
import com.fentedex.news.lannetro.loadsir.ErrorCallback
import com.fentedex.news.lannetro.loadsir.NoNetErrorCallback
import com.fentedex.news.widget.CommentBottomView
import com.fentedex.news.widget.loadsir.core.LoadService
import com.fentedex.news.widget.loadsir.core.LoadSir
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import com.galviza.news.more.ke.R
import app.model.event.CommentHolder
import app.model.event.TextState
import app.tribe.callbacks.FragmentReloadListener
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CountDownLatch
import util.IoUtils
import pagestack.PageStack
import app.video.detail.result.DetailResultHandler
import y3.CommentsCallback
import y3.DetailLoadListener
import y3.MatchPostCallback
import y3.VideoDetailLoader
import y3.VideoInfoCallback
import y3.VideoListCallback
import app.video.detail.model.DetailItem
import app.video.detail.model.FollowTarget
import detailmodel.OtherItemData
import detailmodel.ShareItemData

class VideoDetailFragment : Fragment() {
    /**
     * Required fragment argument "VIDEO", set in onCreate; it must be set before loadVideoDetail
     * runs.
     */
    lateinit var videoId: String
    var showComment: Boolean = false
    /**
     * Cleared after the comment input has been opened once, so later successful loads do not open
     * it again.
     */
    var openCommentInput: Boolean = false
    var listener: OnFragmentInteractionListener? = null
    var loadService: LoadService<*>? = null
    /**
     * Stays null until a detail response with a non-null video arrives; until then loadComments
     * requests nothing.
     */
    var video: ListVideo? = null
    lateinit var recyclerView: RecyclerView
    var linearLayoutManager: LinearLayoutManager? = null
    val items = ArrayList<DetailItem<*>>()
    var adapter: VideoDetailAdapter? = null
    val disposables = CompositeDisposable()
    /**
     * Holds the share payload built for the most recently loaded video.
     */
    var shareData: ShareItemData? = null

    /** Hears the video detail and related list requests; see VideoInfoCallback. */
    interface VideoLoadCallback : DetailLoadListener<ListVideo?, List<DetailItem<*>?>?>

    /**
     * The host context must implement this interface, or onAttach throws. On success, onLoadStart
     * is called before onVideoReady.
     */
    interface OnFragmentInteractionListener {
        fun onVideoReady(video: ListVideo)
        fun onLoadStart()
    }

    /**
     * Creates the loader singleton if needed. Both the detail call and the related-list call
     * report to the same listener, and each call is stored on the loader.
     */
    fun loadVideoDetail() {
        if (VideoDetailLoader.instance == null) {
            VideoDetailLoader.instance = VideoDetailLoader()
        }
        val loader = VideoDetailLoader.instance
        // 创建视频详情数据加载的监听器
        val videoListener = object : VideoLoadCallback {
            override fun onVideoLoaded(
                errors: ArrayList<*>?, video: ListVideo?, list: List<*>?
            ) {
                val processedList = list as List<DetailItem<*>>?
                val fragment = this@VideoDetailFragment
                // Stops early when IoUtils.isAlive reports false for the fragment, so its views
                // are not touched.
                if (!IoUtils.isAlive(fragment)) {
                    return
                }
                val defaultValue = App.DEFAULT_VALUE
                // The no-network state is checked first. A null video with the network up shows
                // the error state instead.
                if (!NetworkUtils.isNetworkAvailable(BaseApp.getContext())) {
                    loadService!!.showCallback(NoNetErrorCallback::class.java)
                } else if (video == null) {
                    loadService!!.showCallback(ErrorCallback::class.java)
                } else {
                    loadService!!.showSuccess()
                    this@VideoDetailFragment.video = video
                    listener?.onLoadStart()
                    listener?.onVideoReady(video)
                    var hasStatusItem = false
                    if (openCommentInput) { // Comment, show
                        if (activity is VideoDetailActivity) {
                            val binding = (activity as VideoDetailActivity).binding
                            val commentBottomView =
                                binding.root.findViewById<CommentBottomView>(R.id.comment_bottom)
                            commentBottomView?.showReaderCommentFragment()
                        }
                        openCommentInput = false
                    }
                    // A new adapter is built on each successful load, and item animations are
                    // turned off.
                    adapter = VideoDetailAdapter(activity, items, video)
                    recyclerView.adapter = adapter
                    recyclerView.itemAnimator = null
                    linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // The adapter gets the topic id only when the video has a URL.
                    if (video.videoUrl != null) {
                        adapter?.topicId = video.topicId
                    }
                    val videoData = java.util.ArrayList<DetailItem<*>>(2)
                    // 创建头部信息
                    val headerItem = DetailItem<Any>()
                    headerItem.type = 0 // 头部类型
                    val followTarget = FollowTarget()
                    followTarget.title = video.title
                    val publisher = video.publisher
                    if (publisher != null) {
                        followTarget.publisher = publisher
                        followTarget.followed = publisher.isFollow
                        followTarget.authorLogo = publisher.logo
                        followTarget.authorName = publisher.name
                        followTarget.authorId = publisher.authorId
                    }
                    followTarget.time = video.postTime
                    headerItem.payload = followTarget

// 创建分享信息
                    val shareItem = DetailItem<Any>()
                    shareItem.type = 1 // 分享类型
                    val share = ShareItemData()
                    shareData = share
                    share.video = video
                    shareItem.payload = share


                    videoData.add(headerItem)
                    videoData.add(shareItem)
                    // The header goes to index 0 and the share item to index 1, so everything
                    // added later is inserted at index 2.
                    adapter?.items?.addAll(0, videoData)

                    // 错误码 -7、-8 时在第 2 位插入状态提示项
                    if (errors != null) {
                        // Each error code of -7 or -8 inserts its own type 7 status item at index
                        // 2, which pushes earlier ones down. For example, errors [-7, -8] end with
                        // -8 at index 2 and -7 at index 3.
                        for (code in errors) {
                            if (code != -8 && code != -7) {
                                continue
                            }
                            val statusItem = DetailItem<Any>()
                            statusItem.type = 7
                            val otherData = OtherItemData()
                            statusItem.payload = otherData
                            otherData.value = code as Int
                            adapter?.items?.add(2, statusItem)
                            adapter?.notifyItemInserted(2)
                            hasStatusItem = true
                        }
                    }

                    // 设置数据
                    if (!hasStatusItem) {
                        if (processedList != null && processedList.isNotEmpty()) {
                            adapter?.items?.addAll(2, processedList)
                            adapter?.notifyItemRangeInserted(2, processedList.size)
                        } else {
                            // 无相关内容时的占位项
                            val emptyItem = DetailItem<Any>()
                            // A type 7 item with value -1 marks that there is no related content.
                            emptyItem.type = 7
                            val otherData = OtherItemData()
                            emptyItem.payload = otherData
                            otherData.value = -1
                            adapter?.items?.add(2, emptyItem)
                            adapter?.notifyItemInserted(2)
                        }
                    }

                    // 重置评论加载状态并加载评论
                    loader.commentLatch = null
                    // A fresh latch with a count of 2 is set, and the comment count and both item
                    // lists are cleared, before loadComments enqueues its two requests.
                    loader.commentLatch = CountDownLatch(2)
                    loader.commentCount = 0
                    loader.feedItems.clear()
                    loader.commentItems.clear()
                    loadComments(fragment)
                }
            }

            override fun onCommentsLoaded(hotList: ArrayList<*>?, allList: ArrayList<*>?) {}
            override fun onFailed() {}
        }
        loader.apiService.getVideoDetail(videoId).also { loader.videoCall = it }
            .enqueue(VideoInfoCallback(loader, videoListener))
        loader.apiService.getRelatedVideos(videoId).also { loader.videoListCall = it }
            .enqueue(VideoListCallback(loader, videoListener))

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a listener, attaching throws at once instead of failing later at the
        // callbacks.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes the fragment fail in onCreate when the arguments or the "VIDEO" string are
        // missing.
        videoId = arguments?.getString("VIDEO")!!
        showComment = arguments?.getBoolean("COMMENT", false)!!
        openCommentInput = arguments?.getBoolean("OPEN_COMMENT_INPUT", false)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is not returned directly. LoadSir wraps it, and loadLayout becomes the
        // fragment's root view.
        val view = inflater.inflate(
            R.layout.activity_video_detail_fragment, container,
            false
        )
        recyclerView = view.findViewById(R.id.recyclerView)

        // LoadSir配置
        val builder = LoadSir.Builder()
        builder.addCallback(LoadingCallback())
        builder.addCallback(
            EmptyCallback(
                0,
                R.string.no_related_content,
                0
            )
        )
        builder.addCallback(ErrorCallback())
        builder.addCallback(NoNetErrorCallback())
        // Loading is the default, so the page shows the loading state until onVideoLoaded picks
        // success, error or no-network.
        builder.defaultCallback = LoadingCallback::class.java
        val service = LoadSir(builder).register(
            view,
            FragmentReloadListener(this, 1)
        )
        loadService = service

        return service.loadLayout
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Disposes the fragment's event subscriptions, and the adapter's when an adapter exists,
        // so no events reach the detached fragment.
        RxEventBus.dispose(disposables)
        if (adapter != null) {
            RxEventBus.dispose(adapter!!.disposables)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast needs the RecyclerView in the layout to have a LinearLayoutManager; otherwise
        // it throws.
        linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Clears the list before the load so that a view created again does not keep old items.
        items.clear()
        loadVideoDetail()
        System.currentTimeMillis()

        val eventBus = RxEventBus.Holder.INSTANCE
        // Each TextState event first reports a comment action for the current video and then
        // reloads the comments. The source is "push" only when PageStack reports a push page, and
        // errors in the stream are ignored.
        val commentEvent = eventBus
            .observeEvents(TextState::class.java)
            .subscribe({ _ ->
                val builder = Report.Builder()
                builder.contentId = video?.id
                builder.contentType = "1"
                builder.action = "action_comment"
                builder.source = if (PageStack.getInstance().isPushPage()) "push" else null
                builder.page = "video_detail"
                ReportUtils.report(builder.build())

                loadComments(this)
            }, { })

        // Each CommentHolder event reloads the comments.
        val callbackEvent =
            eventBus.observeEvents(CommentHolder::class.java)
                .subscribe { _ ->
                    loadComments(this)
                }

        disposables.addAll(commentEvent, callbackEvent)
    }



    // 滚动到视频详情
    fun scrollToDetail() {
        // 在视频详情列表中查找相关项
        var index = 0
        // Stops at the first type 4 or type 5 item, or at a type 7 item with value -3. If none
        // matches, index ends at items.size. For example, types [0, 1, 4, 5] give index 2.
        for (item in items) {
            val type = item.type
            if (type == 5 || type == 4) {
                break
            }
            if (type == 7
                && (item.payload as OtherItemData).value == -3) {
                break
            }
            index++
        }
        linearLayoutManager?.scrollToPositionWithOffset(index, 0)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        // 加载热门评论和全部评论
        @JvmStatic
        fun loadComments(videoDetailFragment: VideoDetailFragment) {
            // Creates the loader singleton if it does not exist yet.
            if (VideoDetailLoader.instance == null) {
                VideoDetailLoader.instance = VideoDetailLoader()
            }
            val loader = VideoDetailLoader.instance
            val detailResultHandler = DetailResultHandler(videoDetailFragment, loader)
            val topicId = videoDetailFragment.video?.topicId
            // When the video or its topic id is still null, no comment request is made.
            if (topicId != null) {
                loader.apiService.getHotComments(topicId).also { loader.commentsCall = it }
                    .enqueue(CommentsCallback(loader, detailResultHandler))
                // Hot comments and all comments are requested in parallel. Both results go to the
                // same DetailResultHandler, and each call is stored on the loader.
                loader.apiService.getAllComments(topicId, null, null, "3").also { loader.matchPostCall = it }
                    .enqueue(MatchPostCallback(loader, detailResultHandler))
            }
        }

        // 滚动到评论区
        @JvmStatic
        fun scrollToComments(videoDetailFragment: VideoDetailFragment) {
            var index = DEFAULT_INDEX
            // Only type 5 items, or type 7 items with value -3, end the search. For types [0, 1,
            // 4, 5] the index is 3, where scrollToDetail gives 2.
            for (item in videoDetailFragment.items) {
                val type = item.type
                if (type == 5) {
                    break
                }
                if (type == 7
                    && (item.payload as OtherItemData).value == -3) {
                    break
                }
                index++
            }
            val layoutManager = videoDetailFragment.linearLayoutManager
            // Throws when the layout manager has not been set yet, that is, before onViewCreated.
            layoutManager!!.scrollToPositionWithOffset(index, 0)
        }
    }
}

/*
 * Loads and shows the comments of one post inside a load-state container that switches between
 * loading, empty, error and list views. The view setup calls reloadComments, which clears the
 * three lists and, when a post id exists, runs two concurrent IO requests: one for the top
 * comments and one for the post's regular comments. updateComments then joins them into
 * totalCommentList for the adapter and reports the comment count to a parent fragment that
 * implements OnCommentCountListener. Event-bus subscriptions and a local broadcast receiver,
 * registered in onCreate, trigger further reloads or open the input dialog. The adapter must exist
 * before any reload, because the reload code dereferences it with !!.
 */
package com.fentedex.news.lannetro.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.CommentInputDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentedex.common.BaseApp
import com.fentedex.common.account.AccountManager
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.base.NoSnapItemAnimator
import com.fentedex.news.circle.ICircle
import com.fentedex.news.databinding.FragmentCommentsBinding
import com.fentedex.news.network.ApiService
import com.fentedex.news.lannetro.adapter.CommonCommentsAdapter
import com.fentedex.news.widget.NewsFooter
import com.fentedex.news.widget.loadsir.core.LoadSir
import com.fentedex.news.widget.loadsir.core.LoadService
import com.fentedex.news.widget.loadsir.customcallback.CommentLoadingCallback
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback
import com.galviza.news.more.ke.R
import app.newsdetail.support.CommentPage
import io.reactivex.disposables.CompositeDisposable
import app.model.event.CommentHolder
import app.model.event.MatchPostHolder
import app.model.event.TextState
import follow.FollowingAction
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.HashSet

/**
 * Comments entrance container
 * Support shortvideo and match detail
 */
class CommentsFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onViewCreated only when an activity is present; reloadComments and
     * updateComments dereference it with !!, so they rely on it being set.
     */
    var adapter: CommonCommentsAdapter? = null
    var circle: ICircle? = null
    /**
     * Comes from the circle's topicId in newInstance; if it is null or empty, reloadComments makes
     * no request and shows only what the cleared lists hold, which is the empty view.
     */
    var postId: String? = null
    private var tag: String? = null

    //评论总数
    private var commentCount = 0

    /**
     * The bundle keys written here must match the ones read back in onCreate.
     */
    companion object Factory {
        fun newInstance(tag: String?, circle: ICircle?): CommentsFragment {
            val fragment = CommentsFragment()
            val args = Bundle()
            args.putParcelable("CIRCLE", circle)
            // With a null circle no post_id is stored, so postId stays null and no network fetch
            // happens.
            circle?.let {
                args.putString("post_id", it.topicId)
            }
            args.putString("TAG", tag)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; reloadComments returns early while the view is null, so it is not
     * used before this assignment.
     */
    private lateinit var loadService: LoadService<*>
    /**
     * Set only when the parent fragment implements the interface, and cleared again in onDetach.
     */
    private var countListener: OnCommentCountListener? = null
    /**
     * Holds the running load so a new reload can cancel it; otherwise an older request could
     * append rows after a newer reload had cleared the lists.
     */
    private var loadJob: Job? = null
    /**
     * When true, updateComments scrolls past the top comments; for example, with 3 top comments,
     * position 3 (the first regular comment) is aligned to the top.
     */
    private var scrollToEnd = false //重新加载后,列表是否滚到置顶评论之后
    val apiService = ApiClient.create(ApiService::class.java)
    private val disposables = CompositeDisposable()

    private lateinit var binding: FragmentCommentsBinding

    /**
     * Every subscription made here is added to disposables, which are released in onDetach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            circle = it.getParcelable("CIRCLE")
            postId = it.getString("post_id")
            tag = it.getString("TAG")
        }

        addFeedbackSuccessListener()

        // Only state 1 opens the input dialog; other states are ignored.
        RxEventBus.Holder.INSTANCE.observeEvents(TextState::class.java)
                .subscribe {
                    when (it.state) {
                        1 -> showInputDialog()
                    }
                }.also { disposables.add(it) }

        // Observed on the main thread because reloadComments touches views; only errorCode 100
        // triggers a reload that scrolls past the top comments.
        RxEventBus.Holder.INSTANCE.observeEvents(CommentHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when {
                        it.errorCode == 100 -> {
                            reloadComments(true)
                        }
                    }
                }.also { disposables.add(it) }

        RxEventBus.Holder.INSTANCE.observeEvents(FollowingAction::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.action) {
                    FollowingAction.ACTION_FOLLOWING_COMMENT_PAGE -> {
                        reloadComments(true)
                    }
                }
            }.also { disposables.add(it) }
    }

    /**
     * The parent is only cast, not required; without the interface, counts are simply not
     * reported.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? OnCommentCountListener)?.let {
            countListener = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_comments, container, false)

        binding = FragmentCommentsBinding.bind(root)
        // Bottom padding is added only for the TAG_FOOTBALL entrance.
        if ("TAG_FOOTBALL" == tag) {
            binding.root.setPadding(0, 0, 0, com.google.android.gms.iid.b_2.e(48, BaseApp.getContext()))
        }

        // The empty view is built with the user's avatar at view creation and is not updated if that
        // state changes later.
        val emptyCallback = CommentEmptyCallback(AccountManager.getInstance().avatarUrl, "detail" == tag)
        val builder = LoadSir.Builder()
        builder.addCallback(CommentLoadingCallback())
        builder.addCallback(emptyCallback)
        builder.addCallback(ErrorCallback())
        builder.defaultCallback = CommentLoadingCallback::class.java

        // The container's retry action reloads without scrolling.
        loadService = LoadSir(builder).register(binding.flLoadSir) {
            reloadComments(false)
        }

        // the empty view opens the comment input
        loadService.loadLayout.setCallBack(CommentEmptyCallback::class.java) { _, view ->
            view.findViewById<View>(R.id.default_img)?.setOnClickListener(this)
            view.findViewById<View>(R.id.name)?.setOnClickListener(this)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val footer = NewsFooter(context)
        footer.setLoadingText(BaseApp.getContext().getString(R.string.loading_more_comments))
        footer.setNoMoreDataText(BaseApp.getContext().getString(R.string.lannetro_no_more_comments))

        binding.rvComments.apply {
            itemAnimator = NoSnapItemAnimator()
        }

        // The adapter is given the parent fragment when there is one, otherwise this fragment.
        activity?.let {
            adapter = CommonCommentsAdapter(it, parentFragment ?: this, postId, tag)
            binding.rvComments.adapter = adapter
        }

        // The first load runs here, after the adapter exists, because reloadComments needs it.
        reloadComments(false)
    }

    /**
     * Runs from onCreate, where the context is already attached; the receiver is unregistered in
     * onDestroy.
     */
    private fun addFeedbackSuccessListener() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_more_feed_back")
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(feedbackReceiver, intentFilter)
        }
    }

    /**
     * Although declared below its first use, this property is initialized at construction, before
     * onCreate registers it.
     */
    private val feedbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("action_more_feed_back" == intent.action) {
                reloadComments(false)
            }
        }
    }

    /**
     * Installed on the load coroutine; failures of the two async requests surface at await and are
     * handled by the try block below.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
    }

    /**
     * Returns when there is no view. The lists and adapter are cleared first, so stale rows vanish
     * while the loading view shows.
     */
    fun reloadComments(scrollToEnd: Boolean) {
        if (view == null) return
        this.scrollToEnd = scrollToEnd
        commentList.clear()
        topCommentList.clear()
        totalCommentList.clear()
        adapter!!.notifyDataSetChanged()

        loadService.showCallback(CommentLoadingCallback::class.java)
        binding.rvComments.visibility = View.GONE
        if (TextUtils.isEmpty(postId)) {
            updateComments()
        } else {
            loadJob?.cancel()
            loadJob = viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
                // Both requests run concurrently on the IO dispatcher, and the main coroutine
                // waits for both.
                val d1 = async(Dispatchers.IO) { HotCommentsFetcher(this@CommentsFragment).fetch() }
                val d2 = async(Dispatchers.IO) {
                    val call = apiService.getAllComments(postId, null, null, "3")
                    val result = call.execute()
                    // Comments whose author id is in this stored set are dropped.
                    val reportUserSet = PreferenceUtils.getPreferences().getStringSet("reported_user_id_list_1", HashSet())
                    val data = arrayListOf<Pair<Int, Any>>()
                    // A failed response, or a result other than 100, leaves data empty and
                    // commentCount unchanged, so only top comments can appear.
                    if (result.isSuccessful) {
                        val body = result.body()
                        if (body != null && body.result == 100) {
                            // A missing or non-numeric count becomes 0; for example "12" gives 12
                            // and "abc" gives 0.
                            commentCount = body.post?.commentCount?.toIntOrNull() ?: 0
                            RxEventBus.Holder.INSTANCE.post(MatchPostHolder(postId, commentCount).apply {
                                matchPostInfo = body
                            })
                            val notReportedComments = body.post?.comments?.filter { reportUserSet?.contains(it.postUserId) != true }
                            // Only the comment at index 0 gets isFirst = true.
                            notReportedComments?.forEachIndexed { index, comment ->
                                comment.isFirst = index == 0
                                data.add(Pair(982, comment))
                            }
                            // A paging marker is appended only when at least one comment is left
                            // after filtering, and it carries the last comment's id.
                            notReportedComments?.let {
                                if (it.isNotEmpty()) {
                                    val lastComment = it.lastOrNull()
                                    val commentPage = CommentPage().apply {
                                        lastId = lastComment?.commentId
                                        // data holds only comments at this point, so its size is
                                        // the kept count. For example, 20 returned minus 2
                                        // reported leaves 18, so hasMore is false.
                                        if (data.size >= 20) {
                                            hasMore = true
                                        } else {
                                            hasMore = false
                                        }
                                        baseCommentId = null
                                    }
                                    data.add(Pair(983, commentPage))
                                }
                            }
                        }
                    }
                    data
                }

                // An exception from either request lands in the catch block, and the error view is
                // shown only if the fragment still has a context.
                try {
                    val commentListResponse = d1.await()
                    // Only Pair elements from the fetcher's result are kept.
                    commentListResponse?.let { topCommentList.addAll(it.filterIsInstance<Pair<Int, Any>>()) }
                    //constructor other comments

                    d2.await()?.let { commentList.addAll(it) }
                    updateComments()
                } catch (e: Exception) {
                    if (context != null) {
                        loadService.showCallback(ErrorCallback::class.java)
                        binding.rvComments.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Top comments are placed before regular ones; the scroll offset in this method depends on
     * that order.
     */
    private fun updateComments() {
        totalCommentList.clear()

        // The count is reported before the empty check, so listeners get it even when nothing is
        // shown, including 0.
        countListener?.onCommentCountChanged(commentCount)

        totalCommentList.addAll(topCommentList)
        totalCommentList.addAll(commentList)
        if (totalCommentList.isEmpty()) {
            loadService.showCallback(CommentEmptyCallback::class.java)
            binding.rvComments.visibility = View.GONE
        } else {
            loadService.showSuccess()
            binding.rvComments.visibility = View.VISIBLE

            // The adapter holds the same list object, so later clears in reloadComments change its
            // data, which is why the adapter is notified right after clearing.
            adapter!!.items = totalCommentList
            adapter!!.notifyDataSetChanged()
            adapter!!.notifyDataSetChanged()

            if (scrollToEnd) {
                val mLayoutManager = binding.rvComments.layoutManager as? LinearLayoutManager
                mLayoutManager?.scrollToPositionWithOffset(topCommentList.size, 0)
            }

        }
    }

    internal interface OnCommentCountListener {
        fun onCommentCountChanged(comments: Int)
    }

    /**
     * Opens the dialog from the circle when one is set, otherwise from postId; the fragment's tag
     * is used as the dialog tag.
     */
    fun showInputDialog() {
        circle?.let {
            CommentInputDialogFragment.newInstance(it).show(childFragmentManager, tag)
        } ?: run {
            CommentInputDialogFragment.newInstance(postId).show(childFragmentManager, tag)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.default_img, R.id.name ->
                showInputDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(feedbackReceiver)
        }
    }

    /**
     * Makes the visibility report fire at most once per fragment instance, and only for
     * TAG_FOOTBALL; the network is "Offline" only when circle.isOffline is true, so a null circle
     * reports "Online".
     */
    private var visibleReported = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && !visibleReported) {
            visibleReported = true
            if ("TAG_FOOTBALL" == tag) {
                ReportUtils.report(
                    Report.Builder()
                        .reportPage("comments")
                        .reportAction("03")
                        .requestId(circle?.sid)
                        .network(if (circle?.isOffline == true) "Offline" else "Online")
                        .entranceCtx("match_detail")
                        .matchId("3")
                        .build()
                )
            }
        }
    }

    /**
     * Releases the event-bus subscriptions and drops the parent listener.
     */
    override fun onDetach() {
        super.onDetach()
        RxEventBus.dispose(disposables)
        countListener = null
    }

    /**
     * commentList holds the regular comments plus the paging marker, topCommentList holds the
     * fetcher's results, and totalCommentList is their concatenation handed to the adapter.
     */
    private val commentList = arrayListOf<Pair<Int, Any>>()
    private val topCommentList = arrayListOf<Pair<Int, Any>>()
    val totalCommentList = arrayListOf<Pair<Int, Any>>()
}

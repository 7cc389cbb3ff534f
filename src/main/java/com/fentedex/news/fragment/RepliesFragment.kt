/*
 * Shows the reply thread for one comment as a bottom-anchored dialog. It loads the parent comment
 * and its replies from the API into a RecyclerView, which sits under a LoadSir status layer.
 * onCreate reads the arguments packed by newInstance. onCreateDialog builds the views, fills the
 * lateinit fields and starts the first load, so loadComments depends on it having run. Each load
 * cancels the previous call and rebuilds dataList, the list the adapter shares; swipe-to-refresh
 * and TextState events from the event bus trigger reloads, and the time between onResume and
 * onPause is reported as read time.
 */
package com.fentedex.news.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.concurrent.futures.RxSchedulingHelpers
import androidx.fragment.app.CommentInputDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.event.TextState
import app.newsdetail.support.CommentPage
import com.fentedex.common.BaseApp
import com.fentedex.common.account.AccountManager
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.common.utils.ServiceLocator
import com.fentedex.common.utils.ThreadUtils
import com.fentedex.news.base.NoSnapItemAnimator
import com.fentedex.news.comment.RepliesActivity
import com.fentedex.news.data.CommentBaseData
import com.fentedex.news.data.MatchPostInfoResponse
import com.fentedex.news.data.RecentComment
import com.fentedex.news.network.ApiService
import com.fentedex.news.lannetro.adapter.RepliesCommentAdapter
import com.fentedex.news.widget.CircleImageView
import com.fentedex.news.widget.loadsir.core.LoadService
import com.fentedex.news.widget.loadsir.core.LoadSir
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import com.fentedex.news.widget.loadsir.customcallback.NoCommentCallback
import com.fentedex.news.widget.loadsir.customcallback.NoPostCallback
import com.google.android.gms.iid.DensityUtils
import com.galviza.news.more.ke.R
import io.reactivex.internal.subscribers.LambdaSubscriber
import app.image.ImageLoader
import app.util.DisplayFormatter
import app.util.DrawableUtils
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RepliesFragment : DialogFragment(), SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Implemented by the host activity or the parent fragment; onAttach keeps whichever one
     * implements it.
     */
    interface ReplyCallback {

        fun onRepliesChanged()

    }

    var replyCallback: ReplyCallback? = null
    val apiService = ApiClient.createService(ApiService::class.java)
    var recyclerView: RecyclerView? = null
    var adapter: RepliesCommentAdapter? = null

    /**
     * The request in flight, kept so the next load can cancel it; both callbacks ignore a call
     * that was canceled.
     */
    var commentCall: Call<MatchPostInfoResponse>? = null

    /**
     * Assigned in onCreateDialog by registering the swipe layout with LoadSir; the request
     * callbacks use it to switch between the loading, error, no-comment, no-post, empty and
     * content views.
     */
    lateinit var loadService: LoadService<*>
    /**
     * Rows shown by the adapter: the parent comment as a RecentComment, then its replies, then a
     * CommentPage footer when there is more than one row. The adapter receives this same list
     * instance, so clearing it also empties what the adapter shows.
     */
    val dataList = ArrayList<CommentBaseData>()
    var postId: String? = null
    var commentId: String? = null
    /**
     * The literal "repliesActivity" is treated specially: loadComments then also fetches the post
     * link, and showInputDialog passes an empty name instead.
     */
    var toReplyName: String? = null
    var replyerUserId: String? = null

    /**
     * Comes from the arguments. It is shown at creation only when non-zero and is later replaced
     * by the server's replyCnt.
     */
    var totalReply = 0

    /**
     * When true, the input dialog opens one second after the dialog is built.
     */
    var showComment = false
    var eventSubscription: LambdaSubscriber<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context takes precedence. If it does not implement ReplyCallback, the parent
        // fragment is tried, and the field stays null when neither does.
        replyCallback = if (context is ReplyCallback) {
            context
        } else {
            parentFragment as? ReplyCallback
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(
            postId: String?,
            commentId: String?,
            showComment: Boolean,
            toReplyName: String?,
            totalReply: Int
        ): RepliesFragment {
            val repliesFragment = RepliesFragment()
            val bundle = Bundle()
            bundle.putString("key_post_id", postId)
            // The position is always stored as defaultIndex (0); every other key mirrors a
            // parameter that onCreate reads back.
            bundle.putInt("ADAPTER_POSITION", defaultIndex)
            bundle.putString("key_comment_id", commentId)
            bundle.putInt("key_total_reply", totalReply)
            bundle.putBoolean("key_show_comment", showComment)
            bundle.putString("key_to_reply_name", toReplyName)
            repliesFragment.arguments = bundle
            return repliesFragment
        }

        private const val defaultIndex = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            postId = bundle.getString("key_post_id")
            commentId = bundle.getString("key_comment_id")
            totalReply = bundle.getInt("key_total_reply", 0)
            bundle.getInt("ADAPTER_POSITION", defaultIndex)
            toReplyName = bundle.getString("key_to_reply_name")
            showComment = bundle.getBoolean("key_show_comment", false)
        }

        // events
        eventSubscription = RxEventBus.Holder.INSTANCE.observeEvents(TextState::class.java).subscribe {
            // Every TextState event on the bus reloads with the spinner shown. This path uses
            // refreshLayout, so it relies on onCreateDialog having set it.
            loadComments(true)
        } as LambdaSubscriber<*>
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The UI is built on the dialog itself rather than in onCreateView. The content view must
        // be set before any of the findViewById calls below.
        dialog.setContentView(R.layout.fragment_replies)
        dialog.window?.run {
            dialog.setCanceledOnTouchOutside(true)

            setWindowAnimations(R.style.dialogWindowAnimReply)
            // Keeps the keyboard hidden and stops the window from resizing for it. Typing happens
            // in the separate CommentInputDialogFragment that showInputDialog opens.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            //窗口放在底部
            val params = getAttributes()
            params.gravity = Gravity.BOTTOM

            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            setAttributes(params)//设置参数值
        }

        dialog.setOnKeyListener(this)
        val view = dialog.findViewById<View>(R.id.view)
        val layoutParams = view.layoutParams
        // The top spacer height follows the tag given to show(): 150dp for "TAG_LANNETRO", 40dp for
        // "TAG_MICRO_BLOG", 0 otherwise. It is converted to pixels for the screen density.
        layoutParams.height = 0

        if ("TAG_LANNETRO" == tag) {
            layoutParams.height = DensityUtils.dpToPx(150, BaseApp.getAppContext())
        } else if ("TAG_MICRO_BLOG" == tag) {
            layoutParams.height = DensityUtils.dpToPx(40, BaseApp.getAppContext())
        }
        view.layoutParams = layoutParams
        view.setOnClickListener(PostRetryClickListener(this))
        recyclerView = dialog.findViewById(R.id.recycler)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.itemAnimator = NoSnapItemAnimator()

        refreshLayout = dialog.findViewById(R.id.swipe)
        // Pull-to-refresh calls onRefresh, which reloads with the spinner visible.
        refreshLayout!!.setOnRefreshListener(this)
        val loadSir = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(NoCommentCallback())
            .addCallback(NoPostCallback())
            .addCallback(EmptyCallback(R.string.no_comments_available))  //添加各种状态页
            .setDefaultCallback(LoadingCallback::class.java) //设置默认状态页
        // LoadSir wraps the refresh layout so that status pages can replace it. Because Loading is
        // the default page, the dialog shows it until the first callback calls showSuccess.
        // AddTeamClickListener receives this fragment to handle taps on the status pages.
        loadService = LoadSir(loadSir).register(refreshLayout, AddTeamClickListener(this))

        dialog.findViewById<View>(R.id.back_icon).setOnClickListener(this)
        editContainer = dialog.findViewById(R.id.edit_container)
        editWriteView = dialog.findViewById(R.id.edit_write_btn)
        val drawable =
            DrawableUtils.getTintedDrawable(editWriteView.context, R.drawable.edit, Color.parseColor("#9ca0ab"))
        editWriteView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        editContainer.setOnClickListener(this)
        emptyRepliesView = dialog.findViewById(R.id.empty_replies)
        val defaultImg = dialog.findViewById<ImageView>(R.id.default_img)
        avatarImage = dialog.findViewById(R.id.avatar_img)
        replyCountView = dialog.findViewById(R.id.back_title)
        // Signed-out users see the default avatar. For signed-in users the avatar URL is loaded,
        // with the default image used as both placeholder and error image. If no ImageLoader is
        // registered or the URL is empty, the view keeps whatever its layout sets.
        if (AccountManager.getInstance().account == null) {
            avatarImage.setImageResource(R.drawable.ic_avatar_default)
        } else {
            val avatarUrl = AccountManager.getInstance().avatarUrl
            val imageLoader =
                ServiceLocator.getService(ImageLoader::class.java)
            if (imageLoader != null && !TextUtils.isEmpty(avatarUrl)) {
                imageLoader.load(
                    avatarImage.context,
                    avatarUrl,
                    avatarImage,
                    R.drawable.ic_avatar_default,
                    R.drawable.ic_avatar_default
                )
            }
        }
        // A count of 0 from the arguments leaves the header for the server's replyCnt to fill.
        if (totalReply != 0) {
            updateReplyCount(totalReply)
        }

        // The first load runs without the spinner, so a failure shows the error page rather than a
        // toast.
        loadComments(false)
        editWriteView.setText(R.string.reply_p)
        if (showComment) {
            // Delayed by one second; showInputDialog returns early if the fragment has lost its
            // context by then.
            ThreadUtils.postToMainDelayed({ showInputDialog() }, 1000)
        }
        detailLinkView = dialog.findViewById(R.id.detail_link)
        detailLinkView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            DrawableUtils.getTintedDrawable(BaseApp.getAppContext(), R.drawable.ic_keyboard_arrow_right_black_24dp, Color.parseColor("#493de8")), null)
        return dialog
    }

    var refreshLayout: SwipeRefreshLayout? = null
    var emptyRepliesView: View? = null

    /**
     * Requests the comment thread and rebuilds the list. With refresh true, the swipe spinner
     * shows and a failure is reported as a toast. With refresh false, a failure switches LoadSir
     * to the error page. Both callbacks return early when the host activity is gone or finishing,
     * or when the call was canceled, so a superseded request never writes to the views.
     */
    fun loadComments(refresh: Boolean) {
        if (TextUtils.equals(toReplyName, "repliesActivity")) {
            // Only for the "repliesActivity" marker, the post link request goes through
            // RxSchedulingHelpers.ioToMain and is observed by PostLinkObserver.
            RxSchedulingHelpers.ioToMain(apiService.getPostDetailLink(postId))
                .subscribe(PostLinkObserver(this))
        }
        // Cancels the previous request first. Its callbacks then see isCanceled and return without
        // touching the views.
        commentCall?.cancel()
        if (refresh) {
            refreshLayout!!.isRefreshing = true
        }
        commentCall = apiService.getAllComments(postId, commentId, null, "3").apply {
            enqueue(object : Callback<MatchPostInfoResponse> {
                override fun onFailure(call: Call<MatchPostInfoResponse>, t: Throwable?) {
                    val activity = activity
                    if (activity == null || activity.isFinishing || call.isCanceled) {
                        return
                    }
                    // Clears the loading page first, then chooses how to report the failure.
                    loadService.showSuccess()
                    refreshLayout!!.isRefreshing = false
                    if (refresh) {
                        Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        loadService.showCallback(ErrorCallback::class.java)
                    }
                }

                override fun onResponse(
                    call: Call<MatchPostInfoResponse>,
                    response: Response<MatchPostInfoResponse>
                ) {
                    val activity = activity
                    if (activity == null || activity.isFinishing || call.isCanceled) {
                        return
                    }
                    loadService.showSuccess()
                    refreshLayout!!.isRefreshing = false
                    if (response.isSuccessful) {
                        val result =
                            response.body()
                        if (result != null) {
                            val data = result.result
                            val dataList20 = dataList
                            // Codes 426, 406 and 407 empty the list and hide the count header and
                            // the reply box. The status page is NoCommentCallback for 426 and
                            // NoPostCallback for 406 and 407.
                            if (data == 426 || data == 406 || data == 407) {
                                // The list is cleared only once an adapter exists; before the
                                // first successful load nothing is on screen to clear.
                                if (adapter != null) {
                                    dataList20.clear()
                                    adapter!!.notifyDataSetChanged()
                                    recyclerView!!.visibility = View.GONE
                                }
                                replyCountView.visibility = View.GONE
                                if (426 == result.result) {
                                    loadService.showCallback(NoCommentCallback::class.java)
                                } else {
                                    loadService.showCallback(NoPostCallback::class.java)
                                }
                                editContainer.visibility = View.GONE
                                return
                            }
                            // Code 100 rebuilds the list from scratch, with the parent comment
                            // first and then the post's comments.
                            if (data == 100) {
                                dataList20.clear()
                                recyclerView!!.visibility = View.VISIBLE
                                if (result.comment != null) {
                                    // With no reply target given, the parent comment's author
                                    // becomes the target, and the reply box shows only if that
                                    // name is non-empty. A name supplied through the arguments
                                    // leaves the box's visibility unchanged.
                                    if (TextUtils.isEmpty(toReplyName)) {
                                        toReplyName = result.comment.replyerNickName
                                        editWriteView.setText(R.string.reply_p)
                                        if (!TextUtils.isEmpty(
                                                toReplyName
                                            )
                                        ) {
                                            editContainer.visibility = View.VISIBLE
                                        } else {
                                            editContainer.visibility = View.GONE
                                        }
                                    }
                                    replyerUserId = result.comment.replyerUserId
                                    val recentComment = RecentComment()
                                    recentComment.comments =
                                        result.comment
                                    recentComment.baseCommentId = result.comment.commentId
                                    dataList20.add(recentComment)
                                    // The header takes the parent comment's replyCnt. Without a
                                    // parent comment, the count from the arguments stays.
                                    updateReplyCount(result.comment.replyCnt)
                                }
                                // This local list shadows the field and holds only the replies, so
                                // their count and last id can be read apart from the parent row.
                                val dataList = ArrayList<RecentComment>()

                                result.post?.comments?.forEachIndexed { index, it ->
                                    val recentComment = RecentComment()
                                    recentComment.comments = it
                                    recentComment.baseCommentId = it.commentId
                                    dataList.add(recentComment)
                                    // Only the first reply is flagged isFirst.
                                    recentComment.isFirst = index == 0
                                }
                                dataList.size.let {
                                    if (it > 0) {
                                        dataList20.addAll(dataList)
                                    }
                                }


                                // An empty list at this point means neither a parent comment nor
                                // any reply came back. The empty page then shows and the reply box
                                // hides.
                                if (dataList20.size == 0) {
                                    loadService.showCallback(EmptyCallback::class.java)
                                    editContainer.visibility = View.GONE
                                } else {
                                    // Two or more rows always include at least one reply, so the
                                    // last reply exists. The footer is marked selected when 20 or
                                    // more replies arrived. Example: a parent plus 20 replies
                                    // gives 21 rows, and the footer gets selected true and the
                                    // 20th reply's id as content.
                                    if (dataList20.size > 1) {
                                        val commentPage = CommentPage()
                                        commentPage.selected = dataList.size >= 20
                                        commentPage.content =
                                            dataList[dataList.size - 1].comments.commentId
                                        commentPage.baseCommentId = commentId
                                        dataList20.add(commentPage)
                                        emptyRepliesView!!.visibility = View.GONE
                                    } else {
                                        emptyRepliesView!!.visibility = View.VISIBLE
                                        emptyRepliesView!!.setOnClickListener(this@RepliesFragment)
                                    }

                                    // The adapter is created once, on the field list itself. Later
                                    // loads reassign that same list, notify the adapter and scroll
                                    // back to the top.
                                    if (adapter == null) {
                                        adapter = RepliesCommentAdapter(
                                            this@RepliesFragment ,
                                            postId ?: "",
                                            commentId ?: "",
                                            dataList20
                                        )
                                        recyclerView!!.adapter = adapter
                                    } else {
                                        adapter!!.dataList = dataList20
                                        adapter!!.notifyDataSetChanged()
                                        recyclerView!!.smoothScrollToPosition(0)
                                    }
                                }
                                return
                            }
                        }
                        // For any other code, a server message is shown as a toast. Without a
                        // message the response is handled as a failure, as is an unsuccessful HTTP
                        // status: a refresh then toasts no_internet, and a first load shows the
                        // error page.
                        if (result != null && !TextUtils.isEmpty(
                                result.resultDesc
                            )
                        ) {
                            Toast.makeText(activity, result.resultDesc, Toast.LENGTH_SHORT).show()
                            return
                        }
                        onFailure(call, null)
                    } else {
                        onFailure(call, null)
                    }
                }
            })
        }
    }

    /**
     * Above 1 the header shows a formatted count, exactly 1 gives the singular string, and 0 or
     * less gives the no-reply string. The empty-replies prompt shows for 1 or less: a count of 1
     * shows it, 5 hides it. The method uses views set in onCreateDialog, so it must run after
     * that.
     */
    fun updateReplyCount(replyCnt: Int) {
        if (replyCnt > 1) {
            replyCountView.text =
                DisplayFormatter.getFormattedString(context, R.string.reply_num, replyCnt)
        } else if (replyCnt == 1) {
            replyCountView.setText(R.string.single_reply)
        } else {
            replyCountView.setText(R.string.no_reply)
        }
        if (replyCnt <= 1) {
            emptyRepliesView!!.visibility = View.VISIBLE
        } else {
            emptyRepliesView!!.visibility = View.GONE
        }
    }

    /**
     * All lateinit views are set in onCreateDialog; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editWriteView: TextView
    lateinit var editContainer: View
    @JvmField var detailLinkView: TextView? = null

    lateinit var avatarImage: CircleImageView
    lateinit var replyCountView: TextView

    /**
     * Back closes the dialog, and also the activity when the host is a RepliesActivity. The reply
     * box and the empty-replies prompt both open the input dialog.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.back_icon) {
            dismiss()
            if (activity is RepliesActivity) {
                activity!!.finish()
            }
        } else if (id == R.id.edit_container || id == R.id.empty_replies) {
            showInputDialog()
        }
    }

    override fun onRefresh() {
        loadComments(true)
    }

    override fun onDetach() {
        super.onDetach()
        // Hands the TextState subscription to RxEventBus.unsubscribe and drops the host callback
        // taken in onAttach.
        RxEventBus.unsubscribe(eventSubscription)
        replyCallback = null
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed only under RepliesActivity, where it closes the dialog and the activity
        // together. Elsewhere, returning false leaves Back to the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && activity is RepliesActivity) {
            dismiss()
            activity!!.finish()
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Reports each visible period once: startTime is zeroed after reporting, so a second
        // onPause without an onResume reports nothing. Example: resumed at 10000 ms and paused at
        // 13500 ms gives a read time of 3500 ms.
        if (startTime != 0L) {
            val duration = System.currentTimeMillis() - startTime
            startTime = 0
            ReportUtils.submitReport(
                Report.Builder().setItemId(commentId)
                    .setActionParam(postId)
                    .setAction("03")
                    .setReadTime(duration)
                    .setReferrer("cmt_reply_list")
                    .build()
            )
        }
        dialog?.run {
            window?.run {
                // Replaces the entry animation set in onCreateDialog with a slide-out for the
                // window's exit.
                setWindowAnimations(R.style.windAnimSlideOutRight)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    /**
     * Zero means there is no unreported visible period.
     */
    var startTime: Long = 0
    /**
     * Does nothing once the fragment is detached. The local named commentId actually holds the
     * reply target name, which is empty for "repliesActivity"; the thread's commentId fills two
     * other arguments. The child dialog reuses this fragment's tag.
     */
    fun showInputDialog() {
        if (context == null) {
            return
        }
        val commentId = if ("repliesActivity" == toReplyName) "" else toReplyName
        val dialog =
            CommentInputDialogFragment.newInstance(postId, this.commentId, commentId, replyerUserId, this.commentId)
        dialog.show(childFragmentManager, tag)
    }
}

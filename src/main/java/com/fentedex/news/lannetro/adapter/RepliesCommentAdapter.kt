/*
 * Shows a paged list of replies in a RecyclerView: reply rows render a RecentComment through
 * commentContainer, and a final load-more row fetches further pages. The load-more holder keeps
 * the CommentPage it is bound to and calls getAllComments with that page's content as a cursor. It
 * inserts the returned replies just above itself and rebinds itself, which starts the next request
 * while pages keep coming back non-empty. dataList is shared and changed by the callbacks, so they
 * stop once it is emptied, the call is cancelled or the activity is finishing.
 */
package com.fentedex.news.lannetro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.common.network.ApiClient
import com.fentedex.common.widget.LoadingImage
import com.fentedex.news.data.CommentBaseData
import com.fentedex.news.data.MatchPostInfoResponse
import com.fentedex.news.data.RecentComment
import com.fentedex.news.databinding.LayoutRepliesCommentItemBinding
import com.fentedex.news.fragment.RepliesFragment
import com.fentedex.news.network.ApiService
import com.galviza.news.more.ke.R
import app.newsdetail.support.CommentPage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RepliesCommentAdapter(
    private val fragment: RepliesFragment,
    private val mPostId: String,
    mCommentId: String,
    var dataList: ArrayList<CommentBaseData>
) :
    RecyclerView.Adapter<RepliesCommentAdapter.ViewHolder>() {

    companion object {
        /**
         * Stands for an empty dataList: getItemCount and the network callbacks compare
         * dataList.size against it.
         */
        private const val defaultState = 0
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the end occur only when dataList is empty, since getItemCount then
        // reports one row; that row gets type 11, which onCreateViewHolder maps to the load-more
        // layout.
        return if (position < dataList.size) {
            dataList[position].type
        } else {
            11
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Only type 3 gets a reply row; every other type, including 4 and the 11 used for an empty
        // list, gets a load-more row.
        return when (viewType) {
            // reply comment item
            3 -> ReplyCommentViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_replies_comment_item,
                    parent,
                    false
                )
            )
            // load more item
            4 -> LoadMoreViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_loading_more_item,
                    parent,
                    false
                )
            )
            else -> LoadMoreViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_loading_more_item,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        // Keeps one row even for an empty list so a load-more holder is still created; its
        // bindData uses getOrNull and binds nothing there.
        return if (dataList.size == defaultState) 1 else dataList.size
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bindData(position: Int)
    }

    inner class ReplyCommentViewHolder(view: View) : ViewHolder(view) {
        private val binding = LayoutRepliesCommentItemBinding.bind(view)

        override fun bindData(position: Int) {
            val any = dataList[position]
            if (any is RecentComment) {
                val comments = any.comments
                binding.apply {
                    // Only position 1 shows the replies header; the else branch is needed because
                    // a recycled holder may have shown it before.
                    if (position == 1) {
                        titleContainer.isVisible = true
                        commentsTitle.setText(R.string.all_replies)
                    } else {
                        titleContainer.isVisible = false
                    }
                    commentContainer.setData(
                        fragment.fragmentManager ?: fragment.childFragmentManager,
                        comments,
                        "TAG_REPLIESACTIVITY",
                        false
                    )
                }
            }
        }
    }

    inner class LoadMoreViewHolder(view: View) : ViewHolder(view) {
        private val loadingView: LoadingImage = view.findViewById(R.id.loading_progress)
        private val dividerLine: View = view.findViewById(R.id.divider_line)
        private val loadMoreView: TextView = view.findViewById<TextView>(R.id.load_more).apply {
            text = context.getString(R.string.no_more_replies)
            // A tap does nothing until bindData has stored a CommentPage; after that it reruns
            // updateState, which retries after a failure or cancels a request still in flight.
            setOnClickListener {
                moreItem?.let {
                    updateState()
                }
            }
        }
        private var moreItem: CommentPage? = null

        override fun bindData(position: Int) {
            val any = dataList.getOrNull(position)
            if (any is CommentPage) {
                moreItem = any
                updateState()
            }
        }

        /**
         * Picks the row's look from the bound page. With selected false it only shows text, or a
         * blank row without a divider when hasMore is false. With selected true it shows the
         * spinner and starts a request if none is pending, or cancels the pending one.
         */
        private fun updateState() {
            dividerLine.isVisible = true
            loadingView.isVisible = false
            loadMoreView.isVisible = true
            moreItem!!.let {
                if (!it.selected) {
                    if (it.hasMore) {
                        loadMoreView.text =
                            loadMoreView.resources.getString(R.string.no_more_replies)
                    } else {
                        loadMoreView.text = ""
                        dividerLine.isVisible = false
                    }
                    return
                }
                loadingView.isVisible = true
                loadMoreView.isVisible = false
                // The cursor sent is the page's content, which a successful non-empty response
                // moves to the last reply's commentId.
                if (it.call == null) {
                    val service = ApiClient.createService(
                        ApiService::class.java
                    )
                    val content = it.content

                    it.call = service.getAllComments(
                        mPostId, it.baseCommentId,
                        content, "3"
                    )
                    it.call?.enqueue(object : Callback<MatchPostInfoResponse> {
                        override fun onFailure(call: Call<MatchPostInfoResponse>, t: Throwable) {
                            // Clearing call first lets a later updateState start a new request;
                            // since selected stays true, tapping the load_failed text retries.
                            moreItem!!.call = null
                            // Returns before touching views or dataList if the activity is
                            // finishing, updateState cancelled the request, or the list was
                            // emptied.
                            if (fragment.activity?.isFinishing == true || call.isCanceled
                                || dataList.size == defaultState
                            ) {
                                return
                            }
                            loadingView.isVisible = false
                            loadMoreView.isVisible = true
                            loadMoreView.text = loadMoreView.resources.getString(R.string.load_failed)
                        }

                        override fun onResponse(
                            call: Call<MatchPostInfoResponse>,
                            response: Response<MatchPostInfoResponse>
                        ) {
                            moreItem!!.call = null
                            if (fragment.activity?.isFinishing == true || call.isCanceled
                                || dataList.size == defaultState
                            ) {
                                return
                            }
                            if (response.isSuccessful) {
                                val body = response.body()
                                // Only a body with result 100 and a non-null comment list counts
                                // as success; anything else falls through to onFailure below.
                                if (body != null && body.result == 100
                                    && body.post != null && body.post.comments != null
                                ) {
                                    val list: ArrayList<RecentComment> = ArrayList()
                                    for (model in body.post.comments) {
                                        val replies = RecentComment()
                                        replies.comments = model
                                        replies.baseCommentId = model.commentId
                                        list.add(replies)
                                    }
                                    moreItem!!.apply {
                                        // An empty page turns selected false and clears the
                                        // cursor, so the next rebind shows text instead of
                                        // loading.
                                        selected = list.size > 0
                                        if (selected) {
                                            this.content = list[list.size - 1].comments.commentId
                                            val preSize = dataList.size
                                            // The CommentPage must be the last item: with 5 items
                                            // and it at index 4, 3 new replies go to 4..6 and it
                                            // moves to 7.
                                            val insertPos = preSize - 1
                                            dataList.addAll(insertPos, list)
                                            notifyItemRangeInserted(insertPos, list.size)
                                        } else {
                                            this.content = null
                                        }
                                        // hasMore depends only on the whole list being larger than
                                        // 21, not on the size of this page.
                                        hasMore = dataList.size > 21
                                    }
                                    // Rebinding the load-more row runs updateState again; with
                                    // call now null and selected true, it fetches the next page at
                                    // once.
                                    notifyItemChanged(dataList.size - 1)
                                    return
                                }
                            }
                            onFailure(call, IllegalStateException())
                        }

                    });
                } else {
                    // Cancelling makes the callback's onFailure see isCanceled and return without
                    // changing the views.
                    it.call?.cancel()
                    it.call = null
                    loadingView.isVisible = false
                    loadMoreView.isVisible = true
                    loadMoreView.text = loadMoreView.resources.getString(R.string.no_more_replies)
                }
            }
        }
    }
}

/*
 * Renders a comments section row in the video list: the current user's avatar, a total comment
 * count with a view-all link, and one of a loading indicator, the comment list or an empty-state
 * view. initView finds the child views and gives the list a vertical LinearLayoutManager once.
 * bind then reads data, which the adapter must set first, and rebuilds the list adapter on every
 * call.
 */
package com.fentedex.news.video.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicklistener.TabClickListener
import app.util.DisplayFormatter
import com.fentedex.common.account.AccountManager
import com.fentedex.common.utils.ImageLoader
import com.fentedex.news.ActionClickListener
import com.fentedex.news.video.contract.VideolistContract
import com.fentedex.news.video.data.CommentsGroupData
import com.fentedex.news.lannetro.adapter.CommentsAdapter
import com.fentedex.news.widget.CircleImageView
import com.fentedex.news.widget.LoadingViewNew
import com.galviza.news.more.ke.R

class CommentsGroupViewHolder(
    viewType: Int?,
    activity: FragmentActivity,
    fragment: Fragment,
    view: View,
) : BaseViewHolder<CommentsGroupData>(viewType, activity, fragment, view) {

    private var commentsRecycler: RecyclerView? = null

    private var viewAllComments: View? = null

    private var commentNumText: TextView? = null

    private var emptyView: View? = null

    private var avatarView: CircleImageView? = null

    private var loadingView: LoadingViewNew? = null

    private var adapter: CommentsAdapter? = null

    /**
     * Does nothing when data is null; payloads are not read, so partial and full binds redraw the
     * row the same way.
     */
    override fun bind(position: Int, presenter: VideolistContract.Presenter?, payloads: List<Any>) {
        data?.let {
            val groupData = it

            // With no signed-in account the default avatar is shown; with an account but an empty
            // avatar URL the image is left as it was.
            if (AccountManager.getInstance().getAccount() == null) {
                avatarView?.setImageResource(R.drawable.ic_avatar_default)
            } else {
                if (!TextUtils.isEmpty(AccountManager.getInstance().getAvatarUrl())) {
                    ImageLoader.loadImageWithPlaceholders(
                        itemView.context,
                        AccountManager.getInstance().getAvatarUrl(),
                        avatarView, R.drawable.ic_avatar_default,
                        R.drawable.ic_avatar_default
                    )
                }
            }

            // Clicking the empty-state view hands this holder and the code 3 to TabClickListener.
            emptyView?.setOnClickListener(TabClickListener(this, 3))

            val commentsNum = groupData.commentNum

            // A count of zero or below hides both the view-all link and the count. Only a positive
            // count gets the click listener and the formatted text.
            if (commentsNum > 0) {
                viewAllComments?.setOnClickListener(ActionClickListener(this, 4))
                commentNumText?.text = DisplayFormatter.formatCountK(commentsNum)
                viewAllComments?.visibility = View.VISIBLE
                commentNumText?.visibility = View.VISIBLE
            } else {
                viewAllComments?.visibility = View.GONE
                commentNumText?.visibility = View.GONE
            }

            // Exactly one of the list, the empty view and the loading view is shown. Loading takes
            // precedence, then a non-empty list; otherwise the empty view is shown.
            if (groupData.isLoading) {
                commentsRecycler?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                loadingView?.visibility = View.VISIBLE
            } else {
                if (groupData.commentsList?.size!! > 0) {
                    commentsRecycler?.visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE
                    loadingView?.visibility = View.GONE
                } else {
                    commentsRecycler?.visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                    loadingView?.visibility = View.GONE
                }
            }

            val videoId = groupData.topicId
            // A new CommentsAdapter replaces the previous one on every bind, so the list always
            // shows this data's commentsList.
            adapter = CommentsAdapter(activity, fragment)
            adapter!!.comments = groupData.commentsList
            commentsRecycler?.adapter = adapter
        }
    }

    override fun initView(view: View) {
        commentsRecycler = view.findViewById(R.id.rv_comments)
        viewAllComments = view.findViewById(R.id.view_all_comments)
        commentNumText = view.findViewById(R.id.tv_comment_num)
        emptyView = view.findViewById(R.id.view_empty)
        avatarView = view.findViewById(R.id.avatar_img)
        loadingView = view.findViewById(R.id.loading_view)
        commentsRecycler?.layoutManager = LinearLayoutManager(view.context)
    }

    companion object {

        const val DEFAULT_TYPE = 0
    }
}

package com.fentedex.news.newsdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import com.fentedex.common.utils.CollectionUtils

import com.fentedex.news.comment.CommentView
import com.fentedex.news.data.Comment
import com.fentedex.news.databinding.PanelReplyItemBinding
import com.galviza.news.more.ke.R

/**
 * @see com.fentedex.news.databinding.PanelReplyItemBinding
 */
class ReplyPanel : LinearLayout {

    /**
     * This is only assigned outside edit mode. In a layout preview it stays uninitialized.
     */
    private lateinit var binding: PanelReplyItemBinding

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        // The layout preview only inflates the layout and never builds the binding.
        if (isInEditMode) {
            View.inflate(context, R.layout.panel_reply_item, this)
            orientation = VERTICAL
            return
        }
        LayoutInflater.from(context).inflate(R.layout.panel_reply_item, this)
        // Tracks which lookup is under way, so the exception names the first view that is absent.
        var missingId = R.id.comment_view1
        val commentView1 = ViewBindings.findChildViewById<CommentView>(this, R.id.comment_view1)
        if (commentView1 != null) {
            missingId = R.id.comment_view2
            val commentView2 = ViewBindings.findChildViewById<CommentView>(this, R.id.comment_view2)
            if (commentView2 != null) {
                binding = PanelReplyItemBinding(
                    this,
                    commentView1, commentView2
                )
                orientation = VERTICAL
                return
            }
        }
        val resourceName = resources.getResourceName(missingId)
        // Construction fails whenever the inflated layout lacks either comment view.
        throw NullPointerException("Missing required view with ID: $resourceName");
    }

    /**
     * Sets the data for the `ReplyPanel` component.
     *
     * @param fragmentManager The FragmentManager used to manage fragments.
     * @param comment The parent Comment object to be bound.
     */
    fun setData(fragmentManager: FragmentManager, comment: Comment) {
        setData(fragmentManager, comment, true)
    }
    /**
     * Sets the data for the `ReplyPanel` component,
     * including child comment data.
     *
     * @param fragmentManager The FragmentManager used to manage fragments.
     * @param comment The parent Comment object to be bound.
     * @param rootVisible Whether the panel is shown; when false the panel is hidden.
     */
    fun setData(fragmentManager: FragmentManager, comment: Comment, rootVisible: Boolean) {
        // When hidden, no reply is bound and both child views keep their previous state.
        if (rootVisible.not()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val commentsList = comment.replies

        //Retrieve the first child comment in the replies list. If a child comment exists,
        //bind it to commentView1.
        CollectionUtils.getOrNull(0, commentsList)?.also {
            binding.commentView1.visibility = VISIBLE
            // The reply object itself is modified: it gets the parent's id before it is bound.
            it.referId = comment.commentId
            binding.commentView1.setData(fragmentManager, it)
        } ?: run {
            binding.commentView1.visibility = GONE;
        }


        //Retrieve the second child comment in the replies list.
        //If it exists, bind it to commentView2.
        CollectionUtils.getOrNull(1, commentsList)?.also {
            binding.commentView2.visibility = VISIBLE
            it.referId = comment.commentId;
            binding.commentView2.setData(fragmentManager, it)
        } ?: run {
            binding.commentView2.visibility = GONE;
        }
    }

}

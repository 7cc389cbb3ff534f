package com.fentedex.news.adapter.holder

import android.view.View
import androidx.fragment.app.CommentInputDialogFragment
import com.fentedex.news.follow.homepage.VideoAuthorActivity
import com.fentedex.news.myfollow.MyFollowersActivity
import com.fentedex.news.newsdetail.original.OriginalCommentsAdapter
import com.fentedex.news.search.repository.reddit.ui.NetworkStateItemViewHolder
import com.fentedex.news.user.DAccountActivity
import com.fentedex.news.video.ui.RelatedVideoActivity
import app.util.TimeFormatter
import com.google.android.exoplayer2.ui.TrackSelectionMenu

class HolderActionClickListener(
    val data: Any?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val holder = data as MicroBlogFeedBaseViewHolder

                holder.showCommentDialog()
            }
            1 -> {
                val holder = data as VoteViewHolder

                holder.showCommentDialog()
            }
            2 -> {
                val activity = data as MyFollowersActivity

                activity.onBackPressed()
            }
            3 -> {
                val adapter = (data as OriginalCommentsAdapter.AvatarViewHolder).adapter
                var fragment = CommentInputDialogFragment.newInstance(adapter.circle)
                fragment.show(adapter.activity.supportFragmentManager, "TAG_ARTICLE")
            }
            4 -> {
                val holder = data as NetworkStateItemViewHolder<*>

                holder.retryCallback.invoke()
            }
            5 -> {
                val activity= data as DAccountActivity

                if (!TimeFormatter.isDoubleClick())
                    activity.finish()
            }
            6 -> {
                val activity = data as RelatedVideoActivity

                val video = activity.video
                video?.let {
                    VideoAuthorActivity.start(activity, activity.video?.publisher?.authorId)
                }
            }
            else -> {
                val holder = data as TrackSelectionMenu.i_2
                val qualityView = holder.`this$0$`
                val trackSelector = qualityView.P0
                if (trackSelector != null) {
                    val initialParameters = trackSelector.getParameters()
                    val builder = initialParameters.buildUpon();
                    for (i in holder.a.indices) {
                        val rendererIndex = holder.a[i]
                        builder.clearSelectionOverrides(rendererIndex)
                        builder.setRendererDisabled(rendererIndex, true)
                    }
                    val selector = qualityView.P0
                    selector.setParameters(builder)
                    qualityView.M0.dismiss()
                }
            }
        }
    }
}

/*
 * Video list shown inside RelatedVideoActivity, built on the shared base list. onCreate takes the
 * video from the arguments, loadData picks how to open it, and setupList configures paging and the
 * comment bar. Scrolling and showVideo toggle that bar, and video info is passed up to the host's
 * header.
 */
package com.fentedex.news.video.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.news.data.ListVideo

class RelatedVideoListFragment : BaseVideoListFragment() {

    private var video: ListVideo? = null

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If no arguments or no video are given, video stays null and loadData does nothing.
            video = it.getParcelable("list_video")
        }
    }

    override fun showVideo(video: ListVideo?) {
        // Hides the comment bar when there is no video or no comment view.
        if (video != null && commentView != null) {
            commentView?.setData(video, "video_recommend_list", null)
        } else {
            setCommentVisibility(View.GONE)
        }
    }

    override fun showVideoInfo(video: ListVideo) {
        // Ignored when hosted by any other activity.
        if (activity is RelatedVideoActivity) {
            (activity as RelatedVideoActivity).bindVideo(video)
        }
    }

    override fun loadData() {
        val video = this.video
        if (video != null) {
            // With a null or empty videoUrl, the video is opened through openFromPush. Otherwise
            // it is added first, then its comments are loaded by topicId and related videos by id.
            if (TextUtils.isEmpty(video.videoUrl)) {
                mPresenter.openFromPush(video)
            } else {
                mPresenter.videoAddFirst(video)
                mPresenter.loadVideoComments(video.topicId)
                mPresenter.loadRelatedVideo(video.id)
            }
        }
    }

    override fun loadMore() {
        mPresenter.relatedListLoadMore()
    }

    override fun setupList() {
        // Pull-to-refresh is off, and load-more works even when the list does not fill the screen.
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableLoadMoreWhenContentNotFull(true)

        // Hide the comment bar while scrolling down, show it again when scrolling up
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy of 0 leaves the bar as it is.
                if (dy > defaultFlag) {
                    setCommentVisibility(View.GONE)
                } else if (dy < defaultFlag) {
                    setCommentVisibility(View.VISIBLE)
                }
            }
        })

        commentView?.setActivity(activity)
        showVideo(video)
        // The bar is shown regardless, even if showVideo just hid it.
        setCommentVisibility(View.VISIBLE)

        adapter?.itemType = 1
    }

    private fun setCommentVisibility(visibility: Int) {
        // Writes only on change; with a null commentView the call is a no-op.
        if (commentView?.visibility != visibility) {
            commentView?.visibility = visibility
        }
    }

}

/*
 * Presents a video screen backed by one mutable list, dataList, which the bound adapter renders
 * position by position, so each load step changes the list and then notifies the adapter with
 * matching indexes. A channel feed is filled by refresh, which replaces the list, and by loadMore,
 * which appends to it. A detail view is built by loadVideoData or videoAddFirst as the video at
 * index 0 and the shared commentsData at index 1. loadVideoComments and loadRelatedVideo then fill
 * it in, and relatedListLoadMore appends more. The update methods patch matching items in place,
 * and index requests send report events at start, success and failure.
 */
package com.fentedex.news.video.presenter

import android.annotation.SuppressLint
import android.text.TextUtils

import androidx.recyclerview.widget.RecyclerView

import com.fentedex.common.BaseApp
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.RxEventBus
import com.fentedex.news.data.BaseData
import com.fentedex.news.data.Comment
import com.fentedex.news.data.ListVideo
import com.fentedex.news.data.MatchPostInfoResponse
import com.fentedex.news.network.ApiService
import com.fentedex.news.video.adapter.VideoListAdapter
import com.fentedex.news.video.contract.VideolistContract
import com.fentedex.news.video.data.CommentsGroupData
import com.fentedex.news.lannetro.loadsir.ErrorCallback
import com.fentedex.news.video.ui.RelatedEmptyCallback
import com.fentedex.news.lannetro.loadsir.EmptyCallback
import com.fentedex.news.lannetro.loadsir.NoNetErrorCallback
import com.galviza.news.more.ke.R

import app.model.event.MatchPostHolder
import app.model.event.TextState

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideolistPresenter : VideolistContract.Presenter() {
    /**
     * Cleared by the first successful refresh with a non-empty list; until then refresh skips
     * finishLoadMore.
     */
    private var isFirst = true
    /**
     * Written by refresh and loadMore and read back through getChannelId.
     */
    private var channelIdValue: String? = null
    /**
     * Indexes in this list are the adapter positions used in every notify call, so items must only
     * be added or removed alongside the matching notification.
     */
    val dataList = mutableListOf<BaseData>()
    /**
     * Holds the related videos appended by loadRelatedVideo; relatedListLoadMore drops any fetched
     * video already contained here.
     */
    val relatedDataList = mutableListOf<BaseData>()
    var adapter: VideoListAdapter? = null
    /**
     * The in-flight detail request, kept so that a newer loadVideoData can cancel it before
     * starting its own.
     */
    private var mVideoDetailPending: retrofit2.Call<BaseResponse<ListVideo>>? = null
    /**
     * One shared instance that is placed at index 1 of a detail list; loadVideoComments mutates it
     * and refreshes position 1.
     */
    var commentsData = CommentsGroupData()

    override fun getDatalist(): List<BaseData> = dataList
    override fun getChannelId(): String? = channelIdValue

    /**
     * Fetches one video by id through a Retrofit call rather than the model's Rx streams, and on
     * success rebuilds dataList as the detail layout before starting the comment and related
     * requests.
     */
    private fun loadVideoData(id: String) {
        mVideoDetailPending?.cancel()
        mVideoDetailPending = ApiClient.create(ApiService::class.java).getVideoDetail(id)
        mVideoDetailPending?.enqueue(object : Callback<BaseResponse<ListVideo>> {
            override fun onResponse(
                call: Call<BaseResponse<ListVideo>>,
                response: Response<BaseResponse<ListVideo>>
            ) {
                // A null view also returns here, because null != false is true.
                if (view?.isDestroyed != false) return
                // A call canceled by a newer loadVideoData stays silent, as in onFailure; the newer
                // call shows its own result.
                if (call.isCanceled) {
                    return
                }

                val result = response.body()
                // A body counts as usable only with an HTTP success, a non-null body and bizCode
                // 10000; anything else goes to the error path below.
                if (response.isSuccessful && result != null && result.bizCode == 10000) {
                    val data = result.data
                    // A video without a playable URL is shown as the related-empty state instead
                    // of an error.
                    if (data == null || TextUtils.isEmpty(data.videoUrl)) {
                        view?.showState(RelatedEmptyCallback::class.java)
                        return
                    }
                    // Rebuilds the list as [video, commentsData], so the related videos loaded
                    // next are inserted from index 2.
                    dataList.clear()
                    dataList.add(data)
                    commentsData.articleId = data.id
                    commentsData.circle = data
                    commentsData.topicId = data.topicId
                    commentsData.commentNum = data.commentNum
                    // The comments cell shows a loading state until loadVideoComments clears this
                    // flag.
                    commentsData.isLoading = true
                    dataList.add(commentsData)
                    view?.showVideo(data)
                    view?.showVideoInfo(data)
                    view?.notifyDataChanged()
                    adapter?.notifyDataSetChanged()
                    // Both requests run in parallel, and neither waits for the other.
                    loadVideoComments(data.topicId)
                    loadRelatedVideo(data.id)
                } else {
                    // Reuses onFailure, which shows the error state because this call is not
                    // canceled.
                    onFailure(call, RuntimeException(""))
                }
            }

            override fun onFailure(call: Call<BaseResponse<ListVideo>>, t: Throwable) {
                if (call.isCanceled) return
                view?.showState(ErrorCallback::class.java)
            }
        })
    }


    override fun bindAdapter(videoListAdapter: VideoListAdapter) {
        adapter = videoListAdapter

    }


    /**
     * Walks the list with delIndex as the current position and removes only the first ListVideo
     * after index 0 whose id matches. For example, with [A, comments, B, C], deleteItem(C.id)
     * removes index 3, notifies position 3 and returns true. deleteItem(A.id) returns false unless
     * A's id appears again later in the list.
     */
    override fun deleteItem(id: String): Boolean {
        var delIndex = 0
        val iterator = dataList.iterator()
        while (iterator.hasNext()) {
            val videoDetailData = iterator.next()
            // the first item is never removed
            if (videoDetailData is ListVideo && videoDetailData.id == id && delIndex > 0) {
                iterator.remove()
                adapter?.notifyItemRemoved(delIndex)
                return true
            }
            delIndex++
        }
        return false
    }

    /**
     * Appends one page of an author's videos, for the given page number, to the end of dataList.
     */
    override fun loadAuthorData(authorId: String, page: Int) {
        (model as VideolistContract.Model).authorVideo(authorId, page)
            .subscribe(object : Observer<List<ListVideo>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(list: List<ListVideo>) {
                    // When nothing was loaded, the empty state is shown, and the code below also
                    // reports no more pages.
                    if (dataList.isEmpty() && list.isEmpty()) {
                        view?.showState(EmptyCallback::class.java)
                    }
                    if (list.isEmpty()) {
                        view?.showNoMore()
                        return
                    }
                    // For example, with 10 items held and 5 received, the insertion covers
                    // positions 10 through 14.
                    val startIndex = dataList.size
                    dataList.addAll(list)
                    view?.notifyDataChanged()
                    adapter?.notifyItemRangeInserted(startIndex, list.size)
                    view?.hideLoading()
                }

                // An empty list gets a full-screen state, no network for ConnectException and a
                // generic error otherwise; a non-empty list keeps its items, toasts only on
                // connect or timeout errors, and then hides the loading indicator.
                override fun onError(e: Throwable) {
                    if (dataList.isEmpty()) {
                        if (e is ConnectException) {
                            view?.showState(NoNetErrorCallback::class.java)
                        } else {
                            view?.showState(ErrorCallback::class.java)
                        }
                    } else {
                        if (e is ConnectException) {
                            view?.showToast(BaseApp.getInstance().getString(R.string.no_connect))
                        } else if (e is SocketTimeoutException) {
                            view?.showToast(BaseApp.getInstance().getString(R.string.time_out))
                        }
                        view?.hideLoading()
                    }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Appends the next result of the channel index call that refresh also uses; loadMore appends
     * where refresh replaces, and both record the channel id and report the request start.
     */
    override fun loadMore(channelId: String) {
        channelIdValue = channelId
        var builder = Report.Builder()
        builder.eventName = "start_request_videolist"
        builder.channelId = channelId
        ReportUtils.report(builder.build())
        (model as VideolistContract.Model).indexVideo(channelId)
            .subscribe(object : Observer<List<ListVideo>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(list: List<ListVideo>) {

                    // Reports the success with the received count and the "loadmore" source,
                    // followed by a separate list-success event.
                    var builder = Report.Builder()
                    builder.eventName = "action_request_api"
                    builder.url = "contentQuery/indexVideos"
                    builder.channelId = channelId
                    builder.status = "success"
                    builder.source = "loadmore"
                    builder.count = list.size.toString()
                    ReportUtils.report(builder.build())
                    var builder2 = Report.Builder()
                    builder2.eventName = "start_request_videolist_success"
                    builder2.channelId = channelId
                    ReportUtils.report(builder2.build())
                    if (dataList.isEmpty() && list.isEmpty()) {
                        view?.showState(EmptyCallback::class.java)
                    }
                    // An empty page leaves the list untouched and only reports that no more items
                    // exist.
                    if (list.isEmpty()) {
                        view?.showNoMore()
                        return
                    }
                    val startIndex = dataList.size
                    dataList.addAll(list)
                    adapter?.notifyItemRangeInserted(startIndex, list.size)
                    view?.hideLoading()
                }

                override fun onError(e: Throwable) {
                    if (dataList.isEmpty()) {
                        if (e is ConnectException) {
                            view?.showState(NoNetErrorCallback::class.java)
                        } else {
                            view?.showState(ErrorCallback::class.java)
                        }
                    } else {
                        if (e is ConnectException) {
                            view?.showToast(BaseApp.getInstance().getString(R.string.no_connect))
                        } else if (e is SocketTimeoutException) {
                            view?.showToast(BaseApp.getInstance().getString(R.string.time_out))
                        }
                        view?.hideLoading()
                    }
                    // Failure events are reported after the UI handling, whether or not the list
                    // was empty.
                    var builder = Report.Builder()
                    builder.eventName = "action_request_api"
                    builder.url = "contentQuery/indexVideos"
                    builder.channelId = channelId
                    builder.status = "failed"
                    builder.source = "loadmore"
                    ReportUtils.report(builder.build())
                    var builder2 = Report.Builder()
                    builder2.eventName = "start_request_videolist_failed"
                    builder2.channelId = channelId
                    ReportUtils.report(builder2.build())
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Appends at most the first three related videos after the current list, both to dataList and
     * to relatedDataList.
     */
    override fun loadRelatedVideo(videoId: String) {
        (model as VideolistContract.Model).relatedVideo(videoId)
            .subscribe(object : Observer<List<ListVideo>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(list: List<ListVideo>) {

                    // An empty result shows the empty state only if nothing is listed; otherwise
                    // it ends the load-more indicator with zero items.
                    if (list.isEmpty()) {
                        if (dataList.isEmpty()) {
                            view?.showState(EmptyCallback::class.java)
                        } else {
                            view?.finishLoadMore(0, true)
                        }
                        return
                    }
                    val subList = mutableListOf<ListVideo>()
                    val startIndex = dataList.size
                    // For example, 7 results keep 3; placed after [video, commentsData], they
                    // occupy positions 2 to 4.
                    if (list.size >= 3) {
                        subList.addAll(list.subList(0, 3))
                    } else {
                        subList.addAll(list)
                    }
                    dataList.addAll(subList)
                    relatedDataList.addAll(subList)
                    view?.notifyDataChanged()
                    adapter?.notifyItemRangeInserted(startIndex, subList.size)

                }

                override fun onError(e: Throwable) {
                    if (dataList.isEmpty()) {
                        if (e is ConnectException) {
                            view?.showState(NoNetErrorCallback::class.java)
                        } else {
                            view?.showState(ErrorCallback::class.java)
                        }
                    } else {
                        // On an error with items already shown, the load-more indicator is closed
                        // as failed before any toast.
                        view?.finishLoadMore(0, false)
                        if (e is ConnectException) {
                            view?.showToast(BaseApp.getInstance().getString(R.string.no_connect))
                        } else if (e is SocketTimeoutException) {
                            view?.showToast(BaseApp.getInstance().getString(R.string.time_out))
                        }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Fills the shared commentsData with a preview of the topic's comments and its comment count.
     */
    override fun loadVideoComments(topicId: String?) {
        (model as VideolistContract.Model).getVideoComments(topicId)
            .subscribe(object : Observer<MatchPostInfoResponse> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(response: MatchPostInfoResponse) {
                    if (response.isSuccessful) {
                        val post = response.post
                        if (post != null) {
                            val postCommentList = post.comments
                            var list: List<Comment>? = null
                            // show at most two comments
                            if (postCommentList != null && postCommentList.size > 2) {
                                list = postCommentList.subList(0, 2)
                            } else {
                                list = postCommentList
                            }
                            commentsData.commentsList = list
                            // The count arrives as a string; when present, it is parsed, stored,
                            // and posted on RxEventBus as a MatchPostHolder so other subscribers
                            // can update the same topic.
                            if (!TextUtils.isEmpty(response.post.commentCount)) {
                                val commentCount = Integer.parseInt(response.post.commentCount)
                                commentsData.commentNum = (commentCount)
                                RxEventBus.getInstance()
                                    .post(MatchPostHolder(topicId, commentCount))
                            }
                        }
                    }
                    // Runs for every response, successful or not, so the comments cell always
                    // leaves its loading state; position 1 is where commentsData sits in a detail
                    // list.
                    commentsData.isLoading = false
                    adapter?.notifyItemChanged(1)
                }

                // An error keeps any earlier comments but still ends the loading state.
                override fun onError(e: Throwable) {
                    commentsData.isLoading = false
                    adapter?.notifyItemChanged(1)
                }

                override fun onComplete() {

                }
            })
    }


    /**
     * Uses only the pushed item's id; the full detail is fetched again through loadVideoData.
     */
    fun openFromPush(it: ListVideo) {
        loadVideoData(it.id)
    }

    /**
     * Replaces the whole list with the channel's latest index result and reports the request with
     * no source field.
     */
    override fun refresh(channelId: String) {
        channelIdValue = channelId
        var builder = Report.Builder()
        builder.eventName = "start_request_videolist"
        builder.channelId = channelId
        ReportUtils.report(builder.build())
        (model as VideolistContract.Model).indexVideo(channelId)
            .subscribe(object : Observer<List<ListVideo>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(list: List<ListVideo>) {
                    var builder = Report.Builder()
                    builder.eventName = "action_request_api"
                    builder.url = "contentQuery/indexVideos"
                    builder.channelId = channelId
                    builder.status = "success"
                    builder.count = list.size.toString()
                    ReportUtils.report(builder.build())
                    var builder2 = Report.Builder()
                    builder2.eventName = "start_request_videolist_success"
                    builder2.channelId = channelId
                    ReportUtils.report(builder2.build())
                    // An empty response keeps any items already shown and only closes the
                    // load-more indicator.
                    if (list.isEmpty()) {
                        if (dataList.isEmpty()) {
                            view?.showState(EmptyCallback::class.java)
                        } else
                            view?.finishLoadMore(0, true)
                        return
                    }

                    // Every position may change, so the whole adapter is notified rather than a
                    // range.
                    dataList.clear()
                    dataList.addAll(list)
                    view?.notifyDataChanged()
                    adapter?.notifyDataSetChanged()
                    // Only refreshes after the first one report a finished load with the new
                    // count.
                    if (!isFirst && dataList.size > 0) {
                        view?.finishLoadMore(list.size, true)
                    }
                    isFirst = false

                }

                // Mirrors the other error handlers: a full-screen state when empty, and otherwise
                // a failed load-more indicator plus a toast for connect or timeout errors.
                override fun onError(e: Throwable) {
                    if (dataList.isEmpty()) {
                        view?.apply {
                            if (e is ConnectException) {
                                showState(NoNetErrorCallback::class.java)
                            } else {
                                showState(ErrorCallback::class.java)
                            }
                        }
                    } else {
                        view?.apply {
                            finishLoadMore(0, false)
                            if (e is ConnectException) {
                                showToast(BaseApp.getInstance().getString(R.string.no_connect))
                            } else if (e is SocketTimeoutException) {
                                showToast(BaseApp.getInstance().getString(R.string.time_out))
                            }
                        }

                    }
                    var builder = Report.Builder()
                    builder.eventName = "action_request_api"
                    builder.url = "contentQuery/indexVideos"
                    builder.channelId = channelId
                    builder.status = "failed"
                    ReportUtils.report(builder.build())
                    var builder2 = Report.Builder()
                    builder2.eventName = "start_request_videolist_failed"
                    builder2.channelId = channelId
                    ReportUtils.report(builder2.build())
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * CheckResult is suppressed because the returned Disposable is not kept; the subscription is
     * still registered through doOnSubscribe.
     */
    @SuppressLint("CheckResult")
    override fun relatedListLoadMore() {

        // Flattens the "for_you" index list into single videos, drops those already in
        // relatedDataList by equality, and collects the rest into one list. The two-argument
        // subscribe then receives either the list or an error.
        val observable = (model as VideolistContract.Model).indexVideo("for_you")
            .flatMap { listVideos -> Observable.fromIterable(listVideos) }
            .filter { member -> !relatedDataList.contains(member) }.toList()
            .doOnSubscribe { disposable -> addDisposable(disposable) }

        // When e is non-null, list is null, so the error branch must return before list is used.
        observable.subscribe { list, e ->
            if (e != null) {
                if (dataList.isEmpty()) {
                    if (e is ConnectException) {
                        view?.showState(NoNetErrorCallback::class.java)
                    } else {
                        view?.showState(ErrorCallback::class.java)
                    }
                } else {
                    if (e is ConnectException) {
                        view?.showToast(BaseApp.getInstance().getString(R.string.no_connect))
                    } else if (e is SocketTimeoutException) {
                        view?.showToast(BaseApp.getInstance().getString(R.string.time_out))
                    }
                    view?.hideLoading()
                }
                var builder = Report.Builder()
                builder.eventName = "action_request_api"
                builder.url = "contentQuery/indexVideos"
                builder.channelId = "for_you"
                builder.status = "failed"
                builder.source = "loadmore"
                ReportUtils.report(builder.build())
                return@subscribe
            }

            // Success is reported with the size of the filtered list, so fetched videos removed as
            // duplicates are not counted.
            var builder = Report.Builder()
            builder.eventName = "action_request_api"
            builder.url = "contentQuery/indexVideos"
            builder.channelId = "for_you"
            builder.status = "success"
            builder.source = "loadmore"
            builder.count = list?.size?.toString()
            ReportUtils.report(builder.build())
            // An empty filtered list on an empty screen shows the empty state, and then falls
            // through to report no more items.
            if (dataList.isEmpty() && list.isEmpty()) {
                view?.showState(EmptyCallback::class.java)
            }
            if (list.isEmpty()) {
                view?.showNoMore()
                return@subscribe
            }
            // Appended after the current end, for example at positions 5 to 9 for five new videos
            // after five existing items.
            val startIndex = dataList.size
            dataList.addAll(list)
            adapter?.notifyItemRangeInserted(startIndex, list.size)
            view?.hideLoading()
        }
    }


    /**
     * Matches ListVideo items whose topicId equals event.text. A selected event lowers the count
     * only while it is above zero, and any other case raises it by one. For example, selected with
     * 3 comments gives 2. The "comment" payload lets the adapter rebind only that part of the row.
     */
    override fun updateCommentNum(event: TextState) {
        dataList.forEachIndexed { index, any ->
            if (any is ListVideo) {
                if (any.topicId == event.text) {
                    if (event.selected && any.commentNum > 0) {
                        any.commentNum--
                    } else {
                        any.commentNum++
                    }
                    adapter?.notifyItemChanged(index, "comment")
                }
            }
        }
    }

    /**
     * TextUtils.equals compares nulls without throwing; each item by the given author gets the new
     * follow flag and a "follow" payload.
     */
    override fun updateFollow(id: String, followed: Boolean) {
        dataList.forEachIndexed { index, any ->
            if (any is ListVideo) {
                if (any.publisher != null && TextUtils.equals(any.publisher.authorId, id)) {
                    any.publisher.isFollow = followed
                    adapter?.notifyItemChanged(index, "follow")
                }
            }
        }
    }

    /**
     * The count moves by one on every call, without checking the item's previous like state; the
     * like field is stored as "1" or "0".
     */
    override fun updateLike(topicId: String?, liked: Boolean) {
        dataList.forEachIndexed { index, any ->
            if (any is ListVideo) {
                if (any.topicId == topicId) {
                    if (liked) {
                        any.likeNum++
                    } else {
                        any.likeNum--
                    }
                    any.like = if (liked) "1" else "0"
                    adapter?.notifyItemChanged(index, "like")
                }
            }
        }
    }

    /**
     * The isShare flag limits the count to one increment per item, so repeated shares of the same
     * video leave shareNum unchanged.
     */
    override fun updateShare(id: String) {
        dataList.forEachIndexed { index, any ->
            if (any is ListVideo) {
                if (any.id == id && !any.isShare) {
                    any.shareNum++
                    any.isShare = true
                    adapter?.notifyItemChanged(index, "share")
                }
            }
        }
    }

    /**
     * Builds the same [video, commentsData] layout as a successful loadVideoData but starts no
     * requests; commentsData stays in its loading state until loadVideoComments runs.
     */
    override fun videoAddFirst(it: ListVideo) {
        dataList.clear()
        dataList.add(it)
        commentsData.circle = it
        commentsData.articleId = it.id
        commentsData.topicId = it.topicId
        commentsData.commentNum = (it.commentNum)
        commentsData.isLoading = true
        dataList.add(commentsData)
        view?.notifyDataChanged()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Sets an absolute count on every item with the topic, unlike the event overload, which adds
     * or subtracts one.
     */
    override fun updateCommentNum(topicId: String?, commentNum: Int) {
        dataList.forEachIndexed { index, any ->
            if (any is ListVideo) {
                if (any.topicId == topicId) {
                    any.commentNum = commentNum
                    adapter?.notifyItemChanged(index, "comment")
                }
            }
        }
    }

    companion object {
        /**
         * Each helper passes a value of one of this class's streams to the step that the stream's
         * dispatch class carries, and returns that step's result.
         */
        @Suppress("UNCHECKED_CAST")
        private fun pass(value: Any?, step: Any): Any? = (step as (Any?) -> Any?)(value)

        /**
         * The cast to a one-argument function throws ClassCastException if step is not a function.
         */
        @JvmStatic
        fun applyMapper(value: Any?, step: Any): Any? = pass(value, step)

        /**
         * A null or non-Boolean result from the step makes the Boolean cast throw.
         */
        @JvmStatic
        fun testFilter(value: Any?, step: Any): Boolean = pass(value, step) as Boolean
    }
}

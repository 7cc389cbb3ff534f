/*
 * Wraps ApiService requests for related, author and channel-index videos and for post comments as
 * Observables passed through RxExecutors.observableToMain. The three list calls fail with
 * CODE_FAIL unless bizCode is 10000, and they turn null data into an empty list. State persists
 * between calls on one instance: relatedVideos collects each related batch, and lastId pages
 * authorVideo forward.
 */
package com.fentedex.news.video.model

import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.RxExecutors
import com.fentedex.news.data.ListVideo
import com.fentedex.news.data.MatchPostInfoResponse
import com.fentedex.news.network.ApiService
import com.fentedex.news.video.contract.VideolistContract

import io.reactivex.Observable

class VideolistModel : VideolistContract.Model {

    /**
     * Every batch emitted by relatedVideo is appended here and kept across calls.
     */
    private var relatedVideos = mutableListOf<ListVideo>()
    // paging cursor for author videos: id of the last video received
    private var lastId = "first"

    override fun relatedVideo(videoId: String): Observable<List<ListVideo>> =
        ApiClient.create(ApiService::class.java)
            .relatedVideos(videoId)
            .compose(RxExecutors.observableToMain())
            .map {
                // Any other code becomes a RuntimeException delivered to onError, so a subscriber
                // sees a failure rather than a list.
                if (it.bizCode != 10000) throw RuntimeException("CODE_FAIL")

                it.data ?: listOf()
            }
            .doOnNext { videos ->
                relatedVideos.addAll(videos)
            }

    /**
     * The cursor is not keyed by id, so one instance continues the same cursor whatever id is
     * passed.
     */
    override fun authorVideo(id: String, pageSize: Int): Observable<List<ListVideo>> =
        ApiClient.create(ApiService::class.java)
            .authorVideos(id, lastId, pageSize)
            .compose(RxExecutors.observableToMain())
            .map {
                if (it.bizCode != 10000) throw RuntimeException("CODE_FAIL")
                it.data ?: listOf()
            }
            .doOnNext { videos ->
                if (videos.isNotEmpty()) {
                    // An empty page leaves lastId unchanged, so the next call asks with the same
                    // cursor again.
                    lastId = videos.last().id
                }
            }

    /**
     * Returns the raw response without the bizCode check that the list calls apply.
     */
    override fun getVideoComments(postId: String?): Observable<MatchPostInfoResponse> =
        ApiClient.create(ApiService::class.java)
            .postInfo(postId, null, null, "3")
            .compose(RxExecutors.observableToMain())

    override fun indexVideo(channel: String): Observable<List<ListVideo>> =
        ApiClient.create(ApiService::class.java)
            .indexVideosChannel(channel)
            .compose(RxExecutors.observableToMain())
            .map {
                if (it.bizCode != 10000) throw RuntimeException("CODE_FAIL")
                it.data ?: listOf()
            }

    companion object {
        /**
         * Each helper passes a value of one of this class's streams to the step that the stream's
         * dispatch class carries, and returns that step's result.
         */
        @Suppress("UNCHECKED_CAST")
        private fun pass(value: Any?, step: Any): Any? = (step as (Any?) -> Any?)(value)

        @JvmStatic
        fun relatedVideoMapper(value: Any?, step: Any): Any? = pass(value, step)

        /**
         * Unlike relatedVideoMapper, a null step result throws NullPointerException through the !!
         * assertion.
         */
        @JvmStatic
        fun authorVideoMapper(value: Any?, step: Any): Any = pass(value, step)!!

        @JvmStatic
        fun acceptResult(value: Any?, step: Any) {
            pass(value, step)
        }

        @JvmStatic
        fun handleResult(value: Any?, step: Any) {
            pass(value, step)
        }
    }
}

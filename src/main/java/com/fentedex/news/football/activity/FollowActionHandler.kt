/*
 * Joins three callbacks in one class: a follow-button click, an Rx consumer and an Rx mapper, each
 * switching on kind and casting target to the type that kind needs. A click either follows a
 * search topic from its view holder or follows a video's publisher and reports it. Consuming
 * either forwards to a function or shows an interstitial ad on the main screen. Mapping either
 * forwards to a function with a checked result type or turns upload info into an image-upload
 * stream.
 */
package com.fentedex.news.football.activity

import androidx.core.os.ReportHelpers
import com.fentedex.common.data.FollowLabelData
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.utils.PasswordEncryptUtils
import com.fentedex.news.activity.MainActivity
import com.fentedex.news.data.ListVideo
import com.fentedex.news.follow.FollowManager
import com.fentedex.news.search.adapter.SearchTopicFollowListener
import com.fentedex.news.search.adapter.SearchTopicsAdapter
import com.fentedex.news.search.data.SearchTribe
import com.news.publication.net.ApiService
import com.news.publication.service.PostService
import app.model.event.PlaceholderEvent
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.fentedex.news.widget.FollowButton
import app.publish.SwitchingCallback
import publish.UploadResultConsumer
import java.io.File
import java.util.HashMap

/**
 * Callback shared by several screens; [kind] selects which behaviour is used.
 */
class FollowActionHandler(
    private val target: Any,
    private val kind: Int
) : Consumer<Any>, FollowButton.FollowListener, Function<Any, Any> {

    override fun onFollowClick(button: FollowButton) {
        when (kind) {
            0 -> {
                val viewHolder = target as SearchTopicsAdapter.ViewHolder
                with(viewHolder) {
            // If the holder has no topic, the click does nothing; the topic is stored on the
            // button's tag before the request is sent.
            topic?.let { t ->
                followButton.tag = t
                // The listener receives the view holder itself, because this refers to the with
                // receiver at that point.
                FollowManager.getInstance().requestFollow(
                    FollowLabelData().apply {
                        id = t.id
                        name = t.name
                        // A null followed flag is treated as not followed.
                        isFollowed = t.isFollowed ?: false
                        followType = t.type
                    },
                    SearchTopicFollowListener(this)
                )
            }
        }
            }
            else -> {
                val listVideo = target as ListVideo
                val followLabelData = FollowLabelData().apply {
            id = listVideo.publisher.authorId
            name = listVideo.publisher.name
            displayName = listVideo.publisher.name
            followType = listVideo.publisher.type
            logo = listVideo.publisher.authorLogo
        }

                // No listener is passed, so the request's outcome is not observed here; the report
                // below is sent right after the call.
                FollowManager.getInstance().requestFollow(followLabelData, null)

                // Apart from the id taken from the publisher, the report fields are fixed strings:
                // type 1, action follow, page video_recommend_list.
                val builder = Report.Builder()
                builder.id = followLabelData.id
                builder.type = "1"
                builder.action = "follow"
                builder.page = "video_recommend_list"
                ReportHelpers.submit(builder)
            }
        }
    }

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val lambdaLambdaHandler = target as Function1<Any, Any>
                lambdaLambdaHandler.invoke(t)
            }
            1 -> {
                val lambdaLambdaHandler = target as Function1<Any, Any>
                lambdaLambdaHandler.invoke(t)
            }
            2 -> {
                val lambdaLambdaHandler = target as Function1<Any, Any>
                lambdaLambdaHandler.invoke(t)
            }
            3 -> {
                val lambdaLambdaHandler = target as Function1<Any, Any>
                lambdaLambdaHandler.invoke(t)
            }
            else -> {
                val mainActivity = target as MainActivity
                // The cast only checks the event type; an item that is not a PlaceholderEvent
                // throws before the ad is shown.
                t as PlaceholderEvent
                mainActivity.showInterstitialAd()
            }
        }
    }

    override fun apply(t: Any): Any {
        // Kinds 0 and 1 expect SearchTribe and String results; any other kind builds an upload
        // instead, so target must then be a PostService.
        return when (kind) {
            0 -> {
                val lambdaLambdaHandler = target as Function1<Any, Any>
                lambdaLambdaHandler.invoke(t) as SearchTribe
            }
            1 -> {
                val lambdaLambdaHandler = target as Function1<Any, Any>
                lambdaLambdaHandler.invoke(t) as String
            }
            else -> {
                val apiService = target as PostService
                (t as PostService.VideoUploadInfo).run {
            val imgFile = File(thumbnail)
            // The hash is computed when apply runs, before any upload request exists.
            val hash = PasswordEncryptUtils.fileHash(imgFile)
            val params = HashMap<String, Any>(4).apply {
                    put("file", imgFile)
                    put("hash", hash)
                }

            // The returned stream maps the reply with SwitchingCallback for this upload info and
            // passes each result to UploadResultConsumer along with the service and the file.
            ApiClient.create(ApiService::class.java)
                .uploadImage(PostService.buildMultipartBody(params))
                .map(SwitchingCallback(t, 0))
                .doOnNext(UploadResultConsumer(apiService, imgFile))
        }
            }
        }
    }

}

/*
 * Acts as an RxJava Function and Consumer for two response shapes chosen by kind: kind 0 handles
 * football news, and any other kind handles audio. apply converts a response into articles. accept
 * checks that a BaseResponse has bizCode 10_000 and throws a RuntimeException otherwise, with a
 * different message for each kind.
 */
package com.fentedex.news.adapter

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.data.AudioVO
import com.fentedex.news.football.model.FootballNewsV3ListModel
import com.fentedex.news.football.model.NewsAdapterModel

class ResponseHandler(
    val kind: Int
  ) :
  io.reactivex.functions.Consumer<Any?>,
  io.reactivex.functions.Function<Any?, Any?> {

    override fun apply(response: Any): Any? {
        when (kind) {
            0 -> return NewsAdapterModel.flattenToArticles(response as BaseResponse<FootballNewsV3ListModel>)
            else -> {
                val audioVO = response as AudioVO
                return kotlin.jvm.internal.PodcastHelpers.toListArticle(audioVO)
            }
        }
    }

    override fun accept(response: Any?) {
        when (kind) {
            0 -> {
                if ((response as BaseResponse<*>).bizCode != 10_000) {
                    throw RuntimeException("code err")
                }
            }
            else -> {
                if ((response as BaseResponse<*>).bizCode != 10_000) {
                    throw RuntimeException("bizCode err")
                }
            }
        }

    }

}

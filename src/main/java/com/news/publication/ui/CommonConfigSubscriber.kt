/*
 * Mirrors the config observer for the fragment, but stores the parsed post_hashtag_white_list
 * value in the static BasePostActivity.pendingItems. It only does so when bizCode is 10000 and the
 * list is non-null. A malformed value throws inside the try, and the exception is ignored, so the
 * old value survives. A later matching entry overwrites an earlier one. Subscribe, error and
 * complete callbacks are empty, so a failed request leaves pendingItems untouched.
 */
package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.google.gson.Gson
import com.news.publication.data.CommonConfigResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CommonConfigSubscriber : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        val baseResponse = t as BaseResponse<*>
        val list = baseResponse.data as List<CommonConfigResponse>?
        if (baseResponse.bizCode == 10000 && list != null) {
            for (i in list.indices) {
                val response = list[i]
                if ("post_hashtag_white_list" == response.configKey) {
                    try {
                        BasePostActivity.pendingItems = Gson().fromJson(
                            response.configValue,
                            PostHashtagListToken().type
                        )

                    } catch (e: java.lang.Exception) {
                    }

                }
            }
        }
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}

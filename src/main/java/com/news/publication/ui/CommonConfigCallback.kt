/*
 * Acts as an RxJava observer for common config responses. When bizCode is 10000 and the data list
 * is non-null, it scans every entry for the key post_hashtag_white_list. It parses that entry's
 * value with Gson into the static BasePostFragment.pendingList. If the key appears more than once,
 * the last entry that parses wins. A parse failure is swallowed and leaves the previous list in
 * place. Subscribe, error and complete events do nothing.
 */
package com.news.publication.ui

import com.fentedex.common.data.BaseResponse
import com.google.gson.Gson
import com.news.publication.data.CommonConfigResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CommonConfigCallback : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        val baseResponse = t as BaseResponse<*>
        val result = baseResponse.data as List<CommonConfigResponse>?
        if (baseResponse.bizCode == 10000 && result != null) {
            for (i in result.indices) {
                val response = result[i]
                if ("post_hashtag_white_list" == response.configKey) {
                    try {
                        // PostLoginCallback reads this list to choose which hashtag limit applies,
                        // so it stays null until a parse succeeds.
                        BasePostFragment.pendingList = Gson().fromJson(response.configValue, PostHashtagListToken().type)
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

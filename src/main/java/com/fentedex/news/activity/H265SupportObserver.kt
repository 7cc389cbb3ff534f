/*
 * Receives the H.265 support reply. For a response with bizCode 10000 it stores whether data
 * equals 1 as is_support_h265 in the app preferences; other codes, errors and completion change
 * nothing.
 */
package com.fentedex.news.activity

import androidx.annotation.NonNull
import com.fentedex.common.data.BaseResponse
import com.fentedex.common.utils.PreferenceUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class H265SupportObserver : Observer<Any> {

    override fun onSubscribe(@NonNull d: Disposable) {

    }

    override fun onNext(@NonNull o: Any) {
        val response = o as BaseResponse<*>
        if (response.bizCode == 10000) {
            response.data.toString()
            // 是否支持265
            PreferenceUtils.getAppPrefs().edit().putBoolean("is_support_h265", (response.data as Int) == 1).apply()
        }
    }

    override fun onError(@NonNull e: Throwable) {

    }

    override fun onComplete() {

    }

}

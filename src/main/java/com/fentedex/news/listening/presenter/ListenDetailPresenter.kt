/*
 * Loads an audio's detail and its recommended podcasts through the model and pushes the results to
 * the view. Each request runs a bizCode check in doOnNext, which throws BizCodeException for any
 * code other than 10000, and RxJava turns that into onError. Each subscription's Disposable goes
 * to addDisposable, and every callback looks up the view again and does nothing when it is null.
 */
package com.fentedex.news.listening.presenter

import com.fentedex.common.data.BaseResponse
import com.fentedex.news.data.AudioVO
import com.fentedex.news.data.PodcastData
import com.fentedex.news.fragment.CallbackConsumer
import com.fentedex.news.listening.contract.ListenDetailContract
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.UnknownHostException

class ListenDetailPresenter : ListenDetailContract.Presenter() {
    override fun initData(id: String) {
        val model = model
        val audioDetail = model.getAudioDetail(id)
        // A response whose bizCode isn't 10000 aborts the stream here, so onNext never receives
        // it.
        val checkBizCode = { response: Any? ->
            if ((response as BaseResponse<*>).bizCode != 10000) {
                throw BizCodeException()
            }
        }
        audioDetail.doOnNext(CallbackConsumer(0, checkBizCode))
            .subscribe(object : Observer<BaseResponse<AudioVO>> {
                override fun onError(e: Throwable) {
                    // Connection and unknown-host failures show the no-network state, and any
                    // other error, including BizCodeException, shows the generic error.
                    if (e is ConnectException || e is UnknownHostException) {
                        val detailView = this@ListenDetailPresenter.view
                        detailView?.showNoNetwork()
                    } else {
                        val detailView = this@ListenDetailPresenter.view
                        detailView?.showError()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    this@ListenDetailPresenter.addDisposable(d)
                }

                override fun onNext(listBaseResponse: BaseResponse<AudioVO>) {
                    val detailView = this@ListenDetailPresenter.view
                    if (detailView != null) {
                        val data = listBaseResponse.data
                        if (data != null) {
                            detailView.showAudioDetail(data)
                        }
                        // A successful response with null data shows the empty state instead of
                        // the detail.
                        if (listBaseResponse.data == null) {
                            val emptyView = this@ListenDetailPresenter.view
                            emptyView?.showEmpty()
                        }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    override fun recommendPodcast(id: String) {
        val model = model
        val recommendPodcasts = model.recommendPodcasts(id)
        val checkBizCode = { response: Any? ->
            if ((response as BaseResponse<*>).bizCode != 10000) {
                throw BizCodeException()
            }
        }
        // DispatchConsumer type 0 routes each value through invokeRecommendPodcastCallback, which
        // runs the same bizCode check.
        recommendPodcasts.doOnNext(DispatchConsumer(0, checkBizCode))
            .subscribe(object : Observer<BaseResponse<List<PodcastData>>> {
                override fun onSubscribe(d: Disposable) {
                    this@ListenDetailPresenter.addDisposable(d)
                }

                // Errors here, including a failed bizCode check, leave the view unchanged, and no
                // recommendations appear.
                override fun onError(e: Throwable) {}
                override fun onNext(listBaseResponse: BaseResponse<List<PodcastData>>) {
                    val detailView = this@ListenDetailPresenter.view
                    if (detailView != null) {
                        val listPodcastData = listBaseResponse.data
                        // Null data shows nothing here, and unlike initData there is no empty
                        // state.
                        if (listPodcastData != null) {
                            detailView.showRecommendPodcasts(listPodcastData)
                        }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Thrown by the bizCode checks above, and it carries no message or cause.
     */
    class BizCodeException : Exception()

    companion object {
        /** Passes a value emitted by [initData]'s request to its bizCode check. */
        @JvmStatic
        fun invokeInitDataCallback(value: Any?, callback: (Any?) -> Unit) {
            callback(value)
        }

        /** Passes a value emitted by [recommendPodcast]'s request to its bizCode check. */
        @JvmStatic
        fun invokeRecommendPodcastCallback(value: Any?, callback: (Any?) -> Unit) {
            callback(value)
        }
    }
}

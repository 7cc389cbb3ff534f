package com.fentedex.news.listening.presenter

import io.reactivex.functions.Consumer

/**
 * Consumer shared by several screens; every branch hands the value to the wrapped callback.
 */
class DispatchConsumer(
    private val type: Int,
    private val invokeCallback: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Every type, including unknown ones, ends up calling invokeCallback with the same value,
        // so the type never changes the outcome.
        when (type) {
            0 -> ListenDetailPresenter.invokeRecommendPodcastCallback(value, invokeCallback)
            1 -> invokeCallback(value)
            2 -> invokeCallback(value)
            3 -> invokeCallback(value)
            else -> invokeCallback(value)
        }
    }
}

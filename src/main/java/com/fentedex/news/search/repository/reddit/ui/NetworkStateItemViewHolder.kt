/*
 * Holds the views of the list footer that shows loading, error and no-more-data states; the
 * adapter sets their visibility itself, so bind does nothing.
 */
package com.fentedex.news.search.repository.reddit.ui

import android.view.View
import android.widget.TextView
import com.fentedex.news.widget.PullRefreshLoadingImage
import com.galviza.news.more.ke.R

class NetworkStateItemViewHolder<T>(view: View, retryCallback: () -> Unit) : BaseViewHolder<T>(view) {

    val retryCallback: () -> Unit
    val errorMsgView: TextView = itemView.findViewById(R.id.error_msg)
    val noMoreView: TextView = itemView.findViewById(R.id.no_more)
    val loadingHintView: TextView = itemView.findViewById(R.id.loading_hint)
    val progressBar: PullRefreshLoadingImage = itemView.findViewById(com.facebook.login.R.id.progress_bar)

    /**
     * Tapping the error text runs the retry callback passed in by the adapter.
     */
    init {
        this.retryCallback = retryCallback
        errorMsgView.setOnClickListener {
            this.retryCallback.invoke()
        }
    }

    override fun bind(`object`: T, payloads: MutableList<Any?>) {
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}

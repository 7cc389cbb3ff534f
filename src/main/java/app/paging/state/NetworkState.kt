/*
 * Pairs a load Status with an optional message and throwable. The companion holds shared instances
 * for the three states that carry neither.
 */
package app.paging.state

import com.fentedex.news.search.repository.reddit.repository.Status

/**
 * 表示UI的数据加载状态
 */

data class NetworkState(val status: Status, val msg: String?, val throwable: Throwable?) {


    companion object {

        val successState = NetworkState(Status.SUCCESS, null, null)

        val runningState = NetworkState(Status.RUNNING, null, null)

        val noMoreDataState = NetworkState(Status.NO_MORE_DATA, null, null)
    }
}

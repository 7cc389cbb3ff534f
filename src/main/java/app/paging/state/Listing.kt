package app.paging.state

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * 定义要显示的数据以及要显示数据的状态的容器。
 */

data class Listing<T>(
    // 已分页的项目
    val pagedList: LiveData<PagedList<T>>,

    // 通过网络请求数据的状态
    val networkState: LiveData<NetworkState>,

    // 通过网络请求刷新数据的状态
    val refreshState: LiveData<NetworkState>,

    // 用来重新刷新数据的方法
    val refresh: () -> Unit,

    // 用来重新检索数据的方法
    val retry: () -> Unit
)

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): one listener for
// both refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Unlike the library's interface, which extends OnRefreshListener and OnLoadMoreListener, this
 * stub declares both methods itself and extends neither.
 */
public interface OnRefreshLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}

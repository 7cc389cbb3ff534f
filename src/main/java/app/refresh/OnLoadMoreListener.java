/*
 * Callback that receives the RefreshLayout when it asks to load more content.
 */
package app.refresh;

import androidx.annotation.NonNull;

import refresh.RefreshLayout;

/**
 * 加载更多监听
 */
public interface OnLoadMoreListener {
    
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

}

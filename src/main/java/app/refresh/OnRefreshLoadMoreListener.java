/*
 * Implementers must supply both onRefresh, which takes a SmartRefreshLayout, and onLoadMore, which
 * takes a RefreshLayout.
 */
package app.refresh;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}

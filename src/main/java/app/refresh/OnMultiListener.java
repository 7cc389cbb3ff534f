/*
 * Merges the refresh, load-more and state-change callbacks into a single listener type.
 */
package app.refresh;

public interface OnMultiListener extends OnRefreshLoadMoreListener, OnStateChangedListener {
    
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the states of the
// refresh layout, with the flags that the layout and its animators read.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(0, false, false, false),
    PullDownToRefresh(1, true, false, false),
    PullUpToLoad(2, true, false, false),
    PullDownCanceled(1, false, false, false),
    PullUpCanceled(2, false, false, false),
    ReleaseToRefresh(1, true, false, false),
    ReleaseToLoad(2, true, false, false),
    RefreshReleased(1, false, true, false),
    LoadReleased(2, false, true, false),
    Refreshing(1, false, true, false),
    Loading(2, false, true, false),
    RefreshFinish(1, false, false, true),
    /**
     * The library also has two-level states, such as TwoLevel, and an isTwoLevel flag; this stub
     * has neither.
     */
    LoadFinish(2, false, false, true);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isDragging;
    public final boolean isOpening;
    public final boolean isFinishing;

    RefreshState(int role, boolean dragging, boolean opening, boolean finishing) {
        this.isHeader = role == 1;
        this.isFooter = role == 2;
        this.isDragging = dragging;
        this.isOpening = opening;
        this.isFinishing = finishing;
    }
}

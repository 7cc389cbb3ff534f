// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the handle that a
// header or footer gets to move the layout.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    /** Moves the spinner (the open height: above 0 the header, below 0 the footer). */
    @NonNull
    RefreshKernel c(int spinner, boolean isDragging);
}

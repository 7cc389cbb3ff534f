// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the layout as its
// headers, footers and listeners see it. The program keeps its calls in refresh.RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends refresh.RefreshLayout {
}

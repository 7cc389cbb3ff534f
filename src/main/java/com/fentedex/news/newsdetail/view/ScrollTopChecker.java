/*
 * Tells whether the detail screen's RecyclerView is scrolled to its very top. It reaches the list
 * through the host, which must be a DetailViewListener.
 */
package com.fentedex.news.newsdetail.view;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.newsdetail.support.DetailViewListener;

public final class ScrollTopChecker {

    // 获取当前的sdk version
    public final int sdkVersion = Build.VERSION.SDK_INT;
    public ScrollHost scrollHost;

    // 是否顶部
    public boolean isAtTop() {
        // A null host or a missing list means "not at top".
        RecyclerView scrollView = scrollHost == null ? null : ((DetailViewListener)scrollHost).activity.detailRecyclerView;

        // 滑动view
        if (scrollView == null) {
            return false;
        }

        // 适配器
        if ((Object) scrollView instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) (Object) scrollView;
            int edge = adapterView.getFirstVisiblePosition();
            View vi = adapterView.getChildAt(0);
            // 刷新位置
            return vi == null || (edge == 0 && vi.getTop() == 0);
        }
        if ((Object) scrollView instanceof android.widget.ScrollView) {
            android.widget.ScrollView scrView = (android.widget.ScrollView) (Object) scrollView;
            return scrView.getScrollY() <= 0;
        }
        // With a LinearLayoutManager, the list is at the top when there are no children, or when
        // item 0 is first visible and its top is 0. For example, if the first visible item is 0
        // but its top is -12, the result is false. Any other layout manager gives false.
        RecyclerView.LayoutManager lm = scrollView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llManager = (LinearLayoutManager) lm;
            int edge = llManager.findFirstVisibleItemPosition();
            View vi = scrollView.getChildAt(0);
            return vi == null || (edge == 0 && vi.getTop() == 0);
        }

        return false; // 判定为false
    }

    public interface ScrollHost {
    }
}

package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 刷新监听
 */
public interface OnRefreshListener {
    
    /**
     * 当正在刷新的时候
     */
    void onRefresh(@NonNull SmartRefreshLayout refreshLayout);
}

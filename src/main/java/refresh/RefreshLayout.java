/*
 * Contract for a refresh container whose setters return the layout itself, so calls can be
 * chained.
 */
package refresh;

import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public interface RefreshLayout {
    /**
     * 配置Header最大拉伸率
     * @param rate 最大拉伸率（1-10）
     */
    RefreshLayout setHeaderMaxDragRate(@FloatRange(from = 1.0,to = 10) float rate);
    /**
     * 是否启用嵌套滚动功能
     */
    RefreshLayout setEnableNestedScroll(boolean enabled);
    /**
     * 设置是否开启自动加载功能
     */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
    /**
     * Marked NonNull, so callers may use the returned ViewGroup without a null check.
     */
    @NonNull
    ViewGroup getLayout();

}

package refresh;

import androidx.annotation.RestrictTo;

/**
 * A RefreshInternal that can also be switched into a no-more-data state.
 */
public interface LoadMoreLayout  extends com.scwang.smartrefresh.layout.api.RefreshInternal {
    /**
     * 设置为没有更多数据
     * @param noMoreData 是否没有更多数据
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}

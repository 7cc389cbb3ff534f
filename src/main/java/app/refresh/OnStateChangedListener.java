/*
 * Reports a RefreshLayout's move from one RefreshState to another, passing both the old and the
 * new state.
 */
package app.refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import refresh.RefreshLayout;

public interface OnStateChangedListener {
    
    /**
     * RestrictTo limits use to the library, its group and subclasses, and lint flags calls from
     * anywhere else.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}

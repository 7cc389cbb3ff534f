/*
 * Feeds AppBarLayout scroll offsets into a RefreshState, marking whether the bar is fully expanded
 * or fully collapsed.
 */
package app.scroll;

import com.google.android.material.appbar.AppBarLayout;

import app.refresh.RefreshState;
import app.refresh.RefreshStateImpl;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final RefreshState state;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // With a total scroll range of 200, an offset of 0 sets atTop, and an offset of -200 sets
        // atBottom.
        boolean atTop = verticalOffset >= 0;
        boolean atBottom = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        // state must be a RefreshStateImpl, or this cast throws on the first offset change.
        RefreshStateImpl impl = (RefreshStateImpl) this.state;
        impl.atTop = atTop;
        impl.atBottom = atBottom;
    }

    public AppBarOffsetListener(RefreshState state) {
        this.state = state;
    }
}

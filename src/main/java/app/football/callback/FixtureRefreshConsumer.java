/*
 * Completion handler for a fixture refresh that prepends newly loaded matches to the fragment's
 * list. It receives either a result list or a throwable, and does nothing once the fragment is no
 * longer alive.
 */
package app.football.callback;

import com.fentedex.news.football.fragment.FixtureFragment;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

import util.IoUtils;

public final class FixtureRefreshConsumer implements io.reactivex.functions.BiConsumer {
    public final FixtureFragment fragment;

    public FixtureRefreshConsumer(FixtureFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void accept(Object obj, Object obj2) throws Exception {
        List list = (List) obj;
        Throwable th = (Throwable) obj2;
        if (IoUtils.isAlive(fragment)) {
            // On failure the error page replaces content only when no matches are shown; existing
            // matches stay visible, and the refresh spinner stops either way.
            if (th != null) {
                if (fragment.matches.isEmpty()) {
                    fragment.loadService.showCallback(ErrorCallback.class);
                }
                fragment.refreshLayout.finishRefresh();
            } else {
                int size = fragment.matches.size();
                ArrayList matches = fragment.matches;
                // With more than six matches and no end marker in the list, the loading row is
                // removed and re-added, so it sits once at the end.
                if (size > 6 && !matches.contains(fragment.noMoreMatch)) {
                    matches.remove(fragment.loadingMatch);
                    matches.add(fragment.loadingMatch);
                }
                fragment.refreshLayout.finishRefresh();
                // New items go to the front, so the adapter is told of an insert at positions 0 to
                // list.size() - 1 instead of a full reload.
                matches.addAll(0, list);
                fragment.adapter.notifyItemRangeInserted(0, list.size());
            }
        }
    }
}

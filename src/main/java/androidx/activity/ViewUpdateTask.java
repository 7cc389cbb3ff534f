/*
 * A Runnable for view work after a change, keyed by kind. Kind 1 rebuilds a follow-label header,
 * kinds 3 and 4 scroll a fragment's or an activity's list back to position 0, and other kinds do
 * nothing. Because it touches views, it must run on the main thread.
 */
package androidx.activity;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.follow.homepage.AbstractFollowLabelActivity;
import com.galviza.news.more.ke.R;

/** Work posted by its callers, chosen by kind. */
public final class ViewUpdateTask implements Runnable {
    private final Object target;
    private final int kind;

    public ViewUpdateTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // AbstractFollowLabelActivity: the name was set; the header's motion scene is
                // rebuilt so it takes the name's new size.
                ((AbstractFollowLabelActivity) target).collapsibleToolbar.rebuildScene();
                break;
            case 3: {
                // BaseSearchFragment: a new page list was committed; its list starts from the top.
                View view = ((Fragment) target).getView();
                // A fragment whose view has been destroyed returns null, so the scroll is skipped
                // then.
                if (view != null) {
                    RecyclerView list = view.findViewById(R.id.recycler_view);
                    // scrollToPosition jumps straight to the item, without animation.
                    list.scrollToPosition(0);
                }
                break;
            }
            case 4:
                // SearchActivity: new search results were committed; the list starts from the top.
                RecyclerView results = ((Activity) target).findViewById(R.id.ry_recommend);
                // Unlike kind 3, this path has no null check before scrolling.
                results.scrollToPosition(0);
                break;
            default:
                break;
        }
    }
}

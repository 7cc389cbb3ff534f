/*
 * Routes a click on a list row to the matching screen by kind. A kind of 0 hands target to the
 * label router; any other value reads the tribe from holder and starts the tribe page with its id.
 */
package app.podcast.ui;

import android.view.View;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.follow.homepage.FollowLabelRouter;
import com.fentedex.news.tribe.TribeHomePageActivity;
import com.fentedex.news.tribe.adapter.TribeListAdapter;
import com.fentedex.news.tribe.data.TribeInfo;

/**
 * Opens the page of a list row: 0 a subscribed label of the listen home (target is the label),
 * 1 a tribe of a tribe list (target is the row's holder).
 */
public final class SubscribedClickListener implements View.OnClickListener {

    public final int kind;
    public final Object holder;
    public final Object target;

    public SubscribedClickListener(int kind, Object holder, Object target) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // target must be a FollowLabelData here; holder is not read on this path.
            FollowLabelRouter.openFollowLabel(view.getContext(), (FollowLabelData) target);
        } else {
            // Every kind other than 0 lands here; holder must be a TribeListAdapter.ViewHolder or
            // the cast throws ClassCastException.
            TribeInfo tribe = ((TribeListAdapter.ViewHolder) holder).getTribe();
            // A row left blank by an out-of-range bind has no tribe and opens nothing.
            if (tribe != null) {
                TribeHomePageActivity.start(view.getContext(), tribe.id);
            }
        }
    }
}

/*
 * Listener for the follow-recommendation list adapter that dismisses the dialog it was built with
 * when the adapter reports its empty action.
 */
package app.follow;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.FollowRecommendListAdapter;
import com.fentedex.news.follow.FollowRecommendDialog;

public final class FollowRecommendDismissListener implements FollowRecommendListAdapter.FollowActionListener {

    /**
     * The dialog to close, fixed at construction and shared with the code that created this
     * listener.
     */
    private final FollowRecommendDialog dialog;

    public FollowRecommendDismissListener(FollowRecommendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEmptyAction() {
        dialog.dismiss();
    }

    @Override
    public void onItemClick(FollowLabelData label) {

    }
}

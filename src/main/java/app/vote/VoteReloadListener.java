/*
 * Reload handler for the vote detail screen: shows the loading state, then asks the activity's
 * VotePresenter to load the vote detail for the activity's keyId.
 */
package app.vote;

import android.view.View;

import com.fentedex.news.vote.activity.BaseDetailActivity;
import com.fentedex.news.vote.presenter.VotePresenter;
import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

public final class VoteReloadListener implements Callback.OnReloadListener {

    public final BaseDetailActivity activity;

    public VoteReloadListener(BaseDetailActivity baseDetailActivity) {
        this.activity = baseDetailActivity;
    }

    @Override
    public final void onReload(View view) {
        // loadService is used without a null check, so it must be set before a reload.
        activity.loadService.showCallback(LoadingCallback.class);
        ((VotePresenter) BaseDetailActivity.getPresenter(activity)).loadVoteDetail(activity.keyId);
    }
}

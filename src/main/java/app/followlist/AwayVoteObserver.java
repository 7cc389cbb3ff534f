/*
 * Turns an away-side vote reply into an update of the match details screen. When the result code
 * is 100, it passes the win and lose support counts to the attached view with the flags false,
 * true, which is the reverse of the home-side observer.
 */
package app.followlist;

import android.text.TextUtils;

import app.follow2.MatchDetailsView;
import com.fentedex.news.football.data.Vote;
import com.fentedex.news.football.presenter.MatchDetailsPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class AwayVoteObserver implements Observer {
    public final MatchDetailsPresenter presenter;

    @Override
    public final void onNext(Object data) {
        Vote vote = (Vote) data;
        int result = vote.getResult();
        if (result == 100) {
            // getView() can return null when no view is attached, and then the update is skipped
            // instead of failing.
            MatchDetailsView matchDetailsView = (MatchDetailsView) presenter.getView();
            if (matchDetailsView != null) {
                matchDetailsView.updateVoteState(vote.getData().getWinSupp(), vote.getData().getLoseSupp(), false, true);
                return;
            }
            return;
        }
        MatchDetailsView matchDetailsView2 = (MatchDetailsView) presenter.getView();
        if (matchDetailsView2 != null) {
            TextUtils.isEmpty(vote.getResultDesc());
        }
    }

    public AwayVoteObserver(MatchDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}

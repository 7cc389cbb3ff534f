/*
 * Turns a home-side vote reply into an update of the match details screen. On result code 100 it
 * sends the win and lose support counts to the attached view with the flags true, false, which is
 * the reverse of the away-side observer. Other result codes change nothing on screen.
 */
package app.followlist;

import android.text.TextUtils;

import app.follow2.MatchDetailsView;
import com.fentedex.news.football.data.Vote;
import com.fentedex.news.football.presenter.MatchDetailsPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class HomeVoteObserver implements Observer {
    public final MatchDetailsPresenter presenter;

    @Override
    public final void onNext(Object data) {
        // Any emitted item that is not a Vote throws ClassCastException here.
        Vote vote = (Vote) data;
        int result = vote.getResult();
        if (result == 100) {
            // A null view means nothing is attached, so the counts are dropped.
            MatchDetailsView matchDetailsView = (MatchDetailsView) presenter.getView();
            if (matchDetailsView != null) {
                matchDetailsView.updateVoteState(vote.getData().getWinSupp(), vote.getData().getLoseSupp(), true, false);
                return;
            }
            return;
        }
        MatchDetailsView matchDetailsView2 = (MatchDetailsView) presenter.getView();
        if (matchDetailsView2 != null) {
            TextUtils.isEmpty(vote.getResultDesc());
        }
    }

    public HomeVoteObserver(MatchDetailsPresenter presenter) {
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

/*
 * Fetches one match through FootballApiService and renders it into MatchDetailsView. The response
 * is used only when a view is attached, its bizCode is 10000, data is non-null and the match
 * language is empty or equals CountryManager.getLanguage2(). matchStatus then chooses which of
 * score, subscribe state, voting and status text are set. Title, logos and team names are set for
 * every status.
 */
package com.fentedex.news.football.presenter;

import android.text.TextUtils;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.football.contract.MatchDetailsContract;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.football.net.FootballApiService;
import com.galviza.news.more.ke.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.follow2.MatchDetailsView;

import app.country.CountryManager;

import app.util.DisplayFormatter;

public class MatchDetailsPresenter extends MatchDetailsContract.Presenter {

    /**
     * Each call starts a new request for matchId; errors and completion are ignored, so a failed
     * request leaves the view as it was.
     */
    public void initData(String matchId) {
        Observable<BaseResponse<Match>> observable = ApiClient.create(FootballApiService.class)
                .matchInfo(matchId);
        // The request Observable is passed through RxSchedulingHelpers.ioToMain before subscribing.
        RxSchedulingHelpers.ioToMain(observable)
                .subscribe(new Observer<BaseResponse<Match>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<Match> response) {
                        Match data = response.data;
                        MatchDetailsView view = getView();
                        // Any failed check returns silently without touching the view.
                        if (view == null || response.bizCode != 10000 || data == null) {
                            return;
                        }

                        // A non-empty language that differs from the app's shows the language
                        // error and skips everything else, including setMatch.
                        if (!TextUtils.isEmpty(data.getLanguage()) &&
                                !TextUtils.equals(data.getLanguage(), CountryManager.getLanguage2())) {
                            view.showLanguageError();
                            return;
                        }

                        view.setMatch(data);
                        view.setTitle(data.getCompetitionName());
                        view.setTeamLogos(data.getHomeLogo(), data.getAwayLogo());
                        // A status matching none of the branches, or a null one, sets only match,
                        // title, logos and team names.
                        String matchStatus = data.getMatchStatus();
                        if ("Fixture".equals(matchStatus)) {
                            view.updateSubscribeState(data.isSubscribe());
                            // Long.valueOf throws NumberFormatException for a null or non-numeric
                            // start time.
                            view.setStatus(DisplayFormatter.formatRelativeDate(Long.valueOf(data.getStartTime()), false));
                        } else if ("Playing".equals(matchStatus)) {
                            view.setScore(data.getHomeScore(), data.getAwayScore());
                            view.setStatus(BaseApp.getContext().getResources().getString(R.string.live));
                        } else if ("Played".equals(matchStatus)) {
                            view.setScore(data.getHomeScore(), data.getAwayScore());
                            view.setStatus(BaseApp.getContext().getString(R.string.end));
                            // Only a finished match disables voting.
                            view.disableVoting();
                        } else if ("Uncertain".equals(matchStatus)) {
                            view.updateSubscribeState(data.isSubscribe());
                            view.setStatus(BaseApp.getContext().getString(R.string.uncertain));
                        } else if ("Postponed".equals(matchStatus)) {
                            view.updateSubscribeState(data.isSubscribe());
                            view.setStatus(BaseApp.getContext().getString(R.string.postponed));
                        } else if ("Cancel".equals(matchStatus)) {
                            // A cancelled match blanks both scores with single spaces.
                            view.setScore(" ", " ");
                            view.setStatus(BaseApp.getContext().getString(R.string.cancelled));
                        }
                        // Runs after the status branch for every status.
                        view.setTeamNames(data.getHomeName(), data.getAwayName());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

}

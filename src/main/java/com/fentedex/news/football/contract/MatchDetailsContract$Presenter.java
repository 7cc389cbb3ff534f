package com.fentedex.news.football.contract;

import com.fentedex.common.mvpbase.BasePresenter;

import app.follow2.MatchDetailsView;

/**
 * Presenter base pairing MatchDetailsContract$Model with MatchDetailsView; it adds no members.
 */
public abstract class MatchDetailsContract$Presenter extends BasePresenter<MatchDetailsContract$Model, MatchDetailsView> {
}

package com.fentedex.news.football.contract;

import com.fentedex.common.mvpbase.BasePresenter;

import app.follow2.LeagueView;

/**
 * Presenter base binding LeagueContract$Model to LeagueView; it declares no members of its own.
 */
public abstract class LeagueContract$Presenter extends BasePresenter<LeagueContract$Model, LeagueView> {
}

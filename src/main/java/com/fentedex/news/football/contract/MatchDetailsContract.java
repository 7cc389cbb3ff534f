/*
 * Pairs an empty Model with MatchDetailsView through BasePresenter's type parameters, so a match
 * details presenter gets the base wiring with no request methods of its own.
 */
package com.fentedex.news.football.contract;

import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.common.mvpbase.BasePresenter;
import app.follow2.MatchDetailsView;

public interface MatchDetailsContract {

    /**
     * Model for match details; it declares nothing beyond BaseModel.
     */
    interface Model extends BaseModel {
    }

    /**
     * Presenter base pairing Model with MatchDetailsView; it adds no members.
     */
    abstract class Presenter extends BasePresenter<Model, MatchDetailsView> {
    }
}

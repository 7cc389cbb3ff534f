/*
 * Declares the league screen's MVP contract: a Model of three Rx requests for follow labels, and
 * an abstract Presenter that ties that Model to LeagueView through BasePresenter's type
 * parameters. Nothing here runs a request; callers subscribe to the returned Observables.
 */
package com.fentedex.news.football.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.mvpbase.BaseModel;
import io.reactivex.Observable;
import java.util.List;
import com.fentedex.common.mvpbase.BasePresenter;
import app.follow2.LeagueView;

public interface LeagueContract {

    /**
     * Model side of the league contract. Each request returns an Observable wrapping a BaseResponse.
     */
    interface Model extends BaseModel {

        Observable<BaseResponse<FollowLabelData>> getAuthorDetail(String uid);

        /**
         * Looks a label up by business id and type rather than by user id.
         */
        Observable<BaseResponse<FollowLabelData>> getFollowDetail(String businessId, String type);

        /**
         * Unlike the two requests above, the payload is a list of labels.
         */
        Observable<BaseResponse<List<FollowLabelData>>> getFollowRecommendList(String uid);
    }

    /**
     * Presenter base binding Model to LeagueView; it declares no members of its own.
     */
    abstract class Presenter extends BasePresenter<Model, LeagueView> {
    }
}

/*
 * Groups the vote screen's model and presenter types; the presenter is bound to that model and to
 * VoteView, which BaseDetailActivity implements.
 */
package com.fentedex.news.vote.contract;

import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.common.mvpbase.BasePresenter;

import vote.VoteView;

public interface VoteContract {

    /**
     * Model side of the vote detail screen; the presenter requests the vote itself.
     */
    interface Model extends BaseModel {
    }

    /**
     * Presenter of the vote detail screen, driving a VoteView.
     */
    abstract class Presenter extends BasePresenter<Model, VoteView> {
    }
}

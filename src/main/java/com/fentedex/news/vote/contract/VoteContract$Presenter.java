package com.fentedex.news.vote.contract;

import com.fentedex.common.mvpbase.BasePresenter;

import vote.VoteView;

/**
 * Presenter of the vote detail screen, driving a VoteView.
 */
public abstract class VoteContract$Presenter extends BasePresenter<VoteContract$Model, VoteView> {
}

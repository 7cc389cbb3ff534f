package com.fentedex.news.user.contract;

import com.fentedex.common.mvpbase.BasePresenter;

import app.userbadge.UserBadgeView;

/**
 * Binds the user-info model to a UserBadgeView.
 */
public abstract class UserInfoContract$Presenter extends BasePresenter<UserInfoContract$Model, UserBadgeView> {
}

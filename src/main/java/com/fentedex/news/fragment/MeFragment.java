/*
 * Hosts either a logged-in profile page or a not-logged-in page in the R.id.view_content container
 * and swaps between them with updateLoginState. onViewCreated picks the child page from whether
 * AccountManager holds a user id. onCreate subscribes a MeEventConsumer to FlagEvent on the event
 * bus, delivered on the main thread, and onDestroy disposes that subscription. After each swap
 * exactly one of the two child fields is non-null, and hidden-state changes are forwarded to that
 * child. Recommendation data from the not-logged-in panel is kept in a static field across the
 * swap.
 */
package com.fentedex.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.adapter.holder.FollowRecommendListData;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.user.UserInfoFragment;
import com.fentedex.news.user.UserNotLoginFragment;
import com.fentedex.news.widget.FollowRecommendPanel;
import com.galviza.news.more.ke.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.event.FlagEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import pagestack.TrackedPage;

import java.util.concurrent.ThreadPoolExecutor;

public class MeFragment extends NewsBaseFragment implements TrackedPage {
    public UserInfoFragment userInfoFragment;
    public UserNotLoginFragment notLoginFragment;

    /**
     * Each logged-in call builds a fresh UserInfoFragment for the current user id and replaces the
     * container, even if a profile page is already shown. The logged-out branch replaces only when
     * no not-logged-in page exists, so repeated logged-out calls keep the same instance.
     */
    public final void updateLoginState(boolean logged) {
        if (logged) {
            if (notLoginFragment != null) {
                // Before the not-logged-in page is dropped, its panel's data is saved to
                // recommendData. A missing panel stores null.
                FollowRecommendPanel panel = notLoginFragment.followRecommendPanel;
                recommendData = panel != null ? panel.getData() : null;
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            String id = AccountManager.getInstance().userId;
            UserInfoFragment fragment = new UserInfoFragment();
            Bundle args = new Bundle();
            args.putString("ARG_USER_ID", id);
            args.putBoolean("ARG_IS_FOLLOW", false);
            fragment.setArguments(args);
            userInfoFragment = fragment;
            transaction.replace(R.id.view_content, userInfoFragment);
            // commitAllowingStateLoss lets the swap run even after the host's state has been
            // saved, for example on a late login event. The cost is that the swap is not kept in
            // saved state.
            transaction.commitAllowingStateLoss();
            notLoginFragment = null;
        } else {
            if (notLoginFragment == null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                this.notLoginFragment = new UserNotLoginFragment();
                transaction.replace(R.id.view_content, notLoginFragment);
                transaction.commitAllowingStateLoss();
            }
            userInfoFragment = null;
        }
    }

    @Override
    public final String getPageRefer() {
        // Only a non-null user id counts as logged in: with an id the result is "me_login",
        // otherwise "me_not_login".
        return "me_" + (AccountManager.getInstance().userId != null ? "login" : "not_login");
    }

    /**
     * Because the field is static, the saved recommendation data outlives this fragment instance
     * and is shared by every MeFragment.
     */
    public static FollowRecommendListData recommendData;

    public final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThreadPoolExecutor executor = RxExecutors.threadPool;
        // Events are observed on the main thread because the consumer may touch fragments and
        // views. The Disposable is collected so onDestroy can end the subscription.
        Disposable asd = RxEventBus.Holder.INSTANCE.observeEvents(FlagEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MeEventConsumer(this, 0));
        disposables.add(asd);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing here keeps bus events from reaching this fragment after it is destroyed.
        RxEventBus.dispose(disposables);
    }

    @Override
    public final String getPageId() {
        return null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The profile page takes precedence. The not-logged-in page is told only when no profile
        // page is set.
        if (userInfoFragment != null) {
            userInfoFragment.onParentFragmentHiddenChanged(hidden);
        } else {
            if (notLoginFragment != null) {
                notLoginFragment.onParentFragmentHiddenChanged(hidden);
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The container is filled only once the view exists, because the child transaction needs
        // R.id.view_content to be present.
        updateLoginState(AccountManager.getInstance().userId != null);
    }


}

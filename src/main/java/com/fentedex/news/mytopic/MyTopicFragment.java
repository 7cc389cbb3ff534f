/*
 * Article list fragment that shows the topics of the user whose id arrives in its arguments. When
 * that id matches the signed-in account, it listens on the main thread for FollowLabelEvent from
 * the event bus and disposes that subscription in onDestroy. It plugs in a presenter built with
 * the user id, an adapter without dividers and a custom empty-state view. Refresh results only end
 * the pull-to-refresh animation.
 */
package com.fentedex.news.mytopic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.adapter.AdapterPresenter;
import com.fentedex.news.adapter.ArticleListAdapter;
import com.fentedex.news.fragment.ArticleListFragment;
import com.fentedex.news.fragment.FragmentActionConsumer;
import com.fentedex.news.widget.loadsir.core.LoadSir;
import com.fentedex.news.widget.loadsir.customcallback.MyTopicsEmptyCallback;

import app.model.event.FollowLabelEvent;
import app.topics.MyTopicsFragmentAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MyTopicFragment extends ArticleListFragment {
    public static final int DEFAULT_PAGE = 0;
    public final CompositeDisposable disposables2 = new CompositeDisposable();

    public String userId;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // userId stays null when no arguments were set.
            userId = getArguments().getString("ARG_USER_ID");
        }
        // TextUtils.equals treats two nulls as equal, so a null userId also subscribes when the
        // account's userId is null.
        if (TextUtils.equals(AccountManager.getInstance().userId, userId)) {
            Flowable events = RxEventBus.Holder.INSTANCE.observeEvents(FollowLabelEvent.class);
            ThreadPoolExecutor executor = RxExecutors.executor;
            Disposable disposable = events
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FragmentActionConsumer(this, 2));
            disposables2.add(disposable);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the event subscription added in onCreate, so follow events stop reaching a
        // destroyed fragment.
        RxEventBus.dispose(disposables2);
    }


    @Override
    public final void showRefreshResult(int post, boolean hasData, boolean canLoadMore) {
        // Both refresh callbacks ignore their arguments and only stop the refresh indicator.
        refreshLayout.finishRefresh();
    }


    @Override
    public final void configLoadSir(LoadSir.Builder builder) {
        builder.addCallback(new MyTopicsEmptyCallback());
    }

    @Override
    public final void showEmpty() {
        // MyTopicsEmptyCallback must be registered in configLoadSir before loadService can show
        // it.
        loadService.showCallback(MyTopicsEmptyCallback.class);
    }

    @Override
    public final void onRefreshResult(int post, boolean hasData) {
        refreshLayout.finishRefresh();
    }

    @Override
    public final AdapterPresenter createPresenter() {
        // Uses the userId read in onCreate, which is null if no arguments were passed.
        return new MyTopicsFragmentAdapter(this, userId);
    }

    @NonNull
    @Override
    public final ArticleListAdapter createAdapter() {
        return new MyTopicAdapter(this, getActivity(), presenter);
    }

}

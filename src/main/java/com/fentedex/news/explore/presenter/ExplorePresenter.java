/*
 * Keeps the explore list's row state and turns popular-follow responses into adapter updates.
 * loadPopularFollows stores each follow as an ExploreFollowData, then rebuildItems merges modules,
 * a title, the banner and the follows into items and diffs them against the previous snapshot.
 * showError chooses between a full-page state and a toast. adapter must be assigned before a load
 * completes.
 */
package com.fentedex.news.explore.presenter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import core.app.news.explore.view.ExploreView;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback;
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback;
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.DiffCallback;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.explore.contract.ExploreContract;
import com.fentedex.news.explore.data.ExploreBannerData;
import com.fentedex.news.explore.data.ExploreFollowData;
import com.fentedex.news.explore.data.ExploreModuleData;
import com.fentedex.news.explore.data.ExploreTitleData;
import com.galviza.news.more.ke.R;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ExplorePresenter extends ExploreContract.Presenter {

    public List<BaseData> oldItems = new ArrayList<>();

    public List<BaseData> items = new ArrayList<>();

    public List<ExploreModuleData> moduleItems = new ArrayList<>();

    public List<BaseData> followItems = new ArrayList<>();

    /**
     * Set at construction and reset at the start of each loadPopularFollows call, before its
     * response arrives.
     */
    public long lastLoadTime = System.currentTimeMillis();

    public ExploreBannerData item;

    public FollowLabelData userLabel;

    public RecyclerView.Adapter adapter;

    public void loadPopularFollows() {
        lastLoadTime = System.currentTimeMillis();
        // Always asks for the first page, with an empty cursor and category and a limit of 24.
        model.getPopularFollows("", "", 24)
                .subscribe(new Observer<BaseResponse<List<FollowLabelData>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<FollowLabelData>> response) {
                        // Only a bizCode of 10000 updates state; any other code leaves the lists
                        // and the view unchanged.
                        if (response.bizCode == 10000) {
                            List<FollowLabelData> datas = response.data;
                            if (datas == null) {
                                datas = new ArrayList<>();
                            }

                            if (!datas.isEmpty()) {
                                // Keeps the last label of the response, for example the 24th when
                                // a full page returns.
                                userLabel = datas.get(datas.size() - 1);
                            }

                            followItems.clear();
                            for (FollowLabelData data : datas) {
                                followItems.add(new ExploreFollowData(data));
                            }

                            rebuildItems(ExplorePresenter.this);

                            ExploreView mvpView = getView();
                            if (mvpView != null) {
                                // An empty list after the rebuild means there are no modules, no
                                // banner and no follows, so the empty page is shown and the
                                // refresh is not finished here.
                                if (items.isEmpty()) {
                                    mvpView.showCallback(EmptyCallback.class);
                                } else {
                                    mvpView.showCallback(SuccessCallback.class);
                                    mvpView.finishRefresh();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(ExplorePresenter.this, e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public BaseData getItem(int pos) {
        if (pos >= 0 && pos < items.size()) {
            return items.get(pos);
        }

        return null;
    }

    public static void rebuildItems(ExplorePresenter presenter) {
        presenter.oldItems.clear();
        // The snapshot must be taken before items is cleared; otherwise the diff would compare
        // against an empty list.
        presenter.oldItems.addAll(presenter.items);

        presenter.items.clear();
        presenter.items.addAll(presenter.followItems);

        // Each insert at index 0 pushes earlier rows down, so the order ends up as modules, title,
        // banner, follows. For example, 2 modules, a banner and 3 follows give 7 rows: M1, M2,
        // title, banner, F1, F2, F3.
        if (presenter.item != null) {
            presenter.items.add(0, presenter.item);
        }
        if (presenter.item != null || presenter.followItems.size() > 0) {
            presenter.items.add(0, new ExploreTitleData(BaseApp.getContext().getString(R.string.explore_more)));
        }
        if (null != presenter.moduleItems) {
            presenter.items.addAll(0, presenter.moduleItems);
        }

        // These casts hold only while both lists are still the ArrayList instances the fields were
        // created with.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback((ArrayList<BaseData>) presenter.oldItems, (ArrayList<BaseData>) presenter.items));
        diffResult.dispatchUpdatesTo(presenter.adapter);
    }

    public static void showError(ExplorePresenter presenter, Throwable e, boolean fromUser) {
        ExploreView mvpView = presenter.getView();
        if (mvpView != null) {
            // When no rows are shown, the whole page switches to a no-network or generic error
            // state; when rows exist they stay visible and only a toast is shown.
            if (presenter.items.isEmpty()) {
                if (e instanceof ConnectException) {
                    mvpView.showCallback(NoNetErrorCallback.class);
                } else {
                    mvpView.showCallback(ErrorCallback.class);
                }
            } else {
                if (e instanceof ConnectException) {
                    mvpView.showToast(BaseApp.getContext().getString(R.string.no_connect));
                } else {
                    // Any error other than a connection error gets the time-out message.
                    mvpView.showToast(BaseApp.getContext().getString(R.string.time_out));
                }
            }

            if (fromUser) {
                mvpView.finishLoadMore();
            } else {
                mvpView.finishRefresh();
            }
        }
    }
}

/*
 * Loads either a channel's podcast list or the user's followed Audio labels into one list, which
 * the category screen reads through getFollowLabelData. refresh resets the paging cursor and calls
 * loadData, which replaces the list with the first page; loadMore appends the page after the
 * cursor. Both methods use the response to decide whether the screen shows content, an empty page,
 * an error page or a toast, and both stop the refresh layout's spinners. Every view call casts the
 * view to PodCastCategoryActivity, so the presenter works only with that activity.
 */
package com.fentedex.news.listening.presenter;

import contract.CategoryPresenter;
import contract.CategoryView;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.App;
import com.fentedex.news.listening.activity.PodCastCategoryActivity;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.lannetro.loadsir.EmptyCallback;
import com.fentedex.news.lannetro.loadsir.ErrorCallback;
import com.fentedex.news.lannetro.loadsir.NoInternetCallback;
import com.galviza.news.more.ke.R;

import f0.FollowCache;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class PodCastCategoryPresenter implements CategoryPresenter {

    private final CategoryView view;

    /**
     * Paging cursor sent to getPodCastList: "first" asks for the first page, and after each
     * successful load it holds the id of the last item in the list.
     */
    private String lastId = "first";

    /**
     * True selects the channel podcast request; false selects the followed Audio labels, which are
     * also checked for updates against the follow cache.
     */
    private final boolean isPodCast;

    private final String channelId;

    /**
     * The same list instance is returned to callers, so they see every later clear and addAll.
     */
    private List<FollowLabelData> followLabelDataList = new ArrayList<>();

    private boolean isFirst;

    public PodCastCategoryPresenter(CategoryView view, String channelId, boolean isPodCast) {
        this.view = view;
        this.channelId = channelId;
        this.isPodCast = isPodCast;
    }

    /**
     * Marks a fetched label as new when its lastUpdateTime is later than that of the cached label
     * with the same id, for example cached 100 and fetched 150. Equal times and labels with no
     * cached match are left untouched. Only the first 50 are checked, so with 80 fetched labels,
     * items 51 to 80 keep whatever flag they had. The flag is only ever set to true here.
     */
    private void filterUpdateTimeStatus(@NonNull final List<FollowLabelData> successArticleLabels) {
        ArrayList<FollowLabelData> cachedArticleLabels = FollowCache.labels;
        for (int i = 0; i < successArticleLabels.size() && i < 50; i++) {
            FollowLabelData successArticle = successArticleLabels.get(i);
            for (final FollowLabelData cachedArticle : cachedArticleLabels) {
                if (TextUtils.equals(successArticle.id, cachedArticle.id)) {
                    if (successArticle.lastUpdateTime > cachedArticle.lastUpdateTime) {
                        successArticle.isNew = true;
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loadData() {
        Observable<BaseResponse<List<FollowLabelData>>> observable;
        if (isPodCast) {
            observable = ApiClient.create(ApiService.class).getPodCastList(channelId, lastId, 20);
        } else {
            observable = ApiClient.create(ApiService.class).userFollows("Audio", null);
        }
        ThreadPoolExecutor executor = RxExecutors.executor;
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).subscribe(new Observer<BaseResponse<List<FollowLabelData>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<FollowLabelData>> response) {
                // Any bizCode other than 10000 counts as failure. With nothing shown yet, the
                // whole page switches to the error or no-internet state. Otherwise the old items
                // stay, the spinner stops and a toast appears; when offline, the no-internet toast
                // shows first and then the failure toast.
                if (10000 != response.bizCode) {
                    if (followLabelDataList.isEmpty()) {
                        int appState = App.state;
                        ((PodCastCategoryActivity) view).loadService.showCallback(NetworkUtils.isNetworkAvailable(BaseApp.getContext()) ? ErrorCallback.class : NoInternetCallback.class);
                    } else {
                        ((PodCastCategoryActivity) view).refreshLayout.finishRefresh();
                        int appState = App.state;
                        if (!NetworkUtils.isNetworkAvailable(BaseApp.getContext())) {
                            ((PodCastCategoryActivity) view).showToast(R.string.no_internet);
                        }
                        ((PodCastCategoryActivity) view).showToast(R.string.network_failed);
                    }
                    return;
                }
                // An empty success leaves any existing items in place; only a screen with nothing
                // loaded yet shows the empty state.
                if (response.data.isEmpty()) {
                    if (followLabelDataList.isEmpty()) {
                        ((PodCastCategoryActivity) view).loadService.showCallback(EmptyCallback.class);
                    } else {
                        ((PodCastCategoryActivity) view).refreshLayout.finishRefresh();
                    }
                    return;
                }
                // Clearing first makes this a replace rather than an append, which is what
                // separates loadData from loadMore.
                followLabelDataList.clear();
                // Flags are set before the items are added and the adapter is notified, so the
                // first draw already shows them.
                if (!isPodCast) { //isFollow
                    filterUpdateTimeStatus(response.data);
                }
                followLabelDataList.addAll(response.data);
                if (!isFirst && followLabelDataList.size() > 0) {
                    response.data.size();
                    ((PodCastCategoryActivity) view).refreshLayout.finishRefresh();
                }

                ((PodCastCategoryActivity) view).loadService.showSuccess();
                PodCastCategoryActivity podCastCategoryActivity = (PodCastCategoryActivity) view;
                podCastCategoryActivity.adapter.notifyDataSetChanged();
                podCastCategoryActivity.refreshLayout.finishRefresh();
                podCastCategoryActivity.refreshLayout.finishLoadMore();
                isFirst = false;
                // response.data was checked non-empty above, so the list holds at least one item
                // and this index is valid.
                lastId = followLabelDataList.get(followLabelDataList.size() - 1).id;
            }

            @Override
            public void onError(Throwable e) {
                if (followLabelDataList.isEmpty()) {
                    int appState = App.state;
                    ((PodCastCategoryActivity) view).loadService.showCallback(NetworkUtils.isNetworkAvailable(BaseApp.getContext()) ? ErrorCallback.class : NoInternetCallback.class);
                } else {
                    ((PodCastCategoryActivity) view).refreshLayout.finishRefresh();
                    ((PodCastCategoryActivity) view).showToast(R.string.network_failed);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Appends the page after lastId without clearing the list. A failure only shows a toast and
     * marks the load-more as failed with finishLoadMore(false); it never switches the page to an
     * error state.
     */
    @Override
    public void loadMore() {
        Observable<BaseResponse<List<FollowLabelData>>> observable = null;
        if (isPodCast) {
            observable = ApiClient.create(ApiService.class).getPodCastList(channelId, lastId, 20);

        } else {
            observable = ApiClient.create(ApiService.class).userFollows("Audio", null);
        }
        ThreadPoolExecutor executor = RxExecutors.executor;
        androidx.concurrent.futures.RxSchedulingHelpers.ioToMain(observable).subscribe(new Observer<BaseResponse<List<FollowLabelData>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<FollowLabelData>> response) {
                if (10000 != response.bizCode) {
                    ((PodCastCategoryActivity) view).showToast(R.string.network_failed);
                    ((PodCastCategoryActivity) view).refreshLayout.finishLoadMore(false);
                    return;
                }
                // An empty page ends paging: the layout is told there is no more data, and lastId
                // stays as it was.
                if (response.data.isEmpty()) {
                    ((PodCastCategoryActivity) view).refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                followLabelDataList.addAll(response.data);
                // Moves the cursor to the last appended item, so the next loadMore requests the
                // following 20.
                lastId = followLabelDataList.get(followLabelDataList.size() - 1).id;

                PodCastCategoryActivity podCastCategoryActivity = (PodCastCategoryActivity) view;
                podCastCategoryActivity.adapter.notifyDataSetChanged();
                podCastCategoryActivity.refreshLayout.finishRefresh();
                podCastCategoryActivity.refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                ((PodCastCategoryActivity) view).showToast(R.string.network_failed);
                ((PodCastCategoryActivity) view).refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Resetting the cursor to "first" makes loadData fetch page one again before it replaces the
     * list.
     */
    @Override
    public void refresh() {
        lastId = "first";
        loadData();
    }

    @Override
    public List<FollowLabelData> getFollowLabelData() {
        return followLabelDataList;
    }
}

/*
 * Fetches the first page of videos and shows it in the fragment, which must be a
 * LannetroListFragment. The presenter keeps the videos list that LannetroLoadMoreObserver appends
 * to. A successful non-empty response replaces the whole list. A failure shows the error page when
 * nothing is loaded, or a refresh tip and a toast otherwise. Each outcome submits an
 * "action_request_api" report marked "success" or "failed". firstLoad suppresses the refresh tip
 * until one non-empty page has been shown.
 */
package lannetro.list;

import androidx.concurrent.futures.RxSchedulingHelpers;
import androidx.core.os.ReportHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.lannetro.fragment.LannetroListFragment;
import com.fentedex.news.lannetro.loadsir.EmptyCallback;
import com.fentedex.news.lannetro.loadsir.ErrorCallback;
import com.fentedex.news.lannetro.net.ApiService;
import com.galviza.news.more.ke.R;

import view.ListViewContainer;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class LannetroListPresenter {

    public final ListViewContainer fragment;

    /**
     * Cleared only after a successful non-empty page, so empty or failed responses keep the next
     * success from showing a tip.
     */
    public boolean firstLoad = true;

    public LannetroListPresenter(final ListViewContainer fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaced by loadVideos and appended by LannetroLoadMoreObserver; both follow each change
     * with adapter.notifyDataSetChanged.
     */
    public final ArrayList<ListVideo> videos = new ArrayList<>();

    /**
     * Fetches one page and replaces the current list. The fragment is cast to LannetroListFragment on
     * every path, so any other ListViewContainer fails with ClassCastException.
     */
    public void loadVideos() {
        Observable<BaseResponse<List<ListVideo>>> observable = ApiClient.create(ApiService.class).lannetroVideos();
        ThreadPoolExecutor executor = RxExecutors.executor;
        RxSchedulingHelpers.ioToMain(observable)
                .subscribe(new Observer<BaseResponse<List<ListVideo>>>() {

                    @Override
                    public void onError(Throwable e) {
                        // With nothing on screen, the full-page error view replaces the list. With
                        // items loaded, they stay visible and only a tip and a toast are shown.
                        if (videos.isEmpty()) {
                            ((LannetroListFragment) fragment).loadService.showCallback(ErrorCallback.class);
                        } else {
                            ((LannetroListFragment) fragment).showRefreshTip(0, false);
                            ((LannetroListFragment) fragment).showToast(R.string.network_failed);
                        }
                        Report.Builder builder = new Report.Builder();
                        builder.action = "action_request_api";
                        builder.businessId = "contentQuery/lannetroVideos";
                        builder.resultType = "failed";
                        builder.source = "visk_list";
                        ReportHelpers.submit(builder);
                    }

                    @Override
                    public void onNext(
                            final BaseResponse<List<ListVideo>> baseResponse) {
                        // Any bizCode other than 10000 takes the same UI and report path as
                        // onError.
                        if (10000 != baseResponse.bizCode) {
                            if (videos.isEmpty()) {
                                ((LannetroListFragment) fragment).loadService.showCallback(ErrorCallback.class);
                            } else {
                                LannetroListFragment listFragment = (LannetroListFragment) fragment;
                                listFragment.showRefreshTip(0, false);
                                listFragment.showToast(R.string.network_failed);
                            }
                            Report.Builder builder = new Report.Builder();
                            builder.action = "action_request_api";
                            builder.businessId = "contentQuery/lannetroVideos";
                            builder.resultType = "failed";
                            builder.source = "visk_list";
                            ReportHelpers.submit(builder);
                            return;
                        }
                        Report.Builder builder = new Report.Builder();
                        builder.action = "action_request_api";
                        builder.businessId = "contentQuery/lannetroVideos";
                        builder.resultType = "success";
                        builder.source = "visk_list";
                        // The reported count is taken before the odd-count trim, so a 7-item page
                        // is reported as "7" while 6 items are kept.
                        builder.feed = baseResponse.data != null ? String.valueOf(baseResponse.data.size()) : "0";
                        ReportHelpers.submit(builder);

                        // An empty page leaves existing items untouched. It shows the empty view
                        // only when nothing was loaded, and otherwise a tip with count 0.
                        if (baseResponse.data.isEmpty()) {
                            if (videos.isEmpty()) {
                                ((LannetroListFragment) fragment).loadService.showCallback(EmptyCallback.class);
                            } else {
                                ((LannetroListFragment) fragment).showRefreshTip(0, true);
                            }
                        } else {
                            videos.clear();
                            // keep the item count even
                            if (baseResponse.data.size() % 2 != 0) {
                                // The first item is dropped. For example, 5 items become the last
                                // 4, and a single item becomes none, yet the success path still
                                // runs with an empty list.
                                baseResponse.data.remove(0);
                            }
                            videos.addAll(baseResponse.data);
                            // The tip count is the size after the trim, and no tip appears on the
                            // first successful load.
                            if (!firstLoad && videos.size() > 0) {
                                ((LannetroListFragment) fragment).showRefreshTip(baseResponse.data.size(), true);
                            }
                            LannetroListFragment listFragment = (LannetroListFragment) fragment;
                            listFragment.loadService.showSuccess();
                            listFragment.adapter.notifyDataSetChanged();
                            // Both the refresh and the load-more indicators are finished here,
                            // whichever one started the request.
                            listFragment.refreshLayout.finishRefresh();
                            listFragment.refreshLayout.finishLoadMore();
                            firstLoad = false;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The Disposable is not kept, so nothing here can dispose this request.
                    @Override
                    public void onSubscribe(final Disposable d) {

                    }
                });
    }
}

/*
 * Handles one load-more response: it appends a page to the presenter's videos list and updates the
 * fragment, which is cast to LannetroListFragment. A network error and a bizCode other than 10000
 * both show a toast and end load-more as failed. An empty page ends load-more with no more data.
 * Every outcome submits an "action_request_api" report tagged "loadmore" in action4.
 */
package lannetro.list;

import androidx.core.os.ReportHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.report.Report;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.lannetro.fragment.LannetroListFragment;
import com.galviza.news.more.ke.R;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class LannetroLoadMoreObserver implements Observer<BaseResponse<List<ListVideo>>> {

    public final LannetroListPresenter presenter;

    @Override
    public void onError(
            final Throwable e) {
        ((LannetroListFragment) presenter.fragment).showToast(R.string.network_failed);
        ((LannetroListFragment) presenter.fragment).refreshLayout.finishLoadMore(false);
        Report.Builder builder = new Report.Builder();
        builder.action = "action_request_api";
        builder.businessId = "contentQuery/lannetroVideos";
        builder.resultType = "failed";
        builder.source = "visk_list";
        builder.action4 = "loadmore";
        ReportHelpers.submit(builder);
    }

    @Override
    public void onNext(
            final BaseResponse<List<ListVideo>> baseResponse) {
        // As in loadVideos, 10000 is the only bizCode treated as success; any other value takes
        // the failure path.
        if (10000 != baseResponse.bizCode) {
            ((LannetroListFragment) presenter.fragment).showToast(R.string.network_failed);
            ((LannetroListFragment) presenter.fragment).refreshLayout.finishLoadMore(false);
            Report.Builder builder = new Report.Builder();
            builder.action = "action_request_api";
            builder.businessId = "contentQuery/lannetroVideos";
            builder.resultType = "failed";
            builder.source = "visk_list";
            builder.action4 = "loadmore";
            ReportHelpers.submit(builder);
            return;
        }

        Report.Builder builder = new Report.Builder();
        builder.action = "action_request_api";
        builder.businessId = "contentQuery/lannetroVideos";
        builder.resultType = "success";
        builder.source = "visk_list";
        builder.action4 = "loadmore";
        // The count is reported before the trim, so a 3-item page reports "3" while 2 items are
        // appended.
        builder.feed = baseResponse.data != null ? String.valueOf(baseResponse.data.size()) : "0";
        ReportHelpers.submit(builder);
        // An empty page marks the list as having no more data, with no change to the videos list.
        if (baseResponse.data.isEmpty()) {
            ((LannetroListFragment) presenter.fragment).refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // keep the item count even
            if (baseResponse.data.size() % 2 != 0) {
                // Removing the first item keeps appended pages even; for example, 3 items become
                // the last 2.
                baseResponse.data.remove(0);
            }
            // Items are appended without clearing, unlike loadVideos, and the presenter's
            // firstLoad is left unchanged.
            presenter.videos.addAll(baseResponse.data);
            LannetroListFragment listFragment = (LannetroListFragment) presenter.fragment;
            listFragment.adapter.notifyDataSetChanged();
            listFragment.refreshLayout.finishRefresh();
            listFragment.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(final Disposable d) {

    }

    /**
     * The presenter supplies both the fragment and the shared videos list, so one observer belongs
     * to one presenter.
     */
    public LannetroLoadMoreObserver(final LannetroListPresenter presenter) {
        this.presenter = presenter;
    }
}

/*
 * Observes the first-page request started by refreshVideoApi and shares the activity's loading
 * flag and videos list. The flag is set on subscribe and cleared on error or complete. A
 * successful non-empty page is appended, the whole adapter is refreshed and playCurrent is posted
 * to the RecyclerView instead of being called at once. Every result is reported as success or
 * failed under the activity's class name.
 */
package com.fentedex.news.lannetro.activity;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.report.Report;
import com.fentedex.common.widget.ToastFactory;
import com.fentedex.news.data.ListVideo;
import com.galviza.news.more.ke.R;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class VideosObserver implements Observer<BaseResponse<List<ListVideo>>> {
    public final LannetroDetailsActivity activity;
    public final boolean showToast = false;

    public VideosObserver(LannetroDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loading = true;
    }

    @Override
    public void onNext(BaseResponse<List<ListVideo>> response) {
        // Same success rule as loadMoreVideos: bizCode 10000 and non-empty data.
        if (10000 == response.bizCode && response.data != null && !response.data.isEmpty()) {
            int start = activity.videos.size();
            List<ListVideo> data = response.data;
            activity.videos.addAll(data);
            if (activity.adapter != null) {
                // Refreshes the whole adapter instead of notifying an inserted range.
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.adapter.playCurrent();
                    }
                });
            }
            Report.Builder build = new Report.Builder();
            build.event = "action_request_api";
            build.api = "contentQuery/lannetroVideos";
            build.result = "success";
            build.className = "LannetroDetailsActivity";
            build.pv = data == null ? "0" : String.valueOf(data.size());

            androidx.core.os.ReportHelpers.submit(build);
        } else {
            if (showToast) {
                ToastFactory.makeNormalToast(1,
                        BaseApp.getAppContext().getString(R.string.no_more_short_videos)).show();
            }
            Report.Builder build = new Report.Builder();
            build.event = "action_request_api";
            build.api = "contentQuery/lannetroVideos";
            build.result = "failed";
            build.className = "LannetroDetailsActivity";
            androidx.core.os.ReportHelpers.submit(build);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showToast) {
            ToastFactory.makeNormalToast(1,
                    BaseApp.getAppContext().getResources().getString(R.string.no_more_short_videos)).show();
        }
        // onComplete does not follow an error, so the shared flag is cleared here to let later
        // fetches run.
        activity.loading = false;

        Report.Builder build = new Report.Builder();
        build.event = "action_request_api";
        build.api = "contentQuery/lannetroVideos";
        build.result = "failed";
        build.className = "LannetroDetailsActivity";
        androidx.core.os.ReportHelpers.submit(build);
    }

    @Override
    public void onComplete() {
        activity.loading = false;
    }
}

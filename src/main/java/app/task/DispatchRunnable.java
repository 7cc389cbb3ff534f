/*
 * Runnable that holds one target object and an integer type, and run() casts the target by type to
 * perform one deferred action: 0 submits a throttled report, 1 focuses a dialog's edit field, 2
 * grows a layout's minimum height, 3 loads related news for an article, 4 schedules offline
 * article caching, and any other value scrolls a full-screen video list. Each case casts the
 * target without checking, so callers must pair each type with its matching class or a
 * ClassCastException is thrown.
 */
package app.task;

import android.view.animation.LinearInterpolator;

import androidx.room.BizCodeCheckFunction;

import config.ConfigManager;
import app.fame.FameRunnable;
import app.floating.OfflineTask;
import app.football.callback.ResponseMapper;
import app.newsdetail.support.NewsDetailWebChromeClient;
import app.newsdetail.support.NewsListResponseCallback;
import app.util.FocusHelper;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportStats;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.adapter.ExtractorProvider;
import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListOfflineRepository;
import com.fentedex.news.detailmore.OtherReportInputDialog;
import com.fentedex.news.football.activity.MatchDetailsActivity;
import com.fentedex.news.football.model.DispatchConsumer;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.offline.CacheErrorConsumer;
import com.fentedex.news.offline.CacheSuccessTask;
import com.fentedex.news.offline.OfflineCapacity;
import com.fentedex.news.offline.OfflineDownloadManager;
import com.fentedex.news.video.ui.FullScreenVideoActivity;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import retrofit2.Call;

public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        boolean shouldReport = true;
        switch (type) {
            case 0:
                Report.Builder builder = (Report.Builder) target;
                // A zero in-memory value means the stored time has not been loaded yet, so it is
                // read from preferences once; a missing preference also gives 0, which makes the
                // first report always qualify because now minus 0 exceeds 600000.
                long lastReportTime = ReportStats.sessionCount;
                if (lastReportTime == 0) {
                    ReportStats.sessionCount = PreferenceUtils.getKeyValuePrefs().getLong("LAST_REPORT_TIME", 0L);
                }
                // Only report when more than ten minutes have passed since the stored report time
                boolean expired = System.currentTimeMillis() - ReportStats.sessionCount > 600000;
                if (!expired) {
                    shouldReport = false;
                }
                if (shouldReport) {
                    ReportUtils.submit(new Report(builder));
                    ReportStats.sessionCount = System.currentTimeMillis();
                    // The in-memory time updates on every report, but the preference is written at
                    // most once every 10000 ms (10 seconds), which limits disk writes.
                    if (System.currentTimeMillis() - ReportStats.lastUploadTime > 10000) {
                        ReportStats.lastUploadTime = System.currentTimeMillis();
                        PreferenceUtils.getKeyValuePrefs().edit().putLong("LAST_REPORT_TIME", System.currentTimeMillis()).apply();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                FocusHelper.requestFocus(((OtherReportInputDialog) target).editText);
                return;
            case 2:
                MatchDetailsActivity matchDetailsActivity = (MatchDetailsActivity) target;
                // The status bar height is added to the current minimum, so running this twice on
                // one layout adds it twice.
                matchDetailsActivity.motionLayout.setMinimumHeight(matchDetailsActivity.motionLayout.getMinimumHeight() + ActivityUtils.getStatusBarHeight(matchDetailsActivity));
                return;
            case 3:
                final NewsDetailWebChromeClient newsDetailWebChromeClient = (NewsDetailWebChromeClient) target;
                NewsDetailActivity newsDetailActivity = newsDetailWebChromeClient.activity;
                // Skipped once the activity is finishing or in original mode.
                if (newsDetailActivity.isFinishing() || newsDetailActivity.isOriginalMode) {
                    return;
                }
                ArrayList readerComments = newsDetailActivity.readerComments;
                // Comments already held are bound directly instead of sending a network request.
                if (readerComments.size() > 0) {
                    newsDetailActivity.bindRelatedNews(readerComments);
                    return;
                }
                Call<BaseResponse<List<ListArticle>>> call = newsDetailActivity.recommendCall;
                // Any earlier in-flight request is cancelled before the field is replaced, so only
                // the newest call delivers its result.
                if (call != null) {
                    call.cancel();
                }
                newsDetailActivity.recommendCall = newsDetailActivity.apiService.getOriginalRecommendArticles(newsDetailActivity.articleId);
                newsDetailActivity.recommendCall.enqueue(new NewsListResponseCallback(newsDetailActivity));
                return;
            case 4:
                OfflineDownloadManager offlineDownloadManager = (OfflineDownloadManager) target;
                ExecutorService executorService = OfflineDownloadManager.executor;
                // Articles already stored plus downloads still pending count against the capacity.
                int count = ListOfflineRepository.get(BaseApp.getAppContext()).getCount() + offlineDownloadManager.pendingCount;
                // The batch size is the smaller of the remaining capacity and the remaining daily
                // allowance (the latter clamped at 0); e.g. capacity 100, count 95 gives 5, daily
                // max 20 minus 18 cached today gives 2, so min is 2.
                int min = Math.min(OfflineCapacity.getCapacity() - count, Math.max(((int) ConfigManager.getInstance().getLong("offline_daily_max_cnt")) - OfflineCapacity.getTodayCachedCount(), 0));
                if (min > 0) {
                    // The batch is added to pendingCount before the request starts, so any later
                    // run counts these slots as taken.
                    offlineDownloadManager.pendingCount += min;
                    // The request and every downstream stage run on the manager's shared executor;
                    // the error and completion handlers each receive the batch size.
                    offlineDownloadManager.apiService.getOfflineListArticle("for_you", min).doOnNext(new BizCodeCheckFunction()).flatMap(new ResponseMapper(2)).map(new ArticleTypeProcessor("for_you")).filter(offlineDownloadManager.cancelSignal).filter(new ExtractorProvider()).subscribeOn(new ExecutorScheduler(executorService, false)).observeOn(new ExecutorScheduler(executorService, false)).subscribe(new DispatchConsumer(1), new CacheErrorConsumer(offlineDownloadManager, min), new CacheSuccessTask(offlineDownloadManager, min));
                    return;
                } else {
                    // With no room left, the manager's OfflineTask of type 2 runs on the same
                    // executor instead.
                    executorService.execute(new OfflineTask(offlineDownloadManager, 2));
                    return;
                }
            default:
                FullScreenVideoActivity fullScreenVideoActivity = (FullScreenVideoActivity) target;
                // Acts only while the guide is shown and the activity is still alive.
                if (!fullScreenVideoActivity.guideShown || fullScreenVideoActivity.isFinishing()) {
                    return;
                }
                // Scrolls 300 px down over 600 ms at a constant rate, then a FameRunnable of type
                // 5 is posted to the main thread one second later.
                fullScreenVideoActivity.binding.recyclerView.smoothScrollBy(0, 300, new LinearInterpolator(), 600);
                ThreadUtils.postToMainDelayed(new FameRunnable(fullScreenVideoActivity, 5), 1000L);
                return;
        }
    }
}

/*
 * Starts the detail request for a post and builds an analytics report of how a request went.
 * loadContent asks the model's fetchDetail for the article and subscribes a
 * MicroBlogDetailObserver to it. The observer receives this presenter, the article id, the start
 * time, the push flag, the number 1 and null. reportRequestResult is a static helper that puts the
 * outcome, the error, the elapsed time and the network type into a Report and submits it.
 */
package com.fentedex.news.microblog.presenter;

import androidx.annotation.Nullable;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.microblog.contract.MicroBlogDetailContract;

import io.reactivex.Observable;

import app.microblog.detail.MicroBlogDetailObserver;

public class MicroBlogDetailPresenter extends MicroBlogDetailContract.Presenter {

    /**
     * Each call creates a new request and a new observer, so calling it twice sends two requests.
     */
    public final void loadContent(String articleId, boolean isPush) {
        Observable<BaseResponse<ListArticle>> observable = model.fetchDetail(articleId);
        // Read with the same millisecond clock that reportRequestResult uses, so that a start
        // passed back to it gives a correct elapsed time.
        long start = System.currentTimeMillis();
        observable.subscribe(new MicroBlogDetailObserver(this, articleId, start, isPush, 1, null));
    }

    /**
     * Fills a Report whose action is request_micro_success or request_micro_fail, depending on
     * isSucceed. actionParam holds NetworkUtils' description of the exception, which may be null.
     * channelId holds the network type name, and progress holds the feed count as text, so a
     * feedCount of 12 gives "12".
     */
    public static void reportRequestResult(int feedCount, long start, String articleId, @Nullable Throwable exception, boolean isSucceed, boolean isPush) {
        Report.Builder builder = new Report.Builder();
        builder.action = isSucceed ? "request_micro_success" : "request_micro_fail";
        builder.actionParam = NetworkUtils.describeError(exception);
        // Elapsed milliseconds. A start of 1000 read at 1350 gives a readTime of 350.
        builder.readTime = System.currentTimeMillis() - start;
        builder.channelId = NetworkUtils.getNetworkTypeName();
        builder.progress = String.valueOf(feedCount);
        builder.itemId = articleId;
        // Marks requests for posts opened from a push with "push" and leaves followTopics null
        // otherwise.
        builder.followTopics = isPush ? "push" : null;
        ReportUtils.submitReport(builder.build());
    }

    // Gives classes outside this package access to the presenter's model.
    public static BaseModel getModel(MicroBlogDetailPresenter presenter) {
        return presenter.model;
    }
}

/*
 * Opens the home page of the tribe shown on the microblog detail screen, then submits an
 * open_tribe_page report with the tribe id and source type 11.
 */
package com.fentedex.news.microblog.ui;

import android.content.Context;
import android.view.View;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.tribe.TribeHomePageActivity;
import com.fentedex.news.tribe.data.TribeInfo;

public final class TribeClickListener implements View.OnClickListener {

    public final MicroBlogDetailFragment fragment;
    public final TribeInfo info;

    public TribeClickListener(MicroBlogDetailFragment fragment, TribeInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // getContext() is null once the fragment is detached, and it is passed to start as is.
        Context context = fragment.getContext();
        TribeHomePageActivity.start(context, info.id);

        Report.Builder builder = new Report.Builder();
        builder.itemId = info.id;
        builder.sourceType = "11";
        builder.action = "open_tribe_page";
        builder.referrer = "microblog_detail";
        ReportUtils.submitReport(builder.create());
    }
}

/*
 * Every content entry point leads into the five-argument launch, which packs content id, type,
 * channel, detail flag, tribe info and article source into the intent. startReportActivity builds
 * its own intent for a user. onCreate passes all extras unchanged as a MoreDialogFragment's
 * arguments, so the keys written here are the ones the fragments read.
 */
package com.fentedex.news.detailmore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fentedex.news.circle.ICircle;
import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.tribe.data.TribeInfo;

/**
 * Hosts the "more" menu of a piece of content (save, copy link, not interested, report, block, and
 * the tribe admin's remove and pin) or of a user. The menu, and the report and not-interested pages
 * that replace it, fill the whole window; closing the menu finishes this activity.
 */
public class ReportActivity extends AppCompatActivity {

    /**
     * start, startReport, launchForCircle and the four-argument launch all pass null tribe info.
     * Only direct callers of the five-argument launch supply a TribeInfo.
     */
    public static void start(Context context, ICircle circle, String channelId, boolean isNewsDetail) {
        launch(context, circle, channelId, null, isNewsDetail);
    }

    public static void startReport(Context context, ICircle circle, String channelId, boolean isNewsDetail) {
        launch(context, circle, channelId, null, isNewsDetail);
    }

    public static void launchForCircle(Context context, ICircle circle, String channelId, boolean isNewsDetail) {
        launch(context, circle, channelId, null, isNewsDetail);
    }

    public static void launch(Context context, ICircle circle, String channelId, boolean isNewsDetail) {
        launch(context, circle, channelId, null, isNewsDetail);
    }

    public static void launch(Context context, ICircle circle, String channelId, TribeInfo tribeInfo, boolean isNewsDetail) {
        // A null context or circle turns the call into a no-op, with no error.
        if (context == null || circle == null) {
            return;
        }
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("contentId", circle.getId());
        intent.putExtra("contentType", circle.getContentType());
        intent.putExtra("channelId", channelId);
        intent.putExtra("isNewsDetail", isNewsDetail);
        intent.putExtra("key_tribe_info", tribeInfo);
        intent.putExtra("article_source", circle.getArticleSource());
        context.startActivity(intent);
    }

    /** The menu for a user (reporting or blocking the author), with no content of its own. */
    public static void startReportActivity(Context context, ArticleSource source, boolean isNewsDetail) {
        if (context == null || source == null) {
            return;
        }
        Intent intent = new Intent(context, ReportActivity.class);
        // Here contentId carries the author's id. No contentType or channelId is put, so getInt
        // reads 0 and getString reads null on the other side.
        intent.putExtra("contentId", source.authorId);
        intent.putExtra("isNewsDetail", isNewsDetail);
        intent.putExtra("article_source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second menu.
        if (savedInstanceState == null) {
            MoreDialogFragment fragment = new MoreDialogFragment();
            fragment.setArguments(getIntent().getExtras());
            // android.R.id.content is the window's content area, so the menu fills the screen
            // without a layout of its own.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}

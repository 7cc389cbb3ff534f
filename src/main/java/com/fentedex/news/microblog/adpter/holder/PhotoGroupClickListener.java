/*
 * Handles taps on the images in a micro-blog item's photo group. In select mode a tap toggles the
 * owning holder's checkbox; otherwise it opens the photo viewer at the tapped index. The select
 * flag and the article are fixed when the listener is built, so it acts on the state at that time.
 */
package com.fentedex.news.microblog.adpter.holder;

import androidx.core.os.ReportHelpers;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.report.Report;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.microblog.ui.MicroBlogDetailActivity;
import com.fentedex.news.microblog.ui.MicroBlogPhotoActivity;
import com.fentedex.news.microblog.ui.view.PhotoGroupView;

public final class PhotoGroupClickListener implements PhotoGroupView.PhotoClickListener {
    public final MicroBlogArticleViewHolder viewHolder;
    public final boolean selectMode;
    public final ListArticle article;

    @Override
    public final void onPhotoClick(int position) {
        int year = MicroBlogArticleViewHolder.DEFAULT_TYPE;
        // Uses the flag captured at construction, not the holder's current selectMode.
        if (this.selectMode) {
            this.viewHolder.toggleChecked();
        } else {
            FragmentActivity activity = this.viewHolder.activity;
            MicroBlogPhotoActivity.start(activity, article, position);
            // The image-open report is only sent when the host activity is the detail screen.
            if (activity instanceof MicroBlogDetailActivity) {
                Report.Builder builder = new Report.Builder();
                builder.itemId = article.id;
                builder.sid = article.sid;
                builder.sourceType = "4";
                builder.action = "action_image_open";
                builder.progress = article.isOffline ? "Offline" : "Online";
                builder.referrer = "recommend_list";
                ReportHelpers.submit(builder);
            }
        }

    }

    public PhotoGroupClickListener(MicroBlogArticleViewHolder viewHolder, boolean selectMode, ListArticle article) {
        this.viewHolder = viewHolder;
        this.selectMode = selectMode;
        this.article = article;
    }
}

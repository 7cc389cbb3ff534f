/*
 * Binds feed rows for micro-blog posts that show images, adding a PhotoGroupView of up to nine
 * photos to the shared header, title and action views of MicroBlogFeedBaseViewHolder.
 * bindItemContent runs the shared binding first, then hands the photo grid matching lists of image
 * and fuzzy URLs. A photo tap opens either the photo viewer at that index or the post detail
 * screen, depending on the expand_in_list flag, and then sends an image-open report.
 */
package com.fentedex.news.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.os.ReportHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.report.Report;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.MicroBlog;
import com.fentedex.news.microblog.ui.MicroBlogDetailActivity;
import com.fentedex.news.microblog.ui.MicroBlogPhotoActivity;
import com.fentedex.news.microblog.ui.view.PhotoGroupView;
import com.galviza.news.more.ke.R;
import app.util2.AppRuntime;
import config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class MicroBlogFeedPhotoViewHolder extends MicroBlogFeedBaseViewHolder implements PhotoGroupView.PhotoClickListener{
    public static final int DEFAULT_PHOTO_FLAG = DEFAULT_FLAG;

    public PhotoGroupView photoGroupView;

    public MicroBlogFeedPhotoViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
    }

    @Override
    public final void bindItemContent() {
        super.bindItemContent();
        ListArticle listArticle = data;
        if (listArticle == null) {
            return;
        }
        List<MicroBlog> microBlogs = listArticle.microblogVOS;
        if (microBlogs == null || microBlogs.size() <= 0) {
            return;
        }
        photoGroupView.setVisibility(View.VISIBLE);
        if (microBlogs.size() == 1) {
            photoGroupView.setSingleImageSize(microBlogs.get(0).width, microBlogs.get(0).height, false);
        }
        ArrayList<String> fuzzyUrls = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        for (MicroBlog microBlog : microBlogs) {
            String fuzzyUrl = microBlog.fuzzyUrl;
            String url = AppRuntime.pickImageUrl(microBlog, microBlogs.size() != 1);

            // Entries with neither URL are dropped from both lists together, so index i matches in
            // each. For example, three entries where the middle one has no URLs give two-item
            // lists.
            if (TextUtils.isEmpty(fuzzyUrl) && TextUtils.isEmpty(url)) {
                continue;
            }
            fuzzyUrls.add(microBlog.fuzzyUrl);
            urls.add(url);
        }
        photoGroupView.setUrlList(urls, fuzzyUrls);
    }

    @Override
    public final void initViews(@NonNull View view) {
        super.initViews(view);
        photoGroupView = view.findViewById(R.id.photo_group);
        photoGroupView.setMaxPhotoNum(9);
        photoGroupView.setPhotoClickListener(this);
        photoGroupView.setOnLongClickListener(new PhotoLongClickListener(view));
    }

    @Override
    public final String getSourceName() {
        return "micro_blog_image";
    }

    @Override
    public final void onPhotoClick(int position) {
        ListArticle listArticle = data;
        if (listArticle == null) {
            return;
        }
        if (ConfigManager.getInstance().isEnabled("expand_in_list")) {
            MicroBlogPhotoActivity.start(activity, listArticle, position);
        } else {
            MicroBlogDetailActivity.launchWithArticle(activity, listArticle, channelId);
        }

        ReportHelpers.submit(new Report.Builder()
                .setArticleId(listArticle.id)
                .setItemId(listArticle.sid)
                .setChannelId(channelId)
                .setPos("4")
                .setEvent("action_image_open")
                .setDuration(listArticle.isOffline ? "Offline" : "Online")
                .setReferrer(getRefer()));
    }
}

/*
 * Feed row for an image microblog. After the base binding it fills a PhotoGroupView, capped with
 * setMaxPhotoNum(9), from the article's MicroBlog list, or hides the group when the list is null
 * or empty. Each MicroBlog adds its fuzzyUrl and a URL chosen by AppRuntime.pickImageUrl to two
 * parallel lists. Photo taps go to a PhotoGroupClickListener built from this holder and the
 * article.
 */
package com.fentedex.news.microblog.adpter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util2.AppRuntime;

import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.MicroBlog;
import com.fentedex.news.microblog.ui.view.PhotoGroupView;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.List;

public class MicroBlogArticleViewHolder extends MicroBlogViewHolder {

    public static final int DEFAULT_TYPE = 0;

    public PhotoGroupView photoGroup;

    public MicroBlogArticleViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment mRootFragment, @NonNull View itemView) {
        super(activity, mRootFragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        super.initViews(itemView);
        photoGroup = itemView.findViewById(R.id.photo_group);
        photoGroup.setMaxPhotoNum(9);

    }

    @Override
    public final void bindData(ListArticle listArticle, boolean showDetailsDateTime, boolean isInDetailPage) {
        super.bindData(listArticle, showDetailsDateTime, isInDetailPage);
        List<MicroBlog> microblogVOS = listArticle.microblogVOS;
        if (microblogVOS != null && microblogVOS.size() > 0) {
            photoGroup.setVisibility(View.VISIBLE);

            // A lone image is sized from its own width and height; with several images, no size is
            // set here.
            if (listArticle.microblogVOS.size() == 1) {
                    photoGroup.setSingleImageSize(listArticle.microblogVOS.get(0).width, listArticle.microblogVOS.get(0).height, false);
            }

            List<MicroBlog> microBlogs = listArticle.microblogVOS;
            ArrayList<String> urlList = new ArrayList<>();
            ArrayList<String> fuzzyUrlList = new ArrayList<>();
            // Both lists are filled in the same order, so index i in each refers to the same
            // MicroBlog. pickImageUrl receives true whenever there is more than one image, e.g.
            // false for a one-image post.
            for (MicroBlog microBlog : microBlogs) {
                fuzzyUrlList.add(microBlog.fuzzyUrl);
                urlList.add(AppRuntime.pickImageUrl(microBlog, microBlogs.size() != 1));
            }
            photoGroup.setUrlList(urlList, fuzzyUrlList);

            photoGroup.setPhotoClickListener(new PhotoGroupClickListener(this, showDetailsDateTime, listArticle));

        }  else {
            photoGroup.setVisibility(View.GONE);
        }

    }

    @Override
    public final String getReportSource() {
        return "micro_blog_image";
    }


}

/*
 * Feed row for a microblog link. On top of the base holder's binding, it fills a card with the
 * first MicroBlog's link image and title, and tapping the card opens the link URL through
 * LinkUrlClickListener. bindData relies on the card, title and image fields that initViews looks
 * up.
 */
package com.fentedex.news.microblog.adpter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.MicroBlog;
import com.fentedex.news.widget.CircleImageView;
import com.galviza.news.more.ke.R;

import java.util.List;

public class LinkViewHolder extends MicroBlogViewHolder {

    public CircleImageView linkImage;
    public TextView linkTitle;
    public LinearLayout card;

    public LinkViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment mRootFragment, @NonNull View itemView) {
        super(activity, mRootFragment, itemView);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        super.initViews(itemView);
        card = itemView.findViewById(R.id.card);
        linkTitle = itemView.findViewById(R.id.link_title);
        linkImage = itemView.findViewById(R.id.link_image);

    }

    @Override
    public final void bindData(ListArticle listArticle, boolean showDetailsDateTime, boolean isInDetailPage) {
        super.bindData(listArticle, showDetailsDateTime, isInDetailPage);
        // The base class is bound even for a null article; only the link part is skipped.
        if(listArticle == null) {
            return;
        }

        List<MicroBlog> microblogVOS = listArticle.microblogVOS;
        if (microblogVOS != null && microblogVOS.size() > 0) {

            // Only the first MicroBlog is shown; any further entries are ignored.
            MicroBlog microBlog = listArticle.microblogVOS.get(0);
            String linkImageUrl = microBlog.linkImage;
            String linkTitleText = microBlog.linkTitle;
            String linkUrlText = microBlog.linkUrl;
            // An empty or null title falls back to the URL, so a blog with no linkTitle shows its
            // linkUrl text instead.
            linkTitle.setText(TextUtils.isEmpty(linkTitleText) ? linkUrlText : linkTitleText);
            // ic_link serves as both the placeholder and the error image.
            ImageLoader.loadAvatarImage(linkImage, linkImageUrl, null, R.drawable.ic_link, R.drawable.ic_link);
            card.setOnClickListener(new LinkUrlClickListener(linkUrlText));
        }
    }

    @Override
    public final String getReportSource() {
        return "micro_blog_image";
    }


}

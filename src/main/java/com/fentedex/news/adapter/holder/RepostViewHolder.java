/*
 * Shows a reposted micro-blog entry. The base holder binds the common post parts, and this class
 * fills an OriginContentLayout with the original content and a video download listener. The
 * article is converted to the publication module's ListArticle by serializing it with Gson and
 * parsing it back. Taps on the origin layout open the detail of the original article, and other
 * taps go to the base holder's handler.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.adapter.ArticleNavigator;
import com.fentedex.news.data.ListArticle;
import com.google.gson.Gson;
import com.news.publication.widget.OriginContentLayout;
import com.galviza.news.more.ke.R;

public class RepostViewHolder extends MicroBlogFeedBaseViewHolder {
    public OriginContentLayout contentLayout;
    public final MicroBlogFeedVideoViewHolder.DownloadClickListener downloadListener;

    public RepostViewHolder(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull View itemView) {
        super(activity, fragment, itemView);
        this.downloadListener = new MicroBlogFeedVideoViewHolder.DownloadClickListener(activity);
    }

    @Override
    public final void bindItemContent() {
        // The base bind runs first, even when data is null.
        super.bindItemContent();
        if (data == null) {
            return;
        }

        if (downloadListener != null) {
            contentLayout.setVideoDownloadListener(downloadListener);
            // The publication module keeps its own article type; the article is handed over as JSON.
            Gson gson = new Gson();
            // Gson copies only fields whose JSON names match between the two ListArticle types;
            // the rest keep their defaults.
            contentLayout.setMdata(gson.fromJson(gson.toJson(data), com.news.publication.data.repost.ListArticle.class));
        }
        contentLayout.setOnClickListener(this);
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        super.initViews(itemView);
        contentLayout = itemView.findViewById(R.id.originalContentLayout);

    }

    @Override
    public final void onClick(View v) {
        // Taps on any view other than the origin layout are handled by the base class.
        if (v.getId() != R.id.originalContentLayout) {
            super.onClick(v);
            return;
        }
        if (data == null) return;
        ListArticle article = data.originContent;
        String refer = getRefer();
        ArticleNavigator.openArticleDetail(activity, article, refer);
    }

    @Override
    public final String getSourceName() {
        return "micro_blog_repost";
    }
}

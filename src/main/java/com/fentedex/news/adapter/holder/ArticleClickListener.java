/*
 * Handles taps on an article, and the constructor's type decides how the holder is read. For type
 * 0 the holder is a BaseViewHolder, and the tap opens the article's topic in SynoLorActivity. For
 * any other type the holder is an OriginalRelatedNewsAdapter.NewsViewHolder: the tap opens
 * NewsDetailActivity for the article id and then submits a click report with refer "recommend".
 */
package com.fentedex.news.adapter.holder;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.report.Report;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.newsdetail.original.OriginalRelatedNewsAdapter;
import com.fentedex.news.synolor.SynoLorActivity;

public final class ArticleClickListener implements View.OnClickListener {
    private final int type;
    private final RecyclerView.ViewHolder holder;
    private final ListArticle article;

    public ArticleClickListener(RecyclerView.ViewHolder holder, ListArticle article, int type) {
        this.type = type;
        this.holder = holder;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        // The holder must be the class that the type expects, or the cast throws a
        // ClassCastException.
        switch (type) {
            case 0:
                BaseViewHolder holder = (BaseViewHolder) this.holder;
                FragmentActivity activity = holder.activity;

                // When the host is already SynoLorActivity, a type 0 tap does nothing at all.
                if (!(activity instanceof SynoLorActivity)) {
                    // For type 0, specialCoverageVO is dereferenced without a null check, so it
                    // must be set.
                    String topicId = article.specialCoverageVO.getId();

                    ListArticle a = article;

                    // For articles of type 19 only the topic id is passed on, and null is sent in
                    // place of the article.
                    if (19 == a.getType()) {
                        a = null;
                    }
                    SynoLorActivity.Launcher
                            .start(activity, topicId, a, holder.getRefer());


                }
                break;

            default:
                OriginalRelatedNewsAdapter.NewsViewHolder b = (OriginalRelatedNewsAdapter.NewsViewHolder) this.holder;
                OriginalRelatedNewsAdapter adapter = b.getAdapter();

                Intent intent = new Intent(adapter.context, NewsDetailActivity.class);
                intent.putExtra("key_news_id", article.id);
                adapter.context.startActivity(intent);

                Report.Builder bd = new Report.Builder();
                bd.action = "10";
                bd.type = "0";
                bd.newsId = article.id;
                bd.title = article.title;
                bd.refer = "recommend";
                bd.sid = article.sid;
                // onlineState is "Offline" or "Online", following the article's isOffline flag.
                bd.onlineState = article.isOffline ? "Offline" : "Online";
                // indexOfRecommend is sent twice: as-is in info and prefixed in extra. For
                // example, index 3 gives info "3" and extra "webmode_3".
                bd.info = String.valueOf(article.indexOfRecommend);
                bd.extra = "webmode_" + article.indexOfRecommend;
                androidx.core.os.ReportHelpers.submit(bd);
                break;
        }
    }
}

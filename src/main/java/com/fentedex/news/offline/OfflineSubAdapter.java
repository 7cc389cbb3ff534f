/*
 * Turns a channel-to-articles map into a flat RecyclerView list that shows up to five articles per
 * channel, with the channel title on each channel's first row and a "view all" link on its fifth
 * row. buildItems rebuilds the flat items list from articleMap, which the fragment passes in and
 * keeps changing, so onBindViewHolder sees only what the last buildItems call saw. Tapping a title
 * opens the article in offline mode and marks it read. Tapping "view all" opens the channel's full
 * list for a result that the owning fragment handles. Impressions are reported once per article
 * per view holder.
 */
package com.fentedex.news.offline;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.concurrent.futures.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.db.entity.OfflineArticleList;
import com.fentedex.news.newsdetail.NewsDetailActivity;
import com.fentedex.news.util.SimpleLRUCache;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.util.DisplayFormatter;

public class OfflineSubAdapter extends RecyclerView.Adapter {
    public final OfflineSubFragment fragment;
    /**
     * Flat list of ArticleItem rows in map iteration order; each buildItems call rebuilds it from
     * scratch.
     */
    public final ArrayList items = new ArrayList();

    public OfflineSubAdapter(OfflineSubFragment fragment, LinkedHashMap<String, List<OfflineArticleList>> map) {
        this.fragment = fragment;
        articleMap = map;
        buildItems();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView viewAllView;
        public final TextView channelView;
        public final TextView titleView;
        public final View titleContainer;
        /**
         * Article ids this holder has already reported as shown, capped at 200 entries; because
         * the set lives in the holder, an article later bound to a different recycled holder is
         * reported again.
         */
        public final SimpleLRUCache shownIds = new SimpleLRUCache<>(200);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.appsflyer.R.id.content);
            titleContainer = itemView.findViewById(R.id.title_container);
            channelView = itemView.findViewById(R.id.channel_title);
            viewAllView = itemView.findViewById(R.id.view_all_tv);
            viewAllView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    AppCompatResources.getDrawable(BaseApp.getAppContext(), R.drawable.ic_keyboard_arrow_right_black_16dp), null);
            titleView.setOnClickListener(this);
            viewAllView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == com.appsflyer.R.id.content) {
                OfflineArticleList article = (OfflineArticleList) v.getTag();
                // Marking the article read and redrawing this row makes onBindViewHolder dim the
                // title to 0.6 alpha.
                article.setRed(true);
                notifyItemChanged(getAdapterPosition());
                Intent intent = new Intent(fragment.getActivity(), NewsDetailActivity.class);
                intent.putExtra("key_news_id", article.getArticleId());
                intent.putExtra("key_offline_mode", true);
                fragment.startActivity(intent);
                ReportUtils.reportClick("news_clicked", "channel", "offline");
                ReportUtils.reportEvent("offline", article.getArticleId(), "0", "10", "offline");
            } else if (id == R.id.view_all_tv){
                OfflineArticleList article = (OfflineArticleList) v.getTag();
                Intent intent = new Intent(fragment.getActivity(), OfflineArticleListActivity.class);
                intent.putExtra("key_channel_id", article.getChannelId());
                intent.putExtra("key_channel_name", article.getChannelName());
                // The fragment, not the adapter, receives this result under VIEW_ARTICLE_LIST and
                // redraws the list, so read marks made in the full list show here.
                fragment.startActivityForResult(intent, OfflineSubFragment.VIEW_ARTICLE_LIST);
            }
        }
    }

    /**
     * Row wrapper holding the article to show, its position flags and the channel's total article
     * count; this adapter never reads the inherited OfflineArticleList fields.
     */
    public final class ArticleItem extends OfflineArticleList {
        public OfflineArticleList article;
        public boolean isFirst;
        public boolean isLast;
        public int count;
    }

    /**
     * Same map instance as the fragment's articleMap, so the LinkedHashMap's insertion order fixes
     * the order of channels on screen.
     */
    public LinkedHashMap<String, List<OfflineArticleList>> articleMap;

    public final void buildItems() {
        items.clear();
        Iterator<String> iterator = articleMap.keySet().iterator();
        while (iterator.hasNext()) {
            List<OfflineArticleList> list = articleMap.get(iterator.next());
            // A missing or empty channel adds no rows, so no header appears for it.
            if (list == null || list.size() <= 0) {
                continue;
            }
            // at most five articles are shown per channel
            for (int i = 0; i < list.size() && i < 5; i++) {
                ArticleItem item = new ArticleItem();
                item.article = list.get(i);
                item.isFirst = (i == 0);
                // isLast is true only at index 4, so a channel with fewer than five articles gets
                // no "view all" link; count keeps the full size, e.g. 12 for a twelve-article
                // channel even though only five rows appear.
                item.isLast = (i == 4);
                item.count = list.size();
                items.add(item);
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View childView = ViewHelpers.inflate(parent, R.layout.article_list_item_panel, parent, false);
        return new ViewHolder(childView);
    }

    private static final String PREFIX = "01";

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        ArticleItem item = (ArticleItem) items.get(position);
        int viewAllVisible = item.isLast ? View.VISIBLE : View.GONE;
        vh.viewAllView.setVisibility(viewAllVisible);
        vh.viewAllView.setTag(item.article);
        OfflineArticleList article = item.article;
        vh.titleView.setText(article.getArticleTitle());
        vh.titleView.setTag(article);
        vh.titleView.setAlpha(article.isRed() ? 0.6f : 1.0f);
        int first = item.isFirst ? View.VISIBLE : View.GONE;
        vh.titleContainer.setVisibility(first);
        String title = item.article.getChannelName();
        vh.channelView.setText(title);
        vh.viewAllView.setText(DisplayFormatter.getFormattedString(fragment.getContext(),
                R.string.view_all_articles_prefix,
                item.count));
        // A null id is never reported; any other id is reported with PREFIX on its first bind in
        // this holder, while a title click reports under a different code.
        if (article.getArticleId() != null) {
            if (!vh.shownIds.containsKey(article.getArticleId())) {
                ReportUtils.reportEvent("offline", article.getArticleId(), null, PREFIX, "offline");
                vh.shownIds.put(article.getArticleId(), "1");
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Supports paging in the history list and topic taps on the detail page. Which method may be
 * called depends on the pair passed to the constructor, and calling the other one fails on its
 * casts.
 */
package com.fentedex.news.history;

import android.view.View;

import com.fentedex.news.data.HistoryDao;
import com.fentedex.news.data.ListHistory;
import com.fentedex.news.data.RelatedTopicsBean;
import com.fentedex.news.follow.homepage.NewsTopicHomepageActivity;
import com.fentedex.news.offline.FlowLayout;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Two roles, by what it was made with: for a HistoryFragment and its HistoryDao it emits the next
 * page of history after the rows already shown; for a detail adapter and its related topics it
 * opens the tapped topic's page.
 */
public final class HistoryTopicHandler implements ObservableOnSubscribe<List<ListHistory>>, FlowLayout.OnItemClickListener {
    public final Object target;
    public final Object source;

    public HistoryTopicHandler(Object target, Object source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public void subscribe(ObservableEmitter<List<ListHistory>> emitter) {
        HistoryFragment fragment = (HistoryFragment) target;
        // The offset is the number of rows already in the fragment and the page size is 50. With
        // 100 rows shown, the DAO is asked for the 50 rows after them. The list is emitted once,
        // and then the source completes.
        emitter.onNext(((HistoryDao) source).getData(fragment.historyItems.size(), 50));
        emitter.onComplete();
    }

    @Override
    public void onItemClick(int position, View view) {
        // position indexes the related topics list. The topic's id and the related_topics_detail
        // label are passed to the topic homepage.
        RelatedTopicsBean topic = (RelatedTopicsBean) ((List<?>) source).get(position);
        NewsTopicHomepageActivity.Navigator.INSTANCE.start(view.getContext(), topic.getTopicId(), "related_topics_detail");
    }
}

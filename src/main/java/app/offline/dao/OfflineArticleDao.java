/*
 * Declares storage for offline articles: bulk insert, raw-list lookups by channel or by article
 * id, a Flowable that follows one channel, a delete of all rows that returns an int, and an update
 * of one entity.
 */
package app.offline.dao;

import com.fentedex.news.db.entity.OfflineArticleList;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/**
 * Data access for the articles saved for offline reading.
 */
public interface OfflineArticleDao {

    void insertAll(List<OfflineArticleList> articleLists);

    ArrayList queryByChannel(String channelId);

    ArrayList queryById(String articleId);

    Flowable<List<OfflineArticleList>> observeByChannelId(String channelId);

    int deleteAllItems();

    void update(OfflineArticleList articleList);
}

/*
 * Process-wide entry point over ListOfflineDao, created lazily from the database held by
 * DBManager. It wraps articles for saving and reports counts by cache state. It also hands out
 * cached articles in batches, which are then deleted in the background. All other calls go
 * straight to the DAO on the caller's thread.
 */
package com.fentedex.news.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.fentedex.common.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class ListOfflineRepository {

    private static ListOfflineRepository INS;

    private ListOfflineDao dao;

    private ListOfflineRepository(Context context) {
        dao = DBManager.getInstance(context).listOfflineDao();
    }

    /**
     * Creation uses double-checked locking. The context passed on the first call builds the DAO,
     * and contexts passed later are ignored.
     */
    public static ListOfflineRepository get(Context context) {
        if (INS == null) {
            synchronized (ListOfflineRepository.class) {
                if (INS == null) {
                    INS = new ListOfflineRepository(context);
                }
            }
        }
        return INS;
    }


    /**
     * Wraps the article, which marks its image URLs as offline, and inserts it uncached. An
     * existing row with the same id is replaced.
     */
    public void save(ListArticle article) {
        save(new ListOfflineArticle(article));
    }

    public void delete(String id) {
        dao.delete(id);
    }

    public void save(ListOfflineArticle article) {
        dao.insert(article);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public int getCachedCount() {
        return dao.count(true);
    }

    public LiveData<Integer> getCachedCountLive() {
        return dao.countLive(true);
    }

    public int getCount() {
        return dao.count();
    }

    public List<ListOfflineArticle> getUnCachedArticles() {
        return dao.getUnCachedArticles();
    }

    public int getUnCachedCount() {
        return dao.count(false);
    }

    /**
     * Returns up to limit cached articles, oldest updateTime first. The caller gets a copy, so
     * changing it does not alter the list that the background task deletes.
     */
    public List<ListOfflineArticle> getOfflineArticles(int limit) {
        List<ListOfflineArticle> articles = dao.getArticles(limit, true);
        List<ListOfflineArticle> result = new ArrayList<>(articles);
        // the fetched articles are removed from the store once handed out
        ThreadUtils.execute(() -> deleteArticlesInternal(articles));
        return result;
    }

    private void deleteArticlesInternal(List<ListOfflineArticle> articles) {
        delete(articles);
    }

    /**
     * Deletes row by row through the entity's primary key; an empty list does nothing.
     */
    public void delete(List<ListOfflineArticle> articles) {
        for (ListOfflineArticle article : articles) {
            dao.delete(article);
        }
    }
}

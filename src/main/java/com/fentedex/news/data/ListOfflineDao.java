/*
 * Room access for ListOfflineArticle rows, split by the isCached flag. The list queries sort by
 * updateTime ascending, so the oldest rows come first.
 */
package com.fentedex.news.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ListOfflineDao {
    /**
     * With REPLACE, saving an article whose id already exists overwrites the whole row, including
     * isCached and updateTime.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(ListOfflineArticle... article);

    @Delete
    public void delete(ListOfflineArticle... article);

    @Update
    public void update(ListOfflineArticle article);

    @Query("SELECT * FROM ListOfflineArticle WHERE isCached = 0 ORDER BY updateTime")
    List<ListOfflineArticle> getUnCachedArticles();

    /**
     * limit caps the number of rows returned. The count() overload without an argument counts all
     * rows, whatever their flag.
     */
    @Query("SELECT * FROM ListOfflineArticle WHERE isCached = :isCached ORDER BY updateTime LIMIT :limit")
    List<ListOfflineArticle> getArticles(int limit, boolean isCached);

    @Query("SELECT count() FROM ListOfflineArticle where isCached = :cached")
    int count(boolean cached);

    /**
     * The LiveData re-runs this count when the table changes, so observers see the new value.
     */
    @Query("SELECT count() FROM ListOfflineArticle where isCached = :cached")
    LiveData<Integer> countLive(boolean cached);

    @Query("SELECT count() FROM ListOfflineArticle")
    int count();

    @Query("DELETE FROM ListOfflineArticle WHERE id = :id")
    void delete(String id);

    @Query("DELETE FROM ListOfflineArticle")
    void deleteAll();

}

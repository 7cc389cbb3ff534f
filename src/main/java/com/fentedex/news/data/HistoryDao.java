/*
 * Room DAO for the ListHistory table: insert skips rows whose key already exists, and getData
 * pages newest first by readTime, e.g. offset 20 with size 10 returns the 21st to 30th entries.
 */
package com.fentedex.news.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface HistoryDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ListHistory... histories);

    @Delete
    int delete(ListHistory... histories);


    @Update
    void update(ListHistory history);

    @Query("select * from ListHistory order by readTime desc  Limit :offset,:pagerSize")
    List<ListHistory> getData(int offset, int pagerSize);

    @Query("SELECT COUNT(*) FROM ListHistory")
    int getCount();

    /**
     * The subquery finds the 500th newest readTime (offset 499) and deletes only strictly older
     * rows, so ties survive; with fewer than 500 rows it yields NULL and nothing is deleted.
     */
    @Query("delete from ListHistory where readTime < (select readTime from listhistory order by readTime desc limit 499,1 )")
    int deleteOffset500();

    @Query("delete from ListHistory")
    int deleteAllItems();
}

/*
 * Room DAO over list_notification: reads the 30 newest rows by pushTime, trims older rows, inserts
 * by replacement, and tracks read state through isRead.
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
public interface NotificationDao {
    @Query("select * from list_notification order by pushTime desc limit 0, 30")
    List<ListNotification> getData();

    /**
     * Deletes rows older than the 30th-newest pushTime; rows sharing that pushTime survive, so
     * more than 30 may remain. With fewer than 30 rows the subquery yields NULL, the comparison is
     * never true and nothing is deleted.
     */
    @Query("delete from list_notification where pushTime < (select pushTime from list_notification order by pushTime desc limit 29, 1)")
    int deleteOffset30();

    /**
     * REPLACE drops a conflicting row before inserting, so a re-received notification overwrites
     * the stored one, isRead included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ListNotification... model);

    @Query("update list_notification set isRead = 1")
    void updateAllNewsToRead();

    @Query("update list_notification set isRead = 1 where notificationId = :id")
    void updateReadStatus(String id);

    @Query("SELECT COUNT(*) FROM list_notification")
    int getCount();

    @Query("SELECT COUNT(*) FROM list_notification where isRead = 0")
    int getNoReadCount();

    @Update
    void update(ListNotification notification);

    @Delete
    int delete(ListNotification... infoFlows);

    @Query("delete from list_notification")
    int deleteAllItems();
}

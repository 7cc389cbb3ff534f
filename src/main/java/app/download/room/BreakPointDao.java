/*
 * Declares the Room queries on the BreakPointDataBase table. Rows can be looked up by url or
 * status, listed in full or observed, and written by insert or update, both of which replace on
 * conflict. Rows can be deleted one url at a time or all at once.
 */
package app.download.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BreakPointDao {
    @Query("select * from BreakPointDataBase")
    List<DownloadEntity> getAll();

    @Query("select * from BreakPointDataBase where url == :urlQuery")
    DownloadEntity getByUrl(String urlQuery);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadEntity downLoadBean);

    @Update(entity = DownloadEntity.class, onConflict = OnConflictStrategy.REPLACE)
    void update(DownloadEntity downLoadBean);

    @Query("DELETE from BreakPointDataBase where :url = BreakPointDataBase.url")
    void deleteByUrl(String url);

    @Query("DELETE from BreakPointDataBase")
    void deleteAll();

    @Query("select * from BreakPointDataBase where status == :status")
    List<DownloadEntity> getByStatus(int status);


    /**
     * Returns LiveData that emits the matching row, or null when there is none, again each time
     * the table changes.
     */
    @Query("select * from BreakPointDataBase where :url = BreakPointDataBase.url")
    LiveData<DownloadEntity> observeByUrl(String url);
}

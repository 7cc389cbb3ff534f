/*
 * Room DAO for stored TribeInfo rows. An insert overwrites any row that has the same primary key.
 */
package app.offline.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fentedex.news.tribe.data.TribeInfo;

import java.util.ArrayList;

@Dao
public interface TribeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(final TribeInfo item);

    @Delete
    void delete(TribeInfo item);

    /**
     * (posts-lastPost)>0 gives 1 or 0, so a tribe with posts 5 and lastPost 3 sorts before one
     * with 3 and 3. Ties are broken by the newest lastUpdateTime.
     */
    @Query("select * from tribeinfo  order by (posts-lastPost)>0 desc, lastUpdateTime desc")
    ArrayList<TribeInfo> queryAll();

    @Query("select * from tribeinfo  order by (posts-lastPost)>0 desc, lastUpdateTime desc limit :count")
    ArrayList<TribeInfo> getTribes(int count);

    @Query("select * from tribeinfo where id = :id")
    TribeInfo getById(String id);
}

/*
 * Supplies the one SQL statement that deletes every row of offlinearticlelist, so Room can reuse
 * it through its shared acquire and release cycle.
 */
package app.offline.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllArticlesStatement extends SharedSQLiteStatement {
    public DeleteAllArticlesStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "delete from offlinearticlelist";
        return query;
    }
}

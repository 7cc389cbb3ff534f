/*
 * Room reuses one compiled statement across calls; the caller binds the url to place 1 before each
 * run, and a url with no row deletes nothing.
 */
package download.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the row of one url, bound to the single place. */
public final class DownloadDeleteByUrlStatement extends SharedSQLiteStatement {

    public DownloadDeleteByUrlStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "DELETE FROM DownloadDataBase WHERE url = ?";
    }
}

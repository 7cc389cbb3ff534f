/*
 * A Room shared statement, compiled once and reused for each call; it deletes every row and so
 * takes no arguments.
 */
package download.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Empties the DownloadDataBase table. */
public final class DownloadDeleteAllStatement extends SharedSQLiteStatement {

    public DownloadDeleteAllStatement(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "DELETE FROM DownloadDataBase";
    }
}

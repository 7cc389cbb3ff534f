/*
 * Binds only the url into Room's delete statement, so a row is removed by its url whatever the
 * record's other fields hold; the base adapter runs the statement once for each record it is
 * given.
 */
package download.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.model.DownloadRecord;

/** Deletes a record's row by its url. */
public final class DownloadDeleteAdapter extends EntityDeletionOrUpdateAdapter<DownloadRecord> {

    public DownloadDeleteAdapter(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "DELETE FROM `DownloadDataBase` WHERE `url` = ?";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, DownloadRecord record) {
        // A null url binds NULL, which matches no row under =.
        DownloadInsertAdapter.bindString(statement, 1, record.getUrl());
    }
}

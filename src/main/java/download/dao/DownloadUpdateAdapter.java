/*
 * Updates a row found by its url, rewriting every column with the insert adapter's column list and
 * binding.
 */
package download.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.model.DownloadRecord;

/** Rewrites every column of a record's row, found by its url. */
public final class DownloadUpdateAdapter extends EntityDeletionOrUpdateAdapter<DownloadRecord> {

    public DownloadUpdateAdapter(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        // Turns each "`," into "` = ?," and then appends " = ?" for the last column, so
        // `url`,`parentPath` becomes `url` = ?,`parentPath` = ?; the url bound to place 35 selects
        // the row.
        return "UPDATE OR ABORT `DownloadDataBase` SET " + DownloadInsertAdapter.COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `url` = ?";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, DownloadRecord record) {
        DownloadInsertAdapter.bindRecord(statement, record);
        // Place 35, after the 34 SET places, is the url in the WHERE clause.
        DownloadInsertAdapter.bindString(statement, DownloadInsertAdapter.COLUMN_COUNT + 1, record.getUrl());
    }
}

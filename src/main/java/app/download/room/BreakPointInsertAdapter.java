/*
 * Supplies Room with the INSERT OR REPLACE statement for a DownloadEntity and binds its fields
 * into the seven placeholders in the listed column order.
 */
package app.download.room;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.common.download.room.BreakPointDataBase;

public final class BreakPointInsertAdapter extends EntityInsertionAdapter<DownloadEntity> {
    public BreakPointInsertAdapter(@NonNull BreakPointDataBase breakPointDataBase) {
        super(breakPointDataBase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // OR REPLACE means a write that clashes with a stored row's unique or primary key deletes
        // that row first, so inserting the same download again overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `BreakPointDataBase` (`url`,`fileName`,`status`,`contentLen`,`currentLen`,`createTime`,`path`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, DownloadEntity entity) {
        // Text fields bind SQL NULL when absent, while the numeric getters are bound directly with
        // bindLong.
        if (entity.getUrl() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUrl());
        }

        if (entity.getFileName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getFileName());
        }

        statement.bindLong(3, entity.getStatus());
        statement.bindLong(4, entity.getDownloadedBytes());
        statement.bindLong(5, entity.getTotalBytes());
        statement.bindLong(6, entity.getCreatedAt());
        if (entity.getPath() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getPath());
        }

    }
}

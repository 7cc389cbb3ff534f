/*
 * Supplies Room with the UPDATE OR REPLACE statement for a DownloadEntity. Placeholders one to
 * seven set every column from the entity, and the eighth selects the row to change by url.
 */
package app.download.room;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.common.download.room.BreakPointDataBase;

public final class BreakPointUpdateAdapter extends EntityDeletionOrUpdateAdapter<DownloadEntity> {
    public BreakPointUpdateAdapter(@NonNull BreakPointDataBase breakPointDataBase) {
        super(breakPointDataBase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // The same url feeds SET and WHERE, so an update rewrites the stored row in place and
        // never renames it; an entity whose url is not stored changes nothing. OR REPLACE removes
        // any other row that a new value would clash with.
        return "UPDATE OR REPLACE `BreakPointDataBase` SET `url` = ?,`fileName` = ?,`status` = ?,`contentLen` = ?,`currentLen` = ?,`createTime` = ?,`path` = ? WHERE `url` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, DownloadEntity entity) {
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

        // WHERE clause: the row's primary key
        if (entity.getUrl() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getUrl());
        }

    }
}

/*
 * Builds the delete-by-url statement Room runs for a DownloadEntity, binding the entity's url into
 * the single placeholder. A null url binds SQL NULL, and then the equality test matches no row.
 */
package app.download.room;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.common.download.room.BreakPointDataBase;

public final class BreakPointDeleteAdapter extends EntityDeletionOrUpdateAdapter<DownloadEntity> {
    public BreakPointDeleteAdapter(@NonNull BreakPointDataBase breakPointDataBase) {
        super(breakPointDataBase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE FROM `BreakPointDataBase` WHERE `url` = ?";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, DownloadEntity entity) {
        if (entity.getUrl() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUrl());
        }
    }
}

/*
 * Holds the reusable statement that deletes rows whose url equals the bound value; with SQL NULL
 * bound, no row matches and nothing is deleted.
 */
package app.download.room;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.fentedex.common.download.room.BreakPointDataBase;

public final class DeleteByUrlStatement extends SharedSQLiteStatement {
    public DeleteByUrlStatement(BreakPointDataBase breakPointDataBase) {
        super(breakPointDataBase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE from BreakPointDataBase where ? = BreakPointDataBase.url";
    }
}

/*
 * Holds the reusable statement that empties BreakPointDataBase; callers acquire it, execute it
 * inside a transaction and release it.
 */
package app.download.room;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.fentedex.common.download.room.BreakPointDataBase;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(BreakPointDataBase breakPointDataBase) {
        super(breakPointDataBase);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE from BreakPointDataBase";
    }
}

/*
 * Binds four statement parameters to SQL NULL in the order given; the indexes are 1-based
 * placeholder positions, so bindNulls(stmt, 2, 3, 4, 5) clears placeholders two to five.
 */
package androidx.core.database;

import androidx.sqlite.db.SupportSQLiteStatement;

/** The DAOs' helper for binding a group of four columns to null. */
public final class NullColumnBinder {
    private NullColumnBinder() {
    }

    public static void bindNulls(SupportSQLiteStatement stmt, int first, int second, int third, int fourth) {
        stmt.bindNull(first);
        stmt.bindNull(second);
        stmt.bindNull(third);
        stmt.bindNull(fourth);
    }
}

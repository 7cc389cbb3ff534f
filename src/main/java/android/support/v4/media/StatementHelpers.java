/*
 * Two stateless helpers: a three-part string join and a loop that runs SQL statements one by one
 * on a support SQLite database.
 */
package android.support.v4.media;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** The app's helpers for running schema statements and joining strings. */
public final class StatementHelpers {
    private StatementHelpers() {
    }

    /** Joins the three parts in order. */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Runs each statement in order. */
    public static void execAll(SupportSQLiteDatabase database, String... statements) {
        for (String sql : statements) {
            // No transaction is opened here, so if one statement throws, the earlier ones stay
            // applied unless the caller wraps the call in a transaction.
            database.execSQL(sql);
        }
    }
}

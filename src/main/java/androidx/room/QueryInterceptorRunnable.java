package androidx.room;

import java.util.ArrayList;
import java.util.List;

/**
 * Defers the query callback (a read). The args list is held by reference, so later changes to
 * it show up when this runs.
 */
public final class QueryInterceptorRunnable implements Runnable {
    public final RoomDatabase.QueryCallback callback;
    public final String sql;
    public final List args;

    public QueryInterceptorRunnable(RoomDatabase.QueryCallback callback, String sql, ArrayList args) {
        this.callback = callback;
        this.sql = sql;
        this.args = args;
    }

    @Override
    public final void run() {
        this.callback.onQuery(this.sql, this.args);
    }
}

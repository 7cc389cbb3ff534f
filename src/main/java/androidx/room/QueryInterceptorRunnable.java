package androidx.room;

import java.util.ArrayList;
import java.util.List;

/**
 * Defers dispatchQuery. The args list is held by reference, so later changes to it show up when
 * this runs.
 */
public final class QueryInterceptorRunnable implements Runnable {
    public final QueryInterceptorDatabase database;
    public final String sql;
    public final List args;

    public QueryInterceptorRunnable(QueryInterceptorDatabase database, String sql, ArrayList args) {
        this.database = database;
        this.sql = sql;
        this.args = args;
    }

    @Override
    public final void run() {
        QueryInterceptorDatabase.dispatchQuery(this.database, this.sql, this.args);
    }
}

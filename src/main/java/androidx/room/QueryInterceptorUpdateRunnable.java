package androidx.room;

import java.util.ArrayList;
import java.util.List;

/**
 * Defers dispatchUpdateQuery. The args list is held by reference, so later changes to it show up
 * when this runs.
 */
public final class QueryInterceptorUpdateRunnable implements Runnable {

    public final QueryInterceptorDatabase database;

    public final String sql;

    public final List args;

    public QueryInterceptorUpdateRunnable(QueryInterceptorDatabase database, String sql, ArrayList args) {
        this.database = database;
        this.sql = sql;
        this.args = args;
    }

    @Override
    public final void run() {
        QueryInterceptorDatabase.dispatchUpdateQuery(this.database, this.sql, this.args);
    }
}

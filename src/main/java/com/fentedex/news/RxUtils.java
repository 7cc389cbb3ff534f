/*
 * Small static helpers. Two wrap an Observable in an IoMainTransformer, one untyped and one
 * generic. A third binds SQL NULL to three statement parameter indexes in order.
 */
package com.fentedex.news;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RxUtils {
    public static io.reactivex.Observable composeDefaultTransform(io.reactivex.Observable observable) {
        return observable.compose(new androidx.renderscript.IoMainTransformer());
    }

    public static <T> io.reactivex.Observable<T> applySchedulers(io.reactivex.Observable<T> observable) {
        return observable.compose(new androidx.renderscript.IoMainTransformer<T>());
    }

    public static void bindNulls(
            SupportSQLiteStatement stmt, int x, int y, int z) {
        stmt.bindNull(x);
        stmt.bindNull(y);
        stmt.bindNull(z);
    }
}

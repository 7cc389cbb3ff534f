// Stand-in for the Athena analytics SDK (com.transsion.athena, not served): the SDK's event store,
// a SQLite database (a_5) with one table of cached events per kind (b_2); r() deletes the events of
// the given tids.
package com.transsion.athena.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.transsion.ga.d_2;

import java.io.File;
import java.util.List;

public final class a_2 {
    public final a_3 a_5;

    public enum b_2 {
        EVENTS("events");

        public final String table;

        b_2(String table) {
            this.table = table;
        }
    }

    public a_2(Context context) {
        a_5 = new a_3(context);
    }

    /** Deletes the stored events of the given tids from the table. */
    public void r(b_2 kind, List<?> tids, Object callback) throws d_2 {
        if (tids == null || tids.isEmpty()) {
            return;
        }
        StringBuilder where = new StringBuilder("tid IN (");
        String[] args = new String[tids.size()];
        for (int i = 0; i < args.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(tids.get(i));
        }
        where.append(')');
        try {
            a_5.getWritableDatabase().delete(kind.table, where.toString(), args);
        } catch (SQLException e) {
            throw new d_2(e);
        }
    }

    public static final class a_3 extends SQLiteOpenHelper {
        private static final String NAME = "athena_events.db";
        /** The database file. */
        public final File a;

        a_3(Context context) {
            super(context, NAME, null, 1);
            a = context.getDatabasePath(NAME);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT, tid INTEGER, data TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

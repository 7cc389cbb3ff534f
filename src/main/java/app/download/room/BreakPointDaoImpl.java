/*
 * Runs the download-record queries by hand against a Room database, turning each row of
 * BreakPointDataBase into a DownloadEntity. Writes use adapter or shared-statement objects built
 * once in the constructor, each inside its own transaction that commits only if the statement
 * finishes without throwing. Reads acquire a pooled query, bind arguments and read it through a
 * cursor, finding the seven column indexes by name. They then close the cursor and return the
 * query to the pool in a finally block. observeByUrl instead hands its query to the invalidation
 * tracker, so the result is recomputed whenever the table changes.
 */
package app.download.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.common.download.room.BreakPointDataBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BreakPointDaoImpl implements BreakPointDao {
    /**
     * Every call runs against this one database, and each adapter and statement field below is
     * bound to it.
     */
    public final RoomDatabase database;
    public final BreakPointInsertAdapter insertAdapter;
    public final BreakPointUpdateAdapter updateAdapter;
    /**
     * Shared statements are lent out by acquire and handed back by release, so each use must be
     * paired with a release even when execution throws.
     */
    public final DeleteAllStatement deleteAllStatement;
    public final DeleteByUrlStatement deleteByUrlStatement;

    /**
     * Takes the concrete BreakPointDataBase because the adapters and statements are built from it,
     * while the field keeps only the RoomDatabase view.
     */
    public BreakPointDaoImpl(@NonNull BreakPointDataBase database) {
        this.database = database;
        this.insertAdapter = new BreakPointInsertAdapter(database);
        new BreakPointDeleteAdapter(database);
        this.updateAdapter = new BreakPointUpdateAdapter(database);
        this.deleteAllStatement = new DeleteAllStatement(database);
        this.deleteByUrlStatement = new DeleteByUrlStatement(database);
    }

    @Override
    public final void deleteByUrl(String url) {
        // Throws if called from inside a suspending Room transaction, and the check comes before
        // any statement is acquired.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByUrlStatement.acquire();
        // Placeholder 1 is the only argument; a null url binds SQL NULL, which equals nothing, so
        // deleteByUrl(null) removes zero rows.
        if (url == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, url);
        }

        this.database.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful rolls the delete back; the release follows
            // in finally so the statement goes back to its owner even on failure.
            this.database.endTransaction();
            this.deleteByUrlStatement.release(stmt);
        }

    }

    @Override
    public final DownloadEntity getByUrl(String urlQuery) {
        DownloadEntity result;
        // One placeholder; the pooled query object must be released once the cursor is done with
        // it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from BreakPointDataBase where url == ?", 1);
        if (urlQuery == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, urlQuery);
        }

        this.database.assertNotSuspendingTransaction();
        // false reads the cursor directly rather than copying it first, and null means no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);

        try {
            // Each index is found by column name and throws if the column is missing, so a schema
            // change without matching code fails here instead of reading the wrong column.
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int contentLenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentLen");
            int currentLenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentLen");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            // Only the first row is read; with no match the result is null, so getByUrl("x") on an
            // empty table returns null.
            if (cursor.moveToFirst()) {
                String url;
                if (cursor.isNull(urlIndex)) {
                    url = null;
                } else {
                    url = cursor.getString(urlIndex);
                }

                String fileName;
                if (cursor.isNull(fileNameIndex)) {
                    fileName = null;
                } else {
                    fileName = cursor.getString(fileNameIndex);
                }

                // Numeric columns go straight into primitive locals, so unlike the text columns
                // they get no null branch.
                int status = cursor.getInt(statusIndex);
                long contentLen = cursor.getLong(contentLenIndex);
                long currentLen = cursor.getLong(currentLenIndex);
                long createTime = cursor.getLong(createTimeIndex);
                String path;
                if (cursor.isNull(pathIndex)) {
                    path = null;
                } else {
                    path = cursor.getString(pathIndex);
                }

                result = new DownloadEntity(url, fileName, status, contentLen, currentLen, createTime, path);
            } else {
                result = null;
            }
        } finally {
            // Runs on every path, including a missing-column exception, so neither the cursor nor
            // the pooled query is left open.
            cursor.close();
            statement.release();
        }

        return result;
    }

    @Override
    public final void insert(DownloadEntity downloadEntity) {
        this.database.assertNotSuspendingTransaction();
        // The write commits only if the adapter's insert returns normally; an exception skips
        // setTransactionSuccessful and endTransaction rolls back.
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(downloadEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public final void update(DownloadEntity downloadEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The adapter binds the same url into SET and WHERE, so this cannot move a row to a
            // new url; an entity whose url is not stored updates no row.
            this.updateAdapter.handle(downloadEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins, as in deleteByUrl, and released in finally after
        // the transaction ends.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }

    }

    @Override
    public final List<DownloadEntity> getByStatus(int status) {
        // The int status is bound with bindLong, the integer bind the statement API provides.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from BreakPointDataBase where status == ?", 1);
        query.bindLong(1, status);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        ArrayList<DownloadEntity> list;
        try {
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int contentLenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentLen");
            int currentLenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentLen");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            // Sizing the list by row count avoids regrowth; zero rows yield an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());

            // The cursor starts before the first row, so each matching row is read exactly once.
            while (cursor.moveToNext()) {
                String url;
                if (cursor.isNull(urlIndex)) {
                    url = null;
                } else {
                    url = cursor.getString(urlIndex);
                }

                String fileName;
                if (cursor.isNull(fileNameIndex)) {
                    fileName = null;
                } else {
                    fileName = cursor.getString(fileNameIndex);
                }

                int rowStatus = cursor.getInt(statusIndex);
                long contentLen = cursor.getLong(contentLenIndex);
                long currentLen = cursor.getLong(currentLenIndex);
                long createTime = cursor.getLong(createTimeIndex);
                String path;
                if (cursor.isNull(pathIndex)) {
                    path = null;
                } else {
                    path = cursor.getString(pathIndex);
                }

                list.add(new DownloadEntity(url, fileName, rowStatus, contentLen, currentLen, createTime, path));
            }
        } finally {
            cursor.close();
            query.release();
        }

        return list;
    }

    @Override
    public final LiveData<DownloadEntity> observeByUrl(String url) {
        // Unlike the other reads, this query is not released when a call returns, because the
        // callable reruns it on every invalidation.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from BreakPointDataBase where ? = BreakPointDataBase.url", 1);
        statement.bindString(1, url);
        // Watches only the BreakPointDataBase table; false means the callable is not wrapped in a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"BreakPointDataBase"}, false, new Callable() {
            @Override
            public final Object call() throws Exception {
                // The cursor is closed after each run, but the bound statement is kept so later
                // runs reuse it.
                Cursor cursor = DBUtil.query(database, statement, false, null);

                // Starts null so that an empty result emits null to observers.
                DownloadEntity result = null;
                try {
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int contentLenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentLen");
                    int currentLenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentLen");
                    int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                    if (cursor.moveToFirst()) {
                        String rowUrl;
                        if (cursor.isNull(urlIndex)) {
                            rowUrl = null;
                        } else {
                            rowUrl = cursor.getString(urlIndex);
                        }

                        String fileName;
                        if (cursor.isNull(fileNameIndex)) {
                            fileName = null;
                        } else {
                            fileName = cursor.getString(fileNameIndex);
                        }

                        int status = cursor.getInt(statusIndex);
                        long contentLen = cursor.getLong(contentLenIndex);
                        long currentLen = cursor.getLong(currentLenIndex);
                        long createTime = cursor.getLong(createTimeIndex);
                        String path;
                        if (cursor.isNull(pathIndex)) {
                            path = null;
                        } else {
                            path = cursor.getString(pathIndex);
                        }

                        result = new DownloadEntity(rowUrl, fileName, status, contentLen, currentLen, createTime, path);
                    }
                } finally {
                    cursor.close();
                }

                return result;
            }

            // The query stays bound for the LiveData's lifetime and is released with the callable
            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public final List<DownloadEntity> getAll() {
        // Zero arguments, so nothing is bound before the query runs.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from BreakPointDataBase", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        ArrayList<DownloadEntity> list;
        try {
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int contentLenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentLen");
            int currentLenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentLen");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String url;
                if (cursor.isNull(urlIndex)) {
                    url = null;
                } else {
                    url = cursor.getString(urlIndex);
                }

                String fileName;
                if (cursor.isNull(fileNameIndex)) {
                    fileName = null;
                } else {
                    fileName = cursor.getString(fileNameIndex);
                }

                int status = cursor.getInt(statusIndex);
                long contentLen = cursor.getLong(contentLenIndex);
                long currentLen = cursor.getLong(currentLenIndex);
                long createTime = cursor.getLong(createTimeIndex);
                String path;
                if (cursor.isNull(pathIndex)) {
                    path = null;
                } else {
                    path = cursor.getString(pathIndex);
                }

                list.add(new DownloadEntity(url, fileName, status, contentLen, currentLen, createTime, path));
            }
        } finally {
            cursor.close();
            query.release();
        }

        return list;
    }
}

/*
 * Stores and reads TribeInfo rows through a Room database. Writes go through two prepared adapters
 * built once in the constructor, and each write runs in its own transaction. Reads build a pooled
 * query, and the shared query helper runs it, maps each row to a TribeInfo and releases it. The
 * list reads put tribes with unread posts first and then sort by newest update.
 */
package app.offline.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.news.tribe.data.TribeInfo;

import java.util.ArrayList;

/**
 * Room data access for the tribes the user has joined, kept in the TribeInfo table.
 */
public final class TribeInfoDaoImpl implements TribeDao {
    public final RoomDatabase database;

    /**
     * Writes all eleven columns with INSERT OR REPLACE, so inserting a tribe that conflicts with
     * an existing row on a key replaces that row instead of failing.
     */
    public final EntityInsertionAdapter<TribeInfo> insertAdapter;

    /**
     * Deletes by id alone; no other field of the passed TribeInfo is read.
     */
    public final EntityDeletionOrUpdateAdapter<TribeInfo> deleteAdapter;

    public TribeInfoDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<TribeInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `TribeInfo` (`id`,`name`,`logo`,`background`,`description`,`role`,`members`,`posts`,`isJoined`,`lastUpdateTime`,`lastPost`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TribeInfo value) {
                // Parameter numbers 1 to 11 follow the column list of the INSERT text above;
                // reordering one without the other would store values in the wrong columns.
                bindText(stmt, 1, value.id);
                bindText(stmt, 2, value.name);
                bindText(stmt, 3, value.logo);
                bindText(stmt, 4, value.background);
                bindText(stmt, 5, value.description);
                stmt.bindLong(6, value.role);
                stmt.bindLong(7, value.members);
                stmt.bindLong(8, value.posts);
                // Booleans are stored as 1 or 0, and query reads any non-zero value back as true.
                stmt.bindLong(9, value.isJoined ? 1 : 0);
                stmt.bindLong(10, value.lastUpdateTime);
                stmt.bindLong(11, value.lastPost);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TribeInfo>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TribeInfo` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TribeInfo value) {
                bindText(stmt, 1, value.id);
            }
        };
    }

    /**
     * bindString is never given null; a null value becomes SQL NULL. Used for every text column
     * and for the delete key.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(final TribeInfo item) {
        // Fails fast when called inside a suspending transaction. The begin, mark-successful, end
        // sequence commits only if the adapter returns normally; an exception skips
        // setTransactionSuccessful, so endTransaction rolls the write back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final TribeInfo item) {
        // Same transaction pattern as insert; a tribe whose id matches no row deletes nothing and
        // still commits.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ArrayList<TribeInfo> queryAll() {
        // (posts-lastPost)>0 evaluates to 1 or 0, so sorting it descending puts tribes with more
        // posts than lastPost first, and ties fall back to the newest lastUpdateTime. Example: A
        // with posts 10 and lastPost 7 gets 1 and comes before B with posts 5 and lastPost 5,
        // whatever their times.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from tribeinfo  order by (posts-lastPost)>0 desc, lastUpdateTime desc", 0);
        return query(statement);
    }

    @Override
    public ArrayList<TribeInfo> getTribes(final int count) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from tribeinfo  order by (posts-lastPost)>0 desc, lastUpdateTime desc limit ?", 1);
        // Same order as queryAll, cut to count rows; 0 gives an empty list, and SQLite treats a
        // negative LIMIT as no limit.
        statement.bindLong(1, count);
        return query(statement);
    }

    @Override
    public TribeInfo getById(final String id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from tribeinfo where id = ?", 1);
        // A null id binds NULL, and id = NULL is never true in SQL, so that call matches no row
        // and returns null.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        ArrayList<TribeInfo> rows = query(statement);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Runs the query and reads each row into a TribeInfo; the statement goes back to the pool. */
    private ArrayList<TribeInfo> query(final RoomSQLiteQuery statement) {
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Positions are resolved once before the loop; getColumnIndexOrThrow throws if any of
            // these eleven names is missing from the result, so a schema change must keep them.
            final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int logo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
            final int background = CursorUtil.getColumnIndexOrThrow(cursor, "background");
            final int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int role = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int members = CursorUtil.getColumnIndexOrThrow(cursor, "members");
            final int posts = CursorUtil.getColumnIndexOrThrow(cursor, "posts");
            final int isJoined = CursorUtil.getColumnIndexOrThrow(cursor, "isJoined");
            final int lastUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateTime");
            final int lastPost = CursorUtil.getColumnIndexOrThrow(cursor, "lastPost");
            final ArrayList<TribeInfo> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // id and lastUpdateTime go through the constructor and the other fields are
                // assigned after it; null text columns stay null.
                final TribeInfo item = new TribeInfo(cursor.getString(id), cursor.getLong(lastUpdateTime));
                item.name = cursor.isNull(name) ? null : cursor.getString(name);
                item.logo = cursor.isNull(logo) ? null : cursor.getString(logo);
                item.background = cursor.isNull(background) ? null : cursor.getString(background);
                item.description = cursor.isNull(description) ? null : cursor.getString(description);
                item.role = cursor.getInt(role);
                item.members = cursor.getInt(members);
                item.posts = cursor.getInt(posts);
                item.isJoined = cursor.getInt(isJoined) != 0;
                item.lastPost = cursor.getInt(lastPost);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            // The statement came from RoomSQLiteQuery.acquire in the caller, so the caller hands
            // it over here and must not use it after this method returns.
            statement.release();
        }
    }
}

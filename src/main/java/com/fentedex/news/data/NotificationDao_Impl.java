/*
 * Stores notification entries in the list_notification SQLite table through Room and keeps that
 * list capped. Writes go through shared prepared statements or Room adapters, each wrapped in its
 * own transaction. Reads build a fresh query, walk a cursor and always close it. One binding
 * helper serves both insert and update, so both statements share one position layout. Callers must
 * not run these methods inside a suspending transaction, and deleteOffset30 is the call that trims
 * the table to the newest thirty rows.
 */
package com.fentedex.news.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the list_notification table (see NotificationDao for what each query does). Bind
 * positions follow the column order of the INSERT: notificationId, pushTime, type, imgUrl,
 * duration, title, content, author, isRead, specialCoverageId, actionUrl.
 */
public final class NotificationDao_Impl implements NotificationDao {
    /**
     * The INSERT reuses this list, so adding a column means changing it, the placeholder count and
     * bindColumns together.
     */
    private static final String COLUMNS = "`notificationId`,`pushTime`,`type`,`imgUrl`,`duration`,`title`,`content`,`author`,`isRead`,`specialCoverageId`,`actionUrl`";

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ListNotification> __insertionAdapterOfListNotification;
    private final EntityDeletionOrUpdateAdapter<ListNotification> __deletionAdapterOfListNotification;
    private final EntityDeletionOrUpdateAdapter<ListNotification> __updateAdapterOfListNotification;
    /**
     * Each shared statement is acquired for one call and released afterwards, so one compiled
     * statement can be reused across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOffset30;
    private final SharedSQLiteStatement __preparedStmtOfUpdateAllNewsToRead;
    private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatus;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

    public NotificationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means an entry that clashes with an existing row's unique key replaces
        // that row instead of throwing.
        this.__insertionAdapterOfListNotification = new EntityInsertionAdapter<ListNotification>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `list_notification` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ListNotification value) {
                bindColumns(stmt, value);
            }
        };
        // Deletes by notificationId alone, so only position 1 is bound and the other fields of the
        // passed object are ignored.
        this.__deletionAdapterOfListNotification = new EntityDeletionOrUpdateAdapter<ListNotification>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `list_notification` WHERE `notificationId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ListNotification value) {
                bindText(stmt, 1, value.getNotificationId());
            }
        };
        // Positions 1 and 12 both come from getNotificationId, so an update rewrites the other
        // columns but can never move a row to a new id.
        this.__updateAdapterOfListNotification = new EntityDeletionOrUpdateAdapter<ListNotification>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `list_notification` SET `notificationId` = ?,`pushTime` = ?,`type` = ?,`imgUrl` = ?,`duration` = ?,`title` = ?,`content` = ?,`author` = ?,`isRead` = ?,`specialCoverageId` = ?,`actionUrl` = ? WHERE `notificationId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ListNotification value) {
                bindColumns(stmt, value);
                bindText(stmt, 12, value.getNotificationId());
            }
        };
        // Deletes rows older than the 30th newest pushTime; the subquery skips 29 rows and takes
        // one. With 45 rows the newest 30 remain, plus any rows that tie at the cutoff time. With
        // 30 rows or fewer the subquery yields no row, the comparison is NULL and nothing is
        // deleted.
        this.__preparedStmtOfDeleteOffset30 = statement(__db, "delete from list_notification where pushTime < (select pushTime from list_notification order by pushTime desc limit 29, 1)");
        this.__preparedStmtOfUpdateAllNewsToRead = statement(__db, "update list_notification set isRead = 1");
        this.__preparedStmtOfUpdateReadStatus = statement(__db, "update list_notification set isRead = 1 where notificationId = ?");
        this.__preparedStmtOfDeleteAllItems = statement(__db, "delete from list_notification");
    }

    /**
     * The sql parameter is final so the anonymous statement can capture it and return it each time
     * Room asks for the query.
     */
    private static SharedSQLiteStatement statement(RoomDatabase db, final String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /**
     * bindString requires a non-null value, so a null string is bound as SQL NULL instead.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Binds positions 1 to 11 in COLUMNS order. pushTime, type and isRead always go in as integers
     * and never as NULL, and the rest go in as nullable text.
     */
    private static void bindColumns(SupportSQLiteStatement stmt, ListNotification value) {
        bindText(stmt, 1, value.getNotificationId());
        stmt.bindLong(2, value.getPushTime());
        stmt.bindLong(3, value.getType());
        bindText(stmt, 4, value.getImgUrl());
        bindText(stmt, 5, value.getDuration());
        bindText(stmt, 6, value.getTitle());
        bindText(stmt, 7, value.getContent());
        bindText(stmt, 8, value.getAuthor());
        stmt.bindLong(9, value.getIsRead());
        bindText(stmt, 10, value.getSpecialCoverageId());
        bindText(stmt, 11, value.getActionUrl());
    }

    /** Runs an UPDATE or DELETE statement in a transaction and returns the rows it changed. */
    private int executeUpdateDelete(SharedSQLiteStatement statement, String arg) {
        // This check throws before any statement is acquired if the call is made inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        // Only the read-status update has a placeholder; the other statements pass null and bind
        // nothing.
        if (arg != null) {
            _stmt.bindString(1, arg);
        }
        try {
            __db.beginTransaction();
            try {
                // This is the number of rows changed, which deleteOffset30 and deleteAllItems
                // return to their callers.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran; an exception skips
                // that call, so the change is rolled back.
                __db.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the statement even when the transaction
            // throws, so later calls can reuse it.
            statement.release(_stmt);
        }
    }

    /**
     * Runs a one-value COUNT query and returns its first column; a cursor with no row yields 0.
     */
    private int count(String sql) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the query released even when reading fails.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ListNotification> getData() {
        // Reads the newest 30 rows, with pushTime descending; LIMIT 0, 30 means offset 0 and count
        // 30.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from list_notification order by pushTime desc limit 0, 30", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong field.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _pushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
            final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _imgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
            final int _duration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _content = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _author = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _isRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _specialCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialCoverageId");
            final int _actionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "actionUrl");
            // The list is sized from the cursor count, which the LIMIT keeps at 30 or less.
            final List<ListNotification> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ListNotification _item = new ListNotification();
                // notificationId, pushTime, type and isRead are read without the NULL check that
                // the text columns below apply.
                _item.setNotificationId(_cursor.getString(_id));
                _item.setPushTime(_cursor.getLong(_pushTime));
                _item.setType(_cursor.getInt(_type));
                _item.setImgUrl(_cursor.isNull(_imgUrl) ? null : _cursor.getString(_imgUrl));
                _item.setDuration(_cursor.isNull(_duration) ? null : _cursor.getString(_duration));
                _item.setTitle(_cursor.isNull(_title) ? null : _cursor.getString(_title));
                _item.setContent(_cursor.isNull(_content) ? null : _cursor.getString(_content));
                _item.setAuthor(_cursor.isNull(_author) ? null : _cursor.getString(_author));
                _item.setIsRead(_cursor.getInt(_isRead));
                _item.setSpecialCoverageId(_cursor.isNull(_specialCoverageId) ? null : _cursor.getString(_specialCoverageId));
                _item.setActionUrl(_cursor.isNull(_actionUrl) ? null : _cursor.getString(_actionUrl));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteOffset30() {
        return executeUpdateDelete(__preparedStmtOfDeleteOffset30, null);
    }

    @Override
    public void insert(final ListNotification... model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All passed entries go in under one transaction, so a failure on any of them rolls
            // back the whole batch.
            __insertionAdapterOfListNotification.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAllNewsToRead() {
        executeUpdateDelete(__preparedStmtOfUpdateAllNewsToRead, null);
    }

    @Override
    public void updateReadStatus(final String id) {
        // Marks one entry read by id; an id that matches no row changes nothing.
        executeUpdateDelete(__preparedStmtOfUpdateReadStatus, id);
    }

    @Override
    public int getCount() {
        return count("SELECT COUNT(*) FROM list_notification");
    }

    @Override
    public int getNoReadCount() {
        // Counts unread rows only; updateReadStatus and updateAllNewsToRead set isRead to 1, which
        // takes a row out of this count.
        return count("SELECT COUNT(*) FROM list_notification where isRead = 0");
    }

    @Override
    public void update(final ListNotification notification) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE for this one entry; an entry that is not in the table changes no
            // row.
            __updateAdapterOfListNotification.handle(notification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final ListNotification... infoFlows) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each entry by id and adds up the rows removed, so ids that are not present
            // add 0 to the total.
            final int _total = __deletionAdapterOfListNotification.handleMultiple(infoFlows);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAllItems() {
        return executeUpdateDelete(__preparedStmtOfDeleteAllItems, null);
    }

    /**
     * No type converters are needed because every column maps to a plain string or number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

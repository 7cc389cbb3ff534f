/*
 * Runs the ChatMessage queries by hand against the Room database. Writes go through the shared
 * insertion and update adapters or pooled statements, each wrapped in its own transaction.
 * Single-row reads map one cursor row into a ChatMessage with nested sender and recipient
 * UserInfo. The paged conversation query is only bound here and handed to
 * ChatMessageDataSourceFactory, whose data sources read rows later. Each method except
 * getMessagesFactory first checks that it is not running inside a suspending transaction.
 */
package app.offline.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.UserInfo;
import com.fentedex.news.db.ChatDatabase;

import java.util.List;

public final class ChatMessageDaoImpl implements ChatMessageDao {
    /**
     * Read by ChatMessageDataSourceFactory to build each paged data source.
     */
    public final RoomDatabase database;
    /**
     * One adapter serves both insertAll and insertMessage; Room compiles its INSERT OR REPLACE
     * once and binds each entity into it.
     */
    public final ChatMessageInsertionAdapter insertionAdapter;
    public final ChatMessageUpdateAdapter updateAdapter;
    /**
     * Pooled statements: acquire hands out a compiled statement, and release must follow each use
     * so later calls can reuse it.
     */
    public final StatusUpdateStatement updateStatusStatement;
    public final DeleteMessagesStatement deleteStatement;

    /**
     * All helpers are created once per DAO against the same database, so their compiled statements
     * are shared by every call on this instance.
     */
    public ChatMessageDaoImpl(ChatDatabase chatDatabase) {
        this.database = chatDatabase;
        this.insertionAdapter = new ChatMessageInsertionAdapter(chatDatabase);
        this.updateAdapter = new ChatMessageUpdateAdapter(chatDatabase);
        this.updateStatusStatement = new StatusUpdateStatement(chatDatabase);
        this.deleteStatement = new DeleteMessagesStatement(chatDatabase);
    }

    @Override
    public final void insertAll(final List<ChatMessage> list) {
        // The whole list is written in one transaction: if any row throws, endTransaction runs
        // without setTransactionSuccessful and every row of the batch is rolled back. An empty
        // list commits an empty transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert runs the compiled statement once per element in list order; with REPLACE, a
            // later element that clashes with an earlier one on a unique key wins.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ChatMessageDataSourceFactory getMessagesFactory(String userId) {
        final ChatMessageDaoImpl chatMessageDao;
        // The user id fills both placeholders, one for the incoming branch and one for the
        // outgoing branch. A null id binds NULL, and because from_userId=NULL is never true in
        // SQL, the pages come back empty.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from ChatMessage where (from_userId=? and sendByMe<>1) or (to_userId=? and sendByMe=1) order by (time=0 and sendByMe=1) desc,time desc,localId desc,messageId desc", 2);
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        if (userId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, userId);
        }
        // The query is not run here; it stays bound inside the factory, and each data source
        // created from it runs it with LIMIT and OFFSET per page.
        chatMessageDao = this;
        return new ChatMessageDataSourceFactory(chatMessageDao, acquire);
    }

    @Override
    public final ChatMessage getLatestMessage(final String str) {
        // Orders only by time, so when two rows share the newest time SQLite decides which comes
        // back; getLatestIncomingMessage breaks such ties by messageId.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from ChatMessage where (from_userId=? and sendByMe<>1) or (to_userId=? and sendByMe=1) order by time desc limit 1", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        // The check comes after binding but before the cursor opens, so misuse throws before any
        // database work.
        this.database.assertNotSuspendingTransaction();
        ChatMessage chatMessage = null;
        UserInfo userInfo = null;
        // maybeCopy is false and no cancellation signal is passed, so the cursor is read directly
        // and the query cannot be cancelled.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column indexes are looked up by name once; getColumnIndexOrThrow throws if the
            // result lacks a column, which happens if the table no longer matches this mapping.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "localId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "messageId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "time");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "content");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sendByMe");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "from_userId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "from_nickname");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "from_avatar");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "to_userId");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "to_nickname");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "to_avatar");
            // With limit 1 there is at most one row; an empty cursor leaves chatMessage null, and
            // null is returned.
            if (query.moveToFirst()) {
                UserInfo userInfo2 = null;
                // A sender UserInfo is built only when at least one of its three columns is
                // non-null. For example, from_userId NULL, from_nickname set and from_avatar NULL
                // gives a UserInfo with a null id and that nickname; all three NULL leaves
                // userInfo null.
                if (!query.isNull(columnIndexOrThrow8) || !query.isNull(columnIndexOrThrow9) ||
                        !query.isNull(columnIndexOrThrow10)) {
                    userInfo = new UserInfo();
                    userInfo.setUserId(query.isNull(columnIndexOrThrow8) ? null : query.getString(
                            columnIndexOrThrow8));
                    userInfo.setNickname(query.isNull(columnIndexOrThrow9) ? null :
                            query.getString(columnIndexOrThrow9));
                    userInfo.setAvatar(query.isNull(columnIndexOrThrow10) ? null :
                            query.getString(columnIndexOrThrow10));
                }
                if (!query.isNull(columnIndexOrThrow11) || !query.isNull(columnIndexOrThrow12) ||
                        !query.isNull(columnIndexOrThrow13)) {
                    userInfo2 = new UserInfo();
                    userInfo2.setUserId(query.isNull(columnIndexOrThrow11) ? null : query.getString(
                            columnIndexOrThrow11));
                    userInfo2.setNickname(query.isNull(columnIndexOrThrow12) ? null :
                            query.getString(columnIndexOrThrow12));
                    userInfo2.setAvatar(query.isNull(columnIndexOrThrow13) ? null :
                            query.getString(columnIndexOrThrow13));
                }
                chatMessage = new ChatMessage();
                // Numeric columns are read with getLong or getInt and no null check, so a NULL
                // there reads as 0.
                chatMessage.setLocalId(query.getLong(columnIndexOrThrow));
                chatMessage.setMessageId(query.getLong(columnIndexOrThrow2));
                chatMessage.setTime(query.getLong(columnIndexOrThrow3));
                chatMessage.setContent(query.isNull(columnIndexOrThrow4) ? null : query.getString(
                        columnIndexOrThrow4));
                chatMessage.setType(query.getInt(columnIndexOrThrow5));
                chatMessage.setStatus(query.getInt(columnIndexOrThrow6));
                // Any non-zero value reads as true; the adapters in this package only ever store 0
                // or 1 here.
                chatMessage.setSendByMe(query.getInt(columnIndexOrThrow7) != 0);
                chatMessage.setUserInfo(userInfo);
                chatMessage.setToUserInfo(userInfo2);
            }
            return chatMessage;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws; the
            // return value is already computed when finally runs.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final ChatMessage getLatestIncomingMessage(final String str) {
        // Only rows received from the user match, newest by time, with ties broken by the larger
        // messageId.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from ChatMessage where from_userId=? and sendByMe<>1 order by time desc,messageId desc limit 1", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        ChatMessage chatMessage = null;
        UserInfo userInfo = null;
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "localId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "messageId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "time");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "content");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sendByMe");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "from_userId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "from_nickname");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "from_avatar");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "to_userId");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "to_nickname");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "to_avatar");
            // Maps the single row the same way as getLatestMessage; no matching row yields null.
            if (query.moveToFirst()) {
                UserInfo userInfo2 = null;
                if (!query.isNull(columnIndexOrThrow8) || !query.isNull(columnIndexOrThrow9) ||
                        !query.isNull(columnIndexOrThrow10)) {
                    userInfo = new UserInfo();
                    userInfo.setUserId(query.isNull(columnIndexOrThrow8) ? null : query.getString(
                            columnIndexOrThrow8));
                    userInfo.setNickname(query.isNull(columnIndexOrThrow9) ? null :
                            query.getString(columnIndexOrThrow9));
                    userInfo.setAvatar(query.isNull(columnIndexOrThrow10) ? null :
                            query.getString(columnIndexOrThrow10));
                }
                if (!query.isNull(columnIndexOrThrow11) || !query.isNull(columnIndexOrThrow12) ||
                        !query.isNull(columnIndexOrThrow13)) {
                    userInfo2 = new UserInfo();
                    userInfo2.setUserId(query.isNull(columnIndexOrThrow11) ? null : query.getString(
                            columnIndexOrThrow11));
                    userInfo2.setNickname(query.isNull(columnIndexOrThrow12) ? null :
                            query.getString(columnIndexOrThrow12));
                    userInfo2.setAvatar(query.isNull(columnIndexOrThrow13) ? null :
                            query.getString(columnIndexOrThrow13));
                }
                chatMessage = new ChatMessage();
                chatMessage.setLocalId(query.getLong(columnIndexOrThrow));
                chatMessage.setMessageId(query.getLong(columnIndexOrThrow2));
                chatMessage.setTime(query.getLong(columnIndexOrThrow3));
                chatMessage.setContent(query.isNull(columnIndexOrThrow4) ? null : query.getString(
                        columnIndexOrThrow4));
                chatMessage.setType(query.getInt(columnIndexOrThrow5));
                chatMessage.setStatus(query.getInt(columnIndexOrThrow6));
                chatMessage.setSendByMe(query.getInt(columnIndexOrThrow7) != 0);
                chatMessage.setUserInfo(userInfo);
                chatMessage.setToUserInfo(userInfo2);
            }
            return chatMessage;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void deleteMessages(final String str) {
        this.database.assertNotSuspendingTransaction();
        // Both placeholders take the user id, so received and sent rows of the conversation go in
        // one statement.
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        // Binding happens before the transaction starts; the delete commits only if
        // executeUpdateDelete returns without throwing.
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction, so the statement goes back to the pool whether
            // the delete committed or rolled back.
            this.deleteStatement.release(acquire);
        }
    }

    @Override
    public final void updateMessage(final ChatMessage chatMessage) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the message and runs the UPDATE keyed on its localId; a localId that
            // matches no row changes nothing and raises no error, since the row count is
            // discarded.
            this.updateAdapter.handle(chatMessage);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insertMessage(final ChatMessage chatMessage) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id reported by the insert. The adapter writes NULL for a localId of
            // 0, so read the id from this return value; this call leaves the message's own localId
            // field as it was.
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(chatMessage);
            this.database.setTransactionSuccessful();
            // The return sits inside try, so endTransaction still runs first and commits the
            // insert before the value reaches the caller.
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateStatus() {
        this.database.assertNotSuspendingTransaction();
        // Moves rows from status 1 to status 2 across all conversations, not one user; the
        // statement takes no arguments.
        SupportSQLiteStatement acquire = this.updateStatusStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStatusStatement.release(acquire);
        }
    }
}

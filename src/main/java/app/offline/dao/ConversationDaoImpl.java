/*
 * Implements ConversationDao by hand on Room's low-level API. Inserts and updates go through two
 * entity adapters that share bindConversation, so both bind the same 18 columns in COLUMNS order.
 * The follow-status update and the delete use shared prepared queries, acquired and released per
 * call. Single reads map rows through ConversationRowDataSource. The unread sums either run once
 * or feed LiveData that reruns on table changes. Each write runs in its own transaction, which
 * commits only if setTransactionSuccessful was reached.
 */
package app.offline.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.Conversation;
import com.fentedex.news.chat.data.UserInfo;
import com.fentedex.news.db.ChatDatabase;

import java.util.concurrent.Callable;

/**
 * Implements ConversationDao on ChatDatabase. The latest message is stored in the conversation's
 * own row, flattened into the msg_ columns (all NULL when there is none).
 */
public final class ConversationDaoImpl implements ConversationDao {
    /**
     * The order fixes the bind slots: 1 to 4 are the conversation fields, 5 to 11 the message, 12
     * to 14 the sender, 15 to 17 the receiver and 18 followStatus; both adapters depend on it.
     */
    private static final String COLUMNS = "`conversationId`,`name`,`avatar`,`unreadCount`,`msg_localId`,`msg_messageId`,`msg_time`,`msg_content`,`msg_type`,`msg_status`,`msg_sendByMe`,`msg_from_userId`,`msg_from_nickname`,`msg_from_avatar`,`msg_to_userId`,`msg_to_nickname`,`msg_to_avatar`,`followStatus`";

    public final RoomDatabase roomDatabase;
    public final EntityInsertionAdapter<Conversation> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Conversation> updateAdapter;
    public final UpdateFollowStatusQuery updateFollowStatusQuery;
    public final DeleteConversationQuery deleteConversationQuery;

    public ConversationDaoImpl(ChatDatabase chatDatabase) {
        this.roomDatabase = chatDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<Conversation>(chatDatabase) {
            @Override
            public String createQuery() {
                // Eighteen placeholders, one per column; OR REPLACE matches the interface's
                // REPLACE strategy.
                return "INSERT OR REPLACE INTO `Conversation` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Conversation value) {
                bindConversation(stmt, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Conversation>(chatDatabase) {
            @Override
            public String createQuery() {
                // Slot 19 is the WHERE key, bound after the 18 SET values.
                return "UPDATE OR ABORT `Conversation` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `conversationId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Conversation value) {
                bindConversation(stmt, value);
                bindText(stmt, 19, value.getConversationId());
            }
        };
        // Created once; their statements are reused by every call of updateFollowed and
        // deleteConversation.
        this.updateFollowStatusQuery = new UpdateFollowStatusQuery(chatDatabase);
        this.deleteConversationQuery = new DeleteConversationQuery(chatDatabase);
    }

    /** Binds slots 1 to 18 in the order of COLUMNS; a missing message or user binds NULLs. */
    static void bindConversation(SupportSQLiteStatement stmt, Conversation value) {
        bindText(stmt, 1, value.getConversationId());
        bindText(stmt, 2, value.getName());
        bindText(stmt, 3, value.getAvatar());
        stmt.bindLong(4, value.getUnreadCount());
        ChatMessage message = value.getMessage();
        // Without a message, all thirteen slots 5 to 17 are NULL, users included, while slots 4
        // and 18 are still bound.
        if (message == null) {
            for (int i = 5; i <= 17; i++) {
                stmt.bindNull(i);
            }
        } else {
            stmt.bindLong(5, message.getLocalId());
            stmt.bindLong(6, message.getMessageId());
            stmt.bindLong(7, message.getTime());
            bindText(stmt, 8, message.getContent());
            stmt.bindLong(9, message.getType());
            stmt.bindLong(10, message.getStatus());
            stmt.bindLong(11, message.isSendByMe() ? 1 : 0);
            // Each user fills three slots in a row: the sender 12 to 14, the receiver 15 to 17.
            bindUser(stmt, 12, message.getUserInfo());
            bindUser(stmt, 15, message.getToUserInfo());
        }
        stmt.bindLong(18, value.getFollowStatus());
    }

    /**
     * Binds userId, nickname and avatar at index, index + 1 and index + 2; a null user binds three
     * NULLs.
     */
    static void bindUser(SupportSQLiteStatement stmt, int index, UserInfo user) {
        bindText(stmt, index, user == null ? null : user.getUserId());
        bindText(stmt, index + 1, user == null ? null : user.getNickname());
        bindText(stmt, index + 2, user == null ? null : user.getAvatar());
    }

    /**
     * Takes SupportSQLiteProgram so both write statements and RoomSQLiteQuery reads can use it; a
     * null string has to go through bindNull.
     */
    static void bindText(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insertConversation(final Conversation conversation) {
        // The finally always ends the transaction, which rolls back unless
        // setTransactionSuccessful ran, for example when insert throws.
        this.roomDatabase.assertNotSuspendingTransaction();
        this.roomDatabase.beginTransaction();
        try {
            this.insertionAdapter.insert(conversation);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    @Override
    public void updateConversation(final Conversation conversation) {
        this.roomDatabase.assertNotSuspendingTransaction();
        this.roomDatabase.beginTransaction();
        try {
            // An UPDATE whose conversationId has no row changes nothing, while insertConversation
            // would add it.
            this.updateAdapter.handle(conversation);
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    @Override
    public Conversation getConversation(final String conversationId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from Conversation where conversationId=?", 1);
        bindText(statement, 1, conversationId);
        this.roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.roomDatabase, statement, false, null);
        // An unknown id gives null; with several matching rows, only the first converted one is
        // returned.
        try {
            // The row mapping is the one the paged lists use.
            return cursor.getCount() == 0 ? null : new ConversationRowDataSource(this.roomDatabase, statement).convertRows(cursor).get(0);
        } finally {
            // Closed and released even when mapping throws; the statement goes back to Room's pool
            // and must not be used afterwards.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public ConversationDataSourceFactory getConversations() {
        // Not released: the factory's sources keep using the query.
        return new ConversationDataSourceFactory(this, RoomSQLiteQuery.acquire("select * from Conversation where followStatus<>0 order by msg_time desc", 0));
    }

    @Override
    public ConversationDataSourceFactoryAlt getStrangerConversations() {
        // Built like getConversations but for followStatus 0; this query too stays with the
        // factory.
        return new ConversationDataSourceFactoryAlt(this, RoomSQLiteQuery.acquire("select * from Conversation where followStatus=0 order by msg_time desc", 0));
    }

    @Override
    public LiveData<Integer> getUnreadCount() {
        return liveCount(RoomSQLiteQuery.acquire("select ifnull(sum(unreadCount), 0) from Conversation", 0));
    }

    @Override
    public LiveData<Integer> getNotificationUnreadCount() {
        return liveCount(RoomSQLiteQuery.acquire("select ifnull(sum(unreadCount), 0) from Conversation where followStatus<>0", 0));
    }

    @Override
    public int getStrangerUnreadCount() {
        // Runs once on the calling thread and releases the statement at once, unlike the LiveData
        // counts.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select ifnull(sum(unreadCount), 0) from Conversation where followStatus=0", 0);
        try {
            return count(statement);
        } finally {
            statement.release();
        }
    }

    /** Re-runs the count whenever the Conversation table changes. */
    private LiveData<Integer> liveCount(final RoomSQLiteQuery statement) {
        // Room reruns the callable whenever Conversation is invalidated while the LiveData has an
        // active observer; false means the query does not run inside a transaction.
        return this.roomDatabase.getInvalidationTracker().createLiveData(new String[]{"Conversation"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                return count(statement);
            }

            // The statement is reused by every re-run, so it goes back to the pool only here.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    private int count(final RoomSQLiteQuery statement) {
        this.roomDatabase.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.roomDatabase, statement, false, null);
        try {
            // An empty cursor gives 0 as well; unread counts 2, 0 and 5 give 7.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // Only the cursor is closed here; the caller owns the statement.
            cursor.close();
        }
    }

    @Override
    public void updateFollowed(final int followStatus, final String conversationId) {
        this.roomDatabase.assertNotSuspendingTransaction();
        // Binds before the transaction starts and releases in finally, so the shared statement is
        // free for the next call even after a failure.
        final SupportSQLiteStatement statement = this.updateFollowStatusQuery.acquire();
        // Slot order follows the SQL: followStatus first, then the id.
        statement.bindLong(1, followStatus);
        bindText(statement, 2, conversationId);
        this.roomDatabase.beginTransaction();
        try {
            // An id without a row updates nothing and is not an error.
            statement.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
            this.updateFollowStatusQuery.release(statement);
        }
    }

    @Override
    public void deleteConversation(final String conversationId) {
        this.roomDatabase.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteConversationQuery.acquire();
        // The shared delete statement is bound and released the same way as in updateFollowed.
        bindText(statement, 1, conversationId);
        this.roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
            this.deleteConversationQuery.release(statement);
        }
    }
}

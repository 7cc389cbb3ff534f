/*
 * Creates and opens the chat database through Room. createOpenHelper gives Room a delegate that
 * builds the ChatMessage and Conversation tables and runs the registered callbacks when the
 * database is created, opened or dropped for a destructive migration. The schema is accepted on
 * its identity hash alone. After opening, the connection is kept in mDatabase, and the
 * invalidation tracker watches both tables. clearAllTables empties both tables in one transaction,
 * then checkpoints and vacuums the file. The two DAOs are built lazily, at most once per database
 * instance, and both work through this database.
 */
package com.fentedex.news.db;

import android.support.v4.media.StatementHelpers;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.offline.dao.ChatMessageDao;
import app.offline.dao.ChatMessageDaoImpl;
import app.offline.dao.ConversationDao;
import app.offline.dao.ConversationDaoImpl;

public final class ChatDatabase_Impl extends ChatDatabase {

    /**
     * Stays null until the first chatMessageDao call. It is volatile so that threads taking the
     * unlocked fast path see a DAO published under the lock.
     */
    private volatile ChatMessageDao _chatMessageDao;
    private volatile ConversationDao _conversationDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1; the identity hash stored in room_master_table must match the one passed to
        // RoomOpenHelper, and both change together with any table definition.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            // Room calls this when it must rebuild the schema destructively. Both tables are
            // dropped first, so each callback's onDestructiveMigration sees the emptied database.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                StatementHelpers.execAll(_db, "DROP TABLE IF EXISTS `ChatMessage`", "DROP TABLE IF EXISTS `Conversation`");
                // mCallbacks may be null, so the loop is guarded instead of assumed.
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    int _size = ChatDatabase_Impl.this.mCallbacks.size();
                    // The size is read once, and callbacks run in list order.
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ChatDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The Conversation row embeds its latest ChatMessage under the msg_ prefix, so its
                // msg_ columns are nullable; the unique index keeps a server message stored once.
                StatementHelpers.execAll(_db, "CREATE TABLE IF NOT EXISTS `ChatMessage` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `content` TEXT, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `sendByMe` INTEGER NOT NULL, `from_userId` TEXT, `from_nickname` TEXT, `from_avatar` TEXT, `to_userId` TEXT, `to_nickname` TEXT, `to_avatar` TEXT)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatMessage_messageId` ON `ChatMessage` (`messageId`)", "CREATE TABLE IF NOT EXISTS `Conversation` (`conversationId` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, `unreadCount` INTEGER NOT NULL, `msg_localId` INTEGER, `msg_messageId` INTEGER, `msg_time` INTEGER, `msg_content` TEXT, `msg_type` INTEGER, `msg_status` INTEGER, `msg_sendByMe` INTEGER, `msg_from_userId` TEXT, `msg_from_nickname` TEXT, `msg_from_avatar` TEXT, `msg_to_userId` TEXT, `msg_to_nickname` TEXT, `msg_to_avatar` TEXT, `followStatus` INTEGER NOT NULL, PRIMARY KEY(`conversationId`))");
                // This is Room's bookkeeping table, and later opens read the hash back from it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row, so running creation again
                // overwrites the hash instead of adding a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3eb4f460a0b985f8a1c80b4d4260767e')");
            }

            // Runs after createAllTables, only when the database file is first created, and hands
            // the new database to each callback.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    int _size = ChatDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ChatDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the invalidation tracker is set up on it before any
                // callback's onOpen runs, so the tracker is ready when those callbacks start.
                ChatDatabase_Impl.this.mDatabase = _db;
                ChatDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    int _size = ChatDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ChatDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before a migration. The tables created
                // above declare no FTS table, so there is nothing of this schema's own to remove.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // No schema check beyond the identity hash: version 1 has no migrations to verify.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3eb4f460a0b985f8a1c80b4d4260767e", "3eb4f460a0b985f8a1c80b4d4260767e")).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables and no views. Only the two named
        // tables are observed, and a write to either notifies observers of that table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ChatMessage", "Conversation");
    }

    @Override
    public void clearAllTables() {
        // The assertion rejects a call on the main thread. Both deletes run in one transaction, so
        // a failure leaves both tables as they were.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ChatMessage`");
            _db.execSQL("DELETE FROM `Conversation`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction whether or not the deletes committed. A full WAL
            // checkpoint moves the written pages into the main database file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.fentedex.news.db.ChatDatabase
    public ChatMessageDao chatMessageDao() {
        // This is double-checked locking. The unlocked read returns the cached DAO, and the second
        // check under the lock stops two threads from each building one.
        if (this._chatMessageDao != null) {
            return this._chatMessageDao;
        }
        synchronized (this) {
            if (this._chatMessageDao == null) {
                this._chatMessageDao = new ChatMessageDaoImpl(this);
            }
            return this._chatMessageDao;
        }
    }

    @Override // com.fentedex.news.db.ChatDatabase
    public ConversationDao conversationDao() {
        // Uses the same lazy, build-once pattern as chatMessageDao, with the same lock on this
        // database.
        if (this._conversationDao != null) {
            return this._conversationDao;
        }
        synchronized (this) {
            if (this._conversationDao == null) {
                this._conversationDao = new ConversationDaoImpl(this);
            }
            return this._conversationDao;
        }
    }
}

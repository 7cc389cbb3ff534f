/*
 * Defines a Room-backed SQLite database with five tables: a reading history with article, video
 * and audio columns, notifications, offline article entries, tribe records and a second offline
 * article list. createOpenHelper installs a RoomOpenHelper delegate at schema version 12. Its
 * hooks create, drop and validate those tables and pass lifecycle events on to the registered
 * RoomDatabase callbacks. The five table names recur in the create and drop statements, the
 * validation maps, the invalidation tracker and clearAllTables, so a schema change must be made in
 * every one of those places and in the identity hash together. DAO objects are built lazily, once
 * per database instance, and each receives this database as its only constructor argument.
 */
package com.fentedex.news.data;

import android.support.v4.media.StatementHelpers;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.offline.dao.OfflineArticleDao;
import app.offline.dao.OfflineArticleDaoImpl;
import app.offline.dao.TribeDao;
import app.offline.dao.TribeInfoDaoImpl;

/**
 * The concrete database: it fills in the Room hooks (open helper, invalidation tracker, table
 * clearing, migration and converter lists) and the DAO accessors that DBManager declares.
 */
public final class DBManager_Impl extends DBManager {

    /**
     * Each DAO field caches one instance created on first request. volatile makes the reference
     * written inside the synchronized block visible to threads that read it on the unlocked fast
     * path of the accessors below.
     */
    private volatile HistoryDao _historyDao;
    private volatile ListOfflineDao _listOfflineDao;
    private volatile TribeDao _myTribeDao;
    private volatile NotificationDao _notificationDao;
    private volatile OfflineArticleDao _offlineArticleDao;

    /**
     * Builds the SQLite open helper from the configuration's factory, using configuration.name as
     * the file name and a RoomOpenHelper as the callback. That helper compares the stored version
     * with 12 and the stored identity hash with the first hash string, then calls the delegate
     * methods below on create, upgrade and open.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two trailing strings passed to RoomOpenHelper are the identity hash and the legacy
        // hash. The identity hash must equal the one createAllTables writes into
        // room_master_table, or opening an existing file fails Room's integrity check.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {

            // Runs on the destructive path, when the file is recreated instead of migrated. It
            // removes all five tables and then notifies every registered callback through
            // onDestructiveMigration. IF EXISTS keeps it from failing when an older file lacks one
            // of the tables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Four tables are dropped through StatementHelpers.execAll, and ListOfflineArticle
                // is dropped on its own on the next line. A table added to the schema must be
                // listed here as well as in createAllTables, the validation, the tracker and
                // clearAllTables.
                StatementHelpers.execAll(_db, "DROP TABLE IF EXISTS `ListHistory`", "DROP TABLE IF EXISTS `list_notification`", "DROP TABLE IF EXISTS `OfflineArticleList`", "DROP TABLE IF EXISTS `TribeInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `ListOfflineArticle`");
                // The null check keeps this from failing when no callback list is set; with a list
                // present, each callback is told once, in list order.
                if (DBManager_Impl.this.mCallbacks != null) {
                    int i = 0;
                    // The size is read once before the loop, so the loop walks the list as it
                    // stood when the drop finished.
                    int _size = DBManager_Impl.this.mCallbacks.size();
                    while (i < _size) {
                        ((RoomDatabase.Callback) DBManager_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                        i++;
                    }
                }
            }

            // Creates the five tables with IF NOT EXISTS, so running it on a file that already has
            // them leaves existing rows untouched. It then records the schema identity in
            // room_master_table.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These column lists must agree column for column with the TableInfo maps in
                // onValidateSchema. For example, ListHistory's historyId is TEXT NOT NULL and the
                // primary key, which matches its Column with notNull true and key position 1.
                // OfflineArticleList's id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL,
                // so its validation entry has notNull false.
                StatementHelpers.execAll(_db, "CREATE TABLE IF NOT EXISTS `ListHistory` (`type` INTEGER NOT NULL, `historyId` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `art_id` TEXT, `art_showStyle` INTEGER, `art_subStyle` INTEGER, `art_sourceType` INTEGER, `art_sid` TEXT, `art_headerLogoUrl` TEXT, `art_title` TEXT, `art_releaseTime` TEXT, `art_postTime` INTEGER, `art_updateTime` INTEGER, `art_commentId` TEXT, `art_commentNum` INTEGER, `art_likeNum` INTEGER, `art_microblogVOS` TEXT, `art_body` TEXT, `art_imgUrls` TEXT, `art_originUrl` TEXT, `art_topicId` TEXT, `art_contentType` INTEGER, `art_hashTag` TEXT, `art_pub_name` TEXT, `art_pub_logo` TEXT, `art_pub_authorLogo` TEXT, `art_pub_authorId` TEXT, `art_pub_canFollow` INTEGER, `art_pub_isFollow` INTEGER, `art_pub_type` TEXT, `art_pub_isVip` INTEGER, `art_pub_role` INTEGER, `art_pub_identityDisplayName` TEXT, `art_pub_identityType` TEXT, `vid_id` TEXT, `vid_title` TEXT, `vid_videoUrl` TEXT, `vid_coverUrls` TEXT, `vid_duration` TEXT, `vid_releaseTime` TEXT, `vid_commentId` TEXT, `vid_commentNum` INTEGER, `vid_likeNum` INTEGER, `vid_topicId` TEXT, `vid_contentType` INTEGER, `vid_height` INTEGER, `vid_width` INTEGER, `vid_like` TEXT, `vid_language` TEXT, `vid_showStyle` TEXT, `vid_sourceType` TEXT, `vid_postTime` INTEGER, `vid_durationNum` INTEGER, `vid_size` INTEGER, `vid_viewNum` INTEGER, `vid_shareNum` INTEGER, `vid_name` TEXT, `vid_logo` TEXT, `vid_authorLogo` TEXT, `vid_authorId` TEXT, `vid_canFollow` INTEGER, `vid_isFollow` INTEGER, `vid_type` TEXT, `vid_isVip` INTEGER, `vid_role` INTEGER, `vid_identityDisplayName` TEXT, `vid_identityType` TEXT, `audio_id` TEXT, `audio_audioUrl` TEXT, `audio_audioTime` INTEGER, `audio_audioSize` REAL, `audio_title` TEXT, `audio_duration` TEXT, `audio_commentId` TEXT, `audio_commentNum` INTEGER, `audio_likeNum` INTEGER, `audio_topicId` TEXT, `audio_contentType` INTEGER, `audio_viewNum` INTEGER, `audio_shareNum` INTEGER, `audio_showStyle` INTEGER, `audio_sourceType` INTEGER, `audio_like` TEXT, `audio_postTime` TEXT, `audio_description` TEXT, `audio_coverUrls` TEXT, `audio_name` TEXT, `audio_logo` TEXT, `audio_authorLogo` TEXT, `audio_authorId` TEXT, `audio_canFollow` INTEGER, `audio_isFollow` INTEGER, `audio_type` TEXT, `audio_isVip` INTEGER, `audio_role` INTEGER, `audio_identityDisplayName` TEXT, `audio_identityType` TEXT, PRIMARY KEY(`historyId`))", "CREATE TABLE IF NOT EXISTS `list_notification` (`notificationId` TEXT NOT NULL, `pushTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `imgUrl` TEXT, `duration` TEXT, `title` TEXT, `content` TEXT, `author` TEXT, `isRead` INTEGER NOT NULL, `specialCoverageId` TEXT, `actionUrl` TEXT, PRIMARY KEY(`notificationId`))", "CREATE TABLE IF NOT EXISTS `OfflineArticleList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `articleId` TEXT, `channelName` TEXT, `body` TEXT, `channelId` TEXT, `articleTitle` TEXT, `originUrl` TEXT, `source` TEXT, `releaseTime` TEXT, `updateTime` INTEGER NOT NULL, `headerLogoUrl` TEXT, `logoImgUrl` TEXT, `isRed` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `TribeInfo` (`id` TEXT NOT NULL, `name` TEXT, `logo` TEXT, `background` TEXT, `description` TEXT, `role` INTEGER NOT NULL, `members` INTEGER NOT NULL, `posts` INTEGER NOT NULL, `isJoined` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `lastPost` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // ListOfflineArticle repeats the 31 art_ columns of ListHistory, from art_id
                // through art_pub_identityType. It adds its own TEXT key id plus the non-null
                // isCached and updateTime, and has no vid_ or audio_ columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ListOfflineArticle` (`id` TEXT NOT NULL, `isCached` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `art_id` TEXT, `art_showStyle` INTEGER, `art_subStyle` INTEGER, `art_sourceType` INTEGER, `art_sid` TEXT, `art_headerLogoUrl` TEXT, `art_title` TEXT, `art_releaseTime` TEXT, `art_postTime` INTEGER, `art_updateTime` INTEGER, `art_commentId` TEXT, `art_commentNum` INTEGER, `art_likeNum` INTEGER, `art_microblogVOS` TEXT, `art_body` TEXT, `art_imgUrls` TEXT, `art_originUrl` TEXT, `art_topicId` TEXT, `art_contentType` INTEGER, `art_hashTag` TEXT, `art_pub_name` TEXT, `art_pub_logo` TEXT, `art_pub_authorLogo` TEXT, `art_pub_authorId` TEXT, `art_pub_canFollow` INTEGER, `art_pub_isFollow` INTEGER, `art_pub_type` TEXT, `art_pub_isVip` INTEGER, `art_pub_role` INTEGER, `art_pub_identityDisplayName` TEXT, `art_pub_identityType` TEXT, PRIMARY KEY(`id`))");
                // room_master_table holds a single row under the fixed id 42. INSERT OR REPLACE
                // overwrites any earlier hash, so after creation the file carries the hash of this
                // schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash string must stay identical to the identity hash passed to
                // RoomOpenHelper; changing one without the other makes the next open fail the
                // identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0808982643b0158f54fe5197e31da6d7')");
            }

            // Runs only when the database file is first created, after createAllTables has built
            // the tables. It does no schema work itself and only forwards to each callback's
            // onCreate.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Guarded like the other callback loops, so a missing callback list simply skips
                // notification.
                if (DBManager_Impl.this.mCallbacks != null) {
                    int _size = DBManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DBManager_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            // Runs on every open. mDatabase is assigned and the invalidation tracker is set up
            // before any callback runs, so a callback that queries or writes through this database
            // already has change tracking in place.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                DBManager_Impl.this.mDatabase = _db;
                // The tracker initialised here is the one built by createInvalidationTracker and
                // covers the five tables named there.
                DBManager_Impl.this.internalInitInvalidationTracker(_db);
                if (DBManager_Impl.this.mCallbacks != null) {
                    // Callbacks receive the same handle that was just stored in mDatabase.
                    int _size = DBManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DBManager_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Before any migration step runs, DBUtil.dropFtsSyncTriggers removes Room's
            // full-text-search sync triggers from the file. None of the five tables declared here
            // is an FTS table.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing is rebuilt after migrating, because this schema declares no views or FTS
            // tables that would need it.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks the opened file against the expected schema. For each table it builds a
            // TableInfo from a column map with no foreign keys or indices, reads the live table
            // with TableInfo.read, and compares the two with equals. The first mismatch returns a
            // failed result naming the table, its entity class and both descriptions, and later
            // tables are not checked.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 97 equals the column count: 3 own columns (type, historyId,
                // readTime) + 31 art_ + 33 vid_ + 30 audio_. Each Column takes name, affinity,
                // notNull and primary-key position, where 0 means the column is not part of the
                // key.
                HashMap<String, TableInfo.Column> _columnsListHistory = new HashMap<>(97);
                _columnsListHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                // historyId is the only entry with key position 1, so the key is that single
                // column. type and readTime are the other notNull columns; every prefixed column
                // is nullable.
                _columnsListHistory.put("historyId", new TableInfo.Column("historyId", "TEXT", true, 1, null, 1));
                _columnsListHistory.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0, null, 1));
                _columnsListHistory.put("art_id", new TableInfo.Column("art_id", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_showStyle", new TableInfo.Column("art_showStyle", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_subStyle", new TableInfo.Column("art_subStyle", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_sourceType", new TableInfo.Column("art_sourceType", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_sid", new TableInfo.Column("art_sid", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_headerLogoUrl", new TableInfo.Column("art_headerLogoUrl", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_title", new TableInfo.Column("art_title", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_releaseTime", new TableInfo.Column("art_releaseTime", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_postTime", new TableInfo.Column("art_postTime", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_updateTime", new TableInfo.Column("art_updateTime", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_commentId", new TableInfo.Column("art_commentId", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_commentNum", new TableInfo.Column("art_commentNum", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_likeNum", new TableInfo.Column("art_likeNum", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_microblogVOS", new TableInfo.Column("art_microblogVOS", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_body", new TableInfo.Column("art_body", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_imgUrls", new TableInfo.Column("art_imgUrls", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_originUrl", new TableInfo.Column("art_originUrl", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_topicId", new TableInfo.Column("art_topicId", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_contentType", new TableInfo.Column("art_contentType", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_hashTag", new TableInfo.Column("art_hashTag", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_pub_name", new TableInfo.Column("art_pub_name", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_pub_logo", new TableInfo.Column("art_pub_logo", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_pub_authorLogo", new TableInfo.Column("art_pub_authorLogo", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_pub_authorId", new TableInfo.Column("art_pub_authorId", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_pub_canFollow", new TableInfo.Column("art_pub_canFollow", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_pub_isFollow", new TableInfo.Column("art_pub_isFollow", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_pub_type", new TableInfo.Column("art_pub_type", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_pub_isVip", new TableInfo.Column("art_pub_isVip", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_pub_role", new TableInfo.Column("art_pub_role", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("art_pub_identityDisplayName", new TableInfo.Column("art_pub_identityDisplayName", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("art_pub_identityType", new TableInfo.Column("art_pub_identityType", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_id", new TableInfo.Column("vid_id", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_title", new TableInfo.Column("vid_title", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_videoUrl", new TableInfo.Column("vid_videoUrl", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_coverUrls", new TableInfo.Column("vid_coverUrls", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_duration", new TableInfo.Column("vid_duration", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_releaseTime", new TableInfo.Column("vid_releaseTime", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_commentId", new TableInfo.Column("vid_commentId", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_commentNum", new TableInfo.Column("vid_commentNum", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_likeNum", new TableInfo.Column("vid_likeNum", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_topicId", new TableInfo.Column("vid_topicId", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_contentType", new TableInfo.Column("vid_contentType", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_height", new TableInfo.Column("vid_height", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_width", new TableInfo.Column("vid_width", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_like", new TableInfo.Column("vid_like", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_language", new TableInfo.Column("vid_language", "TEXT", false, 0, null, 1));
                // vid_showStyle and vid_sourceType are TEXT, while the matching art_ and audio_
                // columns are INTEGER. Each map entry's affinity must match its CREATE column
                // exactly, or equals fails.
                _columnsListHistory.put("vid_showStyle", new TableInfo.Column("vid_showStyle", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_sourceType", new TableInfo.Column("vid_sourceType", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_postTime", new TableInfo.Column("vid_postTime", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_durationNum", new TableInfo.Column("vid_durationNum", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_size", new TableInfo.Column("vid_size", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_viewNum", new TableInfo.Column("vid_viewNum", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_shareNum", new TableInfo.Column("vid_shareNum", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_name", new TableInfo.Column("vid_name", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_logo", new TableInfo.Column("vid_logo", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_authorLogo", new TableInfo.Column("vid_authorLogo", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_authorId", new TableInfo.Column("vid_authorId", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_canFollow", new TableInfo.Column("vid_canFollow", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_isFollow", new TableInfo.Column("vid_isFollow", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_type", new TableInfo.Column("vid_type", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_isVip", new TableInfo.Column("vid_isVip", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_role", new TableInfo.Column("vid_role", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("vid_identityDisplayName", new TableInfo.Column("vid_identityDisplayName", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("vid_identityType", new TableInfo.Column("vid_identityType", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_id", new TableInfo.Column("audio_id", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_audioUrl", new TableInfo.Column("audio_audioUrl", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_audioTime", new TableInfo.Column("audio_audioTime", "INTEGER", false, 0, null, 1));
                // audio_audioSize is the only REAL column in any of the five tables; its affinity
                // has to stay REAL here and in the CREATE statement.
                _columnsListHistory.put("audio_audioSize", new TableInfo.Column("audio_audioSize", "REAL", false, 0, null, 1));
                _columnsListHistory.put("audio_title", new TableInfo.Column("audio_title", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_duration", new TableInfo.Column("audio_duration", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_commentId", new TableInfo.Column("audio_commentId", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_commentNum", new TableInfo.Column("audio_commentNum", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("audio_likeNum", new TableInfo.Column("audio_likeNum", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("audio_topicId", new TableInfo.Column("audio_topicId", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_contentType", new TableInfo.Column("audio_contentType", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("audio_viewNum", new TableInfo.Column("audio_viewNum", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("audio_shareNum", new TableInfo.Column("audio_shareNum", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("audio_showStyle", new TableInfo.Column("audio_showStyle", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("audio_sourceType", new TableInfo.Column("audio_sourceType", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("audio_like", new TableInfo.Column("audio_like", "TEXT", false, 0, null, 1));
                // audio_postTime is TEXT, unlike the INTEGER art_postTime and vid_postTime, and
                // must stay so in both places.
                _columnsListHistory.put("audio_postTime", new TableInfo.Column("audio_postTime", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_description", new TableInfo.Column("audio_description", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_coverUrls", new TableInfo.Column("audio_coverUrls", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_name", new TableInfo.Column("audio_name", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_logo", new TableInfo.Column("audio_logo", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_authorLogo", new TableInfo.Column("audio_authorLogo", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_authorId", new TableInfo.Column("audio_authorId", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_canFollow", new TableInfo.Column("audio_canFollow", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("audio_isFollow", new TableInfo.Column("audio_isFollow", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("audio_type", new TableInfo.Column("audio_type", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_isVip", new TableInfo.Column("audio_isVip", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("audio_role", new TableInfo.Column("audio_role", "INTEGER", false, 0, null, 1));
                _columnsListHistory.put("audio_identityDisplayName", new TableInfo.Column("audio_identityDisplayName", "TEXT", false, 0, null, 1));
                _columnsListHistory.put("audio_identityType", new TableInfo.Column("audio_identityType", "TEXT", false, 0, null, 1));
                // The foreign-key and index sets are empty because the CREATE statements declare
                // none. TableInfo.equals compares these sets too, so adding an index in SQL
                // requires adding it here as well.
                HashSet<TableInfo.ForeignKey> _foreignKeysListHistory = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesListHistory = new HashSet<>(0);
                TableInfo _infoListHistory = new TableInfo("ListHistory", _columnsListHistory, _foreignKeysListHistory, _indicesListHistory);
                // Reads the table as it exists in the opened file. If the table is missing, the
                // result has no columns, and the comparison fails.
                TableInfo _existingListHistory = TableInfo.read(_db, "ListHistory");
                if (!_infoListHistory.equals(_existingListHistory)) {
                    // The message carries the table name, the entity class in parentheses and the
                    // expected and found descriptions, so a failed open shows which columns
                    // differ.
                    return new RoomOpenHelper.ValidationResult(false, "ListHistory(com.fentedex.news.data.ListHistory).\n Expected:\n" + _infoListHistory + "\n Found:\n" + _existingListHistory);
                }
                // The capacity of 11 matches the eleven notification columns. notificationId (key
                // position 1), pushTime, type and isRead are the notNull ones.
                HashMap<String, TableInfo.Column> _columnsListNotification = new HashMap<>(11);
                _columnsListNotification.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 1, null, 1));
                _columnsListNotification.put("pushTime", new TableInfo.Column("pushTime", "INTEGER", true, 0, null, 1));
                _columnsListNotification.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsListNotification.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, 1));
                _columnsListNotification.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsListNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsListNotification.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsListNotification.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsListNotification.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
                _columnsListNotification.put("specialCoverageId", new TableInfo.Column("specialCoverageId", "TEXT", false, 0, null, 1));
                _columnsListNotification.put("actionUrl", new TableInfo.Column("actionUrl", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysListNotification = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesListNotification = new HashSet<>(0);
                TableInfo _infoListNotification = new TableInfo("list_notification", _columnsListNotification, _foreignKeysListNotification, _indicesListNotification);
                TableInfo _existingListNotification = TableInfo.read(_db, "list_notification");
                if (!_infoListNotification.equals(_existingListNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "list_notification(com.fentedex.news.data.ListNotification).\n Expected:\n" + _infoListNotification + "\n Found:\n" + _existingListNotification);
                }
                // The capacity of 13 matches the columns below. id is the INTEGER key with notNull
                // false, mirroring the CREATE line where id has no NOT NULL. updateTime and isRed
                // are the only notNull columns.
                HashMap<String, TableInfo.Column> _columnsOfflineArticleList = new HashMap<>(13);
                _columnsOfflineArticleList.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsOfflineArticleList.put("articleId", new TableInfo.Column("articleId", "TEXT", false, 0, null, 1));
                _columnsOfflineArticleList.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, 1));
                _columnsOfflineArticleList.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                _columnsOfflineArticleList.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
                _columnsOfflineArticleList.put("articleTitle", new TableInfo.Column("articleTitle", "TEXT", false, 0, null, 1));
                _columnsOfflineArticleList.put("originUrl", new TableInfo.Column("originUrl", "TEXT", false, 0, null, 1));
                _columnsOfflineArticleList.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                _columnsOfflineArticleList.put("releaseTime", new TableInfo.Column("releaseTime", "TEXT", false, 0, null, 1));
                _columnsOfflineArticleList.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                _columnsOfflineArticleList.put("headerLogoUrl", new TableInfo.Column("headerLogoUrl", "TEXT", false, 0, null, 1));
                _columnsOfflineArticleList.put("logoImgUrl", new TableInfo.Column("logoImgUrl", "TEXT", false, 0, null, 1));
                _columnsOfflineArticleList.put("isRed", new TableInfo.Column("isRed", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysOfflineArticleList = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesOfflineArticleList = new HashSet<>(0);
                TableInfo _infoOfflineArticleList = new TableInfo("OfflineArticleList", _columnsOfflineArticleList, _foreignKeysOfflineArticleList, _indicesOfflineArticleList);
                TableInfo _existingOfflineArticleList = TableInfo.read(_db, "OfflineArticleList");
                if (!_infoOfflineArticleList.equals(_existingOfflineArticleList)) {
                    return new RoomOpenHelper.ValidationResult(false, "OfflineArticleList(com.fentedex.news.db.entity.OfflineArticleList).\n Expected:\n" + _infoOfflineArticleList + "\n Found:\n" + _existingOfflineArticleList);
                }
                // The capacity of 11 matches the columns below. id is the TEXT key, and all six
                // integer columns from role through lastPost are notNull, while the four other
                // text columns may be null.
                HashMap<String, TableInfo.Column> _columnsTribeInfo = new HashMap<>(11);
                _columnsTribeInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTribeInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsTribeInfo.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
                _columnsTribeInfo.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, 1));
                _columnsTribeInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsTribeInfo.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, 1));
                _columnsTribeInfo.put("members", new TableInfo.Column("members", "INTEGER", true, 0, null, 1));
                _columnsTribeInfo.put("posts", new TableInfo.Column("posts", "INTEGER", true, 0, null, 1));
                _columnsTribeInfo.put("isJoined", new TableInfo.Column("isJoined", "INTEGER", true, 0, null, 1));
                _columnsTribeInfo.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, 1));
                _columnsTribeInfo.put("lastPost", new TableInfo.Column("lastPost", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTribeInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTribeInfo = new HashSet<>(0);
                TableInfo _infoTribeInfo = new TableInfo("TribeInfo", _columnsTribeInfo, _foreignKeysTribeInfo, _indicesTribeInfo);
                TableInfo _existingTribeInfo = TableInfo.read(_db, "TribeInfo");
                if (!_infoTribeInfo.equals(_existingTribeInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "TribeInfo(com.fentedex.news.tribe.data.TribeInfo).\n Expected:\n" + _infoTribeInfo + "\n Found:\n" + _existingTribeInfo);
                }
                // The capacity of 34 equals the 3 own columns (id, isCached, updateTime) plus the
                // 31 art_ columns, the same art_ set that ListHistory uses.
                HashMap<String, TableInfo.Column> _columnsListOfflineArticle = new HashMap<>(34);
                _columnsListOfflineArticle.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsListOfflineArticle.put("isCached", new TableInfo.Column("isCached", "INTEGER", true, 0, null, 1));
                _columnsListOfflineArticle.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                _columnsListOfflineArticle.put("art_id", new TableInfo.Column("art_id", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_showStyle", new TableInfo.Column("art_showStyle", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_subStyle", new TableInfo.Column("art_subStyle", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_sourceType", new TableInfo.Column("art_sourceType", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_sid", new TableInfo.Column("art_sid", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_headerLogoUrl", new TableInfo.Column("art_headerLogoUrl", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_title", new TableInfo.Column("art_title", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_releaseTime", new TableInfo.Column("art_releaseTime", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_postTime", new TableInfo.Column("art_postTime", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_updateTime", new TableInfo.Column("art_updateTime", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_commentId", new TableInfo.Column("art_commentId", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_commentNum", new TableInfo.Column("art_commentNum", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_likeNum", new TableInfo.Column("art_likeNum", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_microblogVOS", new TableInfo.Column("art_microblogVOS", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_body", new TableInfo.Column("art_body", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_imgUrls", new TableInfo.Column("art_imgUrls", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_originUrl", new TableInfo.Column("art_originUrl", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_topicId", new TableInfo.Column("art_topicId", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_contentType", new TableInfo.Column("art_contentType", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_hashTag", new TableInfo.Column("art_hashTag", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_pub_name", new TableInfo.Column("art_pub_name", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_pub_logo", new TableInfo.Column("art_pub_logo", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_pub_authorLogo", new TableInfo.Column("art_pub_authorLogo", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_pub_authorId", new TableInfo.Column("art_pub_authorId", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_pub_canFollow", new TableInfo.Column("art_pub_canFollow", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_pub_isFollow", new TableInfo.Column("art_pub_isFollow", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_pub_type", new TableInfo.Column("art_pub_type", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_pub_isVip", new TableInfo.Column("art_pub_isVip", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_pub_role", new TableInfo.Column("art_pub_role", "INTEGER", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_pub_identityDisplayName", new TableInfo.Column("art_pub_identityDisplayName", "TEXT", false, 0, null, 1));
                _columnsListOfflineArticle.put("art_pub_identityType", new TableInfo.Column("art_pub_identityType", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysListOfflineArticle = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesListOfflineArticle = new HashSet<>(0);
                TableInfo _infoListOfflineArticle = new TableInfo("ListOfflineArticle", _columnsListOfflineArticle, _foreignKeysListOfflineArticle, _indicesListOfflineArticle);
                TableInfo _existingListOfflineArticle = TableInfo.read(_db, "ListOfflineArticle");
                if (!_infoListOfflineArticle.equals(_existingListOfflineArticle)) {
                    return new RoomOpenHelper.ValidationResult(false, "ListOfflineArticle(com.fentedex.news.data.ListOfflineArticle).\n Expected:\n" + _infoListOfflineArticle + "\n Found:\n" + _existingListOfflineArticle);
                }
                // Reached only when all five tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0808982643b0158f54fe5197e31da6d7", "8a835085edefdfa382aeef3d4166ddda")).build());
    }

    /**
     * The tracker watches exactly the five tables listed. The empty shadow-table and view maps
     * mean no FTS shadow tables or views are mapped onto them. A new table must be added here for
     * change observers to cover it.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These names must match the table names used in SQL exactly, including the lowercase
        // list_notification.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ListHistory", "list_notification", "OfflineArticleList", "TribeInfo", "ListOfflineArticle");
    }

    /**
     * Deletes every row of the five tables in one transaction. The finally block then ends the
     * transaction, forces a full WAL checkpoint and vacuums the file so freed pages are released.
     * Because this cleanup is in finally, the checkpoint and VACUUM also run after a failing
     * DELETE, once the transaction has been rolled back.
     */
    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread unless main-thread queries were allowed, so callers
        // normally run this on a background thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // setTransactionSuccessful is reached only after all five DELETEs succeed. If any of
            // them throws, endTransaction rolls back, and no table is left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ListHistory`");
            _db.execSQL("DELETE FROM `list_notification`");
            _db.execSQL("DELETE FROM `OfflineArticleList`");
            _db.execSQL("DELETE FROM `TribeInfo`");
            _db.execSQL("DELETE FROM `ListOfflineArticle`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The cursor is closed at once because only the side effect is wanted. FULL writes the
            // WAL contents back into the main file before VACUUM rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite does not allow VACUUM inside a transaction. When this method runs within an
            // outer transaction still open on _db, the vacuum is skipped and the deletes stay part
            // of that outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: a non-null cached DAO is returned without locking. Otherwise the
     * lock on this database is taken and the field checked again, so two racing threads still
     * create only one HistoryDao_Impl. The value read inside the lock is returned.
     */
    @Override // com.fentedex.news.data.DBManager
    public HistoryDao historyDao() {
        HistoryDao _result;
        if (this._historyDao != null) {
            return this._historyDao;
        }
        synchronized (this) {
            if (this._historyDao == null) {
                this._historyDao = new HistoryDao_Impl(this);
            }
            _result = this._historyDao;
        }
        return _result;
    }

    /**
     * Same lazy pattern as historyDao: one NotificationDao_Impl per database, created under the
     * lock on this object and returned from the volatile field afterwards.
     */
    @Override // com.fentedex.news.data.DBManager
    public NotificationDao notificationDao() {
        NotificationDao _result;
        if (this._notificationDao != null) {
            return this._notificationDao;
        }
        synchronized (this) {
            if (this._notificationDao == null) {
                this._notificationDao = new NotificationDao_Impl(this);
            }
            _result = this._notificationDao;
        }
        return _result;
    }

    /**
     * Same lazy pattern: builds a single OfflineArticleDaoImpl around this database on the first
     * call and returns that instance on later calls.
     */
    @Override // com.fentedex.news.data.DBManager
    public OfflineArticleDao offlineArticleDao() {
        OfflineArticleDao _result;
        if (this._offlineArticleDao != null) {
            return this._offlineArticleDao;
        }
        synchronized (this) {
            if (this._offlineArticleDao == null) {
                this._offlineArticleDao = new OfflineArticleDaoImpl(this);
            }
            _result = this._offlineArticleDao;
        }
        return _result;
    }

    /**
     * Returns a TribeInfoDaoImpl typed as TribeDao and cached in _myTribeDao, using the same
     * recheck under the lock to avoid a second instance.
     */
    @Override // com.fentedex.news.data.DBManager
    public TribeDao myTribeDao() {
        TribeDao _result;
        if (this._myTribeDao != null) {
            return this._myTribeDao;
        }
        synchronized (this) {
            if (this._myTribeDao == null) {
                this._myTribeDao = new TribeInfoDaoImpl(this);
            }
            _result = this._myTribeDao;
        }
        return _result;
    }

    /**
     * Same lazy pattern for ListOfflineDao_Impl; after the first call the unlocked check always
     * finds the cached instance.
     */
    @Override // com.fentedex.news.data.DBManager
    public ListOfflineDao listOfflineDao() {
        ListOfflineDao _result;
        if (this._listOfflineDao != null) {
            return this._listOfflineDao;
        }
        synchronized (this) {
            if (this._listOfflineDao == null) {
                this._listOfflineDao = new ListOfflineDao_Impl(this);
            }
            _result = this._listOfflineDao;
        }
        return _result;
    }

    /**
     * No automatic migrations are declared, so the spec map is unused. Upgrades from an older
     * version depend on migrations supplied when the database is built or on the destructive path
     * through dropAllTables.
     */
    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Empty because no automatic migration needs a spec class.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation needs; Room checks
     * these against the converters supplied to the builder. HistoryDao, NotificationDao and
     * ListOfflineDao ask their implementations for the list. OfflineArticleDao and TribeDao are
     * given empty lists here, so they require no converters.
     */
    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(OfflineArticleDao.class, Collections.emptyList());
        _typeConvertersMap.put(TribeDao.class, Collections.emptyList());
        _typeConvertersMap.put(ListOfflineDao.class, ListOfflineDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}

/*
 * Defines the app's Room database: five entity tables, one abstract DAO getter per feature that
 * Room implements, and one lazily built shared instance stored in a file named more_db. The schema
 * is at version 12, and eleven Migration objects each move it forward by exactly one version,
 * either adding nullable columns to ListHistory and list_notification or creating new tables. When
 * the database is first opened, Room reads the stored version and runs the registered migrations
 * in sequence up to 12, so each step depends on the tables and columns that earlier steps left
 * behind.
 */
package com.fentedex.news.data;

import android.content.Context;
import android.support.v4.media.StatementHelpers;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fentedex.news.db.entity.OfflineArticleList;
import com.fentedex.news.tribe.data.TribeInfo;

import app.offline.dao.OfflineArticleDao;
import app.offline.dao.TribeDao;

/**
 * Any change to the five entities' columns needs a version bump and a matching Migration
 * registered in getInstance; without a migration path to the declared version, Room refuses to
 * open an existing database. exportSchema = false means no schema JSON file is produced for these
 * versions.
 */
@Database(entities = {ListHistory.class, ListNotification.class, OfflineArticleList.class, TribeInfo.class, ListOfflineArticle.class}, version = 12, exportSchema = false)
public abstract class DBManager extends RoomDatabase {

    // Room generates the bodies of these abstract getters, and each returns a DAO whose queries
    // run against this same database instance.
    public abstract HistoryDao historyDao();

    public abstract NotificationDao notificationDao();

    public abstract OfflineArticleDao offlineArticleDao();
    public abstract TribeDao myTribeDao();
    public abstract ListOfflineDao listOfflineDao();

    // Single shared database, null until the first getInstance call builds it.
    private static DBManager instance;

    // Double-checked lazy creation. The outer null check skips locking once the instance exists,
    // and the inner check stops a second thread that also saw null from building another database.
    // Only the context passed on the very first call reaches the builder, and later calls ignore
    // their argument.
    public static DBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    // build() does not touch the file yet; migrations run when the database is
                    // first opened. Room picks the steps from the stored version, so a device at
                    // version 9 runs MIGRATION_9_10, then 10_11, then 11_12. A fresh install
                    // creates the version 12 tables directly from the entities and runs none of
                    // them.
                    instance = Room.databaseBuilder(context, DBManager.class, "more_db")
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6
                                ,MIGRATION_6_7, MIGRATION_7_8,MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11
                                    ,MIGRATION_11_12
                            )
                            .build();
                }
            }
        }
        return instance;
    }

    // Version 1 to 2: adds four vid_ columns to ListHistory and creates the notification table.
    // The added columns declare no default, so rows already stored read NULL in them.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Each StatementHelpers.execAll call runs a group of ALTER statements against
            // ListHistory; SQLite adds one column per ALTER TABLE, so every column has its own
            // statement.
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN vid_authorId TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN vid_showStyle TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN vid_sourceType TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN vid_language TEXT"
            );
            // IF NOT EXISTS lets the statement succeed if the table is already there. Column
            // names, types, NOT NULL flags and the primary key must match the ListNotification
            // entity, because Room checks each migrated table against its entity and fails the
            // open on any difference.
            database.execSQL("create table if not exists 'list_notification' ('notificationId' TEXT NOT NULL DEFAULT '' primary key," +
                    "'type' INTEGER NOT NULL DEFAULT 0," +
                    "'pushTime' INTEGER NOT NULL DEFAULT 0," +
                    "'imgUrl' TEXT," +
                    "'duration' TEXT," +
                    "'title' TEXT," +
                    "'content' TEXT," +
                    "'author' TEXT," +
                    "'isRead' INTEGER NOT NULL DEFAULT 0)");
        }

    };

    // Version 2 to 3: adds vid_authorLogo, art_pub_authorLogo, art_microblogVOS and
    // art_headerLogoUrl to ListHistory.
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN vid_authorLogo TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN art_pub_authorLogo TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN art_microblogVOS TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN art_headerLogoUrl TEXT"
            );
        }

    };

    // Version 3 to 4: adds 23 audio_ columns to ListHistory, twenty in five groups of four and the
    // last three as single statements. Numeric columns use INTEGER, or REAL for audio_audioSize,
    // and the rest TEXT, and these types must agree with the matching fields of ListHistory for
    // Room's schema check to pass.
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN audio_id TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_audioUrl TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_audioTime INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_audioSize REAL"
            );
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN audio_title TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_authorId TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_name TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_logo TEXT"
            );
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN audio_authorLogo TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_duration TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_commentId TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_commentNum INTEGER"
            );
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN audio_likeNum INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_topicId TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_contentType INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_viewNum INTEGER"
            );
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN audio_shareNum INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_showStyle INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_sourceType INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_like TEXT"
            );
            database.execSQL("ALTER TABLE ListHistory ADD COLUMN audio_postTime TEXT");
            database.execSQL("ALTER TABLE ListHistory ADD COLUMN audio_description TEXT");

            database.execSQL("ALTER TABLE ListHistory ADD COLUMN audio_coverUrls TEXT");
        }

    };

    // Version 4 to 5: alters list_notification, which exists only because MIGRATION_1_2 created
    // it, so the two must keep running in this order.
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE list_notification ADD COLUMN specialCoverageId TEXT");
        }

    };
    // Version 5 to 6: creates the OfflineArticleList table.
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // In SQLite an INTEGER PRIMARY KEY column is an alias for the rowid, so a row inserted
            // with a null id receives the next free number.
            database.execSQL("create table if not exists 'OfflineArticleList' ('id' INTEGER primary key," +
                    "'articleId' TEXT," +
                    "'channelName' TEXT," +
                    "'body' TEXT," +
                    "'channelId' TEXT," +
                    "'articleTitle' TEXT," +
                    "'originUrl' TEXT," +
                    "'source' TEXT," +
                    "'releaseTime' TEXT," +
                    "'updateTime' INTEGER NOT NULL DEFAULT 0," +
                    "'headerLogoUrl' TEXT," +
                    "'logoImgUrl' TEXT," +
                    "'isRed' INTEGER NOT NULL DEFAULT 0)");
        }

    };
    // Version 6 to 7: adds art_hashTag to ListHistory.
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ListHistory ADD COLUMN art_hashTag TEXT");
        }
    };

    // Version 7 to 8: creates the TribeInfo table.
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Keyed by a text id that may not be null; the six INTEGER columns are NOT NULL and
            // default to 0, so rows inserted without them still pass the constraint.
            database.execSQL("create table if not exists 'TribeInfo' ('id' TEXT NOT NULL primary key ," +
                    "'name' TEXT," +
                    "'logo' TEXT," +
                    "'background' TEXT," +
                    "'description' TEXT," +
                    "'role' INTEGER NOT NULL DEFAULT 0," +
                    "'members' INTEGER NOT NULL DEFAULT 0," +
                    "'posts' INTEGER NOT NULL DEFAULT 0," +
                    "'isJoined' INTEGER NOT NULL DEFAULT 0," +
                    "'lastUpdateTime' INTEGER NOT NULL DEFAULT 0," +
                    "'lastPost' INTEGER NOT NULL DEFAULT 0)");
        }
    };
    // Version 8 to 9: adds actionUrl to list_notification.
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE list_notification ADD COLUMN actionUrl TEXT");
        }

    };
    // Version 9 to 10: adds art_body plus canFollow, isFollow, type, isVip and role for each of
    // the art_pub_, vid_ and audio_ prefixes, sixteen ListHistory columns in all, then creates
    // ListOfflineArticle.
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN art_body TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN art_pub_canFollow INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN art_pub_isFollow INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN art_pub_type TEXT"
            );
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN art_pub_isVip INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN art_pub_role INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN vid_canFollow INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN vid_isFollow INTEGER"
            );
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN vid_type TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN vid_isVip INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN vid_role INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_canFollow INTEGER"
            );
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN audio_isFollow INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_type TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_isVip INTEGER"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_role INTEGER"
            );
            // ListOfflineArticle reuses ListHistory's art_ column names and is keyed by a non-null
            // text id. Later migrations add art_sid and the identity columns to both tables
            // together, keeping the two aligned.
            database.execSQL("create table if not exists 'ListOfflineArticle' ('id' TEXT NOT NULL primary key ," +
                    "'isCached' INTEGER NOT NULL DEFAULT 0," +
                    "'art_id' TEXT," +
                    "'art_showStyle' INTEGER," +
                    "'art_subStyle' INTEGER," +
                    "'art_sourceType' INTEGER," +
                    "'art_headerLogoUrl' TEXT," +
                    "'art_title' TEXT," +
                    "'art_releaseTime' TEXT," +
                    "'art_postTime' INTEGER," +
                    "'art_updateTime' INTEGER," +
                    "'art_commentId' TEXT," +
                    "'art_commentNum' INTEGER," +
                    "'art_likeNum' INTEGER," +
                    "'art_microblogVOS' TEXT," +
                    "'art_body' TEXT," +
                    "'art_imgUrls' TEXT," +
                    "'art_originUrl' TEXT," +
                    "'art_topicId' TEXT," +
                    "'art_contentType' INTEGER," +
                    "'art_hashTag' TEXT," +
                    "'art_pub_name' TEXT," +
                    "'art_pub_logo' TEXT," +
                    "'art_pub_authorLogo' TEXT," +
                    "'art_pub_authorId' TEXT," +
                    "'art_pub_canFollow' INTEGER," +
                    "'art_pub_isFollow' INTEGER," +
                    "'art_pub_type' TEXT," +
                    "'art_pub_isVip' INTEGER," +
                    "'art_pub_role' INTEGER," +
                    "'updateTime' INTEGER NOT NULL DEFAULT 0)");
        }

    };
    // Version 10 to 11: adds art_sid to both ListHistory and ListOfflineArticle.
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ListHistory ADD COLUMN art_sid TEXT");
            // Depends on MIGRATION_9_10 having created ListOfflineArticle; if the table were
            // missing, this ALTER would throw and the database open would fail with it.
            database.execSQL("ALTER TABLE ListOfflineArticle ADD COLUMN art_sid TEXT");
        }
    };
    // Version 11 to 12: adds identityDisplayName and identityType for the art_pub_, vid_ and
    // audio_ prefixes of ListHistory and for art_pub_ of ListOfflineArticle, eight columns across
    // the two tables.
    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN art_pub_identityDisplayName TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN art_pub_identityType TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN vid_identityDisplayName TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN vid_identityType TEXT"
            );
            StatementHelpers.execAll(database
                    , "ALTER TABLE ListHistory ADD COLUMN audio_identityDisplayName TEXT"
                    , "ALTER TABLE ListHistory ADD COLUMN audio_identityType TEXT"
                    , "ALTER TABLE ListOfflineArticle ADD COLUMN art_pub_identityDisplayName TEXT"
                    , "ALTER TABLE ListOfflineArticle ADD COLUMN art_pub_identityType TEXT"
            );
        }

    };

}

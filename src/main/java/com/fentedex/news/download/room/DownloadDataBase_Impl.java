/*
 * Room database class that creates, checks and opens one SQLite table keyed by `url`, at schema
 * version 2, and hands out a single lazily built DAO over it. createOpenHelper wraps a
 * RoomOpenHelper delegate inside the open helper made by the configured factory. That helper calls
 * createAllTables and onCreate when the file is new, and onValidateSchema to compare the real
 * table with the expected one. It calls onOpen on every open, which stores the database in the
 * inherited mDatabase and starts invalidation tracking. The inherited callback list, mDatabase and
 * the cached DAO are the state shared across these calls.
 */
package com.fentedex.news.download.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import download.dao.DownloadDao;
import download.dao.DownloadDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownloadDataBase_Impl extends DownloadDataBase {
  /**
   * Marked volatile so that the double-checked lock in downloadDao lets other threads see a fully
   * built instance.
   */
  public volatile DownloadDaoImpl _downloadDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. RoomOpenHelper compares it with the version stored in the file
    // to choose between creating the tables and migrating them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Every column, its type and its NOT NULL flag must match the map built in
        // onValidateSchema, or the open fails. Because `url` is the primary key, a second row with
        // the same url conflicts with the existing one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadDataBase` (`url` TEXT NOT NULL, `parentPath` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `id` TEXT, `showStyle` INTEGER NOT NULL, `subStyle` INTEGER NOT NULL, `sourceType` INTEGER NOT NULL, `sid` TEXT, `headerLogoUrl` TEXT, `title` TEXT, `releaseTime` TEXT, `postTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `commentId` TEXT, `commentNum` INTEGER NOT NULL, `likeNum` INTEGER NOT NULL, `microblogVOS` TEXT, `body` TEXT, `imgUrls` TEXT, `originUrl` TEXT, `topicId` TEXT, `contentType` INTEGER NOT NULL, `hashTag` TEXT, `pub_name` TEXT, `pub_logo` TEXT, `pub_authorLogo` TEXT, `pub_authorId` TEXT, `pub_canFollow` INTEGER, `pub_isFollow` INTEGER, `pub_type` TEXT, `pub_isVip` INTEGER, `pub_role` INTEGER, `pub_identityDisplayName` TEXT, `pub_identityType` TEXT, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which Room checks on later opens to catch a schema that
        // changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab49e2666ba058c4e334e68fc6702479')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped, and room_master_table stays. Registered callbacks are
        // then told that a destructive migration took place.
        _db.execSQL("DROP TABLE IF EXISTS `DownloadDataBase`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables, so callbacks see the empty
        // table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is set up and before callbacks run, so both
        // can already reach it through the RoomDatabase.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS sync triggers are removed before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 34 equals the column count. Each Column takes a name, a type, a not-null
        // flag, a primary-key position, a default and a creation source. For example, `url` is NOT
        // NULL with key position 1, while `pub_canFollow` is a nullable INTEGER with position 0.
        final HashMap<String, TableInfo.Column> _columnsDownloadDataBase = new HashMap<String, TableInfo.Column>(34);
        _columnsDownloadDataBase.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsDownloadDataBase.put("parentPath", new TableInfo.Column("parentPath", "TEXT", true, 0, null, 1));
        _columnsDownloadDataBase.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsDownloadDataBase.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("showStyle", new TableInfo.Column("showStyle", "INTEGER", true, 0, null, 1));
        _columnsDownloadDataBase.put("subStyle", new TableInfo.Column("subStyle", "INTEGER", true, 0, null, 1));
        _columnsDownloadDataBase.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", true, 0, null, 1));
        _columnsDownloadDataBase.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("headerLogoUrl", new TableInfo.Column("headerLogoUrl", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("releaseTime", new TableInfo.Column("releaseTime", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("postTime", new TableInfo.Column("postTime", "INTEGER", true, 0, null, 1));
        _columnsDownloadDataBase.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        _columnsDownloadDataBase.put("commentId", new TableInfo.Column("commentId", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("commentNum", new TableInfo.Column("commentNum", "INTEGER", true, 0, null, 1));
        _columnsDownloadDataBase.put("likeNum", new TableInfo.Column("likeNum", "INTEGER", true, 0, null, 1));
        _columnsDownloadDataBase.put("microblogVOS", new TableInfo.Column("microblogVOS", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("imgUrls", new TableInfo.Column("imgUrls", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("originUrl", new TableInfo.Column("originUrl", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("topicId", new TableInfo.Column("topicId", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0, null, 1));
        _columnsDownloadDataBase.put("hashTag", new TableInfo.Column("hashTag", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("pub_name", new TableInfo.Column("pub_name", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("pub_logo", new TableInfo.Column("pub_logo", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("pub_authorLogo", new TableInfo.Column("pub_authorLogo", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("pub_authorId", new TableInfo.Column("pub_authorId", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("pub_canFollow", new TableInfo.Column("pub_canFollow", "INTEGER", false, 0, null, 1));
        _columnsDownloadDataBase.put("pub_isFollow", new TableInfo.Column("pub_isFollow", "INTEGER", false, 0, null, 1));
        _columnsDownloadDataBase.put("pub_type", new TableInfo.Column("pub_type", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("pub_isVip", new TableInfo.Column("pub_isVip", "INTEGER", false, 0, null, 1));
        _columnsDownloadDataBase.put("pub_role", new TableInfo.Column("pub_role", "INTEGER", false, 0, null, 1));
        _columnsDownloadDataBase.put("pub_identityDisplayName", new TableInfo.Column("pub_identityDisplayName", "TEXT", false, 0, null, 1));
        _columnsDownloadDataBase.put("pub_identityType", new TableInfo.Column("pub_identityType", "TEXT", false, 0, null, 1));
        // Both sets are empty because the table declares no foreign keys or indices. TableInfo
        // equality compares these sets too, so an index added only to the file would fail
        // validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadDataBase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadDataBase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadDataBase = new TableInfo("DownloadDataBase", _columnsDownloadDataBase, _foreignKeysDownloadDataBase, _indicesDownloadDataBase);
        // Reads the columns, foreign keys and indices that actually exist in the open database,
        // for comparison with the expected schema.
        final TableInfo _existingDownloadDataBase = TableInfo.read(_db, "DownloadDataBase");
        if (! _infoDownloadDataBase.equals(_existingDownloadDataBase)) {
          // A false result makes the open fail with this message, which shows the expected and the
          // found schema side by side.
          return new RoomOpenHelper.ValidationResult(false, "DownloadDataBase(com.fentedex.news.download.model.DownloadTaskInfo).\n"
                  + " Expected:\n" + _infoDownloadDataBase + "\n"
                  + " Found:\n" + _existingDownloadDataBase);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ab49e2666ba058c4e334e68fc6702479", "3e77ff1ad9405edae110f22f3d21e631");
    // The database file name comes straight from the Room configuration. A null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, the tracker observes only the `DownloadDataBase`
    // table, and that name must match the created table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DownloadDataBase");
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, because the delete and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction so that invalidation observers see one change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DownloadDataBase`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint runs first so that VACUUM can reclaim the space. VACUUM cannot run
      // inside a transaction, so it is skipped when the caller still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final DownloadDao downloadDao() {
    // Double-checked locking: the first read skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from both building one.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(DownloadDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so moving from an older version relies only on migrations supplied
    // through the configuration.
    return Arrays.asList(new Migration[0]);
  }
}

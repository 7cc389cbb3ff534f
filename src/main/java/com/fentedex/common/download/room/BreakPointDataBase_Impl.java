/*
 * Builds the Room database that stores each download's break point in a single table keyed by url.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks that table, and
 * it keeps the open database for the invalidation tracker. clearAllTables empties the table in a
 * transaction, and breakPointDao hands out one shared DAO built over this database.
 */
package com.fentedex.common.download.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.download.room.BreakPointDao;
import app.download.room.BreakPointDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database for the break points of the downloads: one row a url, with its file, status and
 * lengths. The table built here and the one checked in onValidateSchema change together.
 */
public final class BreakPointDataBase_Impl extends BreakPointDataBase {
  /**
   * Volatile so the double-checked creation in breakPointDao publishes a fully built DAO to other
   * threads.
   */
  private volatile BreakPointDao _breakPointDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. RoomOpenHelper calls createAllTables on a new file and onValidateSchema
    // when it opens an existing one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All seven columns are NOT NULL, so every row needs url, file name, path, status and the
        // three numbers. Because url is the primary key, each url has at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BreakPointDataBase` (`url` TEXT NOT NULL, `fileName` TEXT NOT NULL, `status` INTEGER NOT NULL, `contentLen` INTEGER NOT NULL, `currentLen` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`url`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that RoomOpenHelper compares on later opens. It is the same
        // string passed below as both hashes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1c3b2a9d8e4f7a0b5c6d7e8f901234')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data table and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `BreakPointDataBase`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs any callbacks added to the database builder once, after the tables are first
        // created.
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is kept for the base class and the tracker is set up on it before any
        // callbacks run, so callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the table as createAllTables builds it: each column's type, its NOT NULL flag
        // and its primary key position, where url is position 1 and every other column is 0.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<>(7);
        _columns.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columns.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
        _columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columns.put("contentLen", new TableInfo.Column("contentLen", "INTEGER", true, 0, null, 1));
        _columns.put("currentLen", new TableInfo.Column("currentLen", "INTEGER", true, 0, null, 1));
        _columns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columns.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are expected, so an existing table that has any of them fails
        // validation.
        final TableInfo _info = new TableInfo("BreakPointDataBase", _columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existing = TableInfo.read(_db, "BreakPointDataBase");
        // Any difference in columns, keys or indices makes the open fail, with both the expected
        // and the found description in the message.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "BreakPointDataBase(app.download.room.DownloadEntity).\n"
                  + " Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f1c3b2a9d8e4f7a0b5c6d7e8f901234", "6f1c3b2a9d8e4f7a0b5c6d7e8f901234");
    // Opens through the configured factory under the configured file name, with the callback above
    // driving creation and checks.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No table maps to shadow tables or views, so only BreakPointDataBase is tracked for changes.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "BreakPointDataBase");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The transaction ends in finally, so a failed delete rolls back and the database is not left
    // inside an open transaction.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BreakPointDataBase`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public BreakPointDao breakPointDao() {
    // Double-checked: the first read avoids locking once the DAO exists, and the second check
    // under the lock keeps two threads from each building a DAO.
    if (_breakPointDao == null) {
      synchronized (this) {
        if (_breakPointDao == null) {
          _breakPointDao = new BreakPointDaoImpl(this);
        }
      }
    }
    return _breakPointDao;
  }
}

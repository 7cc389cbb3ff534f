/*
 * Stores ListOfflineArticle rows in the ListOfflineArticle table of a Room database, flattening
 * each row's ListArticle and that article's ArticleSource publisher into art_ and art_pub_
 * prefixed columns. The constructor builds the write adapters and shared statements once. Each
 * write method runs inside a begin, mark-successful, end transaction, so a thrown error rolls the
 * change back. Reads bind their arguments into pooled RoomSQLiteQuery objects, walk the cursor,
 * and rebuild the nested objects, turning an all-NULL group of columns back into a null
 * ListArticle or publisher. List-valued article fields make a round trip through ListConverters as
 * strings, booleans are stored as 1 or 0, and countLive hands its query to Room's invalidation
 * tracker so the count is recomputed whenever the table changes.
 */
package com.fentedex.news.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.news.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each method except countLive and getRequiredConverters first checks that it is not being called
 * from a coroutine context inherited from a suspending Room transaction. Every statement here runs
 * against the one RoomDatabase passed to the constructor.
 */
public final class ListOfflineDao_Impl implements ListOfflineDao {
  /**
   * Database that runs every adapter, shared statement and query here; it also owns the
   * transactions and the invalidation tracker that countLive uses.
   */
  private final RoomDatabase __db;

  /**
   * Writes full rows with INSERT OR REPLACE. A new row that clashes with an existing one on a
   * unique or primary key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<ListOfflineArticle> __insertionAdapterOfListOfflineArticle;

  /**
   * Deletes rows matched only by id; every other field of the passed article is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ListOfflineArticle> __deletionAdapterOfListOfflineArticle;

  /**
   * Rewrites every column of the row whose id equals the article's id. It binds 35 parameters: the
   * 34 column values followed by the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<ListOfflineArticle> __updateAdapterOfListOfflineArticle;

  /**
   * Reusable compiled statement that deletes one row by id; delete(String) acquires and releases
   * it around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable compiled statement that empties the whole table in one execution.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * SQL text reaches each adapter and shared statement only through its createQuery override,
   * which the Room base classes call when they need the compiled statement.
   */
  public ListOfflineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Turns one ListOfflineArticle into the 34 parameters of its INSERT. EntityInsertionAdapter
    // calls bind once per entity and executes after each call, reusing one compiled statement for
    // the whole batch.
    this.__insertionAdapterOfListOfflineArticle = new EntityInsertionAdapter<ListOfflineArticle>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the index every bind call below must use: id is 1, isCached 2,
        // updateTime 3, the article columns 4 to 23 and the publisher columns 24 to 34. Adding or
        // reordering a column means renumbering every bind in both this adapter and the update
        // adapter.
        return "INSERT OR REPLACE INTO `ListOfflineArticle` (`id`,`isCached`,`updateTime`,`art_id`,`art_showStyle`,`art_subStyle`,`art_sourceType`,`art_sid`,`art_headerLogoUrl`,`art_title`,`art_releaseTime`,`art_postTime`,`art_updateTime`,`art_commentId`,`art_commentNum`,`art_likeNum`,`art_microblogVOS`,`art_body`,`art_imgUrls`,`art_originUrl`,`art_topicId`,`art_contentType`,`art_hashTag`,`art_pub_name`,`art_pub_logo`,`art_pub_authorLogo`,`art_pub_authorId`,`art_pub_canFollow`,`art_pub_isFollow`,`art_pub_type`,`art_pub_isVip`,`art_pub_role`,`art_pub_identityDisplayName`,`art_pub_identityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListOfflineArticle value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Booleans are stored as integers, true as 1 and false as 0; the readers below turn any
        // nonzero value back into true.
        final int _tmp;
        _tmp = value.isCached() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The row's own updateTime goes into parameter 3, and getArticles and getUnCachedArticles
        // sort by this column.
        stmt.bindLong(3, value.getUpdateTime());
        // The embedded article is read once into a local. When it is null none of its fields can
        // be read, so the else branch hands parameters 4 to 34 to the bindNulls helpers instead.
        final ListArticle _tmpArticle = value.getArticle();
        if (_tmpArticle != null) {
          if (_tmpArticle.id == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpArticle.id);
          }
          // Primitive int fields are bound with no null check because they cannot be null; an
          // article whose ints were never set stores 0 in these columns, not NULL.
          stmt.bindLong(5, _tmpArticle.showStyle);
          stmt.bindLong(6, _tmpArticle.subStyle);
          stmt.bindLong(7, _tmpArticle.sourceType);
          if (_tmpArticle.sid == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpArticle.sid);
          }
          if (_tmpArticle.headerLogoUrl == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpArticle.headerLogoUrl);
          }
          if (_tmpArticle.title == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpArticle.title);
          }
          if (_tmpArticle.releaseTime == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpArticle.releaseTime);
          }
          // Both art_ time fields are longs and are separate from the row-level updateTime in
          // parameter 3.
          stmt.bindLong(12, _tmpArticle.postTime);
          stmt.bindLong(13, _tmpArticle.updateTime);
          if (_tmpArticle.commentId == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpArticle.commentId);
          }
          stmt.bindLong(15, _tmpArticle.commentNum);
          stmt.bindLong(16, _tmpArticle.likeNum);
          // The microblog list is flattened to a string by ListConverters. If the converter
          // returns null the column is stored as NULL; on read, stringToMicroblogVOS rebuilds the
          // list from the stored string.
          final String _tmp_1 = ListConverters.microblogVOSToString(_tmpArticle.microblogVOS);
          if (_tmp_1 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_1);
          }
          if (_tmpArticle.body == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpArticle.body);
          }
          // imgUrls take the same round trip: imgUrlsToString here and stringToImgUrls on read.
          final String _tmp_2 = ListConverters.imgUrlsToString(_tmpArticle.imgUrls);
          if (_tmp_2 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_2);
          }
          if (_tmpArticle.originUrl == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpArticle.originUrl);
          }
          if (_tmpArticle.topicId == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpArticle.topicId);
          }
          stmt.bindLong(22, _tmpArticle.contentType);
          // hashTag likewise goes through hashTagToString here and stringToHashTag on read.
          final String _tmp_3 = ListConverters.hashTagToString(_tmpArticle.hashTag);
          if (_tmp_3 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_3);
          }
          // The publisher is a second level of nesting inside the article and fills parameters 24
          // to 34 under the art_pub_ prefix.
          final ArticleSource _tmpPublisher = _tmpArticle.publisher;
          if (_tmpPublisher != null) {
            if (_tmpPublisher.name == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpPublisher.name);
            }
            if (_tmpPublisher.logo == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpPublisher.logo);
            }
            if (_tmpPublisher.authorLogo == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpPublisher.authorLogo);
            }
            if (_tmpPublisher.authorId == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpPublisher.authorId);
            }
            final int _tmp_4;
            _tmp_4 = _tmpPublisher.canFollow ? 1 : 0;
            stmt.bindLong(28, _tmp_4);
            final int _tmp_5;
            _tmp_5 = _tmpPublisher.isFollow ? 1 : 0;
            stmt.bindLong(29, _tmp_5);
            if (_tmpPublisher.type == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpPublisher.type);
            }
            final int _tmp_6;
            _tmp_6 = _tmpPublisher.isVip ? 1 : 0;
            stmt.bindLong(31, _tmp_6);
            stmt.bindLong(32, _tmpPublisher.role);
            if (_tmpPublisher.identityDisplayName == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, _tmpPublisher.identityDisplayName);
            }
            if (_tmpPublisher.identityType == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpPublisher.identityType);
            }
          } else {
            // With no publisher, the eleven publisher parameters go to the bindNulls helpers in
            // three groups: 24 to 27, 28 to 31, then 32 to 34.
            androidx.core.database.NullColumnBinder.bindNulls(stmt, 24, 25, 26, 27);
            androidx.core.database.NullColumnBinder.bindNulls(stmt, 28, 29, 30, 31);
            RxUtils.bindNulls(stmt, 32, 33, 34);
          }
        } else {
          // With no article, the index lists handed to the helpers cover every parameter from 4 to
          // 34, in groups of four and a final group of three. On read, a row whose 31 art_ columns
          // are all NULL comes back with a null article.
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 4, 5, 6, 7);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 8, 9, 10, 11);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 12, 13, 14, 15);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 16, 17, 18, 19);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 20, 21, 22, 23);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 24, 25, 26, 27);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 28, 29, 30, 31);
          RxUtils.bindNulls(stmt, 32, 33, 34);
        }
      }
    };
    // Binds just the id. With a null id, the WHERE id = NULL comparison is never true in SQL, so
    // nothing is deleted.
    this.__deletionAdapterOfListOfflineArticle = new EntityDeletionOrUpdateAdapter<ListOfflineArticle>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ListOfflineArticle` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListOfflineArticle value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Binds the same 34 values as the insertion adapter, plus the id for the WHERE clause. A
    // change to either binding block has to be mirrored in the other.
    this.__updateAdapterOfListOfflineArticle = new EntityDeletionOrUpdateAdapter<ListOfflineArticle>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement with an exception, and the
        // transaction in update then ends without being marked successful. If no row has the id,
        // the statement changes nothing and raises no error.
        return "UPDATE OR ABORT `ListOfflineArticle` SET `id` = ?,`isCached` = ?,`updateTime` = ?,`art_id` = ?,`art_showStyle` = ?,`art_subStyle` = ?,`art_sourceType` = ?,`art_sid` = ?,`art_headerLogoUrl` = ?,`art_title` = ?,`art_releaseTime` = ?,`art_postTime` = ?,`art_updateTime` = ?,`art_commentId` = ?,`art_commentNum` = ?,`art_likeNum` = ?,`art_microblogVOS` = ?,`art_body` = ?,`art_imgUrls` = ?,`art_originUrl` = ?,`art_topicId` = ?,`art_contentType` = ?,`art_hashTag` = ?,`art_pub_name` = ?,`art_pub_logo` = ?,`art_pub_authorLogo` = ?,`art_pub_authorId` = ?,`art_pub_canFollow` = ?,`art_pub_isFollow` = ?,`art_pub_type` = ?,`art_pub_isVip` = ?,`art_pub_role` = ?,`art_pub_identityDisplayName` = ?,`art_pub_identityType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListOfflineArticle value) {
        // Same binding sequence as the insertion adapter, parameter for parameter, up to index 34.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.isCached() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getUpdateTime());
        final ListArticle _tmpArticle = value.getArticle();
        if (_tmpArticle != null) {
          if (_tmpArticle.id == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpArticle.id);
          }
          stmt.bindLong(5, _tmpArticle.showStyle);
          stmt.bindLong(6, _tmpArticle.subStyle);
          stmt.bindLong(7, _tmpArticle.sourceType);
          if (_tmpArticle.sid == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpArticle.sid);
          }
          if (_tmpArticle.headerLogoUrl == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpArticle.headerLogoUrl);
          }
          if (_tmpArticle.title == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpArticle.title);
          }
          if (_tmpArticle.releaseTime == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpArticle.releaseTime);
          }
          stmt.bindLong(12, _tmpArticle.postTime);
          stmt.bindLong(13, _tmpArticle.updateTime);
          if (_tmpArticle.commentId == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpArticle.commentId);
          }
          stmt.bindLong(15, _tmpArticle.commentNum);
          stmt.bindLong(16, _tmpArticle.likeNum);
          final String _tmp_1 = ListConverters.microblogVOSToString(_tmpArticle.microblogVOS);
          if (_tmp_1 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_1);
          }
          if (_tmpArticle.body == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpArticle.body);
          }
          final String _tmp_2 = ListConverters.imgUrlsToString(_tmpArticle.imgUrls);
          if (_tmp_2 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_2);
          }
          if (_tmpArticle.originUrl == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpArticle.originUrl);
          }
          if (_tmpArticle.topicId == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpArticle.topicId);
          }
          stmt.bindLong(22, _tmpArticle.contentType);
          final String _tmp_3 = ListConverters.hashTagToString(_tmpArticle.hashTag);
          if (_tmp_3 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_3);
          }
          final ArticleSource _tmpPublisher = _tmpArticle.publisher;
          if (_tmpPublisher != null) {
            if (_tmpPublisher.name == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpPublisher.name);
            }
            if (_tmpPublisher.logo == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpPublisher.logo);
            }
            if (_tmpPublisher.authorLogo == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpPublisher.authorLogo);
            }
            if (_tmpPublisher.authorId == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpPublisher.authorId);
            }
            final int _tmp_4;
            _tmp_4 = _tmpPublisher.canFollow ? 1 : 0;
            stmt.bindLong(28, _tmp_4);
            final int _tmp_5;
            _tmp_5 = _tmpPublisher.isFollow ? 1 : 0;
            stmt.bindLong(29, _tmp_5);
            if (_tmpPublisher.type == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpPublisher.type);
            }
            final int _tmp_6;
            _tmp_6 = _tmpPublisher.isVip ? 1 : 0;
            stmt.bindLong(31, _tmp_6);
            stmt.bindLong(32, _tmpPublisher.role);
            if (_tmpPublisher.identityDisplayName == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, _tmpPublisher.identityDisplayName);
            }
            if (_tmpPublisher.identityType == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpPublisher.identityType);
            }
          } else {
            androidx.core.database.NullColumnBinder.bindNulls(stmt, 24, 25, 26, 27);
            androidx.core.database.NullColumnBinder.bindNulls(stmt, 28, 29, 30, 31);
            RxUtils.bindNulls(stmt, 32, 33, 34);
          }
        } else {
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 4, 5, 6, 7);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 8, 9, 10, 11);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 12, 13, 14, 15);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 16, 17, 18, 19);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 20, 21, 22, 23);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 24, 25, 26, 27);
          androidx.core.database.NullColumnBinder.bindNulls(stmt, 28, 29, 30, 31);
          RxUtils.bindNulls(stmt, 32, 33, 34);
        }
        // Parameter 35 fills the WHERE clause with the same id written to parameter 1, so the
        // matched row keeps its key. A null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ListOfflineArticle WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ListOfflineArticle";
        return _query;
      }
    };
  }

  /**
   * Inserts any number of articles in one transaction: if any insert throws, the whole batch is
   * rolled back. With an empty array no row is written, but the transaction still opens and
   * commits.
   */
  @Override
  public void insert(final ListOfflineArticle... article) {
    // Throws if this blocking call is made from a coroutine context inherited from a suspending
    // Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfListOfflineArticle.insert(article);
      // Reached only if every insert returned normally. endTransaction in the finally commits when
      // this flag is set and rolls back otherwise, so the try/finally shape must stay whatever the
      // body becomes.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given article by its id inside one transaction. Articles whose id matches no row,
   * or is null, are passed over without error.
   */
  @Override
  public void delete(final ListOfflineArticle... articles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the delete once per element, reusing the compiled
      // statement.
      __deletionAdapterOfListOfflineArticle.handleMultiple(articles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites one row from the given article inside a transaction. handle returns the number of
   * rows changed, but it is discarded here, so the caller cannot tell whether the id existed.
   */
  @Override
  public void update(final ListOfflineArticle article) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfListOfflineArticle.handle(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the given id; with a null id nothing matches. The argument is bound
   * before the transaction opens. The shared statement is released in the finally, after
   * endTransaction, so the next call can reuse it even when execution throws.
   */
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Empties the table with one statement inside a transaction. Because it changes
   * ListOfflineArticle, any live count from countLive is recomputed.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in the finally returns the shared statement for reuse whether or not the delete
      // threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns how many rows have the given flag; for example, count(true) binds 1 and counts rows
   * stored with isCached = 1. The read runs outside any explicit transaction.
   */
  @Override
  public int count(final boolean isCached) {
    final String _sql = "SELECT count() FROM ListOfflineArticle where isCached = ?";
    // Pooled query object sized for one argument. It is released in the finally below and must not
    // be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isCached ? 1 : 0;
    // The flag is bound as 1 or 0 to match how the adapters write it.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as is, without copying it; null means there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY yields one row, so moveToFirst succeeds; the 0 only covers a
      // cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row regardless of isCached.
   */
  @Override
  public int count() {
    final String _sql = "SELECT count() FROM ListOfflineArticle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that Room refreshes by rerunning the Callable whenever the
   * ListOfflineArticle table is invalidated. The false argument means the query is not wrapped in
   * a transaction.
   */
  @Override
  public LiveData<Integer> countLive(final boolean isCached) {
    final String _sql = "SELECT count() FROM ListOfflineArticle where isCached = ?";
    // Unlike the plain counts, this query object outlives the method: the Callable reruns it on
    // every invalidation, so it keeps its binding and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isCached ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ListOfflineArticle"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The result is boxed, and an empty cursor or a NULL count both surface as null, so
          // observers must handle null as well as numbers.
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs only if and when the garbage collector finalizes the Callable. Until then the pooled
      // query stays out of the pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns at most limits rows with the given flag, sorted by the row-level updateTime (not
   * art_updateTime) ascending, so the oldest come first and ties have no guaranteed order. For
   * example, getArticles(20, false) binds 0 and 20 and yields up to the 20 oldest uncached rows.
   * LIMIT 0 gives an empty list, and SQLite treats a negative LIMIT as no limit.
   */
  @Override
  public List<ListOfflineArticle> getArticles(final int limits, final boolean isCached) {
    final String _sql = "SELECT * FROM ListOfflineArticle WHERE isCached = ? ORDER BY updateTime LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp_7;
    _tmp_7 = isCached ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_7);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limits);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the table's column order. getColumnIndexOrThrow throws if a column the code
      // expects is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsCached = CursorUtil.getColumnIndexOrThrow(_cursor, "isCached");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "art_id");
      final int _cursorIndexOfShowStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "art_showStyle");
      final int _cursorIndexOfSubStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "art_subStyle");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "art_sourceType");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "art_sid");
      final int _cursorIndexOfHeaderLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "art_headerLogoUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "art_title");
      final int _cursorIndexOfReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "art_releaseTime");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "art_postTime");
      final int _cursorIndexOfUpdateTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "art_updateTime");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "art_commentId");
      final int _cursorIndexOfCommentNum = CursorUtil.getColumnIndexOrThrow(_cursor, "art_commentNum");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "art_likeNum");
      final int _cursorIndexOfMicroblogVOS = CursorUtil.getColumnIndexOrThrow(_cursor, "art_microblogVOS");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "art_body");
      final int _cursorIndexOfImgUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "art_imgUrls");
      final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "art_originUrl");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "art_topicId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "art_contentType");
      final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "art_hashTag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_logo");
      final int _cursorIndexOfAuthorLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_authorLogo");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_authorId");
      final int _cursorIndexOfCanFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_canFollow");
      final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_isFollow");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_type");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_isVip");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_role");
      final int _cursorIndexOfIdentityDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_identityDisplayName");
      final int _cursorIndexOfIdentityType = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_identityType");
      // Sized to the cursor's row count so the list does not need to grow while it fills.
      final List<ListOfflineArticle> _result = new ArrayList<ListOfflineArticle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ListOfflineArticle _item;
        final ListArticle _tmpArticle;
        // The article counts as absent only when all 31 art_ and art_pub_ columns are NULL; a
        // single non-NULL column, even a primitive one, produces a ListArticle. This pairs with
        // the null-article branch on the write side.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfShowStyle) && _cursor.isNull(_cursorIndexOfSubStyle) && _cursor.isNull(_cursorIndexOfSourceType) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfHeaderLogoUrl) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfReleaseTime) && _cursor.isNull(_cursorIndexOfPostTime) && _cursor.isNull(_cursorIndexOfUpdateTime_1) && _cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCommentNum) && _cursor.isNull(_cursorIndexOfLikeNum) && _cursor.isNull(_cursorIndexOfMicroblogVOS) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfImgUrls) && _cursor.isNull(_cursorIndexOfOriginUrl) && _cursor.isNull(_cursorIndexOfTopicId) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfHashTag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfAuthorLogo) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfCanFollow) && _cursor.isNull(_cursorIndexOfIsFollow) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfIdentityDisplayName) && _cursor.isNull(_cursorIndexOfIdentityType)) {
          _tmpArticle = null;
        } else {
          final ArticleSource _tmpPublisher;
          // Same test one level down, over the eleven art_pub_ columns: all NULL gives a null
          // publisher inside a non-null article.
          if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfAuthorLogo) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfCanFollow) && _cursor.isNull(_cursorIndexOfIsFollow) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfIdentityDisplayName) && _cursor.isNull(_cursorIndexOfIdentityType)) {
            _tmpPublisher = null;
          } else {
            // A publisher is created as soon as any one of its columns is non-NULL; its remaining
            // NULL text columns become null fields.
            _tmpPublisher = new ArticleSource();
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpPublisher.name = null;
            } else {
              _tmpPublisher.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpPublisher.logo = null;
            } else {
              _tmpPublisher.logo = _cursor.getString(_cursorIndexOfLogo);
            }
            if (_cursor.isNull(_cursorIndexOfAuthorLogo)) {
              _tmpPublisher.authorLogo = null;
            } else {
              _tmpPublisher.authorLogo = _cursor.getString(_cursorIndexOfAuthorLogo);
            }
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpPublisher.authorId = null;
            } else {
              _tmpPublisher.authorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final int _tmp;
            // The stored 1 or 0 is turned back into a boolean, and any nonzero integer reads as
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfCanFollow);
            _tmpPublisher.canFollow = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollow);
            _tmpPublisher.isFollow = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpPublisher.type = null;
            } else {
              _tmpPublisher.type = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsVip);
            _tmpPublisher.isVip = _tmp_2 != 0;
            _tmpPublisher.role = _cursor.getInt(_cursorIndexOfRole);
            if (_cursor.isNull(_cursorIndexOfIdentityDisplayName)) {
              _tmpPublisher.identityDisplayName = null;
            } else {
              _tmpPublisher.identityDisplayName = _cursor.getString(_cursorIndexOfIdentityDisplayName);
            }
            if (_cursor.isNull(_cursorIndexOfIdentityType)) {
              _tmpPublisher.identityType = null;
            } else {
              _tmpPublisher.identityType = _cursor.getString(_cursorIndexOfIdentityType);
            }
          }
          // The article is filled after the publisher so the publisher can be attached as its last
          // field.
          _tmpArticle = new ListArticle();
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpArticle.id = null;
          } else {
            _tmpArticle.id = _cursor.getString(_cursorIndexOfId_1);
          }
          // Primitive columns are read without a null check; the adapters always write them as
          // numbers.
          _tmpArticle.showStyle = _cursor.getInt(_cursorIndexOfShowStyle);
          _tmpArticle.subStyle = _cursor.getInt(_cursorIndexOfSubStyle);
          _tmpArticle.sourceType = _cursor.getInt(_cursorIndexOfSourceType);
          if (_cursor.isNull(_cursorIndexOfSid)) {
            _tmpArticle.sid = null;
          } else {
            _tmpArticle.sid = _cursor.getString(_cursorIndexOfSid);
          }
          if (_cursor.isNull(_cursorIndexOfHeaderLogoUrl)) {
            _tmpArticle.headerLogoUrl = null;
          } else {
            _tmpArticle.headerLogoUrl = _cursor.getString(_cursorIndexOfHeaderLogoUrl);
          }
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpArticle.title = null;
          } else {
            _tmpArticle.title = _cursor.getString(_cursorIndexOfTitle);
          }
          if (_cursor.isNull(_cursorIndexOfReleaseTime)) {
            _tmpArticle.releaseTime = null;
          } else {
            _tmpArticle.releaseTime = _cursor.getString(_cursorIndexOfReleaseTime);
          }
          _tmpArticle.postTime = _cursor.getLong(_cursorIndexOfPostTime);
          _tmpArticle.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime_1);
          if (_cursor.isNull(_cursorIndexOfCommentId)) {
            _tmpArticle.commentId = null;
          } else {
            _tmpArticle.commentId = _cursor.getString(_cursorIndexOfCommentId);
          }
          _tmpArticle.commentNum = _cursor.getInt(_cursorIndexOfCommentNum);
          _tmpArticle.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfMicroblogVOS)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfMicroblogVOS);
          }
          // The stored string, or null, goes through ListConverters to rebuild the list; what a
          // null string becomes is up to the converter.
          _tmpArticle.microblogVOS = ListConverters.stringToMicroblogVOS(_tmp_3);
          if (_cursor.isNull(_cursorIndexOfBody)) {
            _tmpArticle.body = null;
          } else {
            _tmpArticle.body = _cursor.getString(_cursorIndexOfBody);
          }
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfImgUrls)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfImgUrls);
          }
          _tmpArticle.imgUrls = ListConverters.stringToImgUrls(_tmp_4);
          if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
            _tmpArticle.originUrl = null;
          } else {
            _tmpArticle.originUrl = _cursor.getString(_cursorIndexOfOriginUrl);
          }
          if (_cursor.isNull(_cursorIndexOfTopicId)) {
            _tmpArticle.topicId = null;
          } else {
            _tmpArticle.topicId = _cursor.getString(_cursorIndexOfTopicId);
          }
          _tmpArticle.contentType = _cursor.getInt(_cursorIndexOfContentType);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfHashTag)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfHashTag);
          }
          _tmpArticle.hashTag = ListConverters.stringToHashTag(_tmp_5);
          _tmpArticle.publisher = _tmpPublisher;
        }
        // The row-level fields are read last. The article may be null here, and setArticle
        // receives it as it is.
        _item = new ListOfflineArticle();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsCached;
        final int _tmp_6;
        // isCached is read as an integer, and any nonzero value becomes true.
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCached);
        _tmpIsCached = _tmp_6 != 0;
        _item.setCached(_tmpIsCached);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setArticle(_tmpArticle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every uncached row, oldest updateTime first, with no limit. The row mapping repeats
   * getArticles field for field, so both loops must change together when a column is added or
   * renamed.
   */
  @Override
  public List<ListOfflineArticle> getUnCachedArticles() {
    // The flag is written into the SQL as 0 rather than bound, so the query takes no arguments and
    // only rows storing exactly 0 match.
    final String _sql = "SELECT * FROM ListOfflineArticle WHERE isCached = 0 ORDER BY updateTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsCached = CursorUtil.getColumnIndexOrThrow(_cursor, "isCached");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "art_id");
      final int _cursorIndexOfShowStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "art_showStyle");
      final int _cursorIndexOfSubStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "art_subStyle");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "art_sourceType");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "art_sid");
      final int _cursorIndexOfHeaderLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "art_headerLogoUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "art_title");
      final int _cursorIndexOfReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "art_releaseTime");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "art_postTime");
      final int _cursorIndexOfUpdateTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "art_updateTime");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "art_commentId");
      final int _cursorIndexOfCommentNum = CursorUtil.getColumnIndexOrThrow(_cursor, "art_commentNum");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "art_likeNum");
      final int _cursorIndexOfMicroblogVOS = CursorUtil.getColumnIndexOrThrow(_cursor, "art_microblogVOS");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "art_body");
      final int _cursorIndexOfImgUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "art_imgUrls");
      final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "art_originUrl");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "art_topicId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "art_contentType");
      final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "art_hashTag");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_logo");
      final int _cursorIndexOfAuthorLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_authorLogo");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_authorId");
      final int _cursorIndexOfCanFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_canFollow");
      final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_isFollow");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_type");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_isVip");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_role");
      final int _cursorIndexOfIdentityDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_identityDisplayName");
      final int _cursorIndexOfIdentityType = CursorUtil.getColumnIndexOrThrow(_cursor, "art_pub_identityType");
      final List<ListOfflineArticle> _result = new ArrayList<ListOfflineArticle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ListOfflineArticle _item;
        final ListArticle _tmpArticle;
        // Same all-NULL test as in getArticles: when every art_ column is NULL, the row's article
        // is null.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfShowStyle) && _cursor.isNull(_cursorIndexOfSubStyle) && _cursor.isNull(_cursorIndexOfSourceType) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfHeaderLogoUrl) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfReleaseTime) && _cursor.isNull(_cursorIndexOfPostTime) && _cursor.isNull(_cursorIndexOfUpdateTime_1) && _cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCommentNum) && _cursor.isNull(_cursorIndexOfLikeNum) && _cursor.isNull(_cursorIndexOfMicroblogVOS) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfImgUrls) && _cursor.isNull(_cursorIndexOfOriginUrl) && _cursor.isNull(_cursorIndexOfTopicId) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfHashTag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfAuthorLogo) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfCanFollow) && _cursor.isNull(_cursorIndexOfIsFollow) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfIdentityDisplayName) && _cursor.isNull(_cursorIndexOfIdentityType)) {
          _tmpArticle = null;
        } else {
          final ArticleSource _tmpPublisher;
          // Same publisher test as in getArticles, over the eleven art_pub_ columns.
          if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfAuthorLogo) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfCanFollow) && _cursor.isNull(_cursorIndexOfIsFollow) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfIdentityDisplayName) && _cursor.isNull(_cursorIndexOfIdentityType)) {
            _tmpPublisher = null;
          } else {
            _tmpPublisher = new ArticleSource();
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpPublisher.name = null;
            } else {
              _tmpPublisher.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpPublisher.logo = null;
            } else {
              _tmpPublisher.logo = _cursor.getString(_cursorIndexOfLogo);
            }
            if (_cursor.isNull(_cursorIndexOfAuthorLogo)) {
              _tmpPublisher.authorLogo = null;
            } else {
              _tmpPublisher.authorLogo = _cursor.getString(_cursorIndexOfAuthorLogo);
            }
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpPublisher.authorId = null;
            } else {
              _tmpPublisher.authorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanFollow);
            _tmpPublisher.canFollow = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollow);
            _tmpPublisher.isFollow = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpPublisher.type = null;
            } else {
              _tmpPublisher.type = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsVip);
            _tmpPublisher.isVip = _tmp_2 != 0;
            _tmpPublisher.role = _cursor.getInt(_cursorIndexOfRole);
            if (_cursor.isNull(_cursorIndexOfIdentityDisplayName)) {
              _tmpPublisher.identityDisplayName = null;
            } else {
              _tmpPublisher.identityDisplayName = _cursor.getString(_cursorIndexOfIdentityDisplayName);
            }
            if (_cursor.isNull(_cursorIndexOfIdentityType)) {
              _tmpPublisher.identityType = null;
            } else {
              _tmpPublisher.identityType = _cursor.getString(_cursorIndexOfIdentityType);
            }
          }
          _tmpArticle = new ListArticle();
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpArticle.id = null;
          } else {
            _tmpArticle.id = _cursor.getString(_cursorIndexOfId_1);
          }
          _tmpArticle.showStyle = _cursor.getInt(_cursorIndexOfShowStyle);
          _tmpArticle.subStyle = _cursor.getInt(_cursorIndexOfSubStyle);
          _tmpArticle.sourceType = _cursor.getInt(_cursorIndexOfSourceType);
          if (_cursor.isNull(_cursorIndexOfSid)) {
            _tmpArticle.sid = null;
          } else {
            _tmpArticle.sid = _cursor.getString(_cursorIndexOfSid);
          }
          if (_cursor.isNull(_cursorIndexOfHeaderLogoUrl)) {
            _tmpArticle.headerLogoUrl = null;
          } else {
            _tmpArticle.headerLogoUrl = _cursor.getString(_cursorIndexOfHeaderLogoUrl);
          }
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpArticle.title = null;
          } else {
            _tmpArticle.title = _cursor.getString(_cursorIndexOfTitle);
          }
          if (_cursor.isNull(_cursorIndexOfReleaseTime)) {
            _tmpArticle.releaseTime = null;
          } else {
            _tmpArticle.releaseTime = _cursor.getString(_cursorIndexOfReleaseTime);
          }
          _tmpArticle.postTime = _cursor.getLong(_cursorIndexOfPostTime);
          _tmpArticle.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime_1);
          if (_cursor.isNull(_cursorIndexOfCommentId)) {
            _tmpArticle.commentId = null;
          } else {
            _tmpArticle.commentId = _cursor.getString(_cursorIndexOfCommentId);
          }
          _tmpArticle.commentNum = _cursor.getInt(_cursorIndexOfCommentNum);
          _tmpArticle.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfMicroblogVOS)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfMicroblogVOS);
          }
          _tmpArticle.microblogVOS = ListConverters.stringToMicroblogVOS(_tmp_3);
          if (_cursor.isNull(_cursorIndexOfBody)) {
            _tmpArticle.body = null;
          } else {
            _tmpArticle.body = _cursor.getString(_cursorIndexOfBody);
          }
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfImgUrls)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfImgUrls);
          }
          _tmpArticle.imgUrls = ListConverters.stringToImgUrls(_tmp_4);
          if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
            _tmpArticle.originUrl = null;
          } else {
            _tmpArticle.originUrl = _cursor.getString(_cursorIndexOfOriginUrl);
          }
          if (_cursor.isNull(_cursorIndexOfTopicId)) {
            _tmpArticle.topicId = null;
          } else {
            _tmpArticle.topicId = _cursor.getString(_cursorIndexOfTopicId);
          }
          _tmpArticle.contentType = _cursor.getInt(_cursorIndexOfContentType);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfHashTag)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfHashTag);
          }
          _tmpArticle.hashTag = ListConverters.stringToHashTag(_tmp_5);
          _tmpArticle.publisher = _tmpPublisher;
        }
        // Row-level id, flag and time are set last, as in getArticles.
        _item = new ListOfflineArticle();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsCached;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCached);
        _tmpIsCached = _tmp_6 != 0;
        _item.setCached(_tmpIsCached);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setArticle(_tmpArticle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list; this class calls ListConverters only through static methods and asks
   * for no converter instance to be supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

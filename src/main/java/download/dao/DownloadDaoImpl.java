/*
 * Reads and writes download records in the DownloadDataBase table through Room, all against the
 * one database handle passed to the constructor. The three writes (insert, deleteAll, deleteByUrl)
 * each run in their own transaction. The delete methods borrow a pooled statement before the
 * transaction and hand it back after it ends. Both reads turn a flat row into a DownloadRecord:
 * the plain url, parentPath and createTime columns, plus an embedded ListArticle whose publisher
 * is an ArticleSource stored in pub_-prefixed columns. getByUrl runs one blocking query and
 * returns the first match or null, while getAll returns LiveData that reruns its query whenever
 * the table is reported changed.
 */
package download.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListConverters;
import com.fentedex.news.download.room.DownloadDataBase;

import app.download.model.DownloadRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadDaoImpl implements DownloadDao {
  /**
   * Shared by every method: transactions, queries and the invalidation tracker used by getAll all
   * come from this handle, so the helper objects below must be built on the same instance.
   */
  public final RoomDatabase __db;

  /**
   * Performs the row write for insert; insert calls it only between beginTransaction and
   * setTransactionSuccessful.
   */
  public final DownloadInsertAdapter __insertionAdapterOfDownloadDataBase;

  /**
   * Pooled statement source for deleteAll; each acquire is paired with a release in that method's
   * finally block.
   */
  public final DownloadDeleteAllStatement __preparedStmtOfDeleteAll;

  /**
   * Pooled statement source for deleteByUrl, whose single argument is bound at index 1 before
   * execution.
   */
  public final DownloadDeleteByUrlStatement __preparedStmtOfDeleteByUrl;

  /**
   * Builds every helper on the given database, so the insert adapter and both delete statements
   * write through the handle kept in __db.
   */
  public DownloadDaoImpl(DownloadDataBase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadDataBase = new DownloadInsertAdapter(__db);
    new DownloadDeleteAdapter(__db);
    new DownloadUpdateAdapter(__db);
    this.__preparedStmtOfDeleteAll = new DownloadDeleteAllStatement(__db);
    this.__preparedStmtOfDeleteByUrl = new DownloadDeleteByUrlStatement(__db);
  }

  @Override
  public void insert(final DownloadRecord download) {
    // Fails fast if the caller is inside a suspending, coroutine-based Room transaction, where
    // this blocking call must not run.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back, so no half-written row is left.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadDataBase.insert(download);
      // Marks the transaction for commit; endTransaction does the actual commit, and it must
      // follow this call for the row to persist.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after
    // endTransaction, so it returns to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded, so deleteAll gives the caller no sign
      // of how many rows were removed, including zero on an empty table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement isn't handed back to the pool while
      // its transaction is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByUrl(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrl.acquire();
    // SQLite parameters are numbered from 1, so index 1 is the first placeholder of the prepared
    // delete.
    int _argIndex = 1;
    // A null id is bound as SQL NULL instead of going through bindString, so a null argument
    // reaches the statement without a Java-side exception.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The transaction opens only after binding is done, so a binding failure never leaves an open
    // transaction behind.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement with its bound value is fine for reuse, since each call rebinds
      // index 1 before executing.
      __preparedStmtOfDeleteByUrl.release(_stmt);
    }
  }

  @Override
  public DownloadRecord getByUrl(final String id) {
    // Selects every column of rows whose url equals the argument; SQLite treats == the same as =.
    final String _sql = "select * from DownloadDataBase where url == ?";
    // Acquires a pooled query object sized for one argument; it is released in the finally block
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound straight as a string at placeholder 1, with no separate null branch as in
    // deleteByUrl.
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread; false means the cursor is used as returned,
    // without a copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if a column is missing, so a schema mismatch fails here instead of yielding misread
      // values.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShowStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "showStyle");
      final int _cursorIndexOfSubStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "subStyle");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfHeaderLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headerLogoUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseTime");
      final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
      final int _cursorIndexOfCommentNum = CursorUtil.getColumnIndexOrThrow(_cursor, "commentNum");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfMicroblogVOS = CursorUtil.getColumnIndexOrThrow(_cursor, "microblogVOS");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfImgUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrls");
      final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
      // Publisher fields live in columns with a pub_ prefix; these indexes feed the ArticleSource
      // that is built below.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_logo");
      final int _cursorIndexOfAuthorLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_authorLogo");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_authorId");
      final int _cursorIndexOfCanFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_canFollow");
      final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_isFollow");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_type");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_isVip");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_role");
      final int _cursorIndexOfIdentityDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_identityDisplayName");
      final int _cursorIndexOfIdentityType = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_identityType");
      final DownloadRecord _result;
      // Only the first matching row is mapped; if no row has this url the method returns null, and
      // any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpUrl;
        // String columns are null-checked first so a SQL NULL maps to a Java null instead of
        // relying on getString's behaviour for NULL.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpParentPath;
        if (_cursor.isNull(_cursorIndexOfParentPath)) {
          _tmpParentPath = null;
        } else {
          _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        }
        final long _tmpCreateTime;
        // createTime is a primitive long and is read with no null check.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final ListArticle _tmpArticle;
        // The article is left null only when every one of its columns, publisher columns included,
        // is NULL; a row whose only non-null article column is title still gets a ListArticle,
        // with the other reference fields null and primitives read straight from the cursor.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfShowStyle) && _cursor.isNull(_cursorIndexOfSubStyle) && _cursor.isNull(_cursorIndexOfSourceType) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfHeaderLogoUrl) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfReleaseTime) && _cursor.isNull(_cursorIndexOfPostTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCommentNum) && _cursor.isNull(_cursorIndexOfLikeNum) && _cursor.isNull(_cursorIndexOfMicroblogVOS) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfImgUrls) && _cursor.isNull(_cursorIndexOfOriginUrl) && _cursor.isNull(_cursorIndexOfTopicId) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfHashTag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfAuthorLogo) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfCanFollow) && _cursor.isNull(_cursorIndexOfIsFollow) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfIdentityDisplayName) && _cursor.isNull(_cursorIndexOfIdentityType)) {
          _tmpArticle = null;
        } else {
          final ArticleSource _tmpPublisher;
          // The publisher stays null only when all eleven pub_ columns are NULL, so a set pub_name
          // alone is enough to create an ArticleSource.
          if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfAuthorLogo) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfCanFollow) && _cursor.isNull(_cursorIndexOfIsFollow) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfIdentityDisplayName) && _cursor.isNull(_cursorIndexOfIdentityType)) {
            _tmpPublisher = null;
          } else {
            // Fields are filled one by one on a freshly constructed ArticleSource, so it must be
            // built with a no-argument constructor and have writable fields.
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
            // Booleans are stored as integers: any non-zero value becomes true, for example 1
            // gives true and 0 gives false.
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
            // role is read as a plain int with no null check, unlike the string fields around it.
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
          // The article is built only after its publisher, which is attached at the end of this
          // branch.
          _tmpArticle = new ListArticle();
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpArticle.id = null;
          } else {
            _tmpArticle.id = _cursor.getString(_cursorIndexOfId);
          }
          // showStyle, subStyle and sourceType are primitive ints read with no null check.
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
          // postTime and updateTime are longs read without null checks, while releaseTime above is
          // kept as a string.
          _tmpArticle.postTime = _cursor.getLong(_cursorIndexOfPostTime);
          _tmpArticle.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          if (_cursor.isNull(_cursorIndexOfCommentId)) {
            _tmpArticle.commentId = null;
          } else {
            _tmpArticle.commentId = _cursor.getString(_cursorIndexOfCommentId);
          }
          _tmpArticle.commentNum = _cursor.getInt(_cursorIndexOfCommentNum);
          _tmpArticle.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
          {
            // Each list-valued field is stored as one text column; the raw string is read, null
            // when the column is NULL, and handed to ListConverters.
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMicroblogVOS)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMicroblogVOS);
            }
            // The string, or null, is turned back into the microblogVOS value by ListConverters;
            // how null is handled is up to that converter.
            _tmpArticle.microblogVOS = ListConverters.stringToMicroblogVOS(_tmp_3);
          }
          if (_cursor.isNull(_cursorIndexOfBody)) {
            _tmpArticle.body = null;
          } else {
            _tmpArticle.body = _cursor.getString(_cursorIndexOfBody);
          }
          {
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfImgUrls)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfImgUrls);
            }
            // imgUrls goes through the same string-to-value step, using its own converter method.
            _tmpArticle.imgUrls = ListConverters.stringToImgUrls(_tmp_4);
          }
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
          // contentType is a primitive int read directly.
          _tmpArticle.contentType = _cursor.getInt(_cursorIndexOfContentType);
          {
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHashTag)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHashTag);
            }
            // hashTag is decoded from its stored string the same way as the other list fields.
            _tmpArticle.hashTag = ListConverters.stringToHashTag(_tmp_5);
          }
          // The publisher is attached last and may be null even though the article itself is not.
          _tmpArticle.publisher = _tmpPublisher;
        }
        // DownloadRecord takes its values in the order url, article, parentPath, createTime, which
        // differs from the column order in the table.
        _result = new DownloadRecord(_tmpUrl,_tmpArticle,_tmpParentPath,_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DownloadRecord>> getAll() {
    // Returns every row, newest first by createTime, so the list order follows insertion times.
    final String _sql = "select * from DownloadDataBase order by createTime desc";
    // Zero arguments: the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the DownloadDataBase table; false means the compute runs outside a
    // transaction, and Room reruns the callable on its query executor each time the table is
    // invalidated while observed, so inserts and deletes above cause a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadDataBase"}, false, new Callable<List<DownloadRecord>>() {
      @Override
      public List<DownloadRecord> call() throws Exception {
        // Each rerun opens a new cursor on the same _statement, which is why the statement is not
        // released at the end of call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved again on every run, from the cursor of that run.
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShowStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "showStyle");
          final int _cursorIndexOfSubStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "subStyle");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfHeaderLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headerLogoUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseTime");
          final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
          final int _cursorIndexOfCommentNum = CursorUtil.getColumnIndexOrThrow(_cursor, "commentNum");
          final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
          final int _cursorIndexOfMicroblogVOS = CursorUtil.getColumnIndexOrThrow(_cursor, "microblogVOS");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfImgUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrls");
          final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_logo");
          final int _cursorIndexOfAuthorLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_authorLogo");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_authorId");
          final int _cursorIndexOfCanFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_canFollow");
          final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_isFollow");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_type");
          final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_isVip");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_role");
          final int _cursorIndexOfIdentityDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_identityDisplayName");
          final int _cursorIndexOfIdentityType = CursorUtil.getColumnIndexOrThrow(_cursor, "pub_identityType");
          // The list is presized to the row count, so an empty table yields an empty list rather
          // than null.
          final List<DownloadRecord> _result = new ArrayList<DownloadRecord>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited exactly once, in the
          // createTime order set by the query.
          while(_cursor.moveToNext()) {
            final DownloadRecord _item;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpParentPath;
            if (_cursor.isNull(_cursorIndexOfParentPath)) {
              _tmpParentPath = null;
            } else {
              _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final ListArticle _tmpArticle;
            // Same rule as in getByUrl, applied per row: the article is null only when all its
            // columns, publisher columns included, are NULL.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfShowStyle) && _cursor.isNull(_cursorIndexOfSubStyle) && _cursor.isNull(_cursorIndexOfSourceType) && _cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfHeaderLogoUrl) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfReleaseTime) && _cursor.isNull(_cursorIndexOfPostTime) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCommentNum) && _cursor.isNull(_cursorIndexOfLikeNum) && _cursor.isNull(_cursorIndexOfMicroblogVOS) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfImgUrls) && _cursor.isNull(_cursorIndexOfOriginUrl) && _cursor.isNull(_cursorIndexOfTopicId) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfHashTag) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfAuthorLogo) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfCanFollow) && _cursor.isNull(_cursorIndexOfIsFollow) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfIdentityDisplayName) && _cursor.isNull(_cursorIndexOfIdentityType)) {
              _tmpArticle = null;
            } else {
              final ArticleSource _tmpPublisher;
              // Per-row publisher check: null only when all eleven pub_ columns are NULL.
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
                // Non-zero integers become true, matching the mapping used in getByUrl.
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
                // role is read as an int with no null check, the same as in the single-row read.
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
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpArticle.id = null;
              } else {
                _tmpArticle.id = _cursor.getString(_cursorIndexOfId);
              }
              // The mapping below repeats getByUrl field by field; a change to one column's
              // handling has to be made in both methods to keep them consistent.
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
              _tmpArticle.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
              if (_cursor.isNull(_cursorIndexOfCommentId)) {
                _tmpArticle.commentId = null;
              } else {
                _tmpArticle.commentId = _cursor.getString(_cursorIndexOfCommentId);
              }
              _tmpArticle.commentNum = _cursor.getInt(_cursorIndexOfCommentNum);
              _tmpArticle.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
              {
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfMicroblogVOS)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfMicroblogVOS);
                }
                // List-valued fields are decoded through ListConverters here just as in getByUrl.
                _tmpArticle.microblogVOS = ListConverters.stringToMicroblogVOS(_tmp_3);
              }
              if (_cursor.isNull(_cursorIndexOfBody)) {
                _tmpArticle.body = null;
              } else {
                _tmpArticle.body = _cursor.getString(_cursorIndexOfBody);
              }
              {
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfImgUrls)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfImgUrls);
                }
                _tmpArticle.imgUrls = ListConverters.stringToImgUrls(_tmp_4);
              }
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
              {
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfHashTag)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfHashTag);
                }
                _tmpArticle.hashTag = ListConverters.stringToHashTag(_tmp_5);
              }
              // The publisher, possibly null, is attached after every other article field is set.
              _tmpArticle.publisher = _tmpPublisher;
            }
            // Each record is appended in cursor order, keeping the newest-first sort.
            _item = new DownloadRecord(_tmpUrl,_tmpArticle,_tmpParentPath,_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays live for later reruns.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned only when this callable object is finalized, once the
        // LiveData no longer keeps it reachable.
        _statement.release();
      }
    });
  }
}

/*
 * Reads and writes offline article rows in the offlinearticlelist table through one RoomDatabase.
 * The constructor builds three write helpers: an insert adapter, an update adapter and a shared
 * delete statement. Each write method wraps its helper in its own transaction, which commits only
 * if the helper returns normally. The three reads each bind one string argument, run a select, and
 * copy every cursor row into a new OfflineArticleList field by field. Two of them return a list at
 * once, and observeByChannelId returns a Flowable that reruns the same select whenever the table
 * changes. Each method except observeByChannelId calls assertNotSuspendingTransaction before it
 * touches the database.
 */
package app.offline.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.news.db.entity.OfflineArticleList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public final class OfflineArticleDaoImpl implements OfflineArticleDao {
    /**
     * The database that every query, statement and transaction in this class runs on, shared with
     * the three helpers below.
     */
    public final RoomDatabase database;

    /**
     * Writes whole entities with INSERT OR IGNORE; only insertAll uses it.
     */
    public final OfflineArticleInsertAdapter insertAdapter;

    /**
     * Rewrites one entity's row, matched by id; only update uses it.
     */
    public final OfflineArticleUpdateAdapter updateAdapter;

    /**
     * Pooled delete statement; deleteAllItems borrows it with acquire and must hand it back with
     * release after each use.
     */
    public final DeleteAllArticlesStatement deleteAllStatement;

    /**
     * All three helpers are built on the same database, so their writes run inside the
     * transactions this class opens on it.
     */
    public OfflineArticleDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new OfflineArticleInsertAdapter(database);
        this.updateAdapter = new OfflineArticleUpdateAdapter(database);
        this.deleteAllStatement = new DeleteAllArticlesStatement(database);
    }

    @Override
    public void insertAll(final List<OfflineArticleList> articleLists) {
        // Checks that the call is not made from inside a suspending transaction before a blocking
        // transaction is opened.
        this.database.assertNotSuspendingTransaction();
        // One transaction covers the whole list: if inserting any element throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
        // call.
        this.database.beginTransaction();
        try {
            // INSERT OR IGNORE skips an element whose row would break a constraint instead of
            // failing the batch; for example, of 3 elements where one clashes, 2 are stored and no
            // error is raised.
            this.insertAdapter.insert(articleLists);
            // Marks the transaction for commit; it has to come after the insert so that a throw
            // never reaches it.
            this.database.setTransactionSuccessful();
        } finally {
            // Commits or rolls back, and runs even on failure so that no transaction is left open
            // on this thread.
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row whose channelId equals the argument, highest id first, as a new list that
     * is empty when nothing matches; it runs synchronously on the caller's thread and the raw list
     * holds OfflineArticleList items.
     */
    @Override
    public ArrayList queryByChannel(final String channelId) {
        final String _sql = "select * from offlinearticlelist where channelId = ? order by id desc ";
        // Takes a query with one argument slot from Room's pool; the finally block must give it
        // back through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null channelId binds SQL NULL, and because channelId = NULL is never true in SQL, the
        // result is then an empty list, not the rows whose channel is null.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each column position is looked up by name once, before the loop;
            // getColumnIndexOrThrow throws if any of these 13 columns is missing, so a renamed
            // column must also be renamed here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
            final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfHeaderLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headerLogoUrl");
            final int _cursorIndexOfLogoImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoImgUrl");
            final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRed");
            // The list is pre-sized to the row count; with 0 rows the loop never runs and the
            // empty list is returned.
            final ArrayList<OfflineArticleList> _result = new ArrayList<OfflineArticleList>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while (_cursor.moveToNext()) {
                final OfflineArticleList _item;
                _item = new OfflineArticleList();
                final Integer _tmpId;
                // id is kept as an Integer so that a NULL column stays null instead of becoming 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.id = _tmpId;
                final String _tmpArticleId;
                if (_cursor.isNull(_cursorIndexOfArticleId)) {
                    _tmpArticleId = null;
                } else {
                    _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                }
                _item.articleId = _tmpArticleId;
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannelName = null;
                } else {
                    _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                _item.channelName = _tmpChannelName;
                final String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }
                _item.body = _tmpBody;
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.channelId = _tmpChannelId;
                final String _tmpArticleTitle;
                if (_cursor.isNull(_cursorIndexOfArticleTitle)) {
                    _tmpArticleTitle = null;
                } else {
                    _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
                }
                _item.articleTitle = _tmpArticleTitle;
                final String _tmpOriginUrl;
                if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
                    _tmpOriginUrl = null;
                } else {
                    _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
                }
                _item.originUrl = _tmpOriginUrl;
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                _item.source = _tmpSource;
                final String _tmpReleaseTime;
                if (_cursor.isNull(_cursorIndexOfReleaseTime)) {
                    _tmpReleaseTime = null;
                } else {
                    _tmpReleaseTime = _cursor.getString(_cursorIndexOfReleaseTime);
                }
                _item.releaseTime = _tmpReleaseTime;
                final long _tmpUpdateTime;
                // Unlike the string columns, updateTime has no null check because it goes into a
                // primitive long.
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.updateTime = _tmpUpdateTime;
                final String _tmpHeaderLogoUrl;
                if (_cursor.isNull(_cursorIndexOfHeaderLogoUrl)) {
                    _tmpHeaderLogoUrl = null;
                } else {
                    _tmpHeaderLogoUrl = _cursor.getString(_cursorIndexOfHeaderLogoUrl);
                }
                _item.headerLogoUrl = _tmpHeaderLogoUrl;
                final String _tmpLogoImgUrl;
                if (_cursor.isNull(_cursorIndexOfLogoImgUrl)) {
                    _tmpLogoImgUrl = null;
                } else {
                    _tmpLogoImgUrl = _cursor.getString(_cursorIndexOfLogoImgUrl);
                }
                _item.logoImgUrl = _tmpLogoImgUrl;
                final boolean _tmpIsRed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRed);
                // isRed is stored as an integer, and any non-zero value reads as true: 1 or 2 give
                // true, and 0 gives false.
                _tmpIsRed = _tmp != 0;
                _item.isRed = _tmpIsRed;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even if the mapping throws;
            // the statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same row mapping as queryByChannel, but filters on articleId and has no ORDER BY,
     * so several matching rows come back in whatever order SQLite yields; a list is returned
     * because nothing here limits the match to one row.
     */
    @Override
    public ArrayList queryById(final String articleId) {
        final String _sql = "select * from offlinearticlelist where articleId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null articleId binds NULL, which matches no row, so the result is an empty list.
        if (articleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, articleId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
            final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfHeaderLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headerLogoUrl");
            final int _cursorIndexOfLogoImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoImgUrl");
            final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRed");
            // This mapping must stay in step with queryByChannel and observeByChannelId, since all
            // three read the same 13 columns in the same way.
            final ArrayList<OfflineArticleList> _result = new ArrayList<OfflineArticleList>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OfflineArticleList _item;
                _item = new OfflineArticleList();
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.id = _tmpId;
                final String _tmpArticleId;
                if (_cursor.isNull(_cursorIndexOfArticleId)) {
                    _tmpArticleId = null;
                } else {
                    _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                }
                _item.articleId = _tmpArticleId;
                final String _tmpChannelName;
                if (_cursor.isNull(_cursorIndexOfChannelName)) {
                    _tmpChannelName = null;
                } else {
                    _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                }
                _item.channelName = _tmpChannelName;
                final String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }
                _item.body = _tmpBody;
                final String _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                }
                _item.channelId = _tmpChannelId;
                final String _tmpArticleTitle;
                if (_cursor.isNull(_cursorIndexOfArticleTitle)) {
                    _tmpArticleTitle = null;
                } else {
                    _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
                }
                _item.articleTitle = _tmpArticleTitle;
                final String _tmpOriginUrl;
                if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
                    _tmpOriginUrl = null;
                } else {
                    _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
                }
                _item.originUrl = _tmpOriginUrl;
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                _item.source = _tmpSource;
                final String _tmpReleaseTime;
                if (_cursor.isNull(_cursorIndexOfReleaseTime)) {
                    _tmpReleaseTime = null;
                } else {
                    _tmpReleaseTime = _cursor.getString(_cursorIndexOfReleaseTime);
                }
                _item.releaseTime = _tmpReleaseTime;
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.updateTime = _tmpUpdateTime;
                final String _tmpHeaderLogoUrl;
                if (_cursor.isNull(_cursorIndexOfHeaderLogoUrl)) {
                    _tmpHeaderLogoUrl = null;
                } else {
                    _tmpHeaderLogoUrl = _cursor.getString(_cursorIndexOfHeaderLogoUrl);
                }
                _item.headerLogoUrl = _tmpHeaderLogoUrl;
                final String _tmpLogoImgUrl;
                if (_cursor.isNull(_cursorIndexOfLogoImgUrl)) {
                    _tmpLogoImgUrl = null;
                } else {
                    _tmpLogoImgUrl = _cursor.getString(_cursorIndexOfLogoImgUrl);
                }
                _item.logoImgUrl = _tmpLogoImgUrl;
                final boolean _tmpIsRed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRed);
                _tmpIsRed = _tmp != 0;
                _item.isRed = _tmpIsRed;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Flowable that emits one channel's rows, highest id first, and emits again each
     * time Room sees a write to offlinearticlelist; no query runs until it is subscribed.
     */
    @Override
    public Flowable<List<OfflineArticleList>> observeByChannelId(final String channelId) {
        final String _sql = "select * from offlinearticlelist where channelId = ? order by id desc ";
        // The query is acquired and bound once, at call time, and every run of the callable reuses
        // it, so each later emission uses the channelId passed in now.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // The table list tells Room which table's changes trigger a rerun, so a write to any row,
        // even one in another channel, causes a fresh query; false means each run is not wrapped
        // in a transaction.
        return RxRoom.createFlowable(this.database, false, new String[] {
            "offlinearticlelist"
        }, new Callable<List<OfflineArticleList>>() {
            // The query is shared by every emission, so it is only released once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<OfflineArticleList> call() throws Exception {
                // Each emission opens a fresh cursor on the same bound statement.
                final Cursor _cursor = DBUtil.query(OfflineArticleDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
                    final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
                    final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfReleaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfHeaderLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headerLogoUrl");
                    final int _cursorIndexOfLogoImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoImgUrl");
                    final int _cursorIndexOfIsRed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRed");
                    // Raw list of OfflineArticleList items; when the channel has no rows, an empty
                    // list is emitted rather than nothing.
                    final List _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OfflineArticleList _item;
                        _item = new OfflineArticleList();
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _item.id = _tmpId;
                        final String _tmpArticleId;
                        if (_cursor.isNull(_cursorIndexOfArticleId)) {
                            _tmpArticleId = null;
                        } else {
                            _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        }
                        _item.articleId = _tmpArticleId;
                        final String _tmpChannelName;
                        if (_cursor.isNull(_cursorIndexOfChannelName)) {
                            _tmpChannelName = null;
                        } else {
                            _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
                        }
                        _item.channelName = _tmpChannelName;
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        _item.body = _tmpBody;
                        final String _tmpChannelId;
                        if (_cursor.isNull(_cursorIndexOfChannelId)) {
                            _tmpChannelId = null;
                        } else {
                            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        }
                        _item.channelId = _tmpChannelId;
                        final String _tmpArticleTitle;
                        if (_cursor.isNull(_cursorIndexOfArticleTitle)) {
                            _tmpArticleTitle = null;
                        } else {
                            _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
                        }
                        _item.articleTitle = _tmpArticleTitle;
                        final String _tmpOriginUrl;
                        if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
                            _tmpOriginUrl = null;
                        } else {
                            _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
                        }
                        _item.originUrl = _tmpOriginUrl;
                        final String _tmpSource;
                        if (_cursor.isNull(_cursorIndexOfSource)) {
                            _tmpSource = null;
                        } else {
                            _tmpSource = _cursor.getString(_cursorIndexOfSource);
                        }
                        _item.source = _tmpSource;
                        final String _tmpReleaseTime;
                        if (_cursor.isNull(_cursorIndexOfReleaseTime)) {
                            _tmpReleaseTime = null;
                        } else {
                            _tmpReleaseTime = _cursor.getString(_cursorIndexOfReleaseTime);
                        }
                        _item.releaseTime = _tmpReleaseTime;
                        final long _tmpUpdateTime;
                        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _item.updateTime = _tmpUpdateTime;
                        final String _tmpHeaderLogoUrl;
                        if (_cursor.isNull(_cursorIndexOfHeaderLogoUrl)) {
                            _tmpHeaderLogoUrl = null;
                        } else {
                            _tmpHeaderLogoUrl = _cursor.getString(_cursorIndexOfHeaderLogoUrl);
                        }
                        _item.headerLogoUrl = _tmpHeaderLogoUrl;
                        final String _tmpLogoImgUrl;
                        if (_cursor.isNull(_cursorIndexOfLogoImgUrl)) {
                            _tmpLogoImgUrl = null;
                        } else {
                            _tmpLogoImgUrl = _cursor.getString(_cursorIndexOfLogoImgUrl);
                        }
                        _item.logoImgUrl = _tmpLogoImgUrl;
                        final boolean _tmpIsRed;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRed);
                        _tmpIsRed = _tmp != 0;
                        _item.isRed = _tmpIsRed;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays bound for the next
                    // rerun.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Deletes every row in the table and returns how many were removed, for example 0 when the
     * table is already empty.
     */
    @Override
    public int deleteAllItems() {
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared delete statement before the transaction opens; the finally block
        // returns it through release for reuse.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the DELETE affected, and that number
            // becomes the method's result.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // The transaction ends before the statement is released, and both steps run even if
            // the delete throws.
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Writes every column of the given entity to the row with the same id, in its own transaction;
     * the row count from handle is dropped, so a call that matches no row does nothing and reports
     * nothing.
     */
    @Override
    public void update(final OfflineArticleList articleList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // UPDATE OR ABORT makes a constraint clash throw, which skips setTransactionSuccessful
            // so the transaction rolls back.
            this.updateAdapter.handle(articleList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}

/*
 * Maps ListHistory rows to and from SQLite by hand. Writes bind 97 values by fixed position
 * through bindColumns, and insert, update and delete each run in their own transaction. Reads
 * select every column and rebuild each row by column name in readRow. An embedded object is
 * rebuilt only when at least one of its columns is non-NULL, which is why a null article, video or
 * audio is written as all NULLs. Two shared statements trim the table to its newest 500 reads or
 * empty it.
 */
package com.fentedex.news.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the ListHistory table (see HistoryDao for what each query does). A row carries its
 * own type, id and read time, then the embedded article (art_, its publisher art_pub_), video
 * (vid_) and audio (audio_) columns; an embedded object whose columns are all NULL reads back as
 * null. Bind positions follow COLUMNS.
 */
public final class HistoryDao_Impl implements HistoryDao {
    /**
     * The 97 columns in bind order: 1-3 are the row's own fields, 4-23 the article, 24-34 the
     * article publisher, 35-56 the video, 57-67 the video publisher, 68-86 the audio and 87-97 the
     * audio publisher. The insert and update SQL are built from this string. A column added here
     * must also get a bind position in bindColumns, and the counts 97 and 98 must move with it.
     */
    private static final String COLUMNS = "`type`,`historyId`,`readTime`,`art_id`,`art_showStyle`,`art_subStyle`,`art_sourceType`,`art_sid`,`art_headerLogoUrl`,`art_title`,`art_releaseTime`,`art_postTime`,`art_updateTime`,`art_commentId`,`art_commentNum`,`art_likeNum`,`art_microblogVOS`,`art_body`,`art_imgUrls`,`art_originUrl`,`art_topicId`,`art_contentType`,`art_hashTag`,`art_pub_name`,`art_pub_logo`,`art_pub_authorLogo`,`art_pub_authorId`,`art_pub_canFollow`,`art_pub_isFollow`,`art_pub_type`,`art_pub_isVip`,`art_pub_role`,`art_pub_identityDisplayName`,`art_pub_identityType`,`vid_id`,`vid_title`,`vid_videoUrl`,`vid_coverUrls`,`vid_duration`,`vid_releaseTime`,`vid_commentId`,`vid_commentNum`,`vid_likeNum`,`vid_topicId`,`vid_contentType`,`vid_height`,`vid_width`,`vid_like`,`vid_language`,`vid_showStyle`,`vid_sourceType`,`vid_postTime`,`vid_durationNum`,`vid_size`,`vid_viewNum`,`vid_shareNum`,`vid_name`,`vid_logo`,`vid_authorLogo`,`vid_authorId`,`vid_canFollow`,`vid_isFollow`,`vid_type`,`vid_isVip`,`vid_role`,`vid_identityDisplayName`,`vid_identityType`,`audio_id`,`audio_audioUrl`,`audio_audioTime`,`audio_audioSize`,`audio_title`,`audio_duration`,`audio_commentId`,`audio_commentNum`,`audio_likeNum`,`audio_topicId`,`audio_contentType`,`audio_viewNum`,`audio_shareNum`,`audio_showStyle`,`audio_sourceType`,`audio_like`,`audio_postTime`,`audio_description`,`audio_coverUrls`,`audio_name`,`audio_logo`,`audio_authorLogo`,`audio_authorId`,`audio_canFollow`,`audio_isFollow`,`audio_type`,`audio_isVip`,`audio_role`,`audio_identityDisplayName`,`audio_identityType`";

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ListHistory> __insertionAdapterOfListHistory;
    private final EntityDeletionOrUpdateAdapter<ListHistory> __deletionAdapterOfListHistory;
    private final EntityDeletionOrUpdateAdapter<ListHistory> __updateAdapterOfListHistory;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOffset500;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

    /**
     * Builds each adapter and shared statement once. Each holds its SQL and reuses a compiled
     * statement across calls instead of preparing it again.
     */
    public HistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfListHistory = new EntityInsertionAdapter<ListHistory>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that breaks a uniqueness constraint, such as a duplicate
                // key, instead of failing. The existing row stays as it was and the transaction
                // still commits.
                return "INSERT OR IGNORE INTO `ListHistory` (" + COLUMNS + ") VALUES (" + placeholders(97) + ")";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ListHistory value) {
                bindColumns(stmt, value);
            }
        };
        this.__deletionAdapterOfListHistory = new EntityDeletionOrUpdateAdapter<ListHistory>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ListHistory` WHERE `historyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ListHistory value) {
                // Only the historyId is bound, so a delete matches rows by that id alone.
                bindText(stmt, 1, value.getHistoryId());
            }
        };
        this.__updateAdapterOfListHistory = new EntityDeletionOrUpdateAdapter<ListHistory>(__db) {
            @Override
            public String createQuery() {
                // The replace turns "`type`,`historyId`,`readTime`" into "`type` = ?,`historyId` =
                // ?,`readTime`", and the appended " = ?" finishes the last column. That gives 97
                // SET placeholders, and the WHERE placeholder is the 98th.
                return "UPDATE OR ABORT `ListHistory` SET " + COLUMNS.replace("`,`", "` = ?,`") + " = ? WHERE `historyId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ListHistory value) {
                bindColumns(stmt, value);
                // Position 98 is the WHERE id, bound after the 97 SET values that bindColumns
                // fills.
                bindText(stmt, 98, value.getHistoryId());
            }
        };
        this.__preparedStmtOfDeleteOffset500 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery skips the 499 newest reads and takes the readTime of the 500th;
                // every older row is deleted. With fewer than 500 rows the subquery is NULL, the
                // comparison is never true and nothing is deleted. Rows that tie with the 500th
                // readTime are kept, so more than 500 can remain. The lower-case table name works
                // because SQLite names ignore case.
                return "delete from ListHistory where readTime < (select readTime from listhistory order by readTime desc limit 499,1 )";
            }
        };
        this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from ListHistory";
            }
        };
    }

    /**
     * Example: placeholders(3) gives "?,?,?". The first "?" is always there, so any count below 2
     * gives a single "?".
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder("?");
        for (int i = 1; i < count; i++) {
            sb.append(",?");
        }
        return sb.toString();
    }

    /**
     * A null string is bound as NULL rather than passed to bindString.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Both ends are included, so bindNulls(stmt, 4, 34) fills 31 positions.
     */
    private static void bindNulls(SupportSQLiteStatement stmt, int from, int to) {
        for (int i = from; i <= to; i++) {
            stmt.bindNull(i);
        }
    }

    /**
     * Fills positions 1 to 97 in COLUMNS order. A missing object or publisher binds its whole
     * range to NULL, so every row written has every position set.
     */
    private static void bindColumns(SupportSQLiteStatement stmt, ListHistory value) {
        stmt.bindLong(1, value.getType());
        bindText(stmt, 2, value.getHistoryId());
        stmt.bindLong(3, value.getReadTime());
        final ListArticle art = value.getArticle();
        if (art == null) {
            // A null article also nulls its publisher columns 24 to 34.
            bindNulls(stmt, 4, 34);
        } else {
            bindText(stmt, 4, art.id);
            // Primitive fields are always bound as numbers, even 0. A present article therefore
            // never has all its columns NULL and always reads back as an object.
            stmt.bindLong(5, art.showStyle);
            stmt.bindLong(6, art.subStyle);
            stmt.bindLong(7, art.sourceType);
            bindText(stmt, 8, art.sid);
            bindText(stmt, 9, art.headerLogoUrl);
            bindText(stmt, 10, art.title);
            bindText(stmt, 11, art.releaseTime);
            stmt.bindLong(12, art.postTime);
            stmt.bindLong(13, art.updateTime);
            bindText(stmt, 14, art.commentId);
            stmt.bindLong(15, art.commentNum);
            stmt.bindLong(16, art.likeNum);
            // Lists and nested objects are stored as text through ListConverters. The matching
            // stringTo methods in readRow turn them back.
            bindText(stmt, 17, ListConverters.microblogVOSToString(art.microblogVOS));
            bindText(stmt, 18, art.body);
            bindText(stmt, 19, ListConverters.imgUrlsToString(art.imgUrls));
            bindText(stmt, 20, art.originUrl);
            bindText(stmt, 21, art.topicId);
            stmt.bindLong(22, art.contentType);
            bindText(stmt, 23, ListConverters.hashTagToString(art.hashTag));
            final ArticleSource artPub = art.publisher;
            if (artPub == null) {
                bindNulls(stmt, 24, 34);
            } else {
                bindText(stmt, 24, artPub.name);
                bindText(stmt, 25, artPub.logo);
                bindText(stmt, 26, artPub.authorLogo);
                bindText(stmt, 27, artPub.authorId);
                // Booleans are stored as 1 or 0 and read back as true for any non-zero value.
                stmt.bindLong(28, artPub.canFollow ? 1 : 0);
                stmt.bindLong(29, artPub.isFollow ? 1 : 0);
                bindText(stmt, 30, artPub.type);
                stmt.bindLong(31, artPub.isVip ? 1 : 0);
                stmt.bindLong(32, artPub.role);
                bindText(stmt, 33, artPub.identityDisplayName);
                bindText(stmt, 34, artPub.identityType);
            }
        }
        final ListVideo vid = value.getVideo();
        if (vid == null) {
            // Covers the video fields 35 to 56 and its publisher 57 to 67.
            bindNulls(stmt, 35, 67);
        } else {
            bindText(stmt, 35, vid.id);
            bindText(stmt, 36, vid.title);
            bindText(stmt, 37, vid.videoUrl);
            bindText(stmt, 38, ListConverters.imgUrlsToString(vid.coverUrls));
            bindText(stmt, 39, vid.duration);
            bindText(stmt, 40, vid.releaseTime);
            bindText(stmt, 41, vid.commentId);
            stmt.bindLong(42, vid.commentNum);
            stmt.bindLong(43, vid.likeNum);
            bindText(stmt, 44, vid.topicId);
            stmt.bindLong(45, vid.contentType);
            stmt.bindLong(46, vid.height);
            stmt.bindLong(47, vid.width);
            bindText(stmt, 48, vid.like);
            bindText(stmt, 49, vid.language);
            bindText(stmt, 50, vid.showStyle);
            bindText(stmt, 51, vid.sourceType);
            stmt.bindLong(52, vid.postTime);
            stmt.bindLong(53, vid.durationNum);
            stmt.bindLong(54, vid.size);
            stmt.bindLong(55, vid.viewNum);
            stmt.bindLong(56, vid.shareNum);
            final ArticleSource vidPub = vid.publisher;
            if (vidPub == null) {
                bindNulls(stmt, 57, 67);
            } else {
                bindText(stmt, 57, vidPub.name);
                bindText(stmt, 58, vidPub.logo);
                bindText(stmt, 59, vidPub.authorLogo);
                bindText(stmt, 60, vidPub.authorId);
                stmt.bindLong(61, vidPub.canFollow ? 1 : 0);
                stmt.bindLong(62, vidPub.isFollow ? 1 : 0);
                bindText(stmt, 63, vidPub.type);
                stmt.bindLong(64, vidPub.isVip ? 1 : 0);
                stmt.bindLong(65, vidPub.role);
                bindText(stmt, 66, vidPub.identityDisplayName);
                bindText(stmt, 67, vidPub.identityType);
            }
        }
        final AudioVO audio = value.getAudioVO();
        if (audio == null) {
            // Covers the audio fields 68 to 86 and its publisher 87 to 97.
            bindNulls(stmt, 68, 97);
        } else {
            bindText(stmt, 68, audio.id);
            bindText(stmt, 69, audio.audioUrl);
            stmt.bindLong(70, audio.audioTime);
            // Written as a double and read back with getFloat, so only float precision survives
            // the round trip.
            stmt.bindDouble(71, audio.audioSize);
            bindText(stmt, 72, audio.title);
            bindText(stmt, 73, audio.duration);
            bindText(stmt, 74, audio.commentId);
            stmt.bindLong(75, audio.commentNum);
            stmt.bindLong(76, audio.likeNum);
            bindText(stmt, 77, audio.topicId);
            stmt.bindLong(78, audio.contentType);
            stmt.bindLong(79, audio.viewNum);
            stmt.bindLong(80, audio.shareNum);
            stmt.bindLong(81, audio.showStyle);
            stmt.bindLong(82, audio.sourceType);
            bindText(stmt, 83, audio.like);
            bindText(stmt, 84, audio.postTime);
            bindText(stmt, 85, audio.description);
            bindText(stmt, 86, ListConverters.imgUrlsToString(audio.coverUrls));
            final ArticleSource audioPub = audio.publisher;
            if (audioPub == null) {
                bindNulls(stmt, 87, 97);
            } else {
                bindText(stmt, 87, audioPub.name);
                bindText(stmt, 88, audioPub.logo);
                bindText(stmt, 89, audioPub.authorLogo);
                bindText(stmt, 90, audioPub.authorId);
                stmt.bindLong(91, audioPub.canFollow ? 1 : 0);
                stmt.bindLong(92, audioPub.isFollow ? 1 : 0);
                bindText(stmt, 93, audioPub.type);
                stmt.bindLong(94, audioPub.isVip ? 1 : 0);
                stmt.bindLong(95, audioPub.role);
                bindText(stmt, 96, audioPub.identityDisplayName);
                bindText(stmt, 97, audioPub.identityType);
            }
        }
    }

    /**
     * Reads a nullable text column by name. getColumnIndexOrThrow turns a missing column into an
     * exception rather than a silent null.
     */
    private static String text(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? null : c.getString(index);
    }

    /** True when every column that starts with prefix is NULL in the current row. */
    private static boolean allNull(Cursor c, String prefix) {
        String[] names = c.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            if (names[i].startsWith(prefix) && !c.isNull(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Used for the article's publisher, whose "art_pub_" prefix marks only publisher columns, so
     * allNull tests exactly those eleven.
     */
    private static ArticleSource readPublisher(Cursor c, String prefix) {
        if (allNull(c, prefix)) {
            return null;
        }
        final ArticleSource p = new ArticleSource();
        p.name = text(c, prefix + "name");
        p.logo = text(c, prefix + "logo");
        p.authorLogo = text(c, prefix + "authorLogo");
        p.authorId = text(c, prefix + "authorId");
        p.canFollow = c.getInt(c.getColumnIndexOrThrow(prefix + "canFollow")) != 0;
        p.isFollow = c.getInt(c.getColumnIndexOrThrow(prefix + "isFollow")) != 0;
        p.type = text(c, prefix + "type");
        p.isVip = c.getInt(c.getColumnIndexOrThrow(prefix + "isVip")) != 0;
        p.role = c.getInt(c.getColumnIndexOrThrow(prefix + "role"));
        p.identityDisplayName = text(c, prefix + "identityDisplayName");
        p.identityType = text(c, prefix + "identityType");
        return p;
    }

    private static ListHistory readRow(Cursor c) {
        final ListHistory item = new ListHistory();
        // The row's own fields are read unconditionally; only the embedded objects can come back
        // null.
        item.setType(c.getInt(c.getColumnIndexOrThrow("type")));
        item.setHistoryId(text(c, "historyId"));
        item.setReadTime(c.getLong(c.getColumnIndexOrThrow("readTime")));
        // For rows written by bindColumns, this is false only when the article was written as
        // null, because a stored article always has numbers in its numeric columns.
        if (!allNull(c, "art_")) {
            final ListArticle art = new ListArticle();
            art.id = text(c, "art_id");
            art.showStyle = c.getInt(c.getColumnIndexOrThrow("art_showStyle"));
            art.subStyle = c.getInt(c.getColumnIndexOrThrow("art_subStyle"));
            art.sourceType = c.getInt(c.getColumnIndexOrThrow("art_sourceType"));
            art.sid = text(c, "art_sid");
            art.headerLogoUrl = text(c, "art_headerLogoUrl");
            art.title = text(c, "art_title");
            art.releaseTime = text(c, "art_releaseTime");
            art.postTime = c.getLong(c.getColumnIndexOrThrow("art_postTime"));
            art.updateTime = c.getLong(c.getColumnIndexOrThrow("art_updateTime"));
            art.commentId = text(c, "art_commentId");
            art.commentNum = c.getInt(c.getColumnIndexOrThrow("art_commentNum"));
            art.likeNum = c.getInt(c.getColumnIndexOrThrow("art_likeNum"));
            art.microblogVOS = ListConverters.stringToMicroblogVOS(text(c, "art_microblogVOS"));
            art.body = text(c, "art_body");
            art.imgUrls = ListConverters.stringToImgUrls(text(c, "art_imgUrls"));
            art.originUrl = text(c, "art_originUrl");
            art.topicId = text(c, "art_topicId");
            art.contentType = c.getInt(c.getColumnIndexOrThrow("art_contentType"));
            art.hashTag = ListConverters.stringToHashTag(text(c, "art_hashTag"));
            // Built only when one of the eleven art_pub_ columns holds a value.
            art.publisher = readPublisher(c, "art_pub_");
            item.setArticle(art);
        }
        if (!allNull(c, "vid_")) {
            final ListVideo vid = new ListVideo();
            vid.id = text(c, "vid_id");
            vid.title = text(c, "vid_title");
            vid.videoUrl = text(c, "vid_videoUrl");
            vid.coverUrls = ListConverters.stringToImgUrls(text(c, "vid_coverUrls"));
            vid.duration = text(c, "vid_duration");
            vid.releaseTime = text(c, "vid_releaseTime");
            vid.commentId = text(c, "vid_commentId");
            vid.commentNum = c.getInt(c.getColumnIndexOrThrow("vid_commentNum"));
            vid.likeNum = c.getInt(c.getColumnIndexOrThrow("vid_likeNum"));
            vid.topicId = text(c, "vid_topicId");
            vid.contentType = c.getInt(c.getColumnIndexOrThrow("vid_contentType"));
            vid.height = c.getInt(c.getColumnIndexOrThrow("vid_height"));
            vid.width = c.getInt(c.getColumnIndexOrThrow("vid_width"));
            vid.like = text(c, "vid_like");
            vid.language = text(c, "vid_language");
            vid.showStyle = text(c, "vid_showStyle");
            vid.sourceType = text(c, "vid_sourceType");
            vid.postTime = c.getLong(c.getColumnIndexOrThrow("vid_postTime"));
            vid.durationNum = c.getLong(c.getColumnIndexOrThrow("vid_durationNum"));
            vid.size = c.getLong(c.getColumnIndexOrThrow("vid_size"));
            vid.viewNum = c.getInt(c.getColumnIndexOrThrow("vid_viewNum"));
            vid.shareNum = c.getInt(c.getColumnIndexOrThrow("vid_shareNum"));
            // Uses readPublisherOf instead of readPublisher because "vid_" also prefixes every
            // video field. allNull with that prefix would never be true for a stored video.
            vid.publisher = readPublisherOf(c, "vid_");
            item.setVideo(vid);
        }
        if (!allNull(c, "audio_")) {
            final AudioVO audio = new AudioVO();
            audio.id = text(c, "audio_id");
            audio.audioUrl = text(c, "audio_audioUrl");
            audio.audioTime = c.getLong(c.getColumnIndexOrThrow("audio_audioTime"));
            audio.audioSize = c.getFloat(c.getColumnIndexOrThrow("audio_audioSize"));
            audio.title = text(c, "audio_title");
            audio.duration = text(c, "audio_duration");
            audio.commentId = text(c, "audio_commentId");
            audio.commentNum = c.getInt(c.getColumnIndexOrThrow("audio_commentNum"));
            audio.likeNum = c.getInt(c.getColumnIndexOrThrow("audio_likeNum"));
            audio.topicId = text(c, "audio_topicId");
            audio.contentType = c.getInt(c.getColumnIndexOrThrow("audio_contentType"));
            audio.viewNum = c.getInt(c.getColumnIndexOrThrow("audio_viewNum"));
            audio.shareNum = c.getInt(c.getColumnIndexOrThrow("audio_shareNum"));
            audio.showStyle = c.getInt(c.getColumnIndexOrThrow("audio_showStyle"));
            audio.sourceType = c.getInt(c.getColumnIndexOrThrow("audio_sourceType"));
            audio.like = text(c, "audio_like");
            audio.postTime = text(c, "audio_postTime");
            audio.description = text(c, "audio_description");
            audio.coverUrls = ListConverters.stringToImgUrls(text(c, "audio_coverUrls"));
            // Same reason as for the video: "audio_" prefixes every audio field too.
            audio.publisher = readPublisherOf(c, "audio_");
            item.setAudioVO(audio);
        }
        return item;
    }

    /** The publisher of a video or audio, whose columns share the item's prefix: null when they are all NULL. */
    private static ArticleSource readPublisherOf(Cursor c, String prefix) {
        // The first non-NULL column among these eleven is enough to build the publisher; if none
        // has a value, null is returned. Example: a video written without a publisher binds 57 to
        // 67 as NULL, so the loop ends and null comes back.
        final String[] columns = {"name", "logo", "authorLogo", "authorId", "canFollow", "isFollow", "type", "isVip", "role", "identityDisplayName", "identityType"};
        for (String column : columns) {
            if (!c.isNull(c.getColumnIndexOrThrow(prefix + column))) {
                final ArticleSource p = new ArticleSource();
                p.name = text(c, prefix + "name");
                p.logo = text(c, prefix + "logo");
                p.authorLogo = text(c, prefix + "authorLogo");
                p.authorId = text(c, prefix + "authorId");
                p.canFollow = c.getInt(c.getColumnIndexOrThrow(prefix + "canFollow")) != 0;
                p.isFollow = c.getInt(c.getColumnIndexOrThrow(prefix + "isFollow")) != 0;
                p.type = text(c, prefix + "type");
                p.isVip = c.getInt(c.getColumnIndexOrThrow(prefix + "isVip")) != 0;
                p.role = c.getInt(c.getColumnIndexOrThrow(prefix + "role"));
                p.identityDisplayName = text(c, prefix + "identityDisplayName");
                p.identityType = text(c, prefix + "identityType");
                return p;
            }
        }
        return null;
    }

    @Override
    public void insert(final ListHistory... histories) {
        // Fails if called inside a suspending transaction. The batch then runs in one transaction,
        // and endTransaction commits only if setTransactionSuccessful was reached, so an exception
        // rolls back the whole batch.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfListHistory.insert(histories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final ListHistory... histories) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple returns the total rows deleted. Ids not in the table add nothing, so
            // the result can be smaller than the array.
            final int _total = __deletionAdapterOfListHistory.handleMultiple(histories);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ListHistory history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matches by historyId, and nothing changes if no row has that id. OR ABORT makes a
            // constraint conflict throw, which rolls the transaction back.
            __updateAdapterOfListHistory.handle(history);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ListHistory> getData(final int offset, final int pagerSize) {
        // Newest first. Example: offset 20 and pagerSize 20 give the 21st to 40th most recent
        // reads; an offset past the end gives an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ListHistory order by readTime desc  Limit ?,?", 2);
        _statement.bindLong(1, offset);
        _statement.bindLong(2, pagerSize);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized from the cursor's count, so the list does not grow while rows are added.
            final List<ListHistory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readRow(_cursor));
            }
            return _result;
        } finally {
            // Both are released in finally, so an exception while reading a row does not leak the
            // cursor or the pooled query object.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ListHistory", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An empty cursor gives 0.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteOffset500() {
        // Returns the number of rows removed, which is 0 when the table holds 500 or fewer reads.
        return executeUpdateDelete(__preparedStmtOfDeleteOffset500);
    }

    @Override
    public int deleteAllItems() {
        return executeUpdateDelete(__preparedStmtOfDeleteAllItems);
    }

    /**
     * Borrows the shared compiled statement, runs it in a transaction and returns the affected row
     * count. The outer finally gives the statement back even if the transaction cannot start.
     */
    private int executeUpdateDelete(SharedSQLiteStatement statement) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        try {
            __db.beginTransaction();
            try {
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            statement.release(_stmt);
        }
    }

    /** The list columns go through ListConverters' static methods, so no converter instance is needed. */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

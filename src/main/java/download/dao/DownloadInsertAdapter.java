/*
 * Maps a DownloadRecord onto one row of 34 places. createQuery builds an INSERT OR REPLACE with
 * one ? per column, and bindRecord fills the places by position; the update adapter reuses both
 * the column list and bindRecord. A missing article or a missing publisher binds NULL to all of
 * its columns, and list fields are stored as strings through ListConverters.
 */
package download.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.model.DownloadRecord;

import com.fentedex.news.data.ArticleSource;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.ListConverters;

/**
 * Writes a DownloadRecord into the DownloadDataBase table: url, parentPath, createTime, then the
 * embedded article and its publisher (pub_ columns), in the order that COLUMNS names them.
 */
public final class DownloadInsertAdapter extends EntityInsertionAdapter<DownloadRecord> {

    /**
     * The column order here must match the bind order in bindRecord, place for place, or values
     * land in the wrong columns.
     */
    static final String COLUMNS = "`url`,`parentPath`,`createTime`,`id`,`showStyle`,`subStyle`,`sourceType`,`sid`,"
            + "`headerLogoUrl`,`title`,`releaseTime`,`postTime`,`updateTime`,`commentId`,`commentNum`,`likeNum`,"
            + "`microblogVOS`,`body`,`imgUrls`,`originUrl`,`topicId`,`contentType`,`hashTag`,`pub_name`,`pub_logo`,"
            + "`pub_authorLogo`,`pub_authorId`,`pub_canFollow`,`pub_isFollow`,`pub_type`,`pub_isVip`,`pub_role`,"
            + "`pub_identityDisplayName`,`pub_identityType`";
    /**
     * Must equal the number of names in COLUMNS, because it sizes both the ? list and the NULL
     * loops.
     */
    static final int COLUMN_COUNT = 34;

    public DownloadInsertAdapter(@NonNull RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        StringBuilder values = new StringBuilder("?");
        // Starts from one ? and adds COLUMN_COUNT - 1 more, giving 34 places for 34 columns.
        for (int i = 1; i < COLUMN_COUNT; i++) {
            values.append(",?");
        }
        // OR REPLACE makes an insert that conflicts on a unique column replace the old row instead
        // of failing.
        return "INSERT OR REPLACE INTO `DownloadDataBase` (" + COLUMNS + ") VALUES (" + values + ")";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, DownloadRecord record) {
        bindRecord(statement, record);
    }

    /** Binds the record's columns to places 1 to COLUMN_COUNT. */
    static void bindRecord(SupportSQLiteStatement statement, DownloadRecord record) {
        bindString(statement, 1, record.getUrl());
        bindString(statement, 2, record.getParentPath());
        // The record's timestamp goes into createTime.
        statement.bindLong(3, record.getTimestamp());
        ListArticle article = record.getListArticle();
        if (article == null) {
            // With no article, places 4 through 34 all bind NULL and the publisher is skipped.
            for (int i = 4; i <= COLUMN_COUNT; i++) {
                statement.bindNull(i);
            }
            return;
        }
        bindString(statement, 4, article.id);
        statement.bindLong(5, article.showStyle);
        statement.bindLong(6, article.subStyle);
        statement.bindLong(7, article.sourceType);
        bindString(statement, 8, article.sid);
        bindString(statement, 9, article.headerLogoUrl);
        bindString(statement, 10, article.title);
        bindString(statement, 11, article.releaseTime);
        statement.bindLong(12, article.postTime);
        statement.bindLong(13, article.updateTime);
        bindString(statement, 14, article.commentId);
        statement.bindLong(15, article.commentNum);
        statement.bindLong(16, article.likeNum);
        // List fields are flattened into strings by ListConverters before binding.
        bindString(statement, 17, ListConverters.microblogVOSToString(article.microblogVOS));
        bindString(statement, 18, article.body);
        bindString(statement, 19, ListConverters.imgUrlsToString(article.imgUrls));
        bindString(statement, 20, article.originUrl);
        bindString(statement, 21, article.topicId);
        statement.bindLong(22, article.contentType);
        bindString(statement, 23, ListConverters.hashTagToString(article.hashTag));
        ArticleSource publisher = article.publisher;
        // With no publisher, the pub_ places 24 through 34 bind NULL.
        if (publisher == null) {
            for (int i = 24; i <= COLUMN_COUNT; i++) {
                statement.bindNull(i);
            }
            return;
        }
        bindString(statement, 24, publisher.name);
        bindString(statement, 25, publisher.logo);
        bindString(statement, 26, publisher.authorLogo);
        bindString(statement, 27, publisher.authorId);
        // Booleans are stored as 1 or 0.
        statement.bindLong(28, publisher.canFollow ? 1 : 0);
        statement.bindLong(29, publisher.isFollow ? 1 : 0);
        bindString(statement, 30, publisher.type);
        statement.bindLong(31, publisher.isVip ? 1 : 0);
        statement.bindLong(32, publisher.role);
        bindString(statement, 33, publisher.identityDisplayName);
        bindString(statement, 34, publisher.identityType);
    }

    /**
     * Maps a null string to SQL NULL and any other string to its text; the insert, update and
     * delete adapters all use it.
     */
    static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}

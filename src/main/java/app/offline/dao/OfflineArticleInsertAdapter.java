/*
 * Turns one OfflineArticleList into the 13 parameters of an INSERT OR IGNORE into the
 * OfflineArticleList table; EntityInsertionAdapter calls bind once for each entity, such as each
 * element of the list that insertAll passes in.
 */
package app.offline.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.news.db.entity.OfflineArticleList;

public final class OfflineArticleInsertAdapter extends EntityInsertionAdapter<OfflineArticleList> {
    public OfflineArticleInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The table name differs only in case from the lowercase name in the selects, and SQLite
        // matches table names without regard to case, so both refer to the same table; the column
        // order here sets the parameter numbers that bind uses.
        return "INSERT OR IGNORE INTO `OfflineArticleList` (`id`,`articleId`,`channelName`,`body`,`channelId`,`articleTitle`,`originUrl`,`source`,`releaseTime`,`updateTime`,`headerLogoUrl`,`logoImgUrl`,`isRed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, OfflineArticleList value) {
        // Nullable fields bind NULL instead of a value; parameter numbers follow the column list,
        // so adding a column means renumbering every bind after it.
        if (value.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.id);
        }
        if (value.articleId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.articleId);
        }
        if (value.channelName == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.channelName);
        }
        if (value.body == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.body);
        }
        if (value.channelId == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.channelId);
        }
        if (value.articleTitle == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.articleTitle);
        }
        if (value.originUrl == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.originUrl);
        }
        if (value.source == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.source);
        }
        if (value.releaseTime == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.releaseTime);
        }
        stmt.bindLong(10, value.updateTime);
        if (value.headerLogoUrl == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.headerLogoUrl);
        }
        if (value.logoImgUrl == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.logoImgUrl);
        }
        final int _tmp;
        // isRed is stored as 1 or 0, and the readers turn it back into true or false with != 0.
        _tmp = value.isRed ? 1 : 0;
        stmt.bindLong(13, _tmp);
    }
}

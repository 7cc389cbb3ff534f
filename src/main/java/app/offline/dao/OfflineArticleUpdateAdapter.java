/*
 * Binds one OfflineArticleList to an UPDATE OR ABORT that rewrites all 13 columns of the row whose
 * id matches the entity's id; update calls it through handle inside its own transaction.
 */
package app.offline.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentedex.news.db.entity.OfflineArticleList;

public final class OfflineArticleUpdateAdapter extends EntityDeletionOrUpdateAdapter<OfflineArticleList> {
    public OfflineArticleUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Parameters 1 to 13 set the columns in this order and parameter 14 picks the row, so the
        // id is written back unchanged onto itself.
        return "UPDATE OR ABORT `OfflineArticleList` SET `id` = ?,`articleId` = ?,`channelName` = ?,`body` = ?,`channelId` = ?,`articleTitle` = ?,`originUrl` = ?,`source` = ?,`releaseTime` = ?,`updateTime` = ?,`headerLogoUrl` = ?,`logoImgUrl` = ?,`isRed` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, OfflineArticleList value) {
        // Null strings and a null id bind NULL; the numbering must match the SET list above.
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
        // updateTime is a primitive long, so it is always bound as a number and never as NULL.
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
        _tmp = value.isRed ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // The WHERE clause uses the same id as parameter 1; a null id binds NULL, and since id =
        // NULL is never true, no row changes and no error is raised.
        if (value.id == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindLong(14, value.id);
        }
    }
}

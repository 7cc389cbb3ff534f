/*
 * Pooled compiled DELETE that removes both directions of one conversation; the caller binds the
 * same user id to both placeholders and releases it after use.
 */
package app.offline.dao;

import androidx.room.SharedSQLiteStatement;

import com.fentedex.news.db.ChatDatabase;

public final class DeleteMessagesStatement extends SharedSQLiteStatement {
    public DeleteMessagesStatement(ChatDatabase chatDatabase) {
        super(chatDatabase);
    }

    @Override
    public final String createQuery() {
        return "delete from ChatMessage  where (from_userId=? and sendByMe<>1) or (to_userId=? and sendByMe=1)";
    }
}

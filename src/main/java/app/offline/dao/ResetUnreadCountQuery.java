/*
 * Reusable statement that sets unreadCount to 0 for the one conversation whose id is bound to the
 * placeholder, leaving other rows unchanged.
 */
package app.offline.dao;

import androidx.room.SharedSQLiteStatement;

import com.fentedex.news.db.ChatDatabase;

public final class ResetUnreadCountQuery extends SharedSQLiteStatement {

    public ResetUnreadCountQuery(ChatDatabase chatDatabase) {
        super(chatDatabase);
    }

    @Override
    public final String createQuery() {
        return "update Conversation set unreadCount=0 where conversationId=?";
    }
}

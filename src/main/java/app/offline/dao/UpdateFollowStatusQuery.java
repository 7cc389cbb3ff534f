/*
 * Reusable statement that sets followStatus on one conversation. Bind the new status to argument 1
 * and the conversation id to argument 2, in placeholder order.
 */
package app.offline.dao;

import androidx.room.SharedSQLiteStatement;

import com.fentedex.news.db.ChatDatabase;

/**
 * 更新关注状态
 */
public final class UpdateFollowStatusQuery extends SharedSQLiteStatement {

    public UpdateFollowStatusQuery(ChatDatabase chatDatabase) {
        super(chatDatabase);
    }

    @Override
    public final String createQuery() {
        return "update Conversation set followStatus=? where conversationId=?";
    }
}

/*
 * Reusable statement that deletes the conversation whose id is bound to its single placeholder;
 * Room shares one compiled instance between calls.
 */
package app.offline.dao;

import androidx.room.SharedSQLiteStatement;

import com.fentedex.news.db.ChatDatabase;

public final class DeleteConversationQuery extends SharedSQLiteStatement {

	public DeleteConversationQuery(ChatDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "delete from conversation where conversationId=?";
	}
}

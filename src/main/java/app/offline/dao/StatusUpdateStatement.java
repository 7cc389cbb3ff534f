/*
 * Pooled compiled UPDATE with no placeholders that sets status 2 on every ChatMessage row holding
 * status 1, whatever the conversation.
 */
package app.offline.dao;

import androidx.room.SharedSQLiteStatement;

import com.fentedex.news.db.ChatDatabase;

public final class StatusUpdateStatement extends SharedSQLiteStatement {
    public StatusUpdateStatement(ChatDatabase chatDatabase) {
        super(chatDatabase);
    }

    @Override
    public final String createQuery() {
        return "update ChatMessage set status=2 where status=1";
    }
}

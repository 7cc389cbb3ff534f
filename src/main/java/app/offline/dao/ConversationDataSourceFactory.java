/*
 * Paging factory that builds a new ConversationRowDataSource over the DAO's Room database and its
 * query each time create is called. Each data source watches the Conversation and ChatMessage
 * tables for changes.
 */
package app.offline.dao;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.fentedex.news.chat.data.Conversation;

public final class ConversationDataSourceFactory extends DataSource.Factory<Integer, Conversation> {

    public final ConversationDaoImpl database;
    public final RoomSQLiteQuery query;

    public ConversationDataSourceFactory(ConversationDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final DataSource create() {
        return new ConversationRowDataSource(database.roomDatabase, query, "Conversation", "ChatMessage");
    }
}

/*
 * Works like ConversationDataSourceFactory, except that create builds a
 * ConversationRowDataSourceAlt. Each call returns a new data source over the DAO's Room database
 * and query, which watches the Conversation and ChatMessage tables.
 */
package app.offline.dao;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.fentedex.news.chat.data.Conversation;

public final class ConversationDataSourceFactoryAlt extends DataSource.Factory<Integer, Conversation> {

    public final ConversationDaoImpl database;
    public final RoomSQLiteQuery query;

    public ConversationDataSourceFactoryAlt(ConversationDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final DataSource create() {
        return new ConversationRowDataSourceAlt(database.roomDatabase, query, "Conversation", "ChatMessage");
    }
}

/*
 * Holds the bound conversation query and the DAO, and builds a fresh ChatMessageDataSource each
 * time the paging library asks, for example after the previous one was invalidated by a
 * ChatMessage write.
 */
package app.offline.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import com.fentedex.news.chat.data.ChatMessage;

public final class ChatMessageDataSourceFactory extends DataSource.Factory<Integer, ChatMessage> {
    public final ChatMessageDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ChatMessageDataSourceFactory(ChatMessageDaoImpl chatMessageDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = chatMessageDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final DataSource<Integer, ChatMessage> create() {
        return new ChatMessageDataSource(this.dao.database, this.query,
                new String[]{"ChatMessage"});
    }
}

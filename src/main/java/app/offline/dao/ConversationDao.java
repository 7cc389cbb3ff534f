/*
 * Room DAO for the conversation table. It offers single-row writes and lookup, two paged lists
 * split by followStatus, and unread sums, two observable and one direct.
 */
package app.offline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.fentedex.news.chat.data.Conversation;

/**
 * The inbox's conversations, one row per other user. A conversation whose user is not followed
 * (followStatus 0) belongs to the strangers' list; the others form the main list.
 */
@Dao
public interface ConversationDao {

    /**
     * A row that clashes on a unique key is replaced whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertConversation(Conversation conversation);

    @Update
    void updateConversation(Conversation conversation);

    @Query("select * from Conversation where conversationId=:conversationId")
    Conversation getConversation(String conversationId);

    /**
     * Newest message first; a row with no message has NULL msg_time, which SQLite sorts last in
     * descending order.
     */
    @Query("select * from Conversation where followStatus<>0 order by msg_time desc")
    ConversationDataSourceFactory getConversations();

    @Query("select * from Conversation where followStatus=0 order by msg_time desc")
    ConversationDataSourceFactoryAlt getStrangerConversations();

    /**
     * ifnull gives 0 when no row exists; for unread counts 3 and 2 the sum is 5.
     */
    @Query("select ifnull(sum(unreadCount), 0) from Conversation")
    LiveData<Integer> getUnreadCount();

    /** Unread messages of the followed users' conversations: the ones that notify. */
    @Query("select ifnull(sum(unreadCount), 0) from Conversation where followStatus<>0")
    LiveData<Integer> getNotificationUnreadCount();

    @Query("select ifnull(sum(unreadCount), 0) from Conversation where followStatus=0")
    int getStrangerUnreadCount();

    /**
     * Setting 0 moves the conversation to the strangers' list, and any other value moves it to the
     * main list.
     */
    @Query("update Conversation set followStatus=:followStatus where conversationId=:conversationId")
    void updateFollowed(int followStatus, String conversationId);

    @Query("delete from conversation where conversationId=:conversationId")
    void deleteConversation(String conversationId);
}

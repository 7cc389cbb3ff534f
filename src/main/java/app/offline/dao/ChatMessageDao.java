/*
 * Declares the Room data-access methods for the ChatMessage table, scoped to one other user: rows
 * received from that user (sendByMe other than 1) plus rows sent to that user (sendByMe 1).
 * ChatMessageDaoImpl runs each method with the same SQL.
 */
package app.offline.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.fentedex.news.chat.data.ChatMessage;

import java.util.List;

@Dao
public interface ChatMessageDao {

    /**
     * REPLACE means a row that clashes on a unique key is deleted and the new one is written in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ChatMessage> chatMessage);

    /**
     * Rows with time 0 that are flagged sendByMe sort ahead of all others; the rest run newest
     * first by time, then localId, then messageId.
     */
    @Query("select * from ChatMessage where (from_userId=:userId and sendByMe<>1) " +
            "or (to_userId=:userId and sendByMe=1)" +
            " order by (time=0 and sendByMe=1) desc," +
            "time desc,localId desc,messageId desc")
    ChatMessageDataSourceFactory getMessagesFactory(String userId);

    @Query("select * from ChatMessage where (from_userId=:userId and sendByMe<>1) " +
            "or (to_userId=:userId and sendByMe=1) order by time desc limit 1")
    ChatMessage getLatestMessage(String userId);

    @Query("select * from ChatMessage where from_userId=:userId and sendByMe<>1" +
            " order by time desc,messageId desc limit 1")
    ChatMessage getLatestIncomingMessage(String userId);

    @Query("delete from ChatMessage  where (from_userId=:userId and sendByMe<>1) " +
            "or (to_userId=:userId and sendByMe=1)")
    void deleteMessages(String userId);

    @Update
    void updateMessage(ChatMessage message);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertMessage(ChatMessage message);

    @Query("update ChatMessage set status=2 where status=1")
    void updateStatus();
}

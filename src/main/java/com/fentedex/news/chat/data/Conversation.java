package com.fentedex.news.chat.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fentedex.common.BaseApp;
import com.fentedex.news.db.ChatDatabase;

import java.util.Objects;

/**
 * Room entity keyed by conversationId, which is the other user's id or STRANGER_GROUP_ID.
 */
@Entity
public class Conversation {
    public static final String STRANGER_GROUP_ID = "stranger";
    @NonNull
    @PrimaryKey
    private String conversationId;

    private String name;
    private String avatar;

    private int unreadCount;

    /**
     * Latest message of the conversation, flattened into msg_-prefixed columns.
     */
    @Embedded(prefix = "msg_")
    private ChatMessage message;

    private int followStatus;

    public static class DiffCallback extends DiffUtil.ItemCallback<Conversation> {

        @Override
        public boolean areItemsTheSame(@NonNull Conversation oldItem, @NonNull Conversation newItem) {
            return TextUtils.equals(oldItem.conversationId, newItem.conversationId);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Conversation oldItem, @NonNull Conversation newItem) {
            return oldItem.equals(newItem);
        }

    }


    /**
     * Returns null when the message has no other party with a non-empty user id, since that id
     * becomes the primary key. Runs a database query, so it must not be called on the main thread.
     */
    public static Conversation createFromMessage(ChatMessage message) {
        if (message == null || message.getConversationUser() == null
                || TextUtils.isEmpty(message.getConversationUser().getUserId())) {
            return null;
        }

        Conversation conversation = new Conversation();
        conversation.setConversationId(message.getConversationUser().getUserId());
        conversation.setName(message.getConversationUser().getNickname());
        conversation.setAvatar(message.getConversationUser().getAvatar());
        conversation.setUnreadCount(message.getUnreadCount());
        conversation.setFollowStatus(message.getFollowStatus());
        // a newer stored message wins over the given one
        ChatMessage lastMessage = ChatDatabase.getInstance(BaseApp.getContext()).chatMessageDao().getLatestMessage(conversation.getConversationId());
        // Equal times keep the given message, so a fresher copy of the same message replaces the
        // stored one.
        if (lastMessage != null && lastMessage.getTime() > message.getTime()) {
            conversation.setMessage(lastMessage);
        } else {
            conversation.setMessage(message);
        }

        return conversation;
    }

    /**
     * Builds the synthetic row that groups stranger conversations; only its id and unread count
     * are set. Also queries the database.
     */
    public static Conversation createStrangerEntrance() {
        Conversation conversation = new Conversation();

        conversation.setUnreadCount(ChatDatabase.getInstance(BaseApp.getContext()).conversationDao().getStrangerUnreadCount());
        conversation.setConversationId(STRANGER_GROUP_ID);
        return conversation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Conversation that = (Conversation) o;
        // conversationId is @NonNull, so calling equals directly on it is expected not to throw.
        return unreadCount == that.unreadCount && followStatus == that.followStatus && conversationId.equals(that.conversationId) && Objects.equals(name, that.name) && Objects.equals(avatar, that.avatar) && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(conversationId, name, avatar, unreadCount, message, followStatus);
    }

    public String getAvatar() {
        return avatar;
    }

    @NonNull
    public String getConversationId() {
        return conversationId;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public ChatMessage getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConversationId(@NonNull String conversationId) {
        this.conversationId = conversationId;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}

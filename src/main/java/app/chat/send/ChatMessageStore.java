/*
 * Persists chat messages in ChatDatabase and keeps each conversation row pointing at its newest
 * message. Saving inserts the message, assigns local ids, and then runs either updateMessageStatus
 * or updateConversation. Every status update ends in updateConversation.
 */
package app.chat.send;

import androidx.annotation.NonNull;

import com.fentedex.common.BaseApp;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.Conversation;
import com.fentedex.news.db.ChatDatabase;

public final class ChatMessageStore {

    public static void saveMessage(@NonNull ChatMessage message) {
        long newId = ChatDatabase.getInstance(BaseApp.getAppContext()).chatMessageDao().insertMessage(message);
        message.setLocalId(newId);
        // Example: if the insert returns local id 7 for an unsent message, messageId becomes -7
        // and is written back through updateMessageStatus.
        if (message.getMessageId() == 0) {
            // Messages without a server id use the negated local id until they are sent
            message.setMessageId(-newId);
            updateMessageStatus(message);
        } else {
            updateConversation(message);
        }
    }

    public static void updateMessageStatus(@NonNull ChatMessage message) {
        try {
            // A failed message with no time gets the current time, so it can be ordered against
            // the others in its conversation.
            if (message.getStatus() == 2 && message.getTime() == 0) {
                message.setTime(System.currentTimeMillis());
            }
            // Database errors are ignored, and the conversation is still updated.
            ChatDatabase.getInstance(BaseApp.getAppContext()).chatMessageDao().updateMessage(message);
        } catch (Exception ignored) {
        }
        updateConversation(message);
    }
    /**
     * Does nothing without a conversation user. An existing conversation with no stored message
     * takes this message. A missing conversation is created from this message.
     */
    public static void updateConversation(@NonNull ChatMessage message) {
        if (message.getConversationUser() == null) {
            return;
        }
        String userId = message.getConversationUser().getUserId();
        Conversation conversation = ChatDatabase.getInstance(BaseApp.getAppContext()).conversationDao().getConversation(userId);
        if (conversation != null) {
            if (conversation.getMessage() == null) {
                conversation.setMessage(message);
                ChatDatabase.getInstance(BaseApp.getAppContext()).conversationDao().updateConversation(conversation);
                return;
            }
            // Replaces the stored message only when the new one is strictly newer; equal times
            // keep the old one.
            if (conversation.getMessage().getTime() < message.getTime()) {
                conversation.setMessage(message);
                ChatDatabase.getInstance(BaseApp.getAppContext()).conversationDao().updateConversation(conversation);
            }
        } else {
            ChatDatabase.getInstance(BaseApp.getAppContext()).conversationDao().insertConversation(Conversation.createFromMessage(message));
        }
    }
}

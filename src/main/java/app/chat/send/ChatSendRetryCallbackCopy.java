/*
 * Behaves the same way: on failure the message gets status 2 and is saved, and on upload success
 * the image URL becomes the content and sendMessage2 runs unreported.
 */
package app.chat.send;

import com.fentedex.news.chat.data.ChatMessage;

public final class ChatSendRetryCallbackCopy implements ChatMessageSender.ChatSendCallback {
    @Override
    public void onSendFailed(ChatMessage message) {
        message.setStatus(2);
        ChatMessageStore.updateMessageStatus(message);
    }

    @Override
    public void onImageUploaded(ChatMessage message, String imageUrl) {
        message.setContent(imageUrl);
        ChatMessageSender.sendMessage2(message, false);
    }
}

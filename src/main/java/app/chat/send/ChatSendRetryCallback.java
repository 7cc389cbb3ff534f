/*
 * On upload failure, marks the message failed with status 2 and saves it. On upload success, makes
 * the image URL its content and sends it without another report.
 */
package app.chat.send;

import com.fentedex.news.chat.data.ChatMessage;

public final class ChatSendRetryCallback implements ChatMessageSender.ChatSendCallback {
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

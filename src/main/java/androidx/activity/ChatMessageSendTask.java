/*
 * A Runnable that acts on its target according to kind. Only kind 1 does work, treating the target
 * as a chat message; any other kind does nothing.
 */
package androidx.activity;

import app.chat.send.ChatMessageSender;
import app.chat.send.ChatMessageStore;

import com.fentedex.news.chat.data.ChatMessage;

/** Work run off the main thread, chosen by kind. */
public final class ChatMessageSendTask implements Runnable {
    private final Object target;
    private final int kind;

    public ChatMessageSendTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // A chat message: stored first, so the chat shows it while it is sent, then sent
                // and counted as "chat_send".
                ChatMessage message = (ChatMessage) target;
                ChatMessageStore.saveMessage(message);
                ChatMessageSender.sendMessage2(message, true);
                break;
            }
            default:
                break;
        }
    }
}

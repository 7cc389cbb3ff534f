/*
 * Receives a server list of messages and inserts one conversation per message, built by
 * Conversation.createFromMessage. Failed, empty or null responses are ignored, and so are stream
 * errors.
 */
package app.chat.send;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.CircleBaseResponse;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.Conversation;
import com.fentedex.news.db.ChatDatabase;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;


public final class ConversationSyncObserver implements Observer<CircleBaseResponse<List<ChatMessage>>> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(CircleBaseResponse<List<ChatMessage>> response) {
        if (response.isSuccessful() && response.data != null && !response.data.isEmpty()) {
            for (ChatMessage message : response.data) {
                Conversation conversation = Conversation.createFromMessage(message);
                // createFromMessage may return null, and such messages are skipped. How an insert
                // handles a conversation row that already exists is left to the DAO.
                if (conversation != null) {
                    ChatDatabase db = ChatDatabase.getInstance(BaseApp.getAppContext());
                    db.conversationDao().insertConversation(conversation);

                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

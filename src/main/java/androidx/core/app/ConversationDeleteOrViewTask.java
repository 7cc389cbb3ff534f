/*
 * A Runnable that picks its work by kind. Kind 2 deletes a conversation by id through the chat
 * database, kind 4 hides a news page's web progress bar, and kind 5 shows a tribes fragment's
 * list. Other kinds do nothing.
 */
package androidx.core.app;

import android.view.View;

import app.newsdetail.support.NewsDetailWebChromeClient;

import com.fentedex.common.BaseApp;
import com.fentedex.news.chat.data.Conversation;
import com.fentedex.news.db.ChatDatabase;
import com.fentedex.news.tribe.MyTribesFragment;

/** Work posted by its callers, chosen by kind. */
public final class ConversationDeleteOrViewTask implements Runnable {
    private final Object target;
    private final int kind;

    public ConversationDeleteOrViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // DeleteConfirmListener: delete the conversation.
                Conversation conversation = (Conversation) target;
                // Only the conversation's id is used for the delete.
                ChatDatabase.getInstance(BaseApp.getContext()).conversationDao()
                        .deleteConversation(conversation.getConversationId());
                break;
            }
            case 4:
                // NewsDetailWebChromeClient: the full bar has shown, now hide it.
                ((NewsDetailWebChromeClient) target).activity.webProgressBar.setVisibility(View.GONE);
                break;
            case 5:
                // MyTribesFinishListener: show the reloaded list.
                ((MyTribesFragment) target).showTribes();
                break;
            default:
                break;
        }
    }
}

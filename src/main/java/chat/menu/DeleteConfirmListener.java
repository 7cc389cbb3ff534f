/*
 * Positive-button handler of the delete confirmation: whatever button index arrives, it hands a
 * ConversationDeleteOrViewTask built with the stored conversation and argument 2 to
 * ThreadUtils.postToDaemon.
 */
package chat.menu;

import android.content.DialogInterface;

import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.chat.adapter.ConversationAdapter;
import com.fentedex.news.chat.data.Conversation;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final Conversation conversation;

    public DeleteConfirmListener(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = ConversationAdapter.ConversationViewHolder.TYPE;
        ThreadUtils.postToDaemon(new androidx.core.app.ConversationDeleteOrViewTask(this.conversation, 2));
    }
}

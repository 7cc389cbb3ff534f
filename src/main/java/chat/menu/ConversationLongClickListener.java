/*
 * Long-press handler for a conversation row: it shows a popup menu anchored to the row, inflated
 * from chat_conversation_menu, and hands item clicks to ConversationMenuListener with the same
 * holder and conversation.
 */
package chat.menu;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.fentedex.news.chat.adapter.ConversationAdapter;
import com.fentedex.news.chat.data.Conversation;
import com.galviza.news.more.ke.R;

public final class ConversationLongClickListener implements View.OnLongClickListener {

    public final ConversationAdapter.ConversationViewHolder holder;

    public final Conversation conversation;

    public ConversationLongClickListener(ConversationAdapter.ConversationViewHolder conversationViewHolder, Conversation conversation) {
        this.holder = conversationViewHolder;
        this.conversation = conversation;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled;
        int type = ConversationAdapter.ConversationViewHolder.TYPE;
        // Without a conversation, it returns false, so the long press is not consumed and the
        // view's normal handling continues.
        if (conversation == null) {
            holder.getClass();
            handled = false;
        } else {
            PopupMenu popupMenu = new PopupMenu(holder.itemView.getContext(), holder.itemView);
            popupMenu.getMenuInflater().inflate(R.menu.chat_conversation_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new ConversationMenuListener(holder, conversation));
            popupMenu.setGravity(8388613);
            popupMenu.show();
            // Returning true consumes the long press, so no ordinary click follows it.
            handled = true;
        }
        return handled;
    }
}

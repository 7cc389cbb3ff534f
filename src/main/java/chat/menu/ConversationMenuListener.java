/*
 * Handles clicks on the conversation popup menu. The delete item opens a confirmation AlertDialog
 * whose positive button passes the conversation to DeleteConfirmListener; the negative button only
 * closes the dialog.
 */
package chat.menu;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.fentedex.news.chat.adapter.ConversationAdapter;
import com.fentedex.news.chat.data.Conversation;
import com.galviza.news.more.ke.R;

public final class ConversationMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final ConversationAdapter.ConversationViewHolder holder;

    public final Conversation conversation;

    public ConversationMenuListener(ConversationAdapter.ConversationViewHolder conversationViewHolder, Conversation conversation) {
        this.holder = conversationViewHolder;
        this.conversation = conversation;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int type = ConversationAdapter.ConversationViewHolder.TYPE;
        holder.getClass();
        // Any item id other than action_delete does nothing.
        if (menuItem.getItemId() == R.id.action_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
            builder.setMessage(R.string.delete_chat_alert).setPositiveButton(R.string.delete, new DeleteConfirmListener(conversation)).setNegativeButton(R.string.cancel, null);
            builder.show();
        }
        // It returns true for every item, marking the click handled even when no action ran.
        return true;
    }
}

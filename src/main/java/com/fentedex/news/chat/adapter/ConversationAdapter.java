/*
 * Diffs items with Conversation.DiffCallback and passes the adapter's stranger flag to every
 * holder it creates. Holders are recycled, so bind handles three cases: a null placeholder, the
 * stranger group row and a normal conversation. Each branch sets the text and listeners itself so
 * nothing from a previous row carries over.
 */
package com.fentedex.news.chat.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.adapter.holder.SwitchClickListener;
import com.fentedex.news.chat.StrangerListActivity;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.Conversation;
import com.galviza.news.more.ke.R;

import app.util.TimeFormatter;
import chat.menu.ConversationLongClickListener;

/**
 * Paged list of chat conversations. The synthetic stranger row opens the stranger list; every other
 * row opens its chat and offers delete on a long press.
 */
public class ConversationAdapter extends PagedListAdapter<Conversation, ConversationAdapter.ConversationViewHolder> {

    /**
     * Marks whether this adapter shows the stranger list; every holder gets a copy.
     */
    public final boolean isStranger;

    public ConversationAdapter(boolean isStranger) {
        super(new Conversation.DiffCallback());
        this.isStranger = isStranger;
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
        return new ConversationViewHolder(view, isStranger);
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public static class ConversationViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE = 0;

        public final boolean isStranger;
        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView contentView;
        public final TextView timeView;
        public final TextView unreadView;

        public ConversationViewHolder(@NonNull View itemView, boolean isStranger) {
            super(itemView);
            this.isStranger = isStranger;
            avatarView = itemView.findViewById(R.id.iv_conversation_avatar);
            nameView = itemView.findViewById(R.id.tv_conversation_name);
            contentView = itemView.findViewById(R.id.tv_conversation_content);
            timeView = itemView.findViewById(R.id.tv_conversation_time);
            unreadView = itemView.findViewById(R.id.tv_conversation_unread);
        }

        public void bind(Conversation conversation) {
            // A null item is a paged placeholder that has not loaded yet; clearing the text and
            // listeners stops a recycled holder from showing or acting on its previous row.
            if (conversation == null) {
                nameView.setText("");
                contentView.setText("");
                timeView.setText("");
                unreadView.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
                itemView.setOnLongClickListener(null);
                return;
            }
            int unread = conversation.getUnreadCount();
            // The badge is set before the branches, so the stranger group row also shows its
            // count.
            unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 are capped: 150 shows "99+" and 42 shows "42".
            unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));

            // The group row is recognized by its conversation id; it gets a fixed avatar and
            // label, and blank content and time.
            if (Conversation.STRANGER_GROUP_ID.equals(conversation.getConversationId())) {
                avatarView.setImageResource(R.drawable.ic_default_avatar);
                nameView.setText(R.string.stranger_messages);
                contentView.setText("");
                timeView.setText("");
                // A tap opens the stranger list; the long-press handler is removed so the group
                // row cannot be deleted.
                itemView.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), StrangerListActivity.class)));
                itemView.setOnLongClickListener(null);
                return;
            }

            // The default avatar is used both while loading and when the image fails.
            ImageLoader.loadAvatarImage(avatarView, conversation.getAvatar(), null, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
            nameView.setText(conversation.getName());
            ChatMessage message = conversation.getMessage();
            // Shows the last message's description, or a blank when the conversation has no
            // message.
            contentView.setText(message != null ? message.getDes() : "");
            // The time appears only when the message has a positive timestamp, formatted by
            // TimeFormatter.formatTimeAgo.
            timeView.setText(message != null && message.getTime() > 0 ? TimeFormatter.formatTimeAgo(message.getTime()) : "");
            // Both handlers are rebuilt on every bind with this holder and the current
            // conversation, so they always act on the row now shown.
            itemView.setOnClickListener(new SwitchClickListener(1, this, conversation));
            itemView.setOnLongClickListener(new ConversationLongClickListener(this, conversation));
        }
    }
}

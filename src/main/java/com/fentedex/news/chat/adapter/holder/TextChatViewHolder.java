/*
 * Binds one chat message into a recycled row. bind places the row by sender and sets the text,
 * then hands off to updateStatus, which shows a sending or failed label on the user's own
 * messages. updateStatus can also be called alone to refresh only the status of a row that is
 * already bound. Each of its branches sets or clears the row's click listener, so a recycled row
 * does not carry over the retry tap of the message it showed before.
 */
package com.fentedex.news.chat.adapter.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.adapter.holder.ItemClickListener;
import com.fentedex.news.chat.data.ChatMessage;
import com.galviza.news.more.ke.R;

/**
 * One chat message: mine on the right, the other user's on the left. A message that failed to go
 * out (status 2) can be tapped to send it again.
 */
public class TextChatViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout rowView;
    public final TextView contentView;
    public final TextView statusView;

    public TextChatViewHolder(@NonNull View itemView) {
        super(itemView);
        rowView = itemView.findViewById(R.id.chat_row);
        contentView = itemView.findViewById(R.id.tv_chat_content);
        statusView = itemView.findViewById(R.id.tv_chat_status);
    }

    public void bind(ChatMessage message) {
        // A null message only blanks the text and hides the status. Gravity and the click listener
        // stay as the previous message left them.
        if (message == null) {
            contentView.setText("");
            statusView.setVisibility(View.GONE);
            return;
        }
        rowView.setGravity(message.isSendByMe() ? Gravity.END : Gravity.START);
        contentView.setText(message.getDes());
        updateStatus(message);
    }

    /** Status 1 is sending, 2 failed; anything else is delivered. */
    public void updateStatus(ChatMessage message) {
        if (message.isSendByMe() && message.getStatus() == 1) {
            statusView.setText(R.string.chat_sending);
            statusView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(null);
        } else if (message.isSendByMe() && message.getStatus() == 2) {
            statusView.setText(R.string.chat_send_failed);
            statusView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new ItemClickListener(1, this, message));
        } else {
            statusView.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
        }
    }
}

/*
 * The items are diffed with ChatMessage.DiffCallback, and every message uses the same text row
 * layout and holder. getItem may return null for a position the paged list has not loaded yet, and
 * that null is passed to bind unchanged.
 */
package com.fentedex.news.chat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;

import com.fentedex.news.chat.adapter.holder.TextChatViewHolder;
import com.fentedex.news.chat.data.ChatMessage;
import com.galviza.news.more.ke.R;

/**
 * The messages of one chat, newest first (the list is laid out reversed).
 */
public class ChatMessageAdapter extends PagedListAdapter<ChatMessage, TextChatViewHolder> {

    public ChatMessageAdapter() {
        super(new ChatMessage.DiffCallback());
    }

    @NonNull
    @Override
    public TextChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextChatViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}

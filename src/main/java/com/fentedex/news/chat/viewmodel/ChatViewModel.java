package com.fentedex.news.chat.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.fentedex.common.BaseApp;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.db.ChatDatabase;

import app.offline.dao.ChatMessageDataSourceFactory;

public class ChatViewModel extends ViewModel {

    public final LiveData<PagedList<ChatMessage>> messages;

    /**
     * Pages one user's messages from the database in pages of 50; the LiveData refreshes when the
     * table changes.
     */
    public ChatViewModel(String userId) {
        ChatMessageDataSourceFactory factory = ChatDatabase.getInstance(BaseApp.getContext()).chatMessageDao().getMessagesFactory(userId);
        messages = new LivePagedListBuilder<>(factory, 50).build();
    }

    /**
     * Needed because ChatViewModel has no no-argument constructor, so the default provider cannot
     * create it.
     */
    public static class Factory implements ViewModelProvider.Factory {
        public final String userId;

        public Factory(String userId) {
            super();
            this.userId = userId;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always builds a ChatViewModel.
            return (T) new ChatViewModel(userId);
        }
    }
}

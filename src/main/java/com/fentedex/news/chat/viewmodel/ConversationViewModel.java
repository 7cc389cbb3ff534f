package com.fentedex.news.chat.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.fentedex.common.BaseApp;
import com.fentedex.news.chat.data.Conversation;
import com.fentedex.news.db.ChatDatabase;

import app.offline.dao.ConversationDataSourceFactory;
import app.offline.dao.ConversationDataSourceFactoryAlt;

public class ConversationViewModel extends ViewModel {

    public final LiveData<PagedList<Conversation>> conversations;
    public final LiveData<PagedList<Conversation>> strangerConversations;
    public final LiveData<Integer> unreadCount;
    public final LiveData<Integer> notificationUnreadCount;

    /**
     * All four sources are database-backed LiveData, so the UI updates on its own when
     * conversations change. Both paged lists load 50 items per page.
     */
    public ConversationViewModel() {
        ConversationDataSourceFactory conversationFactory = ChatDatabase.getInstance(BaseApp.getContext()).conversationDao().getConversations();
        conversations = new LivePagedListBuilder<>(conversationFactory, 50
        ).build();

        ConversationDataSourceFactoryAlt strangerFactory = ChatDatabase.getInstance(BaseApp.getContext()).conversationDao().getStrangerConversations();
        strangerConversations = new LivePagedListBuilder<>(strangerFactory, 50
        ).build();

        unreadCount = ChatDatabase.getInstance(BaseApp.getContext()).conversationDao().getUnreadCount();
        notificationUnreadCount = ChatDatabase.getInstance(BaseApp.getContext()).conversationDao().getNotificationUnreadCount();
    }
}

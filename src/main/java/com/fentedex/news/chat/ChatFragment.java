/*
 * Reads the partner's id and info from the arguments and shows the ChatViewModel's message list in
 * a reversed layout. Every new list is followed by a scroll to position 0. Sending builds a
 * ChatMessage from the logged-in account and passes it to ChatMessageSender. On open, loadMessages
 * fetches from the server on an io thread and saves each message through ChatMessageStore. It then
 * calls markChatRead on that same background thread, which markChatRead needs because it queries
 * the chat database.
 */
package com.fentedex.news.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.data.CircleBaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.base.NewsBaseFragment;
import com.fentedex.news.chat.adapter.ChatMessageAdapter;
import com.fentedex.news.chat.data.ChatMessage;
import com.fentedex.news.chat.data.Conversation;
import com.fentedex.news.chat.data.UserInfo;
import com.fentedex.news.chat.viewmodel.ChatViewModel;
import com.fentedex.news.db.ChatDatabase;
import com.fentedex.news.network.ApiService;
import com.galviza.news.more.ke.R;

import java.util.List;

import app.chat.send.ChatMessageSender;
import app.chat.send.ChatMessageStore;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The messages with one user, from the chat database, and the box to write a new one. Opening it
 * fetches the server's messages and marks the chat read.
 */
public class ChatFragment extends NewsBaseFragment {
    public String userId;
    public UserInfo toUser;
    public RecyclerView recyclerView;
    public EditText inputView;
    public ChatMessageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        userId = args.getString(ChatActivity.EXTRA_USER_ID);
        toUser = (UserInfo) args.getSerializable(ChatActivity.EXTRA_USER_INFO);
        if (toUser == null) {
            // When the chat was opened by id alone, the placeholder carries only the id, with no
            // nickname or avatar.
            toUser = new UserInfo(userId, null, null);
        }
        ((TextView) view.findViewById(R.id.tv_chat_title)).setText(TextUtils.isEmpty(toUser.getNickname()) ? userId : toUser.getNickname());

        recyclerView = view.findViewById(R.id.rv_chat_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // A reversed layout draws position 0 at the bottom, so the newest message sits next to the
        // input box.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatMessageAdapter();
        recyclerView.setAdapter(adapter);

        inputView = view.findViewById(R.id.et_chat_input);
        view.findViewById(R.id.btn_chat_send).setOnClickListener(v -> sendText());

        ChatViewModel viewModel = new ViewModelProvider(this, new ChatViewModel.Factory(userId)).get(ChatViewModel.class);
        // The scroll runs in the commit callback, after the diff is applied, so it lands on the
        // newly submitted newest item.
        viewModel.messages.observe(getViewLifecycleOwner(), list -> adapter.submitList(list, () -> recyclerView.scrollToPosition(0)));

        // Passing null makes markChatRead look up the latest stored message itself, and this runs
        // after the server's messages have been stored.
        loadMessages(userId, () -> markChatRead(userId, null));
    }

    /** Sends the typed text to this chat's user and empties the box. */
    public void sendText() {
        // Whitespace is trimmed, so a message of only spaces counts as empty.
        String content = inputView.getText().toString().trim();
        AccountInfo me = AccountManager.getInstance().getUser();
        // Nothing is sent when the text is empty or no account is logged in.
        if (content.isEmpty() || me == null) {
            return;
        }
        UserInfo from = new UserInfo(me.id, me.nickname, me.avatar);
        ChatMessage message = new ChatMessage(from, toUser, content, 1, true);
        message.setStatus(1);
        // Sending is asynchronous; the box is cleared right away without waiting for the result.
        ChatMessageSender.sendMessageAsync(message);
        inputView.setText("");
    }

    /**
     * Fetches the messages with userId from the server and stores them, then runs afterwards, also
     * when the fetch fails.
     */
    public static void loadMessages(String userId, Runnable afterwards) {
        // Subscribes on the io scheduler with no observeOn, so the success handler, the error
        // handler and afterwards all run on an io thread.
        ApiClient.createService(ApiService.class).getChatMessageList(userId, 0)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // Storing comes first so that afterwards, such as markChatRead, sees the
                    // fetched messages.
                    storeMessages(response);
                    afterwards.run();
                }, error -> afterwards.run());
    }

    private static void storeMessages(CircleBaseResponse<List<ChatMessage>> response) {
        // A failed response or null data stores nothing, but loadMessages still runs afterwards.
        if (!response.isSuccessful() || response.data == null) {
            return;
        }
        for (ChatMessage message : response.data) {
            ChatMessageStore.saveMessage(message);
        }
    }

    /**
     * Marks the chat with userId read up to lastMsgId (the latest stored message when null), on
     * the server and in the conversation list. Queries the database: not for the main thread.
     */
    public static void markChatRead(String userId, @Nullable Long lastMsgId) {
        ChatDatabase db = ChatDatabase.getInstance(BaseApp.getAppContext());
        // With no stored message the read mark is 0.
        if (lastMsgId == null) {
            ChatMessage last = db.chatMessageDao().getLatestMessage(userId);
            lastMsgId = last != null ? last.getMessageId() : 0L;
        }
        Conversation conversation = db.conversationDao().getConversation(userId);
        // The row is written only when it has unread messages, which avoids a needless database
        // update.
        if (conversation != null && conversation.getUnreadCount() > 0) {
            conversation.setUnreadCount(0);
            db.conversationDao().updateConversation(conversation);
        }
        // The local unread count is cleared before this request and regardless of its answer.
        ApiClient.createService(ApiService.class).setChatRead(userId, lastMsgId)
                .enqueue(new Callback<CircleBaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<CircleBaseResponse<Boolean>> call, Response<CircleBaseResponse<Boolean>> response) {
                    }

                    @Override
                    public void onFailure(Call<CircleBaseResponse<Boolean>> call, Throwable t) {
                    }
                });
    }
}

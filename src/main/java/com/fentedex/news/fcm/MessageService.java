/*
 * Receives messaging callbacks and moves all work onto daemon threads. A new token posts two
 * tasks, and an incoming message's data map is turned into a JSON string with Gson and handed to a
 * task with code 2.
 */
package com.fentedex.news.fcm;

import androidx.annotation.WorkerThread;

import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.adapter.holder.BackgroundTask;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

public class MessageService extends FirebaseMessagingService {

    public static final int defaultCode = 0;

    @Override
    @WorkerThread
    public final void onNewToken(String token) {
        // Two tasks are posted: the first gets only the service, the second also gets the new
        // token.
        ThreadUtils.postToDaemon(new DispatchRunnable(this, 0));
        ThreadUtils.postToDaemon(new com.fentedex.news.data.DispatchRunnable(1, this, token));
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        Gson gson = new Gson();
        // The key/value data becomes a JSON object string, e.g. {"title":"x"}.
        String pushMsgStr = gson.toJson(data);
        ThreadUtils.postToDaemon(new BackgroundTask(2, this, pushMsgStr));
    }

    @Override
    public final void onDeletedMessages() {
    }

}

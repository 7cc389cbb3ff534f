/*
 * Receives messaging events and registers listeners together with the executor each should run on.
 */
package app.events;

import com.google.firebase.messaging.MessagingEvent;

import java.util.concurrent.Executor;

public interface MessageDispatcher {
    void onMessage(MessagingEvent remoteMessage);

    void addListener(Executor executor, EventListener eventWrapper);
}

// Stand-in for a class of Firebase Cloud Messaging (firebase-messaging, served without it): a
// received message as the app's dispatcher hands it on.
package com.google.firebase.messaging;

public final class MessagingEvent {
    public final RemoteMessage message;

    public MessagingEvent(RemoteMessage message) {
        this.message = message;
    }
}

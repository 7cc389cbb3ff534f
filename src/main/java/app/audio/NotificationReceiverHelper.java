/*
 * Holds the audio notification given at construction in a public final field; it has no other
 * state or behaviour.
 */
package app.audio;

/**
 * Keeps the audio notification that owns the action receiver.
 */
public final class NotificationReceiverHelper {
    public final AudioNotification notification;

    public NotificationReceiverHelper(AudioNotification notification) {
        this.notification = notification;
    }
}

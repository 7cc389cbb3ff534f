package notification;

import com.transsion.push.utils.ImageLoader;

/** Waits for a push message's images; once they are in, the message is shown as a notification. */
public final class NotificationImageListener implements ImageLoader.ImageListener {
}

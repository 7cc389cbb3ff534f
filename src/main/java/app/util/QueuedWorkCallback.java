/*
 * Intercepts handler messages whose what is 101, 102, 103, 104, 115, 116 or 137. For each one,
 * before the Handler's own handling runs, it empties the static finisher collection of
 * android.app.QueuedWork. That collection is found by reflection on first use and cached in
 * QueuedWorkHolder, whose static fields are shared by every instance of the callback. Other
 * message codes pass through untouched.
 */
package app.util;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Used with {@link Handler}.
 */
public final class QueuedWorkCallback implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message msg) {
        // Each of these message codes clears the pending QueuedWork finishers before it is handled
        switch (msg.what) {
            case 101: {
                QueuedWorkHolder.flushQueuedWork();
                break;
            }
            case 102: {
                QueuedWorkHolder.flushQueuedWork();
                break;
            }
            case 103: {
                QueuedWorkHolder.flushQueuedWork();
                break;
            }
            case 104: {
                QueuedWorkHolder.flushQueuedWork();
                break;
            }

            case 115: {
                QueuedWorkHolder.flushQueuedWork();
                break;
            }

            case 116: {
                QueuedWorkHolder.flushQueuedWork();
                break;
            }

            case 137: {
                QueuedWorkHolder.flushQueuedWork();
                break;
            }

            default: {
                break;
            }
        }
        // Returning false makes Handler.dispatchMessage go on to its own handleMessage, so this
        // callback adds the flush but never consumes a message.
        return false;
    }

    /**
     * Holder class for static fields.
     */
    public static final class QueuedWorkHolder {

        /**
         * Set after the first lookup attempt whether or not it succeeded, so the reflection runs
         * at most once.
         */
        public static boolean initialized;

        /**
         * The same collection object that QueuedWork holds. It stays null if the lookup failed or
         * the field held something other than a Collection, and then flushing does nothing.
         */
        public static Collection<Runnable> pendingFinishers;

        /**
         * Clears the finishers pending in android.app.QueuedWork; the field is looked up once by reflection.
         */
        public static void flushQueuedWork() {
            if (!initialized) {
                try {
                    Class<?> queuedWorkClass = Class.forName("android.app.QueuedWork");
                    Field sPendingWorkFinishers;
                    // The static field holding the finishers is named sPendingWorkFinishers before
                    // Android O and sFinishers from O on.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        sPendingWorkFinishers = queuedWorkClass.getDeclaredField("sPendingWorkFinishers");
                    } else {
                        sPendingWorkFinishers = queuedWorkClass.getDeclaredField("sFinishers");
                    }
                    sPendingWorkFinishers.setAccessible(true);
                    Object valueObject = null;
                    // Passing null reads the field as a static, so no QueuedWork instance is
                    // needed.
                    valueObject = sPendingWorkFinishers.get(null);
                    if (valueObject instanceof Collection) {
                        pendingFinishers = (Collection<Runnable>) valueObject;
                    }
                } catch (ClassNotFoundException cnfe) {
                    cnfe.printStackTrace();
                } catch (NoSuchFieldException nsfe) {
                    nsfe.printStackTrace();
                } catch (IllegalAccessException iae) {
                    iae.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Marked done even after an exception, so a failed lookup is not retried on later
                // messages.
                initialized = true;
            }
            if (pendingFinishers != null) {
                pendingFinishers.size();
                // Clearing works in place on the shared object, so the removed finishers are also
                // gone from QueuedWork's own field.
                pendingFinishers.clear();
            }
        }
    }
}

// Stand-in for the Transsion push SDK (com.transsion.push, not served): records what happens to
// each message (received, shown, clicked, target not installed) until it is reported.
package com.transsion.push.tracker;

import com.transsion.push.PushManager;

import java.util.ArrayList;
import java.util.List;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private final List<String> events = new ArrayList<>();
    private boolean initialized;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        initialized = PushManager.getInstance().getContext() != null;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized void trackMessage(long messageId, int type, long timeStamp, String result, int code) {
        events.add("message id=" + messageId + " type=" + type + " ts=" + timeStamp + " result=" + result + " code=" + code);
    }

    public synchronized void trackShow(long messageId, int type, long timeStamp, boolean allowed, int code) {
        events.add("show id=" + messageId + " type=" + type + " ts=" + timeStamp + " allowed=" + allowed + " code=" + code);
    }

    public synchronized void trackClick(long messageId) {
        events.add("click id=" + messageId);
    }

    public synchronized void trackUninstall(long messageId, String packageName) {
        events.add("uninstall id=" + messageId + " pkg=" + packageName);
    }

    /** The events not yet reported. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    /** Hands over the recorded events and forgets them, as a report does. */
    public synchronized List<String> report() {
        List<String> reported = new ArrayList<>(events);
        events.clear();
        return reported;
    }
}

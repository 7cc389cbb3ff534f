// Stand-in for the Athena analytics SDK (com.transsion.ga, not served): one recorder per app id.
// Each event sent is kept (name, parameters, time) and logged; nothing leaves the device.
package com.transsion.ga;

import android.content.Context;
import android.util.Log;

import com.transsion.athena.data.TrackData;
import com.transsion.core.CoreUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AthenaAnalytics {
    private static final Map<Long, AthenaAnalytics> INSTANCES = new HashMap<>();

    /** Told when the global configuration changes. */
    public static tracker.Tracker tracker;
    /** The kind of app the SDK runs in, as set at init. */
    public static int appType;
    private static String channel;
    private static boolean debug;

    public final long appId;
    private final List<Event> events = new ArrayList<>();

    private AthenaAnalytics(long appId) {
        this.appId = appId;
    }

    public static synchronized void init(Context context, String channelName, int appId, boolean debugLog, boolean isTestEnv) {
        CoreUtil.init(context);
        channel = channelName;
        debug = debugLog;
        d(appId);
    }

    /** The recorder of this app id. */
    public static synchronized AthenaAnalytics d(long appId) {
        AthenaAnalytics analytics = INSTANCES.get(appId);
        if (analytics == null) {
            analytics = new AthenaAnalytics(appId);
            INSTANCES.put(appId, analytics);
        }
        return analytics;
    }

    /** Records one event. */
    public synchronized void f(String eventName, TrackData data, long tid) {
        Event event = new Event(eventName, data.snapshot(), tid, System.currentTimeMillis());
        events.add(event);
        if (debug) {
            Log.d("Athena", channel + " " + appId + " " + eventName + " " + event.params);
        }
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public static final class Event {
        public final String name;
        public final Map<String, Object> params;
        public final long tid;
        public final long time;

        Event(String name, Map<String, Object> params, long tid, long time) {
            this.name = name;
            this.params = params;
            this.tid = tid;
            this.time = time;
        }
    }
}

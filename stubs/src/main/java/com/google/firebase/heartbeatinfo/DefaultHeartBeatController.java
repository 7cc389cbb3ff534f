// Stand-in for a class of firebase-common (the served 20.0.0 lacks it): records which days the app
// was in use, for the user agents of the Firebase SDKs, in preferences keyed by the app's
// persistence key.
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public final class DefaultHeartBeatController {
    private final SharedPreferences storage;
    private final Set<HeartBeatConsumer> consumers;
    private final Provider<UserAgentPublisher> userAgent;

    public DefaultHeartBeatController(Context context, String persistenceKey, Set<HeartBeatConsumer> consumers,
            Provider<UserAgentPublisher> userAgent) {
        storage = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
        this.consumers = consumers;
        this.userAgent = userAgent;
    }

    /** Records today for the current user agent, once a day. */
    public void registerHeartBeat() {
        // This runs on the caller's thread and returns nothing, whereas Firebase's writes on a
        // background executor and returns a Task.
        if (consumers.isEmpty()) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String today = format.format(new Date());
        synchronized (this) {
            storage.edit().putString(userAgent.get().getUserAgent(), today).apply();
        }
    }
}

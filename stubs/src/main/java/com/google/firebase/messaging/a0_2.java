// Stand-in for a class of Firebase Cloud Messaging (firebase-messaging 22.0.0 is served, but under
// its unobfuscated names; the app names this part by the obfuscated one): a queue of strings kept
// in shared preferences under key b, each followed by separator c.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class a0_2 {
    public final SharedPreferences a;
    public final String b;
    public final String c;
    public final ArrayDeque<String> d = new ArrayDeque<>();

    public a0_2(SharedPreferences preferences, String key, String separator) {
        a = preferences;
        b = key;
        c = separator;
        String stored = preferences.getString(key, "");
        for (String item : stored.split(java.util.regex.Pattern.quote(separator))) {
            if (!item.isEmpty()) {
                d.add(item);
            }
        }
    }

    /** Adds an item; the caller saves the queue. */
    public boolean a(String item) {
        if (item == null || item.isEmpty() || item.contains(c)) {
            return false;
        }
        // Nothing is written back to the preferences, unlike FCM's queue, which schedules a save
        // after each add.
        synchronized (d) {
            return d.add(item);
        }
    }
}

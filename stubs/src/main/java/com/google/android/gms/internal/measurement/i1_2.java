// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served): the
// measurement proxy behind Firebase Analytics. It keeps the user properties and conditional user
// properties it is given and writes every event and property to the log ("FA").
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class i1_2 {
    private static final String TAG = "FA";

    private final SharedPreferences prefs;
    private final Map<String, Object> userProperties = new HashMap<>();
    private final List<Bundle> conditionalUserProperties = new ArrayList<>();

    public i1_2(Context context) {
        prefs = context == null ? null
                : context.getApplicationContext().getSharedPreferences("measurement", Context.MODE_PRIVATE);
    }

    /** Logs an event. */
    public synchronized void o(String origin, String name, Bundle params, boolean fromApp) {
        Log.i(TAG, "event " + origin + "/" + name + " " + describe(params));
    }

    public synchronized void setUserProperty(String origin, String name, Object value) {
        userProperties.put(name, value);
        Log.i(TAG, "user property " + origin + "/" + name + " = " + value);
    }

    /** The app instance id: made once and kept. */
    public synchronized String u() {
        if (prefs == null) {
            return null;
        }
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return id;
    }

    /** Records the start of an ad-exposure session for the app id. */
    public void B(String appId) {
        Log.i(TAG, "begin ad unit exposure " + appId);
    }

    /** Records the end of an ad-exposure session for the app id. */
    public void D(String appId) {
        Log.i(TAG, "end ad unit exposure " + appId);
    }

    /** Clears the conditional user property of that origin and name. */
    public synchronized void C(Bundle unused, String origin, String name) {
        for (int i = conditionalUserProperties.size() - 1; i >= 0; i--) {
            Bundle b = conditionalUserProperties.get(i);
            if (name != null && name.equals(b.getString("name"))
                    && (origin == null || origin.equals(b.getString("origin")))) {
                conditionalUserProperties.remove(i);
            }
        }
        Log.i(TAG, "clear conditional user property " + origin + "/" + name);
    }

    /** Stores a conditional user property. */
    public synchronized void d(Bundle property) {
        conditionalUserProperties.add(new Bundle(property));
        Log.i(TAG, "set conditional user property " + describe(property));
    }

    /** The conditional user properties of that origin, whose name starts with the prefix. */
    public synchronized List<Bundle> z(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle b : conditionalUserProperties) {
            String name = b.getString("name", "");
            if ((origin == null || origin.equals(b.getString("origin")))
                    && (namePrefix == null || name.startsWith(namePrefix))) {
                found.add(new Bundle(b));
            }
        }
        return found;
    }

    /** The user properties whose name starts with the prefix. */
    public synchronized Map<String, Object> A(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        for (Map.Entry<String, Object> e : userProperties.entrySet()) {
            if (namePrefix == null || e.getKey().startsWith(namePrefix)) {
                found.put(e.getKey(), e.getValue());
            }
        }
        return found;
    }

    /** The most conditional user properties an origin may hold. */
    public int q(String origin) {
        return 25;
    }

    /** A fresh id for an event. */
    public long r() {
        return UUID.randomUUID().getLeastSignificantBits();
    }

    /** The id of the running Google app measurement (none here). */
    public String v() {
        return null;
    }

    /** The current screen's name: screens are not tracked here. */
    public String w() {
        return null;
    }

    /** The current screen's class: screens are not tracked here. */
    public String x() {
        return null;
    }

    /** The app instance id's cached value. */
    public String y() {
        return u();
    }

    private static String describe(Bundle bundle) {
        if (bundle == null) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(bundle.get(key));
        }
        return sb.append('}').toString();
    }
}

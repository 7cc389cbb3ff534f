// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// the event helper of the measurement service: logs events and keeps conditional user
// properties.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.ads.z2_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class u3_2 extends z2_2 {
    /** The cached app instance id. */
    public final AtomicReference<String> g = new AtomicReference<>();
    private final List<Bundle> conditional = new ArrayList<>();
    private final List<r3_2> listeners = new CopyOnWriteArrayList<>();

    public u3_2(f3_2 owner) {
        super(owner);
    }

    /** Logs an event, and with notify tells each listener of it. */
    public void r(String origin, String name, Bundle params, boolean fromApp, boolean notify, long timestamp) {
        Log.i("FA", "event " + origin + "/" + name + " at " + timestamp + " " + params);
        if (notify) {
            for (r3_2 listener : listeners) {
                listener.a(timestamp, params, origin, name);
            }
        }
    }

    /** Adds a listener told of each event logged from now on. */
    public void b(r3_2 listener) {
        listeners.add(listener);
    }

    public synchronized void w(Bundle property, long timestamp) {
        conditional.add(new Bundle(property));
    }

    public synchronized void p(Bundle unused, String origin, String name) {
        for (int i = conditional.size() - 1; i >= 0; i--) {
            if (name != null && name.equals(conditional.get(i).getString("name"))) {
                conditional.remove(i);
            }
        }
    }

    public synchronized List<Bundle> E(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle b : conditional) {
            if (namePrefix == null || b.getString("name", "").startsWith(namePrefix)) {
                found.add(new Bundle(b));
            }
        }
        return found;
    }

    /** The user properties whose name starts with the prefix: this service keeps none. */
    public Map<String, Object> F(String origin, String namePrefix, boolean includeInternal) {
        return new HashMap<>();
    }
}

// Stand-in for a class of Firebase Cloud Messaging (firebase-messaging 22.0.0 is served, but under
// its unobfuscated names; the app names this part by the obfuscated one): the topics subscriber,
// with its store of pending operations (h).
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class f0_2 {
    public final Store h;
    private final Map<String, List<TaskCompletionSource<Void>>> pending = new HashMap<>();

    public f0_2(Store store) {
        h = store;
    }

    /** Remembers the task to complete when the operation has been carried out. */
    @SuppressWarnings("unchecked")
    public void a(c0_2 operation, TaskCompletionSource<?> source) {
        synchronized (pending) {
            List<TaskCompletionSource<Void>> list = pending.get(operation.c);
            if (list == null) {
                list = new ArrayList<>();
                pending.put(operation.c, list);
            }
            list.add((TaskCompletionSource<Void>) source);
        }
    }

    /** Carries out the queued operations: no messaging server is reached, so each completes at once. */
    public void g() {
        synchronized (h) {
            for (String operation : h.b.d) {
                Log.i("FirebaseMessaging", "topic operation " + operation);
                List<TaskCompletionSource<Void>> list;
                synchronized (pending) {
                    list = pending.remove(operation);
                }
                if (list != null) {
                    for (TaskCompletionSource<Void> source : list) {
                        source.trySetResult(null);
                    }
                }
            }
            h.b.d.clear();
        }
    }

    /** The store of pending topic operations. */
    public static final class Store {
        public final a0_2 b;

        public Store(a0_2 queue) {
            b = queue;
        }
    }
}
